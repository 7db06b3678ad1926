/*
 * An Action1 run for each RxBleDevice in a scan stream, forwarding the device with the captured
 * scanner and ScannerListener to RxBLEScanner.dispatchNotifyDeviceFound.
 */
package unnamed;

import com.polidea.rxandroidble.RxBleDevice;

import dk.brarono.beoplay.bluetooth.rx.RxBLEScanner;


import rx.functions.Action1;

public final class ScanDeviceHandler implements Action1 {
    private final RxBLEScanner scanner;
    private final RxBLEScanner.ScannerListener listener;

    private ScanDeviceHandler(RxBLEScanner rxBLEScanner, RxBLEScanner.ScannerListener scannerListener) {
        this.scanner = rxBLEScanner;
        this.listener = scannerListener;
    }

    public static Action1 create(RxBLEScanner rxBLEScanner, RxBLEScanner.ScannerListener scannerListener) {
        return new ScanDeviceHandler(rxBLEScanner, scannerListener);
    }

    @Override
    public void call(Object obj) {
        RxBLEScanner.dispatchNotifyDeviceFound(this.scanner, this.listener, (RxBleDevice) obj);
    }
}
