/*
 * Shared stateless SSID filter for AltWifiSessionManager queries: matches returns whatever
 * BeoWifiValidator.isValidSSIDForWifiProduct says of the given SSID, so the acceptance rule lives
 * in that validator.
 */
package unnamed;

import dk.brarono.beoplay.alt.AltWifiSessionManager;
import dk.brarono.beoplay.alt.BeoWifiValidator;

public final class WifiSsidQueryListener implements AltWifiSessionManager.QueryListener {
    private static final WifiSsidQueryListener instance = new WifiSsidQueryListener();

    private WifiSsidQueryListener() {
    }

    public static AltWifiSessionManager.QueryListener getInstance() {
        return WifiSsidQueryListener.instance;
    }

    @Override
    public boolean matches(String ssid) {
        return BeoWifiValidator.isValidSSIDForWifiProduct(ssid);
    }
}
