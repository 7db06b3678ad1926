/*
 * Runnable that defers RxBluetoothSession$6.deliverRequestResult, passing the captured task, list,
 * listener and index in that order when executed.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession$6;

import java.util.ArrayList;

public final class SessionRequestRunnable implements java.lang.Runnable {
    private final RxBluetoothSession$6 task;
    /**
     * Raw ArrayList held by reference; items added or removed before run are what
     * deliverRequestResult receives.
     */
    private final ArrayList list;
    private final RxBluetoothSession.OnSessionRequestResultListener listener;
    /**
     * Plain int copied at creation, so it stays fixed even if the caller's variable changes later.
     */
    private final int index;

    private SessionRequestRunnable(RxBluetoothSession$6 task, ArrayList list, RxBluetoothSession.OnSessionRequestResultListener listener, int i) {
        this.task = task;
        this.list = list;
        this.listener = listener;
        this.index = i;
    }

    public static Runnable create(RxBluetoothSession$6 task, ArrayList list, RxBluetoothSession.OnSessionRequestResultListener listener, int i) {
        return new SessionRequestRunnable(task, list, listener, i);
    }

    @Override
    public void run() {
        RxBluetoothSession$6.deliverRequestResult(this.task, this.list, this.listener, this.index);
    }
}
