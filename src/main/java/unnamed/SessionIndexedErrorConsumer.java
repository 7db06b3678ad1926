/*
 * Error callback fixing a session and an int index at creation; each Throwable it receives is
 * passed with both to RxBluetoothSession.retryDeviceInfo, so the index travels along with the
 * error.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;


import rx.functions.Action1;

public final class SessionIndexedErrorConsumer implements rx.functions.Action1 {
    private final RxBluetoothSession session;
    private final int index;

    private SessionIndexedErrorConsumer(RxBluetoothSession session, int i) {
        this.session = session;
        this.index = i;
    }

    public static Action1 create(RxBluetoothSession session, int i) {
        return new SessionIndexedErrorConsumer(session, i);
    }

    @Override
    public void call(Object obj) {
        RxBluetoothSession.retryDeviceInfo(this.session, this.index, (Throwable) obj);
    }
}
