/*
 * An RxJava Action1 that fixes a session, a characteristic UUID, a byte payload and a response
 * callback at creation. For each Integer the stream emits, it calls
 * RxBluetoothSession.writeCharacteristicResult with all five values.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;

import java.util.UUID;

import rx.functions.Action1;

public final class CharacteristicWriteAction implements Action1 {
    private final RxBluetoothSession session;
    private final UUID uuid;
    private final byte[] data;
    private final RxBluetoothSession.ResponseCallback listener;

    private CharacteristicWriteAction(RxBluetoothSession rxBluetoothSession, UUID uuid, byte[] bArr, RxBluetoothSession.ResponseCallback responseCallback) {
        this.session = rxBluetoothSession;
        this.uuid = uuid;
        this.data = bArr;
        this.listener = responseCallback;
    }

    public static Action1 create(RxBluetoothSession rxBluetoothSession, UUID uuid, byte[] bArr, RxBluetoothSession.ResponseCallback responseCallback) {
        return new CharacteristicWriteAction(rxBluetoothSession, uuid, bArr, responseCallback);
    }

    @Override
    public void call(Object obj) {
        RxBluetoothSession.writeCharacteristicResult(this.session, this.uuid, this.data, this.listener, (Integer) obj);
    }
}
