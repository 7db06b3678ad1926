/*
 * Func1 that maps each RxBleConnection to the value returned by RxBluetoothSession.onConnected for
 * the captured session; that return value is what this function yields for the connection.
 */
package unnamed;

import com.polidea.rxandroidble.RxBleConnection;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;


import rx.functions.Func1;

public final class SessionConnectionMapper implements rx.functions.Func1 {
    private final RxBluetoothSession session;

    private SessionConnectionMapper(RxBluetoothSession session) {
        this.session = session;
    }

    public static Func1 create(RxBluetoothSession session) {
        return new SessionConnectionMapper(session);
    }

    @Override
    public Object call(Object obj) {
        return RxBluetoothSession.onConnected(this.session, (RxBleConnection) obj);
    }
}
