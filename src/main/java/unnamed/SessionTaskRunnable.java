/*
 * Runnable whose only job is to call RxBluetoothSession$1.runTask on the single object captured by
 * create, so that call can be handed to anything that accepts a Runnable.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession$1;


public final class SessionTaskRunnable implements java.lang.Runnable {
    private final RxBluetoothSession$1 task;

    private SessionTaskRunnable(RxBluetoothSession$1 task) {
        this.task = task;
    }

    public static Runnable create(RxBluetoothSession$1 task) {
        return new SessionTaskRunnable(task);
    }

    @Override
    public void run() {
        RxBluetoothSession$1.runTask(this.task);
    }
}
