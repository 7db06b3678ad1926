/*
 * Packages one scan hit, a BluetoothDevice and its ManufacturerData, with the
 * PreAndroidMBLEScanner that found it. When run, it passes all three to
 * PreAndroidMBLEScanner.postDeviceFound, so the report runs on whatever thread executes the
 * Runnable.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import dk.brarono.beoplay.bluetooth.communication.PreAndroidMBLEScanner;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;


public final class ScanDeviceTask implements Runnable {
    private final PreAndroidMBLEScanner scanner;
    private final BluetoothDevice device;
    private final ManufacturerData data;

    private ScanDeviceTask(PreAndroidMBLEScanner preAndroidMBLEScanner, BluetoothDevice bluetoothDevice, ManufacturerData manufacturerData) {
        this.scanner = preAndroidMBLEScanner;
        this.device = bluetoothDevice;
        this.data = manufacturerData;
    }

    public static Runnable create(PreAndroidMBLEScanner preAndroidMBLEScanner, BluetoothDevice bluetoothDevice, ManufacturerData manufacturerData) {
        return new ScanDeviceTask(preAndroidMBLEScanner, bluetoothDevice, manufacturerData);
    }

    @Override
    public void run() {
        PreAndroidMBLEScanner.postDeviceFound(this.scanner, this.device, this.data);
    }
}
