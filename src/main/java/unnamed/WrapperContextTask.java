/*
 * A Runnable that calls BluetoothDeviceWrapper.createGatt with the captured wrapper and Context
 * when executed.
 */
package unnamed;

import android.content.Context;

import dk.brarono.beoplay.bluetooth.BluetoothDeviceWrapper;


public final class WrapperContextTask implements Runnable {
    private final BluetoothDeviceWrapper wrapper;
    /**
     * The Context stays reachable for as long as this task is held, whether or not it has run.
     */
    private final Context context;

    private WrapperContextTask(BluetoothDeviceWrapper bluetoothDeviceWrapper, Context context) {
        this.wrapper = bluetoothDeviceWrapper;
        this.context = context;
    }

    public static Runnable create(BluetoothDeviceWrapper bluetoothDeviceWrapper, Context context) {
        return new WrapperContextTask(bluetoothDeviceWrapper, context);
    }

    @Override
    public void run() {
        BluetoothDeviceWrapper.createGatt(this.wrapper, this.context);
    }
}
