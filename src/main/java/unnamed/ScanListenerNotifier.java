/*
 * A Runnable holding a ScannerListener, an RxBleDevice and its ManufacturerData, which running
 * passes to RxBLEScanner.dispatchBluetoothDeviceFound. Unlike ScanDeviceHandler it captures no
 * scanner instance, so the listener, device and data are all the call receives.
 */
package unnamed;

import com.polidea.rxandroidble.RxBleDevice;

import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.bluetooth.rx.RxBLEScanner;


public final class ScanListenerNotifier implements Runnable {
    private final RxBLEScanner.ScannerListener listener;
    private final RxBleDevice device;
    private final ManufacturerData data;

    private ScanListenerNotifier(RxBLEScanner.ScannerListener scannerListener, RxBleDevice rxBleDevice, ManufacturerData manufacturerData) {
        this.listener = scannerListener;
        this.device = rxBleDevice;
        this.data = manufacturerData;
    }

    public static Runnable create(RxBLEScanner.ScannerListener scannerListener, RxBleDevice rxBleDevice, ManufacturerData manufacturerData) {
        return new ScanListenerNotifier(scannerListener, rxBleDevice, manufacturerData);
    }

    @Override
    public void run() {
        RxBLEScanner.dispatchBluetoothDeviceFound(this.listener, this.device, this.data);
    }
}
