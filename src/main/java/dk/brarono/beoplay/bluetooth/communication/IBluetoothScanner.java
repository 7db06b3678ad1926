/*
 * Start and stop contract shared by both BLE scanner implementations.
 */
package dk.brarono.beoplay.bluetooth.communication;

import android.bluetooth.BluetoothAdapter;

public interface IBluetoothScanner {
    void startLeScan(BluetoothAdapter bluetoothAdapter);
    void stopLeScan();
}
