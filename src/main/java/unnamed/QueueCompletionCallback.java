/*
 * Implements DeviceCommand.MTUReadyCallbackBlock for one queue and command pair. When completed
 * fires, DeviceCommandQueue.attachAndRunOn receives the queue, the command and the reported
 * boolean together.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.communication.commands.DeviceCommand;
import dk.brarono.beoplay.bluetooth.communication.commands.DeviceCommandQueue;


public final class QueueCompletionCallback implements DeviceCommand.MTUReadyCallbackBlock {
    private final DeviceCommandQueue queue;
    private final DeviceCommand command;

    private QueueCompletionCallback(DeviceCommandQueue deviceCommandQueue, DeviceCommand deviceCommand) {
        this.queue = deviceCommandQueue;
        this.command = deviceCommand;
    }

    public static DeviceCommand.MTUReadyCallbackBlock create(DeviceCommandQueue deviceCommandQueue, DeviceCommand deviceCommand) {
        return new QueueCompletionCallback(deviceCommandQueue, deviceCommand);
    }

    @Override
    public void completed(boolean z) {
        DeviceCommandQueue.attachAndRunOn(this.queue, this.command, z);
    }
}
