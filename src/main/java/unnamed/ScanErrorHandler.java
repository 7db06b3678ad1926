/*
 * A stateless Action1 shared through one static instance, passing each error it receives to
 * RxBLEScanner.dispatchIgnoreError.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxBLEScanner;


import rx.functions.Action1;

public final class ScanErrorHandler implements Action1 {
    /**
     * The class has no fields, so a single shared instance serves every caller, and instance
     * always returns it.
     */
    private static final ScanErrorHandler INSTANCE = new ScanErrorHandler();

    private ScanErrorHandler() {
    }

    @Override
    public void call(Object obj) {
        RxBLEScanner.dispatchIgnoreError((Throwable) obj);
    }

    public static Action1 instance() {
        return INSTANCE;
    }
}
