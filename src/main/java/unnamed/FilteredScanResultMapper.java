/*
 * An RxJava Func1 applied to each RxBleScanResult. It returns whatever
 * RxBLEScanner.dispatchFilterNewDevice yields for the captured scanner and the boolean fixed at
 * creation.
 */
package unnamed;

import com.polidea.rxandroidble.RxBleScanResult;

import dk.brarono.beoplay.bluetooth.rx.RxBLEScanner;


import rx.functions.Func1;

public final class FilteredScanResultMapper implements Func1 {
    private final RxBLEScanner scanner;
    private final boolean filter;

    private FilteredScanResultMapper(RxBLEScanner rxBLEScanner, boolean z) {
        this.scanner = rxBLEScanner;
        this.filter = z;
    }

    public static Func1 create(RxBLEScanner rxBLEScanner, boolean z) {
        return new FilteredScanResultMapper(rxBLEScanner, z);
    }

    @Override
    public Object call(Object obj) {
        return RxBLEScanner.dispatchFilterNewDevice(this.scanner, this.filter, (RxBleScanResult) obj);
    }
}
