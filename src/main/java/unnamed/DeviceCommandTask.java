/*
 * A Runnable that, when executed, calls DeviceCommand.advanceCommand on the single command
 * captured at creation.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.communication.commands.DeviceCommand;


public final class DeviceCommandTask implements Runnable {
    private final DeviceCommand command;

    private DeviceCommandTask(DeviceCommand deviceCommand) {
        this.command = deviceCommand;
    }

    public static Runnable create(DeviceCommand deviceCommand) {
        return new DeviceCommandTask(deviceCommand);
    }

    @Override
    public void run() {
        DeviceCommand.advanceCommand(this.command);
    }
}
