/*
 * An RxJava Action1 that delivers each emitted byte array straight to the captured
 * ResponseCallback's onData, with no processing between stream and callback.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;


import rx.functions.Action1;

public final class ListenerDataHandler implements Action1 {
    private final RxBluetoothSession.ResponseCallback listener;

    private ListenerDataHandler(RxBluetoothSession.ResponseCallback responseCallback) {
        this.listener = responseCallback;
    }

    public static Action1 create(RxBluetoothSession.ResponseCallback responseCallback) {
        return new ListenerDataHandler(responseCallback);
    }

    @Override
    public void call(Object obj) {
        this.listener.onData((byte[]) obj);
    }
}
