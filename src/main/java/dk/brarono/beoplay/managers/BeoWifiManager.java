/*
 * Switches the device's Wi-Fi between an open hotspot (the BEO type) and an already saved network
 * (the MEDIATE type), and binds the app process to the hotspot once it is up. A connect call sets
 * `state` and builds or looks up a WifiConfiguration, then `connectToNetwork` records it, posts a
 * 60 s timeout and starts a fresh scan. When scan results arrive, `attemptConnection` checks that
 * the SSID is visible, retrying for up to five scans. It then enables the network and queues an
 * SSID-keyed binding that `onNetworkAvailable` completes, reporting to the listener. Failures and
 * timeouts all end in `cancelConnections`, which unbinds, removes the hotspot configuration and
 * re-enables the network that was active before. Receivers must be registered (`getInstance` does
 * this) or no scan or network events arrive.
 */
package dk.brarono.beoplay.managers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import dk.brarono.beoplay.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.WifiManagerCallbackTask;
import unnamed.WifiManagerDelayedTask;
import unnamed.WifiManagerTask;

public class BeoWifiManager {

    /**
     * Connection phase of the single manager. UNDEFINED means idle or cancelled, and pending scan
     * actions check for it and stop.
     */
    public enum State {
        CONNECTED_BEO_WIFI,
        CONNECTED_MEDIATE_WIFI,
        CONNECTING_BEO_WIFI,
        CONNECTING_MEDIATE_WIFI,
        UNDEFINED,
    }

    /**
     * Reasons passed to `ConnectionListener.onConnectionFailed`. Every one of them is followed by
     * `cancelConnections`.
     */
    public enum Error {
        ALREADY_CONNECTING,
        CONNECTION_TIMEOUT,
        WIFI_NOT_ENABLED,
        SSID_NOT_FOUND,
        ESTABLISHING_CONNECTION_FAIL,
        INVALID_NETWORK_ID
    }

    /**
     * Chooses how a connection ends: BEO binds the process to the new network and restores the
     * previous one on cancel, while MEDIATE unbinds the process.
     */
    public enum ConnectionType {
        BEO,
        MEDIATE,
    }

    /**
     * 60 * 1000 ms = 60 s, counted from `connectToNetwork` and covering all scan waits and
     * retries.
     */
    public static final int CONNECTION_TIMEOUT_DURATION = 60 * 1000;
    /**
     * Delay in ms before retrying when `WifiManager.startScan` refuses to start a scan.
     */
    public static final int SCAN_RETRY_DELAY = 2000;

    /**
     * Holds only the application context (see `getInstance`), so the static reference does not pin
     * an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static BeoWifiManager instance;

    /**
     * Static, so register/unregister act once even though the receivers belong to the instance.
     */
    private static boolean registered = false;

    private Context context;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    /**
     * Both handlers are created in the constructor and run on the looper of the thread that first
     * calls `getInstance`.
     */
    private Handler timeoutHandler;
    private Handler retryHandler;

    // Scan results listener from wifi manager
    private final BroadcastReceiver scanResultsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onScanResults();
        }
    };

    /**
     * Registered with a Wi-Fi-only request, so it fires for every Wi-Fi network that becomes
     * available, not just the one being connected.
     */
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            onNetworkAvailable(network);
        }
    };

    /**
     * Configuration of the attempt in progress; its SSID is matched against scan results, pending
     * bindings and the live connection. It is null when idle.
     */
    private WifiConfiguration currentConfiguration;

    // This is used to remove already connected configurations when making a
    // new connection or switching back to mediate after finished BEO connection
    private WifiConfiguration beoConfiguration;

    // This is used to re-enable the connection that was active before connecting to the Beo hotspot
    private WifiInfo previousConnectionInfo;
    /**
     * Null until the first scan broadcast. While it is null, `runWhenScanned` always waits for a
     * scan even without restart.
     */
    private List<ScanResult> scanResults;
    /**
     * Posted with CONNECTION_TIMEOUT_DURATION in `connectToNetwork` and removed on success or
     * cancel.
     */
    private Runnable timeoutRunnable = WifiManagerTask.create(this);
    /**
     * Last delayed scan retry posted by `runWhenScanned`, kept so `cancelConnections` can remove
     * it. It is nulled once it fires via `runWhenScannedAndClear`.
     */
    private Runnable retryRunnable;

    /**
     * Scans left before SSID_NOT_FOUND. It is reset to 5 by `startConnectionAttempt` and counted
     * down in `attemptConnection`.
     */
    private int retryCount;

    /**
     * Runnables waiting for the next scan broadcast. Access is additionally wrapped in
     * synchronized(this) in `runWhenScanned` and `onScanResults`.
     */
    private List<Runnable> pendingActions = Collections.synchronizedList(new ArrayList<Runnable>());
    /**
     * Pairs of the configuration SSID (quoted as stored) and the callback to run when a Wi-Fi
     * network with that SSID becomes available.
     */
    private List<Pair<String, BindCallback>> pendingBindings = Collections.synchronizedList(new ArrayList<Pair<String, BindCallback>>());

    private ConnectionListener connectionListener;

    private State state = State.UNDEFINED;


    /**
     * Private, so instances come only from `getInstance`. `new Handler()` needs a Looper on the
     * calling thread.
     */
    private BeoWifiManager() {
        timeoutHandler = new Handler();
        retryHandler = new Handler();
    }

    /**
     * Each call, not only the first, refreshes the context, registers receivers if needed and
     * kicks off a scan so `scanResults` is filled early.
     */
    public static BeoWifiManager getInstance(Context context) {
        if (instance == null) {
            instance = new BeoWifiManager();
        }

        instance.context = context.getApplicationContext();
        register();
        instance.getWifiManager().startScan();
        return instance;
    }

    /**
     * Only a second BEO request during a BEO attempt is rejected. The failure goes to the listener
     * of the running attempt and then cancels it, and the new listener is never called. A BEO
     * request during a MEDIATE attempt simply takes over.
     */
    public void connectToBeoHotspot(String ssid, ConnectionListener listener) {
        if (state == State.CONNECTING_BEO_WIFI) {
            notifyFailure(Error.ALREADY_CONNECTING, ConnectionType.BEO);
        } else {
            state = State.CONNECTING_BEO_WIFI;
            connectWithSsid(ssid, ConnectionType.BEO, listener);
        }
    }

    /**
     * Same guard as the BEO variant, applied to MEDIATE attempts only. The networkId must belong
     * to a saved configuration or INVALID_NETWORK_ID is reported.
     */
    public void connectToMediateWifi(int networkId, ConnectionListener listener) {
        if (state == State.CONNECTING_MEDIATE_WIFI) {
            notifyFailure(Error.ALREADY_CONNECTING, ConnectionType.MEDIATE);
        } else {
            state = State.CONNECTING_MEDIATE_WIFI;
            connectWithNetworkId(networkId, ConnectionType.MEDIATE, listener);
        }
    }

    /**
     * Routes to the BEO or MEDIATE reporter, both of which inform the listener and then cancel.
     */
    private void notifyFailure(Error error, ConnectionType connectionType) {
        switch (connectionType) {
            case BEO:
                notifyBeoFailure(error);
                break;
            case MEDIATE:
                notifyMediateFailure(error);
                break;
        }
    }

    /**
     * Does nothing before `getInstance` has created the instance.
     */
    public static void register() {
        if (instance != null) {
            instance.registerReceivers();
        }
    }

    public static void unregister() {
        if (instance != null) {
            instance.unregisterReceivers();
        }
    }

    /**
     * Idempotent: once `state` is UNDEFINED, later calls do nothing. `state` is cleared first so
     * queued `attemptConnection` runs return early. `resetConnections` runs before
     * `previousConnectionInfo` is nulled because it needs that value to restore the old network.
     */
    public void cancelConnections() {
        if (state != State.UNDEFINED) {
            state = State.UNDEFINED;
            resetConnections();
            timeoutHandler.removeCallbacks(timeoutRunnable);

            if (retryRunnable != null) {
                retryHandler.removeCallbacks(retryRunnable);
            }

            connectionListener = null;

            // Drops bindings for the cancelled SSID so a late `onAvailable` cannot bind the
            // process or report success.
            if (currentConfiguration != null) {
                synchronized (pendingBindings) {
                    Iterator<Pair<String, BindCallback>> it = pendingBindings.iterator();

                    while (it.hasNext()) {
                        Pair<String, BindCallback> item = it.next();

                        if (TextUtils.equals(trimQuotesInSSID(currentConfiguration.SSID), trimQuotesInSSID(item.first))) {
                            it.remove();
                        }
                    }
                }
            }

            currentConfiguration = null;
            previousConnectionInfo = null;
        }
    }

    /**
     * True only while marked CONNECTED_BEO_WIFI but Wi-Fi is off or the live SSID differs from the
     * connected configuration, e.g. the system has roamed back to a home network.
     */
    public static boolean isInInterruptedBeoConnectionState() {
        if (instance == null) {
            return false;
        } else if (instance.state == State.CONNECTED_BEO_WIFI) {
            if (instance.getWifiManager().isWifiEnabled()) {
                WifiInfo connectionInfo = instance.getWifiManager().getConnectionInfo();

                return connectionInfo == null
                        || connectionInfo.getSSID() == null
                        || !TextUtils.equals(trimQuotesInSSID(connectionInfo.getSSID()),
                        trimQuotesInSSID(instance.currentConfiguration.SSID));
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Common path for both connection types, reached only when Wi-Fi is enabled.
     */
    private void connectToNetwork(WifiConfiguration wifiConfiguration, ConnectionType connectionType, ConnectionListener listener) {
        if (!getWifiManager().isWifiEnabled()) {
            notifyFailure(Error.WIFI_NOT_ENABLED, connectionType);
        } else {
            if (beoConfiguration != null) {

                // Drops the hotspot configuration from an earlier BEO connection so it is not left
                // among saved networks. `beoConfiguration` itself is not cleared.
                removeOldConfigurations(beoConfiguration.SSID);
            }

            switch (connectionType) {
                case BEO:
                    beoConfiguration = wifiConfiguration;
                    // Remembered so `resetConnections` can re-enable this network when the hotspot
                    // session ends.
                    previousConnectionInfo = getWifiManager().getConnectionInfo();
                    break;
                case MEDIATE:
                    previousConnectionInfo = null;
                    break;
            }

            connectionListener = listener;
            currentConfiguration = wifiConfiguration;

            // Up to Marshmallow, the configuration gets a priority above all saved networks. It is
            // written back only if it is already stored (networkId >= 0); new configurations get
            // their id in addAndBindNetwork.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                assignPriority(currentConfiguration);

                if (currentConfiguration.networkId >= 0) {
                    getWifiManager().updateNetwork(currentConfiguration);

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        getWifiManager().saveConfiguration();
                    }
                }
            }

            // Posted before scanning starts, so the 60 s also covers time spent waiting for scans.
            timeoutHandler.postDelayed(timeoutRunnable, CONNECTION_TIMEOUT_DURATION);

            startConnectionAttempt(connectionType);
        }
    }

    /**
     * Uses the `wifiManager` field directly. `getInstance` has already filled it through
     * `getWifiManager`.
     */
    private void connectWithNetworkId(int networkId, ConnectionType connectionType, ConnectionListener listener) {
        WifiConfiguration wifiConfiguration = null;

        for (WifiConfiguration wifiConfig : wifiManager.getConfiguredNetworks()) {
            if (wifiConfig.networkId == networkId) {
                wifiConfiguration = wifiConfig;
                break;
            }
        }

        if (wifiConfiguration != null) {
            connectToNetwork(wifiConfiguration, connectionType, listener);
        } else {
            notifyFailure(Error.INVALID_NETWORK_ID, connectionType);
        }
    }

    /**
     * Builds an open (no key management) configuration. Any saved entries for the SSID are removed
     * first so the fresh one is used. It has no network id yet, so `addAndBindNetwork` adds it.
     */
    private void connectWithSsid(String ssid, ConnectionType connectionType, ConnectionListener listener) {
        removeOldConfigurations(ssid);

        WifiConfiguration wifiConfiguration = new WifiConfiguration();

        // WifiConfiguration expects a plain-text SSID wrapped in double quotes.
        wifiConfiguration.SSID = addQuotesToSSID(ssid);
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

        connectToNetwork(wifiConfiguration, connectionType, listener);
    }

    /**
     * Compares SSIDs without quotes, so "Beo" and "\"Beo\"" match. If the system refuses removal,
     * the entry is disabled instead. `saveConfiguration` is only called below Android O.
     */
    private void removeOldConfigurations(String ssid) {
        for (WifiConfiguration wifiConfig : getWifiManager().getConfiguredNetworks()) {
            if (TextUtils.equals(trimQuotesInSSID(wifiConfig.SSID), trimQuotesInSSID(ssid))) {
                boolean removed = getWifiManager().removeNetwork(wifiConfig.networkId);
                boolean saved = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? getWifiManager().saveConfiguration() : true;

                if (!removed) {
                    boolean disabled = getWifiManager().disableNetwork(wifiConfig.networkId);
                    boolean disabledSaved = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? getWifiManager().saveConfiguration() : true;

                    Logger.debug(this.getClass(), "Could not remove old Beo configuration. Trying to disable it instead: " + ssid + ", disabled: " + disabled + ", saved: " + disabledSaved);
                } else {
                    Logger.debug(this.getClass(), "Removing old Beo configuration: " + ssid + ", removed: " + removed + ", saved: " + saved);
                }
            }
        }
    }

    /**
     * restart=true forces a new scan even when results are cached, so the SSID check sees current
     * networks.
     */
    private void startConnectionAttempt(final ConnectionType connectionType) {
        retryCount = 5;

        runWhenScanned(WifiManagerCallbackTask.create(this, connectionType), true);
    }

    /**
     * Runs after a scan. Trace from `retryCount` 5: each miss decrements and rescans (4, 3, 2, 1),
     * and a miss at 1 reports SSID_NOT_FOUND, so five scans in total are checked.
     */
    private void attemptConnection(final ConnectionType connectionType) {
        // The attempt was cancelled while the scan was pending.
        if (state == State.UNDEFINED) {
            return;
        }

        boolean foundSSID = false;

        for (ScanResult scanResult : scanResults) {
            if (TextUtils.equals(trimQuotesInSSID(scanResult.SSID), trimQuotesInSSID(currentConfiguration.SSID))) {
                foundSSID = true;
                break;
            }
        }

        if (!foundSSID) {
            if (retryCount <= 1) {
                notifyFailure(Error.SSID_NOT_FOUND, connectionType);
            } else {
                retryCount--;
                Logger.debug(this.getClass(), "SSID you are trying to connect to was not found. Doing retry number: " + (5 - retryCount));
                runWhenScanned(WifiManagerCallbackTask.create(this, connectionType), true);
            }

            return;
        }

        // Success is reported from the binding callback when the network becomes available, not
        // from this call.
        int networkId = addAndBindNetwork(currentConfiguration, new BindCallback() {
            @Override
            public void onNetworkBound(Network network) {
                // MEDIATE binds null, which returns the process to the system default network.
                if (connectionType != ConnectionType.BEO) {
                    network = null;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getConnectivityManager().bindProcessToNetwork(network);
                } else {
                    ConnectivityManager.setProcessDefaultNetwork(network);
                }

                if (connectionType == ConnectionType.BEO) {
                    onBeoConnected();
                } else if (connectionType == ConnectionType.MEDIATE) {
                    onMediateConnected();
                }
            }

            @Override
            public void onFailure() {
                notifyFailure(Error.ESTABLISHING_CONNECTION_FAIL, connectionType);
            }
        });

        // Keeps the id so a later attempt with the same configuration reuses it instead of adding
        // a duplicate.
        if (networkId >= 0) {
            currentConfiguration.networkId = networkId;
        }
    }

    /**
     * Listens for scan broadcasts and for any Wi-Fi network becoming available. The static flag
     * prevents double registration.
     */
    private void registerReceivers() {
        if (!registered) {
            getContext().registerReceiver(scanResultsReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            ConnectivityManager connectivityManager = getConnectivityManager();
            NetworkRequest.Builder builder = new NetworkRequest.Builder();

            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

            connectivityManager.registerNetworkCallback(builder.build(), networkCallback);

            registered = true;
        }
    }

    /**
     * Also cancels any running attempt, because its scan and availability events can no longer
     * arrive.
     */
    private void unregisterReceivers() {
        if (registered) {
            getContext().unregisterReceiver(scanResultsReceiver);
            getConnectivityManager().unregisterNetworkCallback(networkCallback);

            cancelConnections();

            registered = false;
        }
    }

    private Context getContext() {
        return context.getApplicationContext();
    }

    private WifiManager getWifiManager() {
        if (wifiManager == null) {
            wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        }

        return wifiManager;
    }

    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        return connectivityManager;
    }

    /**
     * Matches the network's extra info against each pending SSID, both unquoted. Every matching
     * entry fires and is removed, inside the list lock.
     */
    private void onNetworkAvailable(Network network) {
        NetworkInfo networkInfo = getConnectivityManager().getNetworkInfo(network);

        synchronized (pendingBindings) {
            Iterator<Pair<String, BindCallback>> it = pendingBindings.iterator();

            while (it.hasNext()) {
                Pair<String, BindCallback> item = it.next();
                String ssid = item.first;
                BindCallback callback = item.second;

                if (TextUtils.equals(trimQuotesInSSID(networkInfo.getExtraInfo()), trimQuotesInSSID(ssid))) {
                    callback.onNetworkBound(network);
                    it.remove();
                }
            }
        }
    }

    /**
     * Reports a timeout only while still connecting and with a listener. After success or cancel
     * this does nothing.
     */
    private void onConnectionTimeout() {
        if ((state == State.CONNECTING_BEO_WIFI
                || state == State.CONNECTING_MEDIATE_WIFI)
                && connectionListener != null) {
            if (state == State.CONNECTING_BEO_WIFI) {
                notifyBeoFailure(Error.CONNECTION_TIMEOUT);
            } else if (state == State.CONNECTING_MEDIATE_WIFI) {
                notifyMediateFailure(Error.CONNECTION_TIMEOUT);
            }
        }
    }

    /**
     * Stops the timeout so it cannot report a failure after success.
     */
    private void onBeoConnected() {
        Logger.debug(this.getClass(), "Connecting to Beo WiFi successful for SSID: " + currentConfiguration.SSID);

        state = State.CONNECTED_BEO_WIFI;
        timeoutHandler.removeCallbacks(timeoutRunnable);

        if (connectionListener != null) {
            connectionListener.onConnected();
        }
    }

    private void onMediateConnected() {
        Logger.debug(this.getClass(), "Connecting to mediate WiFi successful for SSID: " + currentConfiguration.SSID);

        state = State.CONNECTED_MEDIATE_WIFI;
        timeoutHandler.removeCallbacks(timeoutRunnable);

        if (connectionListener != null) {
            connectionListener.onConnected();
        }
    }

    /**
     * The listener is called before `cancelConnections` because cancelling nulls
     * `connectionListener`.
     */
    private void notifyBeoFailure(Error error) {
        Logger.debug(this.getClass(), "Connecting to Beo WiFi failed with error: " + error.name() + " for SSID: "
                + (currentConfiguration != null ? currentConfiguration.SSID : null));

        if (connectionListener != null) {
            connectionListener.onConnectionFailed(error);
        }

        cancelConnections();
    }

    private void notifyMediateFailure(Error error) {
        Logger.debug(this.getClass(), "Connecting to mediate WiFi failed with error: " + error.name() + " for SSID: "
                + (currentConfiguration != null ? currentConfiguration.SSID : null));

        if (connectionListener != null) {
            connectionListener.onConnectionFailed(error);
        }

        cancelConnections();
    }

    /**
     * The binding is queued before the network is enabled so an availability event that follows
     * immediately is not missed. Returns the used id, or -1 after calling `callback.onFailure`
     * when enabling fails. The queued pair is then removed by the cancel that failure triggers.
     */
    private int addAndBindNetwork(WifiConfiguration wifiConfiguration, BindCallback callback) {
        int networkId = -1;

        Pair<String, BindCallback> bindPair = new Pair<>(wifiConfiguration.SSID, callback);
        pendingBindings.add(bindPair);

        WifiManager wifiManager = getWifiManager();
        boolean enabled = true;

        // Saved configurations (MEDIATE, or one stored in an earlier attempt) keep their id, and
        // only new ones are added.
        if (wifiConfiguration.networkId >= 0) {
            networkId = wifiConfiguration.networkId;
        } else {
            networkId = wifiManager.addNetwork(wifiConfiguration);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                wifiManager.saveConfiguration();
            }
        }

        // If `addNetwork` returned -1, `enableNetwork` falls back to looking the id up by SSID.
        enabled = enableConfiguration(wifiConfiguration.SSID, networkId);

        if (!enabled) {
            callback.onFailure();
            networkId = -1;
        }

        return networkId;
    }

    /**
     * On Lollipop MR1 and lower, Wi-Fi is disconnected before enabling and reconnected after.
     * Returns true only if enabling and, below Android O, saving both succeeded.
     */
    private boolean enableConfiguration(String ssid, int networkId) {
        boolean enabled = true;
        boolean saved = true;

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            wifiManager.disconnect();
        }

        enabled = enableNetwork(ssid, networkId, true);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            saved = wifiManager.saveConfiguration();
        } else {
            saved = true;
        }

        Logger.debug(this.getClass(), "Enabling wifi configuration: " + ssid + ", enabled: " + enabled + ", saved: " + saved);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            wifiManager.reconnect();
        }

        return enabled && saved;
    }

    /**
     * An id of -1 triggers a lookup by SSID, and if none is found the method returns false without
     * calling `WifiManager`.
     */
    private boolean enableNetwork(String ssid, int networkID, boolean attemptConnect) {
        if (networkID == -1) {   // Network ID not supplied.
            networkID = findNetworkIdBySsid(ssid);
            if (networkID == -1) {
                return false;
            }
        }

        return getWifiManager()
                .enableNetwork(networkID, attemptConnect);
    }

    /**
     * Returns the first saved configuration whose unquoted SSID matches, or -1 when none matches
     * or the list is null.
     */
    private int findNetworkIdBySsid(String ssid) {
        List<WifiConfiguration> configs = getWifiManager().getConfiguredNetworks();

        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (trimQuotesInSSID(config.SSID).equals(trimQuotesInSSID(ssid))) {
                    return config.networkId;

                }
            }
        }

        return -1;
    }

    /**
     * Undoes a session: unbinds the process, removes the hotspot configuration and re-enables the
     * network recorded before the BEO connect. For MEDIATE, `previousConnectionInfo` is null so
     * nothing is re-enabled.
     */
    private void resetConnections() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getConnectivityManager().bindProcessToNetwork(null);
        } else {
            ConnectivityManager.setProcessDefaultNetwork(null);
        }

        if (beoConfiguration != null) {
            removeOldConfigurations(beoConfiguration.SSID);
        }

        if (previousConnectionInfo != null) {
            enableConfiguration(previousConnectionInfo.getSSID(),
                    previousConnectionInfo.getNetworkId());
        }
    }

    /**
     * With cached results and restart false, the runnable runs at once on the caller's thread.
     * Otherwise it is queued for the next scan broadcast. If `startScan` refuses, it is taken off
     * the queue and a delayed task built from it is posted after SCAN_RETRY_DELAY.
     */
    private void runWhenScanned(Runnable runnable, boolean restart) {
        if (this.scanResults == null || restart) {
            synchronized (this) {
                pendingActions.add(runnable);
                boolean scanning = getWifiManager().startScan();

                if (!scanning) {
                    pendingActions.remove(runnable);
                    retryRunnable = WifiManagerDelayedTask.create(this, runnable, restart);
                    retryHandler.postDelayed(retryRunnable, SCAN_RETRY_DELAY);
                }
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Entry used when a delayed retry fires: it forgets the fired retry so cancel no longer tries
     * to remove it, then tries scanning again.
     */
    private void runWhenScannedAndClear(Runnable runnable, boolean restart) {
        this.retryRunnable = null;
        runWhenScanned(runnable, restart);
    }

    /**
     * Iterates a copy so actions can be removed while running. A retry queued by an action during
     * this loop lands in the real list, not the copy, so it waits for the next scan. Each queued
     * action runs once per broadcast.
     */
    private void onScanResults() {
        synchronized (this) {
            scanResults = getWifiManager().getScanResults();

            if (pendingActions.size() > 0) {
                for (Runnable runnable : new ArrayList<>(pendingActions)) {
                    pendingActions.remove(runnable);
                    runnable.run();
                }
            }
        }
    }

    /**
     * Removes the first and last characters of an SSID String if it starts with a quote.
     *
     * @return the SSID without quotes
     */
    public static String trimQuotesInSSID(String originalSSID) {
        // Null stays null, and `TextUtils.equals` treats two nulls as equal.
        if (originalSSID == null) {
            return null;
        }

        int length = originalSSID.length();

        // There must be room for at least 2 quotes
        if (length >= 2) {
            String firstChar = originalSSID.substring(0, 1);

            // If the first char is a quote, strip the first and last chars
            if (firstChar.equals("\"")) {
                // "\"Beo\"" becomes "Beo". The last character is dropped whether or not it is a
                // quote, so "\"ab" becomes "a".
                originalSSID = originalSSID.substring(1, length - 1);
            }
        }

        return originalSSID;
    }


    /**
     * Wraps an SSID String in double quotes unless it already starts with a quote.
     *
     * @return the SSID with double quotes around it
     */
    public static String addQuotesToSSID(String originalSSID) {
        if (originalSSID == null) {
            return null;
        }

        // Strings shorter than 2 are always wrapped, even a lone quote.
        if (originalSSID.length() < 2) {
            return "\"" + originalSSID + "\"";
        }

        String firstChar = originalSSID.substring(0, 1);

        // "Beo" becomes "\"Beo\"". Input already starting with a quote is returned unchanged.
        if (!firstChar.equals("\"")) {
            return "\"" + originalSSID + "\"";
        }

        return originalSSID;
    }

    /**
     * Raises the priority to one above the highest saved priority, capped at 99999. Trace with
     * saved priorities 3, 7, 5 and start 0: 0<=3 gives 4, 4<=7 gives 8, and 8>5 keeps 8. With a
     * saved 99999 the result is 99999, equal rather than above.
     */
    private void assignPriority(WifiConfiguration wifiConfig) {
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();

        if (existingConfigs == null) {
            return;
        }

        for (WifiConfiguration existingConfig : existingConfigs) {
            if (wifiConfig.priority <= existingConfig.priority) {
                // Priority is capped at 99999
                if (existingConfig.priority + 1 >= 100000) {
                    wifiConfig.priority = 99999;
                } else {
                    wifiConfig.priority = existingConfig.priority + 1;
                }
            }
        }
    }

    /**
     * `onConnected` fires once per successful attempt. `onConnectionFailed` fires before the
     * attempt is cancelled.
     */
    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(BeoWifiManager.Error error);
    }

    /**
     * Package-private. `onNetworkBound` runs when the SSID's network becomes available, and
     * `onFailure` runs when enabling the network fails.
     */
    interface BindCallback {
        void onNetworkBound(Network currentNetwork);

        void onFailure();
    }

    /**
     * Static bridge that lets code outside the class reach the private `attemptConnection`.
     */
    public static void attemptConnection(BeoWifiManager beoWifiManager, ConnectionType connectionType) {
        beoWifiManager.attemptConnection(connectionType);
    }

    /**
     * Static bridge to the private `runWhenScannedAndClear`.
     */
    public static void runWhenScannedAndClear(BeoWifiManager beoWifiManager, Runnable runnable, boolean restart) {
        beoWifiManager.runWhenScannedAndClear(runnable, restart);
    }

    /**
     * Static bridge to the private timeout check.
     */
    public static void checkConnectionTimeout(BeoWifiManager beoWifiManager) {
        beoWifiManager.onConnectionTimeout();
    }
}
