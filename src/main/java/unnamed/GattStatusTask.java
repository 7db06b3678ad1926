/*
 * Carries a status code and a BluetoothGatt with their BluetoothDeviceWrapper$1 owner. When run,
 * it passes them to BluetoothDeviceWrapper$1.handleServicesDiscovered, so that handling happens on
 * whichever thread executes the Runnable.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;

import dk.brarono.beoplay.bluetooth.BluetoothDeviceWrapper$1;


public final class GattStatusTask implements Runnable {
    private final BluetoothDeviceWrapper$1 owner;
    private final int status;
    private final BluetoothGatt gatt;

    private GattStatusTask(BluetoothDeviceWrapper$1 bluetoothDeviceWrapper$1, int i, BluetoothGatt bluetoothGatt) {
        this.owner = bluetoothDeviceWrapper$1;
        this.status = i;
        this.gatt = bluetoothGatt;
    }

    public static Runnable create(BluetoothDeviceWrapper$1 bluetoothDeviceWrapper$1, int i, BluetoothGatt bluetoothGatt) {
        return new GattStatusTask(bluetoothDeviceWrapper$1, i, bluetoothGatt);
    }

    @Override
    public void run() {
        BluetoothDeviceWrapper$1.handleServicesDiscovered(this.owner, this.status, this.gatt);
    }
}
