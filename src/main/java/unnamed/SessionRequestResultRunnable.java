/*
 * Runnable that, when run, calls RxBluetoothSession$6$1.notifyListener with the request object and
 * OnSessionRequestResultListener fixed at creation, so the listener notification can be queued and
 * executed later.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession$6$1;


public final class SessionRequestResultRunnable implements java.lang.Runnable {
    private final RxBluetoothSession$6$1 request;
    private final RxBluetoothSession.OnSessionRequestResultListener listener;

    private SessionRequestResultRunnable(RxBluetoothSession$6$1 request, RxBluetoothSession.OnSessionRequestResultListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public static Runnable create(RxBluetoothSession$6$1 request, RxBluetoothSession.OnSessionRequestResultListener listener) {
        return new SessionRequestResultRunnable(request, listener);
    }

    @Override
    public void run() {
        // Each run repeats the notification with the same pair; the class itself keeps no record
        // of having run.
        RxBluetoothSession$6$1.notifyListener(this.request, this.listener);
    }
}
