/*
 * An RxJava Func1 that maps each RxBleScanResult to whatever RxBLEScanner.dispatchIsBeoplayDevice
 * returns for the captured scanner.
 */
package unnamed;

import com.polidea.rxandroidble.RxBleScanResult;

import dk.brarono.beoplay.bluetooth.rx.RxBLEScanner;


import rx.functions.Func1;

public final class ScanResultMapper implements Func1 {
    private final RxBLEScanner scanner;

    private ScanResultMapper(RxBLEScanner rxBLEScanner) {
        this.scanner = rxBLEScanner;
    }

    public static Func1 create(RxBLEScanner rxBLEScanner) {
        return new ScanResultMapper(rxBLEScanner);
    }

    @Override
    public Object call(Object obj) {
        return RxBLEScanner.dispatchIsBeoplayDevice(this.scanner, (RxBleScanResult) obj);
    }
}
