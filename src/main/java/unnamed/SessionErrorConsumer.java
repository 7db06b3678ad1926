/*
 * Error callback that hands each Throwable, with the captured session, to
 * RxBluetoothSession.onConnectionError.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;


import rx.functions.Action1;

public final class SessionErrorConsumer implements rx.functions.Action1 {
    private final RxBluetoothSession session;

    private SessionErrorConsumer(RxBluetoothSession session) {
        this.session = session;
    }

    public static Action1 create(RxBluetoothSession session) {
        return new SessionErrorConsumer(session);
    }

    @Override
    public void call(Object obj) {
        // Any object that is not a Throwable fails the cast before onConnectionError is called.
        RxBluetoothSession.onConnectionError(this.session, (Throwable) obj);
    }
}
