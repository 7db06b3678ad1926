/*
 * A Runnable that, when executed, calls PreAndroidMBLEScanner.postStartScan on the one scanner
 * captured at creation.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.communication.PreAndroidMBLEScanner;


public final class ScannerRunTask implements Runnable {
    private final PreAndroidMBLEScanner scanner;

    private ScannerRunTask(PreAndroidMBLEScanner preAndroidMBLEScanner) {
        this.scanner = preAndroidMBLEScanner;
    }

    public static Runnable create(PreAndroidMBLEScanner preAndroidMBLEScanner) {
        return new ScannerRunTask(preAndroidMBLEScanner);
    }

    @Override
    public void run() {
        PreAndroidMBLEScanner.postStartScan(this.scanner);
    }
}
