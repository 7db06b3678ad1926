/*
 * Keeps the app's Bluetooth device sessions in three lists (connected, connecting and quarantined)
 * and moves each session between them as its state callbacks arrive. A session that drops or fails
 * is quarantined, and a timer later sends it back through connect. Connecting on most phones first
 * starts a BLE scan and then connects a second later. Activities register and unregister so that
 * the last one leaving stops the scan, the timer and every session. setBluetoothAdapter must run
 * before any scan or session creation, because the scanner and the adapter are first set there.
 */
package dk.brarono.beoplay.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import dk.brarono.beoplay.bluetooth.communication.PreAndroidMBLEScanner;
import dk.brarono.beoplay.bluetooth.constants.BluetoothUtils;
import dk.brarono.beoplay.bluetooth.constants.DeviceSession;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxSessionManager;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.MainThread;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import junit.framework.Assert;

public class SessionManager implements BeoPlayDeviceSession.OnWifiProductStateListener,
        BeoPlayDeviceSession.SessionStateListener,
        PreAndroidMBLEScanner.BLEScannerListener {

    /**
     * Created lazily by getInstance and reused for the life of the process.
     */
    private static SessionManager instance;

    private boolean scanEnabled = true;
    /**
     * Stored by startLeScan and handed to RxSessionManager each time a Wi-Fi device is found.
     */
    private boolean addFlow = false;
    /**
     * Incremented per register and decremented per unregister. Reconnects only run while it is
     * above zero, and reaching zero tears everything down.
     */
    private int activityCount = 0;

    private Context context;
    /**
     * Set together with reconnectTask in startReconnectTimer and cleared together in
     * cancelReconnectTimer, so a non-null timer means a reconnect pass is pending.
     */
    private Timer reconnectTimer;
    private ReconnectTimerTask reconnectTask;

    private PreAndroidMBLEScanner bleScanner;
    private BluetoothAdapter bluetoothAdapter;
    private DiscoveryListener discoveryListener;
    private AdvertisementDataListener advertisementDataListener;

    /**
     * Copy-on-write lists let callbacks add and remove sessions while another loop iterates,
     * because each iterator walks the snapshot taken when it began.
     */
    private CopyOnWriteArrayList<BeoPlayDeviceSession> connectedSessions = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<BeoPlayDeviceSession> quarantinedSessions = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<BeoPlayDeviceSession> connectingSessions = new CopyOnWriteArrayList<>();

    /**
     * Keyed by device address, holding at most one listener per device; a new registration for the
     * same address replaces the old one.
     */
    private Map<String, ConnectionStateChangeListener> connectionStateListeners = new HashMap<>();

    private SessionManager() {
    }

    public void register(@NonNull Activity activity) {
        activityCount++;
        Logger.debug(SessionManager.class, "ActivityCount " + activityCount);
    }

    /**
     * With two activities registered, unregistering one leaves the count at 1 and nothing is torn
     * down; only the drop to 0 stops scanning, cancels reconnects and disconnects all sessions.
     */
    public void unregister(@NonNull Activity activity) {
        activityCount--;
        Logger.debug(SessionManager.class, "ActivityCount " + activityCount);
        if (activityCount == 0) {
            Logger.debug(SessionManager.class, "Disconnecting from every Session we have");
            stopLeScan();
            cancelReconnectTimer();
            disconnectEverySession();
        }
    }

    public interface DiscoveryListener {
        void onSessionDiscovered(BeoPlayDeviceSession beoPlayDeviceSession);
    }

    public void onBluetoothConnected() {
        reconnectQuarantinedSessions();
    }

    /**
     * Sessions are quarantined without being disconnected, so they can be retried once
     * onBluetoothConnected runs. The timer is cancelled because startReconnectTimer refuses to
     * start while the adapter is off anyway.
     */
    public void onBluetoothDisconnected() {
        quarantinedSessions.addAll(connectedSessions);
        quarantinedSessions.addAll(connectingSessions);

        connectedSessions.clear();
        connectingSessions.clear();

        cancelReconnectTimer();
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so both references are nulled to let
     * startReconnectTimer build a fresh pair; purge drops the cancelled task from the queue.
     */
    private void cancelReconnectTimer() {
        if (reconnectTimer != null) {
            Logger.debug(SessionManager.class, "Killing the ReconnectTimerTask");
            reconnectTask.cancel();
            reconnectTimer.cancel();
            reconnectTimer.purge();

            reconnectTimer = null;
            reconnectTask = null;
        }
    }

    /**
     * The scanner is created here with this manager as its listener, so startLeScan dereferences
     * it and needs this call to have happened first.
     */
    public void setBluetoothAdapter(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
        this.bleScanner = new PreAndroidMBLEScanner(this);
    }

    public void setApplicationContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list rather than a copy; iterating it sees a snapshot, but changes made
     * through it affect the manager.
     */
    public List<BeoPlayDeviceSession> getConnectedSessions() {
        return connectedSessions;
    }

    public void setDiscoveryListener(DiscoveryListener discoveryListener) {
        this.discoveryListener = discoveryListener;
    }

    public void setAdvertisementDataListener(AdvertisementDataListener advertisementDataListener) {
        this.advertisementDataListener = advertisementDataListener;
        // A scan already running hands its advertisements to the new listener.
        if (bleScanner != null) {
            bleScanner.setAdvertisementDataListener(advertisementDataListener);
        }
    }

    /**
     * Walks from the end and removes by index so later indices stay valid; with three entries it
     * takes index 2, then 1, then 0. A Wi-Fi product not in setup is removed and goes to no list.
     * The timer is cancelled even when no activity is registered; the next moveToQuarantine starts
     * it again.
     */
    private void reconnectQuarantinedSessions() {
        if (activityCount > 0) {
            for (int index = quarantinedSessions.size() - 1; index >= 0; index -= 1) {
                BeoPlayDeviceSession quarantinedSession = quarantinedSessions.remove(index);
                //reconnect only if its not wifi product or if it is setup
                if (!quarantinedSession.isWifiProduct() || quarantinedSession.isSetupPhase()) {
                    // Guards against a session appearing twice in the connecting list.
                    if (!connectingSessions.contains(quarantinedSession)) {
                        connectingSessions.add(quarantinedSession);
                    }
                    connect(quarantinedSession);
                }
            }
        }
        cancelReconnectTimer();
    }

    public void connect(BeoPlayDeviceSession session) {
        // A session with no serial number is treated as being added, which starts the scan in add
        // flow.
        connect(session, session.getSerialNumber() == null);
    }

    public void connect(BeoPlayDeviceSession session, boolean adding) {

        // Routes the session's state and failure callbacks back into this manager, which moves it
        // between the lists.
        session.setSessionStateListener(this);

        // Lower-casing lets a manufacturer reported as "HTC" match the "htc" check.
        final String MANUFACTURER = Build.MANUFACTURER.toLowerCase();
        Logger.debug(SessionManager.class, "Detected " + Build.MANUFACTURER + " device");

        // Scan first and connect after a delay, except on HTC devices or when the state is
        // CONNECTED
        if (session.getSessionState() != DeviceSession.CONNECTED && !MANUFACTURER.contains("htc")) {
            Logger.debug(SessionManager.class, "Scanning before connect");
            startLeScan(true, adding);

            // The connect is posted 1000 ms later on the main thread, after the scan has started.
            MainThread.getInstance().runDelayed(() -> session.connect(), 1000);
        } else {
            Logger.debug(SessionManager.class, "Connecting immediately");
            session.connect();
        }
    }

    public void disconnect(BeoPlayDeviceSession session) {
        disconnect(session, false);
    }

    /**
     * With forget set, the session is first dropped from every list (removeSession looks it up by
     * address), so later callbacks will not put it back into connected. The session's own
     * disconnect runs in every case.
     */
    public void disconnect(BeoPlayDeviceSession session, boolean forget) {
        if (forget) {
            if (connectingSessions.contains(session)
                    || quarantinedSessions.contains(session)
                    || connectedSessions.contains(session)) {
                removeSession(session.getAddress());
            }
        }
        session.disconnect(forget);
    }

    /**
     * Locks on the list itself while disconnecting each session except one equal to
     * currentSession. The clear then empties the whole list, including that current session.
     */
    private void disconnectSessions(List<BeoPlayDeviceSession> sessions, IBluetoothSession currentSession) {
        synchronized (sessions) {
            for (BeoPlayDeviceSession session : sessions) {
                if (currentSession != null && session.equals(currentSession)) {
                    continue;
                }
                session.disconnect();
            }
            sessions.clear();
        }
    }

    /**
     * Besides the three lists, every connection state listener is dropped, the current session's
     * too.
     */
    public void disconnectAllSessionsButCurrent(IBluetoothSession currentSession) {
        disconnectSessions(connectedSessions, currentSession);
        disconnectSessions(quarantinedSessions, currentSession);
        disconnectSessions(connectingSessions, currentSession);
        connectionStateListeners.clear();
    }

    public void disconnectEverySession() {
        disconnectSessions(connectedSessions, null);
        disconnectSessions(quarantinedSessions, null);
        disconnectSessions(connectingSessions, null);
        connectionStateListeners.clear();
    }

    /**
     * Connects before the user product is attached, so the session's connect starts with whatever
     * product it already had.
     */
    public BeoPlayDeviceSession getOrCreateSession(UserProduct userProduct, boolean shouldConnect) {
        BeoPlayDeviceSession session = getSession(userProduct.getDeviceAddress());

        if (shouldConnect) {
            connect(session);
        }

        session.setUserProduct(userProduct);

        return session;
    }

    @Nullable
    public BeoPlayDeviceSession getSession(String mac) {
        return getSession(mac, true);
    }

    @Nullable
    public BeoPlayDeviceSession getSession(String mac, boolean shouldCreate) {
        for (final BeoPlayDeviceSession session : connectedSessions) {
            if (session.getAddress().contentEquals(mac)) {
                Logger.debug(SessionManager.class, "[" + session.getName() + "] is CONNECTED");
                return session;
            }
        }

        for (final BeoPlayDeviceSession session : quarantinedSessions) {
            if (session.getAddress().contentEquals(mac)) {
                return session;
            }
        }

        for (final BeoPlayDeviceSession session : connectingSessions) {
            if (session.getAddress().contentEquals(mac)) {
                return session;
            }
        }

        UserProduct product = RealmManager.getInstance().getUserProduct(mac);

        if (product != null && shouldCreate) {
            return createSession(product);
        }

        return null;
    }

    /**
     * A null manufacturerData is derived from the product type for BLE products and left null for
     * Wi-Fi products. The stored device name wins over the remote device's name. The new session
     * goes straight into the connecting list.
     */
    public BeoPlayDeviceSession createSessionByManufacturerData(UserProduct userProduct, ManufacturerData manufacturerData) {
        BluetoothDevice device = this.bluetoothAdapter.getRemoteDevice(userProduct.getDeviceAddress());

        if (manufacturerData == null) {
            manufacturerData = userProduct.isWifiProduct()
                    ? null
                    : ManufacturerData.manufacturerDataForBLEProduct(userProduct.getProductTypeId());
        }

        String name = userProduct.getDeviceName() == null ? device.getName() : userProduct.getDeviceName();

        BeoPlayDeviceSession session = new BeoPlayDeviceSession(context, bluetoothAdapter, name, manufacturerData, userProduct.getDeviceAddress());
        session.setUserProduct(userProduct);
        connectingSessions.add(session);
        return session;
    }

    private BeoPlayDeviceSession createSession(UserProduct userProduct) {
        return createSessionByManufacturerData(userProduct, null);
    }

    public void removeSession(String mac) {
        // Passing false keeps the lookup from creating a session just so it can be removed.
        final BeoPlayDeviceSession session = getSession(mac, false);

        if (session != null) {
            connectedSessions.remove(session);
            connectingSessions.remove(session);
            quarantinedSessions.remove(session);
        }
    }

    /**
     * Both flags are stored before the scan is posted to the main thread. The scan uses whichever
     * advertisement listener is set when it starts.
     */
    public void startLeScan(boolean scanEnabled, boolean addFlow) {
        this.scanEnabled = scanEnabled;
        this.addFlow = addFlow;
        MainThread.getInstance().run(() -> startBleScan());
    }

    private void startBleScan() {
        bleScanner.startLeScan(bluetoothAdapter, advertisementDataListener);
    }

    public void stopLeScan() {
        // The scanner exists only after setBluetoothAdapter, so a stop before that does nothing.
        if (bleScanner != null) {
            MainThread.getInstance().run(() -> stopBleScan());
        }
    }

    private void stopBleScan() {
        bleScanner.stopLeScan();
    }

    /**
     * The loop stops right after the removal so the entry-set iterator is never advanced after the
     * map has changed.
     */
    public void addConnectionStateChangeListener(BeoPlayDeviceSession session, ConnectionStateChangeListener listener) {
        for (Map.Entry<String, ConnectionStateChangeListener> entry : connectionStateListeners.entrySet()) {
            if (entry.getKey().contentEquals(session.getAddress())) {
                connectionStateListeners.remove(entry.getKey());
                break;
            }
        }

        connectionStateListeners.put(session.getAddress(), listener);
    }

    public void removeConnectionStateChangeListener(BeoPlayDeviceSession session, ConnectionStateChangeListener listener) {
        for (Map.Entry<String, ConnectionStateChangeListener> entry : connectionStateListeners.entrySet()) {
            if (entry.getKey().contentEquals(session.getAddress())) {
                // Matches on the listener's identity, so only the registered instance removes
                // it.
                if (entry.getValue() == listener) {
                    connectionStateListeners.remove(session.getAddress());
                    break;
                }
            }
        }
    }

    @Override
    public void onBluetoothDeviceFound(String deviceName, ManufacturerData manufacturerData, String deviceMac) {

        Assert.assertNotNull(context);

        if (getSession(deviceMac) != null) {
            Logger.debug(SessionManager.class, "Device found [" + deviceName + "] but already added - Skipping");
            return;
        }

        BeoPlayDeviceSession session = new BeoPlayDeviceSession(context, bluetoothAdapter, deviceName, manufacturerData, deviceMac);
        session.setSessionStateListener(this);

        if (DataManager.getInstance().getProduct(manufacturerData.getProductIdentifier()) != null) {
            if (discoveryListener != null) {
                discoveryListener.onSessionDiscovered(session);
            }
        }
    }

    @Override
    public void onWifiDeviceFound(String deviceName, String deviceMacAddress, byte[] manufacturerData) {

        RxSessionManager.getInstance().setIsAddFlow(addFlow);
        RxSessionManager.getInstance().onWifiDeviceFound(deviceName, deviceMacAddress, manufacturerData);
    }

    @Override
    public void onWifiConstantsFetched(BeoPlayDeviceSession session, ManufacturerData manufacturerData) {

    }

    @Override
    public void onConnectionStateChanged(BeoPlayDeviceSession session, int state) {
        Logger.debug(SessionManager.class, "[" + session.getName() + "] [CONNECTION STATE] - " + DeviceSession.getByState(state));

        if (session.isForceDisconnected()) {
            removeSession(session.getAddress());
        } else {

            // CONNECTED counts as connected, and DISCONNECTED and DISCONNECTING as lost. Any other
            // state leaves the lists unchanged but still notifies.
            switch (state) {
                case DeviceSession.CONNECTED:
                    moveToConnected(session);
                    break;
                case DeviceSession.DISCONNECTED:
                case DeviceSession.DISCONNECTING:
                    moveToQuarantine(session);
                    break;
                default:
                    break;
            }

            notifyConnectionStateListeners(session);
        }
    }

    @Override
    public void onConnectionFailed(BeoPlayDeviceSession session, int state, int status) {

        Logger.debug(SessionManager.class, "[" + session.getName() + "] [CONNECTION STATE] - " + DeviceSession.getByState(state) + ((status != -1) ? " - " + BluetoothUtils.getStatusDescription(status) : ""));

        session.refreshBluetoothServicesCache();
        SessionManager.getInstance().disconnect(session, true);
        moveToQuarantine(session);

        notifyConnectionStateListeners(session);
    }

    /**
     * Only the listener registered under the session's exact address is called, at most once.
     */
    private void notifyConnectionStateListeners(BeoPlayDeviceSession session) {
        Logger.debug(SessionManager.class, "[notifyListenersForConnectionStateChanged] - " + session.getName());

        ConnectionStateChangeListener listener = null;

        for (Map.Entry<String, ConnectionStateChangeListener> entry : connectionStateListeners.entrySet()) {
            if (entry.getKey().contentEquals(session.getAddress())) {
                listener = entry.getValue();
                break;
            }
        }

        if (listener != null) {
            Logger.debug(SessionManager.class, "[notifyListenersForConnectionStateChanged] - DID NOTIFY - " + session.getName());
            listener.onConnectionStateChanged(session);
        }
    }

    /**
     * The session leaves the other two lists before being quarantined. The timer is started even
     * when the session was already quarantined.
     */
    public void moveToQuarantine(BeoPlayDeviceSession session) {
        Logger.debug(SessionManager.class, "[moveToQuarantine] - " + session.getName());

        connectedSessions.remove(session);
        connectingSessions.remove(session);

        if (!isQuarantined(session)) {
            Logger.debug(SessionManager.class, "[" + session.getName() + "] moved to QUARANTINE");
            quarantinedSessions.add(session);
        }

        startReconnectTimer();
    }

    /**
     * Compares by address, not identity, so a different session object for the same device also
     * counts as quarantined.
     */
    private boolean isQuarantined(BeoPlayDeviceSession session) {
        for (BeoPlayDeviceSession searchForSession : quarantinedSessions) {
            if (searchForSession.getAddress().contentEquals(session.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * At most one timer exists at a time, and none starts while the adapter is off. The first pass
     * runs after 5000 ms and then every 7500 ms. Each pass ends by cancelling the timer, so
     * normally one pass runs per start, and a new quarantine starts the next.
     */
    private void startReconnectTimer() {
        if (reconnectTimer == null && bluetoothAdapter.isEnabled()) {
            Logger.debug(SessionManager.class, "Creating the ReconnectTimerTask");
            reconnectTask = new ReconnectTimerTask();
            reconnectTimer = new Timer();
            reconnectTimer.scheduleAtFixedRate(reconnectTask, 5000, 7500);
        }
    }

    /**
     * Runs on the Timer's own thread and posts the work to the main thread, where the list changes
     * and connects happen.
     */
    public class ReconnectTimerTask extends TimerTask {
        private ReconnectTimerTask() {
        }

        @Override
        public void run() {
            MainThread.getInstance().run(() -> reconnectQuarantined());
        }

        private void reconnectQuarantined() {
            Logger.debug(SessionManager.class, "Reconnecting to quarantined sessions");
            reconnectQuarantinedSessions();
        }
    }

    /**
     * The contains check keeps a session from appearing twice in the connected list when CONNECTED
     * is reported more than once.
     */
    public void moveToConnected(BeoPlayDeviceSession session) {
        Logger.debug(SessionManager.class, "[moveToConnected] - " + session.getName());

        quarantinedSessions.remove(session);
        connectingSessions.remove(session);

        if (!connectedSessions.contains(session)) {
            connectedSessions.add(session);
        }
    }

    public interface ConnectionStateChangeListener {
        void onConnectionStateChanged(BeoPlayDeviceSession session);
    }

    public interface AdvertisementDataListener {
        void onAdvertisementData(String address, byte[] data);
    }

    /**
     * Not synchronized. The first caller creates the instance, and later callers get the same one.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }

        return instance;
    }
}
