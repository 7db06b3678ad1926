/*
 * Keeps one shared instance that repeatedly starts wifi scans and reports each scan result whose
 * SSID the caller's query accepts. scanForBeoWifi turns wifi on if needed, stores the query,
 * registers a scan-results receiver once, and starts a self-rescheduling scan loop on a Handler.
 * Each broadcast runs deliverScanResults, which filters the latest results through the query and
 * passes matches to the discovery listener set at that moment. stopBeoWifiScan cancels the loop,
 * clears the query and unregisters the receiver.
 */
package dk.brarono.beoplay.alt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.annotation.NonNull;

import dk.brarono.beoplay.CustomApplication;

import java.util.List;

import rx.Observable;

/**
 * Scans for the wifi networks of Beo products.
 */
public class AltWifiSessionManager {

    /**
     * Called for each matching result on every scan, so the same network is reported again after
     * each scan.
     */
    public interface DiscoveryListener {
        void onBeoWifiFound(ScanResult scanResult);
    }

    public interface ConnectToBeoWifiListener {
        void onConnectedToBeoWifi();

        void onError();
    }

    /**
     * Decides from the SSID alone which networks are reported.
     */
    public interface QueryListener {
        boolean matches(String ssid);
    }

  private static final AltWifiSessionManager instance = new AltWifiSessionManager();

    /**
     * Milliseconds between scan starts, so about two scan requests per second.
     */
    public static final int SCAN_RETRY_INTERVAL = 500;

    private WifiManager wifiManager;

    private DiscoveryListener discoveryListener;

    private QueryListener queryListener;

    private List<ScanResult> scanResults;

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            deliverScanResults();
        }
    };

    /**
     * Keeps registration to one across repeated scan calls and limits unregistering to when it was
     * registered.
     */
    private boolean receiverRegistered = false;

    private AltWifiSessionManager() {
    }

    public static AltWifiSessionManager getInstance() {
    return instance;
  }

    public void setDiscoveryListener(final DiscoveryListener listener) {
        this.discoveryListener = listener;
  }

    private WifiManager getWifiManager() {
        if (wifiManager == null) {
            wifiManager = (WifiManager) CustomApplication.context.getSystemService(Context.WIFI_SERVICE);
        }

        return wifiManager;
    }

    /**
     * Scans for beo wifis.
     */
    public void scanForBeoWifi(final Context context, @NonNull final QueryListener queryListener) {

        final WifiManager wm = getWifiManager();

        if (!wm.isWifiEnabled()) {
            wm.setWifiEnabled(true);
        }

        // A repeated call replaces the filter for the next broadcast without registering again.
        this.queryListener = queryListener;

        if (!receiverRegistered) {
            context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            receiverRegistered = true;
        }

        scheduleScan();
    }

    // Starts a scan and repeats it every SCAN_RETRY_INTERVAL ms until stopped.
    private void scheduleScan() {
        getWifiManager().startScan();
        // Clearing pending posts first keeps a single loop running even when a scan call arrives
        // while a post is pending.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::scheduleScan, SCAN_RETRY_INTERVAL);
    }

    private final Handler handler = new Handler();

    private synchronized void deliverScanResults() {
        scanResults = getWifiManager().getScanResults();

        // The query is null after stopBeoWifiScan, so a late broadcast delivers nothing.
        if (scanResults != null && this.queryListener != null) {
            Observable.from(scanResults)
                    .filter(this::matchesQuery)
                    .subscribe(this.discoveryListener::onBeoWifiFound);
        }
    }

    private Boolean matchesQuery(ScanResult scanResult) {
        return this.queryListener.matches(scanResult.SSID);
    }

    public void stopBeoWifiScan(final Context context) {
        handler.removeCallbacksAndMessages(null);

        if (receiverRegistered) {
            queryListener = null;

            // Unregister failures are ignored and the flag is still reset, so a later scan
            // registers again.
            try {
                context.unregisterReceiver(scanReceiver);
            } catch (Exception ignored) {
            }

            receiverRegistered = false;
        }
    }

}
