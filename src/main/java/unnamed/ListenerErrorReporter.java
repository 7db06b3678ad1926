/*
 * Routes stream errors to a ResponseCallback by casting each item to Throwable and handing it to
 * onError, the same path ListenerErrorHandler and SessionErrorHandler take.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;


import rx.functions.Action1;

public final class ListenerErrorReporter implements Action1 {
    private final RxBluetoothSession.ResponseCallback listener;

    private ListenerErrorReporter(RxBluetoothSession.ResponseCallback responseCallback) {
        this.listener = responseCallback;
    }

    public static Action1 create(RxBluetoothSession.ResponseCallback responseCallback) {
        return new ListenerErrorReporter(responseCallback);
    }

    @Override
    public void call(Object obj) {
        this.listener.onError((Throwable) obj);
    }
}
