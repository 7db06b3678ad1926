/*
 * Defers an MTU-ready notification by keeping one MTUReadyCallbackBlock and a boolean, then
 * passing both to DeviceCommand.notifyMtuReady when run.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.communication.commands.DeviceCommand;


public final class MtuCallbackTask implements Runnable {
    private final DeviceCommand.MTUReadyCallbackBlock block;
    /**
     * This flag is fixed at creation and forwarded unchanged on every run.
     */
    private final boolean ready;

    private MtuCallbackTask(DeviceCommand.MTUReadyCallbackBlock mTUReadyCallbackBlock, boolean z) {
        this.block = mTUReadyCallbackBlock;
        this.ready = z;
    }

    public static Runnable create(DeviceCommand.MTUReadyCallbackBlock mTUReadyCallbackBlock, boolean z) {
        return new MtuCallbackTask(mTUReadyCallbackBlock, z);
    }

    @Override
    public void run() {
        DeviceCommand.notifyMtuReady(this.block, this.ready);
    }
}
