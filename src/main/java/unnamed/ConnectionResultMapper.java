/*
 * An RxJava Func1 that maps each RxBleConnection to the result of
 * RxBluetoothSession.fetchDeviceInfoFor, passing the int fixed at creation as the first argument.
 */
package unnamed;

import com.polidea.rxandroidble.RxBleConnection;

import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;


import rx.functions.Func1;

public final class ConnectionResultMapper implements Func1 {
    private final int value;

    private ConnectionResultMapper(int i) {
        this.value = i;
    }

    public static Func1 create(int i) {
        return new ConnectionResultMapper(i);
    }

    @Override
    public Object call(Object obj) {
        return RxBluetoothSession.fetchDeviceInfoFor(this.value, (RxBleConnection) obj);
    }
}
