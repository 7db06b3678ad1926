/*
 * An RxJava Func1 that converts each RxBleScanResult by calling RxBLEScanner.dispatchToBleDevice
 * with the captured scanner, and the returned object replaces the scan result downstream.
 */
package unnamed;

import com.polidea.rxandroidble.RxBleScanResult;

import dk.brarono.beoplay.bluetooth.rx.RxBLEScanner;


import rx.functions.Func1;

public final class ScanResultConverter implements Func1 {
    private final RxBLEScanner scanner;

    private ScanResultConverter(RxBLEScanner rxBLEScanner) {
        this.scanner = rxBLEScanner;
    }

    public static Func1 create(RxBLEScanner rxBLEScanner) {
        return new ScanResultConverter(rxBLEScanner);
    }

    @Override
    public Object call(Object obj) {
        return RxBLEScanner.dispatchToBleDevice(this.scanner, (RxBleScanResult) obj);
    }
}
