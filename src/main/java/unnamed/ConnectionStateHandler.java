/*
 * Ties one RxBluetoothSession to a stream of RxBleConnectionState values, forwarding each state
 * together with that session to the static RxBluetoothSession.handleConnectionState.
 */
package unnamed;

import com.polidea.rxandroidble.RxBleConnection;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;


import rx.functions.Action1;

public final class ConnectionStateHandler implements Action1 {
    private final RxBluetoothSession session;

    private ConnectionStateHandler(RxBluetoothSession rxBluetoothSession) {
        this.session = rxBluetoothSession;
    }

    public static Action1 create(RxBluetoothSession rxBluetoothSession) {
        return new ConnectionStateHandler(rxBluetoothSession);
    }

    @Override
    public void call(Object obj) {
        RxBluetoothSession.handleConnectionState(this.session, (RxBleConnection.RxBleConnectionState) obj);
    }
}
