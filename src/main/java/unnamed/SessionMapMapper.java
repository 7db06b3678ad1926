/*
 * Func1 that turns a raw HashMap into whatever RxBluetoothSession.parseDeviceInfo returns for the
 * session captured at creation.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;

import java.util.HashMap;

import rx.functions.Func1;

public final class SessionMapMapper implements rx.functions.Func1 {
    private final RxBluetoothSession session;

    private SessionMapMapper(RxBluetoothSession session) {
        this.session = session;
    }

    public static Func1 create(RxBluetoothSession session) {
        return new SessionMapMapper(session);
    }

    @Override
    public Object call(Object obj) {
        // The map is raw-typed, so its contents are not checked by this cast.
        return RxBluetoothSession.parseDeviceInfo(this.session, (HashMap) obj);
    }
}
