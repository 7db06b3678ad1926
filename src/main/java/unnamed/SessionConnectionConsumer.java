/*
 * Action1 that, for each RxBleConnection emitted, calls RxBluetoothSession.readDeviceInfo with the
 * session captured at creation.
 */
package unnamed;

import com.polidea.rxandroidble.RxBleConnection;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;


import rx.functions.Action1;

public final class SessionConnectionConsumer implements rx.functions.Action1 {
    private final RxBluetoothSession session;

    private SessionConnectionConsumer(RxBluetoothSession session) {
        this.session = session;
    }

    public static Action1 create(RxBluetoothSession session) {
        return new SessionConnectionConsumer(session);
    }

    @Override
    public void call(Object obj) {
        // The connection is cast before the call, so a wrong item type fails here and
        // readDeviceInfo is not reached.
        RxBluetoothSession.readDeviceInfo(this.session, (RxBleConnection) obj);
    }
}
