/*
 * Holds one scan hit: the Android device, its signal strength and the raw advertisement bytes. All
 * three are fixed at construction, and the byte array is stored and returned as the same instance,
 * so a caller's changes to it show through.
 */
package com.polidea.rxandroidble.internal;

import android.bluetooth.BluetoothDevice;

public class RxBleInternalScanResult {

    private final BluetoothDevice bluetoothDevice;
    private final int rssi;
    private final byte[] scanRecord;

    public RxBleInternalScanResult(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
