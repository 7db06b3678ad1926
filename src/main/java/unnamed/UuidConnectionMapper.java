/*
 * An RxJava Func1 that maps each RxBleConnection to the result of
 * RxBluetoothSession.readCharacteristicOn for the UUID fixed at creation, so one mapper serves one
 * characteristic.
 */
package unnamed;

import com.polidea.rxandroidble.RxBleConnection;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;

import java.util.UUID;

import rx.functions.Func1;

public final class UuidConnectionMapper implements Func1 {
    private final UUID uuid;

    private UuidConnectionMapper(UUID uuid) {
        this.uuid = uuid;
    }

    public static Func1 create(UUID uuid) {
        return new UuidConnectionMapper(uuid);
    }

    @Override
    public Object call(Object obj) {
        return RxBluetoothSession.readCharacteristicOn(this.uuid, (RxBleConnection) obj);
    }
}
