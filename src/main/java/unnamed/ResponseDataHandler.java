/*
 * An Action1 that hands each emitted byte array, together with the captured ResponseCallback, to
 * the static RxBluetoothSession.deliverData instead of calling the callback directly as
 * ListenerDataHandler does.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;


import rx.functions.Action1;

public final class ResponseDataHandler implements Action1 {
    private final RxBluetoothSession.ResponseCallback listener;

    private ResponseDataHandler(RxBluetoothSession.ResponseCallback responseCallback) {
        this.listener = responseCallback;
    }

    public static Action1 create(RxBluetoothSession.ResponseCallback responseCallback) {
        return new ResponseDataHandler(responseCallback);
    }

    @Override
    public void call(Object obj) {
        RxBluetoothSession.deliverData(this.listener, (byte[]) obj);
    }
}
