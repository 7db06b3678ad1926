/*
 * Callback a scanner uses to report each newly found device.
 */
package dk.brarono.beoplay.bluetooth.communication;

public interface IBluetoothListener {
    void onBluetoothDeviceFound(String deviceName, String deviceAddress, String deviceID);
}
