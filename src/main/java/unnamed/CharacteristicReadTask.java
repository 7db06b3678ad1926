/*
 * Holds a status, a BluetoothGatt, a characteristic and their BluetoothDeviceWrapper$1 owner. When
 * run, it passes them in that order to BluetoothDeviceWrapper$1.dispatchWrite, so the handling
 * happens on the thread that executes the Runnable rather than the one that built it.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import dk.brarono.beoplay.bluetooth.BluetoothDeviceWrapper$1;


public final class CharacteristicReadTask implements Runnable {
    private final BluetoothDeviceWrapper$1 owner;
    private final int status;
    private final BluetoothGatt gatt;
    private final BluetoothGattCharacteristic characteristic;

    private CharacteristicReadTask(BluetoothDeviceWrapper$1 bluetoothDeviceWrapper$1, int i, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.owner = bluetoothDeviceWrapper$1;
        this.status = i;
        this.gatt = bluetoothGatt;
        this.characteristic = bluetoothGattCharacteristic;
    }

    public static Runnable create(BluetoothDeviceWrapper$1 bluetoothDeviceWrapper$1, int i, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        return new CharacteristicReadTask(bluetoothDeviceWrapper$1, i, bluetoothGatt, bluetoothGattCharacteristic);
    }

    @Override
    public void run() {
        BluetoothDeviceWrapper$1.dispatchWrite(this.owner, this.status, this.gatt, this.characteristic);
    }
}
