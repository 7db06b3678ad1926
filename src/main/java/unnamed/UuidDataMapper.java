/*
 * An RxJava Func1 that maps each RxBleConnection to the result of
 * RxBluetoothSession.writeCharacteristicOn, using the UUID and byte payload fixed at creation.
 */
package unnamed;

import com.polidea.rxandroidble.RxBleConnection;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;

import java.util.UUID;

import rx.functions.Func1;

public final class UuidDataMapper implements Func1 {
    private final UUID uuid;
    /**
     * The array reference is stored rather than copied, so changes made to it before call runs
     * change what is written.
     */
    private final byte[] data;

    private UuidDataMapper(UUID uuid, byte[] bArr) {
        this.uuid = uuid;
        this.data = bArr;
    }

    public static Func1 create(UUID uuid, byte[] bArr) {
        return new UuidDataMapper(uuid, bArr);
    }

    @Override
    public Object call(Object obj) {
        return RxBluetoothSession.writeCharacteristicOn(this.uuid, this.data, (RxBleConnection) obj);
    }
}
