/*
 * A zero-argument RxJava Action0 that calls RxBLEScanner.dispatchMarkScanning on the captured
 * scanner each time it is invoked.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBLEScanner;


import rx.functions.Action0;

public final class ScannerStartAction implements Action0 {
    private final RxBLEScanner scanner;

    private ScannerStartAction(RxBLEScanner rxBLEScanner) {
        this.scanner = rxBLEScanner;
    }

    public static Action0 create(RxBLEScanner rxBLEScanner) {
        return new ScannerStartAction(rxBLEScanner);
    }

    @Override
    public void call() {
        RxBLEScanner.dispatchMarkScanning(this.scanner);
    }
}
