/*
 * Runnable that calls BeoWifiManager.attemptConnection with the manager and ConnectionType
 * captured at creation; nothing is attempted until run is called, and each run makes the same call
 * again.
 */
package unnamed;

import dk.brarono.beoplay.managers.BeoWifiManager;

public final class WifiManagerCallbackTask implements Runnable {
    private final BeoWifiManager manager;
    private final BeoWifiManager.ConnectionType callback;

    private WifiManagerCallbackTask(BeoWifiManager manager, BeoWifiManager.ConnectionType callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static Runnable create(BeoWifiManager manager, BeoWifiManager.ConnectionType callback) {
        return new WifiManagerCallbackTask(manager, callback);
    }

    @Override
    public void run() {
        BeoWifiManager.attemptConnection(this.manager, this.callback);
    }
}
