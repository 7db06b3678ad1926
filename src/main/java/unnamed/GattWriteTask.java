/*
 * Captures a BluetoothDeviceWrapper$1, a BluetoothGatt and two ints. When run, it forwards them
 * unchanged to BluetoothDeviceWrapper$1.handleConnectionStateChange.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;

import dk.brarono.beoplay.bluetooth.BluetoothDeviceWrapper$1;


public final class GattWriteTask implements Runnable {
    private final BluetoothDeviceWrapper$1 owner;
    private final BluetoothGatt gatt;
    /**
     * This is the first int given to create, and it becomes the third argument of the forwarded
     * call.
     */
    private final int offset;
    /**
     * This is the second int given to create and is passed last, so the two ints keep their order
     * from create through to the call.
     */
    private final int length;

    private GattWriteTask(BluetoothDeviceWrapper$1 bluetoothDeviceWrapper$1, BluetoothGatt bluetoothGatt, int i, int i2) {
        this.owner = bluetoothDeviceWrapper$1;
        this.gatt = bluetoothGatt;
        this.offset = i;
        this.length = i2;
    }

    public static Runnable create(BluetoothDeviceWrapper$1 bluetoothDeviceWrapper$1, BluetoothGatt bluetoothGatt, int i, int i2) {
        return new GattWriteTask(bluetoothDeviceWrapper$1, bluetoothGatt, i, i2);
    }

    @Override
    public void run() {
        BluetoothDeviceWrapper$1.handleConnectionStateChange(this.owner, this.gatt, this.offset, this.length);
    }
}
