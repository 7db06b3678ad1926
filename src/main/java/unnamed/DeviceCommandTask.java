package unnamed;

import dk.brarono.beoplay.bluetooth.communication.commands.DeviceCommand;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * When run, calls DeviceCommand.advanceCommand for the command captured at creation.
 */
public final class DeviceCommandTask implements Runnable {
    private final DeviceCommand command;

    private DeviceCommandTask(DeviceCommand deviceCommand) {
        this.command = deviceCommand;
    }

    public static Runnable create(DeviceCommand deviceCommand) {
        return new DeviceCommandTask(deviceCommand);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        DeviceCommand.advanceCommand(this.command);
    }
}
