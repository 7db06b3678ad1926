/*
 * Func2 that combines two byte arrays from a stream through RxBluetoothSession.buildDeviceInfoMap,
 * using the session captured at creation, and returns whatever that method builds.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;


import rx.functions.Func2;

public final class SessionBytesCombiner implements rx.functions.Func2 {
    private final RxBluetoothSession session;

    private SessionBytesCombiner(RxBluetoothSession session) {
        this.session = session;
    }

    public static Func2 create(RxBluetoothSession session) {
        return new SessionBytesCombiner(session);
    }

    @Override
    public Object call(Object first, Object second) {
        // Argument order matters: first and second are passed in that order.
        return RxBluetoothSession.buildDeviceInfoMap(this.session, (byte[]) first, (byte[]) second);
    }
}
