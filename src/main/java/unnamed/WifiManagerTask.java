/*
 * Runnable that calls BeoWifiManager.checkConnectionTimeout for the captured manager each time it
 * runs; the check happens at run time, not at creation.
 */
package unnamed;

import dk.brarono.beoplay.managers.BeoWifiManager;

public final class WifiManagerTask implements Runnable {
    private final BeoWifiManager manager;

    private WifiManagerTask(BeoWifiManager manager) {
        this.manager = manager;
    }

    public static Runnable create(BeoWifiManager manager) {
        return new WifiManagerTask(manager);
    }

    @Override
    public void run() {
        BeoWifiManager.checkConnectionTimeout(this.manager);
    }
}
