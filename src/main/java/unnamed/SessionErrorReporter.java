/*
 * An Action1 that reports each stream error for one RxBluetoothSession by passing the session and
 * the Throwable to the static RxBluetoothSession.reportSessionError.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;


import rx.functions.Action1;

public final class SessionErrorReporter implements Action1 {
    private final RxBluetoothSession session;

    private SessionErrorReporter(RxBluetoothSession rxBluetoothSession) {
        this.session = rxBluetoothSession;
    }

    public static Action1 create(RxBluetoothSession rxBluetoothSession) {
        return new SessionErrorReporter(rxBluetoothSession);
    }

    @Override
    public void call(Object obj) {
        RxBluetoothSession.reportSessionError(this.session, (Throwable) obj);
    }
}
