/*
 * Action1 that casts each emitted item to ManufacturerData and applies it to the captured session
 * through RxBluetoothSession.applyManufacturerData.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;


import rx.functions.Action1;

public final class SessionManufacturerDataConsumer implements rx.functions.Action1 {
    private final RxBluetoothSession session;

    private SessionManufacturerDataConsumer(RxBluetoothSession session) {
        this.session = session;
    }

    public static Action1 create(RxBluetoothSession session) {
        return new SessionManufacturerDataConsumer(session);
    }

    @Override
    public void call(Object obj) {
        // One consumer serves one session; a different session needs a new instance from create.
        RxBluetoothSession.applyManufacturerData(this.session, (ManufacturerData) obj);
    }
}
