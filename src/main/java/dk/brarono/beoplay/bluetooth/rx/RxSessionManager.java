/*
 * Lazily created singleton that ties BLE scanning, Bonjour discovery and per-device sessions
 * together. As the scanner's listener, it creates and connects a product session for each new
 * Bluetooth product. It matches each Wi-Fi advertisement against stored user products and,
 * depending on addFlow, creates a keyed session. connectedSessions tracks live sessions.
 * Connection callbacks update that set and notify per-address listeners, and found listeners
 * registered by createBy receive the first session created for their address.
 * setApplicationContext must run before any scan, because it creates the BLE client and scanner
 * that scanBle uses without a null check.
 */
package dk.brarono.beoplay.bluetooth.rx;

import android.content.Context;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleScanResult;

import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourScanner;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.library.basekit.lang.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import junit.framework.Assert;

import rx.Observable;

import unnamed.SessionManagerProductMapper;
import unnamed.SessionManagerProductConsumer;
import unnamed.StackTracePrinter;
import unnamed.SessionManagerScanResultMapper;
import unnamed.SessionManagerDataRunnable;

public class RxSessionManager implements
        RxBLEScanner.ScannerListener,
        RxBluetoothSession.ConnectionListener,
        BeoBonjourScanner.ScanResultListener {

    /**
     * Created on the first getInstance call and kept for the process.
     */
    private static RxSessionManager instance;

    private              Context                                 context;
    private              RxBleClient                             bleClient;
    private              RxBLEScanner                            bleScanner;
    private WifiDataListener wifiDataListener;
    private DiscoveryListener discoveryListener;

    /**
     * Chooses which Wi-Fi advertisements get sessions in onWifiSessionMatched. Every scanBle call
     * overwrites it, as does setIsAddFlow.
     */
    private              boolean                                 addFlow     = false;
    /**
     * The copy-on-write set lets the loops below iterate a snapshot while connection callbacks add
     * or remove sessions.
     */
    private              CopyOnWriteArraySet<RxBluetoothSession> connectedSessions
                                                                             = new CopyOnWriteArraySet<>();
    /**
     * One listener per address string: a second registration replaces the first. Lookup ignores
     * case.
     */
    private Map<String, ConnectionStateChangeListener> connectionListeners = new HashMap<>();
    /**
     * Looked up with containsKey, so the key must match the scanner's MAC string exactly, case
     * included. Each entry is removed when its session is found.
     */
    private Map<String, FoundSessionListener> foundListeners = new HashMap<>();


    public interface ConnectionStateChangeListener {
        void onConnectionStateChanged(RxBluetoothSession session);
    }

    public interface DiscoveryListener {
        void onSessionDiscovered(RxBluetoothSession session);
    }

    public interface FoundSessionListener {
        void found(RxBluetoothSession newSession);
    }

    /**
     * Searches only connectedSessions, comparing addresses without regard to case, and returns
     * null when none matches. Bluetooth sessions join the set only once CONNECTED; Wi-Fi sessions
     * join it on creation.
     */
    public RxBluetoothSession getSession(String address) {
        for (RxBluetoothSession session : connectedSessions) {
            if (session.getAddress().equalsIgnoreCase(address)) {
                return session;
            }
        }
        return null;
    }

    interface WifiDataListener {
        void onWifiData(String address, byte[] mfData);
    }

    private RxSessionManager() {

    }


    /**
     * A known session is handed back at once. Otherwise the listener waits for an add-flow scan
     * that keeps repeated sightings. A scan that is already running is started again that way.
     */
    public void createBy(String address, FoundSessionListener sessionFoundListener) {
        RxBluetoothSession session = getSession(address);
        if (session != null) {
            sessionFoundListener.found(session);
        } else {
            // Stopping first resets the scanner's flag, so the restart below is not rejected as
            // already in progress. The restart runs in add flow with repeats kept.
            foundListeners.put(address, sessionFoundListener);
            stopBLEScan();
            scanBle(true, false);
        }
    }

    /**
     * Creates a new client and scanner on each call; stopBLEScan then reaches only the newest
     * scanner.
     */
    public void setApplicationContext(Context context) {
        this.context    = context;
        this.bleClient  = RxBleClient.create(this.context);
        this.bleScanner = new RxBLEScanner(this.bleClient);
    }


    public void setDiscoveryListener(DiscoveryListener listener) {
        this.discoveryListener = listener;
    }


    /**
     * Add flow with repeat sightings dropped.
     */
    public void startBLEScanForNewProduct() {

        scanBle(true, true);

    }


    /**
     * Normal flow with repeat sightings dropped.
     */
    public void startBLEScan() {

        scanBle(false, true);

    }

    /**
     * addFlow is assigned before startScan, so when a scan is already running, the exception is
     * only printed but the running scan now follows the new flow.
     */
    private void scanBle(boolean addFlow, boolean ignoreSeenProducts) {
        try {
            this.addFlow = addFlow;
            bleScanner.startScan(this, ignoreSeenProducts);
        } catch (RxBLEScanner.ScanInProgressException e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers the listener before replaying the current results and starting the scan, so
     * services found earlier, as well as ones found from now on, get attached.
     */
    public void startBonjourScan() {

        BeoBonjourScanner.getInstance()
                .addOnScanResultListener(this);
        if (BeoBonjourScanner.getInstance().getCurrentScanResults() != null) {
            for (BeoBonjourService bs :
                    BeoBonjourScanner.getInstance().getCurrentScanResults()) {
                attachBonjourService(bs);
            }
        }
        BeoBonjourScanner.getInstance().startScan(context);

    }


    public void stopBonjourScan() {

        BeoBonjourScanner.getInstance()
                .removeOnScanResultListener(this);
        BeoBonjourScanner.getInstance().stopScan();

    }

    public void setIsAddFlow(boolean isAddFlow) {
        this.addFlow = isAddFlow;
    }


    public void stopBLEScan() {
        if (bleScanner != null) {
            bleScanner.stopScan();
        }
    }

    /**
     * Compares by serial number, so only the session whose serial matches the current one stays
     * connected. If currentSession is not an RxBluetoothSession, nothing is disconnected, but the
     * scan still stops.
     */
    public void disconnectAllSessionsButCurrent(IBluetoothSession currentSession) {
        for (RxBluetoothSession session : connectedSessions) {
            if (currentSession instanceof RxBluetoothSession && !StringUtils.equals(currentSession.getSerialNumber(), session.getSerialNumber())) {
                session.disconnect();
            }
        }
        stopBLEScan();
    }

    public void disconnectSessions() {

        for (RxBluetoothSession session : connectedSessions) {
            session.disconnect();
        }
        // disconnect() drops the link without a state change, so the sessions leave the set here.
        connectedSessions.clear();

        stopBLEScan();

    }


    /**
     * Skips sessions with a null or empty serial number; every other session whose serial the
     * service reports receives it.
     */
    private void attachBonjourService(BeoBonjourService service) {
        for (RxBluetoothSession session : connectedSessions) {
            if (session.getSerialNumber() != null &&
                    !session.getSerialNumber().equals("") &&
                    service.isDeviceWithSerialNumber(session.getSerialNumber())) {
                session.setBeoBonjourService(service);
            }
        }
    }


    @Override
    public void onBeoBonjourServiceDiscovered(BeoBonjourService service) {
        attachBonjourService(service);
    }


    /**
     * Skips addresses that already have a session. Otherwise it creates a session for the
     * advertised product and hands it to any waiting createBy listener, stopping the scan. It then
     * connects and tells the discovery listener only when DataManager knows the product.
     */
    @Override
    public void onBluetoothDeviceFound(String name, ManufacturerData data, String address) {

        // Fails with an assertion error when setApplicationContext was never called.
        Assert.assertNotNull(context);

        if (getSession(address) != null) {
            Logger.debug(SessionManager.class, "Device found [" + name + "] but already added - Skipping");
            return;
        }

        // This session is not added to connectedSessions here; it joins when
        // onConnectionStateChanged reports CONNECTED.
        RxBluetoothSession session = RxBluetoothSession.createForProduct(this.context, bleClient.getBleDevice(address), data.getProductIdentifier());
        if (foundListeners.containsKey(address)) {
            foundListeners.remove(address).found(session);
            stopBLEScan();
        }
        session.setConnectionListener(this);
        session.connect();
        if (DataManager.getInstance().getProduct(data.getProductIdentifier()) != null) {
            if (this.discoveryListener != null) {
                this.discoveryListener.onSessionDiscovered(session);
            }
        }

    }

    @Override
    public void onConnectionFailed(RxBluetoothSession session, Throwable throwable) {
        session.disconnect();
        connectedSessions.remove(session);
        notifyConnectionListeners(session);
    }

    /**
     * The switch reads the session's own state, not the state argument. Listeners are notified for
     * every state, CONNECTING included.
     */
    @Override
    public void onConnectionStateChanged(RxBluetoothSession session, RxBleConnection.RxBleConnectionState state) {
        switch (session.getConnectionState()) {
            case CONNECTED:
                // Set semantics make a repeated CONNECTED report harmless.
                connectedSessions.add(session);
                break;
            case DISCONNECTED:
            case DISCONNECTING:
                if (connectedSessions.contains(session)) {
                    connectedSessions.remove(session);
                }
                break;
            case CONNECTING:
                break;
        }
        notifyConnectionListeners(session);
    }

    public void addConnectionStateChangeListener(String address, ConnectionStateChangeListener connectionStateChangeListener) {
        connectionListeners.put(address, connectionStateChangeListener);
    }

    /**
     * Keys that differ only in case would both be called for the same session.
     */
    private void notifyConnectionListeners(RxBluetoothSession session) {
        for (Map.Entry<String, ConnectionStateChangeListener> entry : connectionListeners.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(session.getAddress())) {
                entry.getValue().onConnectionStateChanged(session);
            }
        }
    }


    /**
     * firstOrDefault(null) makes the consumer receive exactly one value: the first stored user
     * product passing the address filter, or null when none does.
     */
    @Override
    public void onWifiDeviceFound(String name, final String address, byte[] mfData) {

        Assert.assertNotNull(context);

        Observable.from(RealmManager.getInstance().getUserProducts())
                .filter(SessionManagerProductMapper.create(address))
                .firstOrDefault(null)
                .subscribe(
                        SessionManagerProductConsumer.create(this, address, name, mfData),
                        StackTracePrinter.getInstance());

    }

    /**
     * Case-insensitive comparison of the stored device address with the advertised MAC.
     */
    private static Boolean matchesDeviceAddress(String address, UserProduct product) {
        return product.getDeviceAddress().equalsIgnoreCase(address);
    }


    /**
     * In add flow, only devices with no stored user product get a session. Otherwise, only devices
     * with one do. For example, a stored speaker is ignored in add flow and connected in normal
     * flow. Unlike the Bluetooth path, the session enters connectedSessions before it connects, so
     * getSession finds it at once.
     */
    private void onWifiSessionMatched(String address, String name, byte[] mfData, UserProduct product) {

        boolean shouldPair = (addFlow ? product == null : product != null);
        if (shouldPair && getSession(address) == null) {

            RxBluetoothSession session =
                    RxBluetoothSession.createWithKey(
                            this.context,
                            bleClient.getBleDevice(address),
                            name,
                            mfData);
            connectedSessions.add(session);
            if (foundListeners.containsKey(address)) {
                foundListeners.remove(address).found(session);
                stopBLEScan();
            }


            session.setConnectionListener(this);
            session.connect();


        }

    }


    /**
     * Passes every result through attachManufacturerData; the stream's contents and order are
     * unchanged.
     */
    @Override
    public Observable<RxBleScanResult> modify(Observable<RxBleScanResult> observable, HashMap<String, RxBLEScanner.ScanInfo> scanInfoByAddress) {
        return observable.map(SessionManagerScanResultMapper.create(this, scanInfoByAddress));
    }


    /**
     * Returns the result unchanged. As a side effect, it posts the address's manufacturer bytes to
     * the main thread when scan info exists and a Wi-Fi data listener is set. This covers
     * Bluetooth and Wi-Fi entries alike, and it runs before the scanner drops repeats, so every
     * sighting is forwarded.
     */
    private RxBleScanResult attachManufacturerData(HashMap<String, RxBLEScanner.ScanInfo> scanInfoByAddress, RxBleScanResult scanResult) {

        String address = scanResult.getBleDevice().getMacAddress();

        if (scanInfoByAddress.containsKey(address) && wifiDataListener != null) {

            byte[] mfData = scanInfoByAddress.get(address).manufacturerData.getData();

            MainThread.getInstance().run(
                    SessionManagerDataRunnable.create(
                            this,
                            address,
                            mfData));

        }

        return scanResult;

    }


    /**
     * Dereferences wifiDataListener directly; attachManufacturerData checks it for null before
     * posting this call.
     */
    private void forwardWifiData(String address, byte[] manufacturerData) {

        wifiDataListener.onWifiData(address, manufacturerData);

    }


    /**
     * Wi-Fi counterpart of the discovery notice in onBluetoothDeviceFound, gated by the same
     * DataManager product check.
     */
    @Override
    public void onWifiConstantsFetched(RxBluetoothSession rxBluetoothSession) {
        if (DataManager.getInstance().getProduct(rxBluetoothSession.getProductIdentifier()) != null) {
            if (this.discoveryListener != null) {
                this.discoveryListener.onSessionDiscovered(rxBluetoothSession);
            }
        }
    }

    public static RxSessionManager getInstance() {
        if (instance == null) {
            instance = new RxSessionManager();
        }
        return instance;
    }

    /**
     * The raw HashMap is passed on unchecked to attachManufacturerData, which expects scan info
     * values keyed by address.
     */
    public static RxBleScanResult dispatchAttachManufacturerData(RxSessionManager rxSessionManager, HashMap scanInfoByAddress, RxBleScanResult it) {
        return rxSessionManager.attachManufacturerData(scanInfoByAddress, it);
    }

    public static Boolean dispatchMatchesDeviceAddress(String address, UserProduct it) {
        return matchesDeviceAddress(address, it);
    }

    public static void dispatchWifiSessionMatched(RxSessionManager rxSessionManager, String address, String name, byte[] mfData, UserProduct it) {
        rxSessionManager.onWifiSessionMatched(address, name, mfData, it);
    }

    public static void dispatchForwardWifiData(RxSessionManager rxSessionManager, String address, byte[] mfData) {
        rxSessionManager.forwardWifiData(address, mfData);
    }
}
