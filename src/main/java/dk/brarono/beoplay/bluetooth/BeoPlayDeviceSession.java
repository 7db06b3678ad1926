/*
 * Keeps one Bluetooth LE session with a device, caches the values read from its GATT
 * characteristics, and posts each change as a bus event. Public methods build DeviceCommand
 * objects and add them to a DeviceCommandQueue bound to a BluetoothDeviceWrapper. Results,
 * notifications, completions, GATT errors and connection-state callbacks come back through the
 * listener methods. Each one is wrapped in a Message for messageHandler, which routes it by
 * message code to a handle* method. That method stores the value in a field and usually posts an
 * event through BusProvider. On a CONNECTED state the session reads its identity characteristics,
 * requests the rest after a delay, and reports itself ready once tone touch data arrives; feature
 * checks compare the cached firmware revision with semver ranges from Product.
 */
package dk.brarono.beoplay.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pair;
import android.util.Base64;
import android.util.Log;

import com.github.zafarkhaja.semver.Version;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import dk.brarono.beoplay.activities.OTAActivity;
import dk.brarono.beoplay.bluetooth.communication.commands.CommandFactory;
import dk.brarono.beoplay.bluetooth.communication.commands.DeviceCommand;
import dk.brarono.beoplay.bluetooth.communication.commands.DeviceCommandQueue;
import dk.brarono.beoplay.bluetooth.communication.operations.CharacteristicsDecoder;
import dk.brarono.beoplay.bluetooth.constants.DeviceSession;
import dk.brarono.beoplay.bluetooth.constants.Gattributes;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.bluetooth.constants.PlaybackControl;
import dk.brarono.beoplay.bluetooth.constants.PowerMode;
import dk.brarono.beoplay.bluetooth.constants.TrueWireless;
import dk.brarono.beoplay.bluetooth.constants.TrueWirelessChannel;
import dk.brarono.beoplay.bluetooth.constants.WifiBLEModelNumber;
import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxSessionManager;
import dk.brarono.beoplay.entities.Alarm;
import dk.brarono.beoplay.entities.BluetoothGattError;
import dk.brarono.beoplay.entities.ConnectAlarmConfig;
import dk.brarono.beoplay.entities.ConnectAlarmFeature;
import dk.brarono.beoplay.entities.ConnectionStatus;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.entities.WifiHotspot;
import dk.brarono.beoplay.entities.WifiHotspotResponse;
import dk.brarono.beoplay.entities.decoding.AudioControlStatus;
import dk.brarono.beoplay.entities.decoding.CustomDeviceData;
import dk.brarono.beoplay.entities.decoding.DecodingFailure;
import dk.brarono.beoplay.entities.decoding.HardwareAddress;
import dk.brarono.beoplay.entities.decoding.OTAStatus;
import dk.brarono.beoplay.entities.decoding.TrueWirelessStatus;
import dk.brarono.beoplay.entities.otto.AlarmFetchedEvent;
import dk.brarono.beoplay.entities.otto.ConnectAlarmConfigEvent;
import dk.brarono.beoplay.entities.otto.CustomDeviceDataFetchedEvent;
import dk.brarono.beoplay.entities.otto.HardwareRevisionFetchedEvent;
import dk.brarono.beoplay.entities.otto.NameUpdatedOnDeviceEvent;
import dk.brarono.beoplay.entities.otto.SessionReadyEvent;
import dk.brarono.beoplay.entities.otto.WifiConnectionStatusEvent;
import dk.brarono.beoplay.entities.otto.WifiCredentialsAcceptedEvent;
import dk.brarono.beoplay.entities.otto.WifiEncryptionPublicKeyFetchedEvent;
import dk.brarono.beoplay.entities.otto.WifiHotspotsFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.ANCStateChangedEvent;
import dk.brarono.beoplay.entities.otto.device.AudioSourceChangedEvent;
import dk.brarono.beoplay.entities.otto.device.BatteryLevelFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.ConnectAlarmToneTouchFlowEvent;
import dk.brarono.beoplay.entities.otto.device.FirmwareRevisionFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.NameFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.OTAStatusFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.PlaybackStatusChangedEvent;
import dk.brarono.beoplay.entities.otto.device.PowerModeChangedEvent;
import dk.brarono.beoplay.entities.otto.device.SerialNumberFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.ToneTouchConfigurationFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.TransparencyLevelChangedEvent;
import dk.brarono.beoplay.entities.otto.device.TrueWirelessStatusFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.VolumeChangedEvent;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.ota.OTATransferOperation;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.ByteUtils;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.viewmodels.add_device.WifiSetupViewModel;
import dk.brarono.library.basekit.lang.StringUtils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import junit.framework.Assert;

public class BeoPlayDeviceSession
        implements BluetoothDeviceWrapper.CharacteristicsChangedListener, BluetoothDeviceWrapper.SessionStateListener, DeviceCommandQueue.Listener, IBluetoothSession {

    /**
     * Used by hasInsufficientBatteryForOTA, where the comparison is <=, so a reported level of
     * exactly 15 already counts as too low.
     */
    public static final int OTA_MINIMUM_BATTERY_LEVEL = 15;
    private final Context context;
    private BluetoothAdapter bluetoothAdapter;

    private String address;
    private String deviceName;
    private String firmwareRevision;
    private String hardwareRevision;
    /**
     * Stays null until a serial number read completes, and fetchRequiredWifiSetupCharacteristics
     * uses that null to decide whether to queue the read.
     */
    private String serialNumber = null;
    /**
     * Comes from the manufacturer data's product identifier or later from the model
     * characteristic. Null means the model is not known yet, which drives the first step of Wi-Fi
     * setup.
     */
    private String deviceModel;

    /**
     * Looked up through DataManager by model or by the user product's type id. Methods such as
     * isBeolit17, supportsANC and getTrueWirelessStatusFromCharacteristic dereference it directly,
     * so it must be set before they run.
     */
    private Product product;

    @PowerMode.State
    private int powerMode;
    private int volume;
    private AudioControlStatus audioControlStatus;
    private OTAStatus otaStatus;
    private byte[] extraWifiData;
    private byte[] hardwareAddress;
    private ToneTouchConfiguration toneTouchConfiguration;
    private TrueWirelessStatus trueWirelessStatus;
    private int batteryLevel;
    /**
     * Set by setFlagJustUpdatedAsTrue and cleared whenever a firmware revision is received.
     */
    private boolean justUpdated = false;
    private boolean wifiProduct = false;
    private boolean setupPhase = false;
    /**
     * Becomes true once a tone touch configuration has been handled. connectDevice re-posts
     * SessionReadyEvent for an already-connected session only when this is set.
     */
    private boolean toneTouchReady = false;
    private boolean addFlow = false;
    /**
     * Counts calls to fetchRequiredWifiSetupCharacteristics. It is incremented before the check,
     * so calls one to nine do work and the tenth and later do nothing.
     */
    private int setupAttempts = 0;
    /**
     * Index of the next Wi-Fi list part to request. It is -1 for the first part of a new list and
     * then advances to 1, 2, 3 as parts arrive; see the ID_CHARAC_WIFI_LIST_AVAILABLE case.
     */
    private int wifiListPartIndex = -1;
    /**
     * Collects the bytes of all list parts received so far, until an empty part closes the list.
     * Null means no list is being assembled.
     */
    private ArrayList<Byte> wifiListBuffer;

    /**
     * Null until the connected alarm configuration has been read; getConnectAlarmConfig
     * substitutes a default while it is null.
     */
    private ConnectAlarmConfig connectAlarmConfig;

    /**
     * Slot index 0 from the device fills first and index 1 fills second. getDefinedAlarms resets
     * both to null before a new read.
     */
    private Pair<Alarm, Alarm> definedAlarms = new Pair<>(null, null);

    private BluetoothDeviceWrapper deviceWrapper;
    private SessionStateListener sessionStateListener;
    private OnWifiProductStateListener wifiProductStateListener;

    private UserProduct userProduct;

    /**
     * Message codes match the obtainMessage calls in the listener methods: 100 is a command
     * result, 101 a GATT error, 102 a completed command, 200 a session state change, 300 a
     * characteristic notification and 400 a session failure. Unknown codes are ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The work is handed to MainThread, as connect and disconnect also do, so each handle*
            // method runs the same way whichever callback produced the message.
            MainThread.getInstance().run(() -> handleSessionMessage(msg));
        }

        private void handleSessionMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    handleConnectionStateChanged(msg.arg1);
                    break;
                case 300:
                    handleCharacteristicChanged((CharacteristicsDecoder.Result) msg.obj);
                    break;
                case 400:
                    notifyConnectionFailed(msg.arg1, msg.arg2);
                    break;
                case 100:
                    handleCharacteristicResult((CharacteristicsDecoder.Result) msg.obj);
                    break;
                case 102:
                    handleCommandCompleted((DeviceCommand) msg.obj);
                    break;
                case 101:
                    handleGattError((BluetoothGattError) msg.obj);
                    break;
            }
        }
    };
    /**
     * Cleared on every connect attempt in connectDevice and set by disconnect(boolean).
     * isForceDisconnected exposes it to callers.
     */
    private boolean forceDisconnected;
    private ManufacturerData manufacturerData;
    private DeviceCommandQueue commandQueue;
    /**
     * Set when a name write is queued. The next name read posts NameFetchedEvent and clears it, so
     * plain name reads stay silent.
     */
    private boolean nameUpdatePending;

    /**
     * Builds a session without manufacturer data, so deviceModel and product start null and are
     * filled in by the setup sequence. The extra data is kept for
     * ManufacturerData.manufacturerDataForWifiProduct, and addFlow decides whether the session is
     * kept open after setup.
     */
    public static BeoPlayDeviceSession getWifiSetupSession(Context context, boolean addFlow, BluetoothAdapter bluetoothAdapter, String name, String address, byte[] wiFiSetupData,
                                                    BeoPlayDeviceSession.OnWifiProductStateListener onWifiProductSetupStateListener) {
        BeoPlayDeviceSession deviceSession = new BeoPlayDeviceSession(context, bluetoothAdapter, name, null, address);

        deviceSession.setIsWifiProduct(true, onWifiProductSetupStateListener);
        deviceSession.setIsSetupPhase(true);
        deviceSession.setExtraWifiData(wiFiSetupData);
        deviceSession.setIsAddFlow(addFlow);

        return deviceSession;
    }

    public void setIsAddFlow(boolean addFlow) {
        this.addFlow = addFlow;
    }

    public void setIsSetupPhase(boolean isSetupPhase) {
        this.setupPhase = isSetupPhase;
    }

    /**
     * Stores the flag together with the listener that fetchRequiredWifiSetupCharacteristics
     * notifies once manufacturer data is built.
     */
    public void setIsWifiProduct(boolean isWiFiProduct, BeoPlayDeviceSession.OnWifiProductStateListener onWifiProductSetupStateListener) {
        this.wifiProduct = isWiFiProduct;
        this.wifiProductStateListener = onWifiProductSetupStateListener;
    }

    protected boolean isSetupPhase() {
        return this.setupPhase;
    }

    @Override
    public boolean isWifiProduct() {
        return false;
    }

    public void setExtraWifiData(byte[] wiFiExtraData) {
        this.extraWifiData = wiFiExtraData;
    }

    /**
     * Reads the live state from the wrapper. connectDevice, disconnect(boolean) and
     * handleGattError branch on it rather than on a cached copy.
     */
    @DeviceSession.State
    public int getSessionState() {
        return deviceWrapper.getDeviceState();
    }

    /**
     * The command queue gets the wrapper and this session as its listener, so every queued command
     * reports back through onCommandResult, onCompleted and onError. A product is looked up only
     * when manufacturer data supplies a model identifier.
     */
    public BeoPlayDeviceSession(Context context, BluetoothAdapter bluetoothAdapter, String name, ManufacturerData manufacturerData, String address) {
        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
        this.deviceWrapper = new BluetoothDeviceWrapper();
        this.deviceName = name;
        this.deviceModel = manufacturerData != null ? manufacturerData.getProductIdentifier() : null;
        this.manufacturerData = manufacturerData;
        this.address = address;
        this.commandQueue = new DeviceCommandQueue(deviceWrapper, this);

        if (deviceModel != null) {
            product = DataManager.getInstance().getProduct(deviceModel);
        }
    }

    public void setUserProduct(UserProduct userProduct) {
        this.userProduct = userProduct;
    }

    public void removeUserProduct() {
        this.userProduct = null;
    }

    @Override
    public Product getProduct() {
        return product;
    }

    @Override
    public ManufacturerData getManufacturerData() {
        throw new RuntimeException("This is a BLE product that doesn't have ManufacturerData");
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public String getName() {
        return deviceName;
    }

    @Override
    public void setName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    @PowerMode.State
    public int getPowerMode() {
        return this.powerMode;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    /**
     * Compares the product id with one fixed id, ignoring case. Product must be non-null here.
     */
    public boolean isBeolit17() {
        return product.getId().equalsIgnoreCase("ca10mk2");
    }


    public boolean promptDirectlyForOTAUpdate() {
        return isBeolit17();
    }

    /**
     * The && short-circuits, so the 6.0.0 check runs only when alarm features are supported.
     * Either check can throw while the firmware revision is still unknown.
     */
    public boolean supportsNonRepeatingAlarms() throws Exception {
        return supportsConnectAlarmFeatures() && hasNonRepeatingAlarmRevision();
    }

    /**
     * Delegates to hasMinimumRequiredRevision, so it throws and queues a firmware read when no
     * revision is cached.
     */
    private boolean hasNonRepeatingAlarmRevision() throws Exception {
        return hasMinimumRequiredRevision("6.0.0");
    }

    /**
     * A feature-specific "activeFrom" revision takes precedence over the product flag. For
     * example, with activeFrom "2.0.0" and firmware "2.1.0" it returns true whatever
     * isAncSupported says. If the firmware is unknown, the exception is swallowed and the flag
     * decides.
     */
    public boolean supportsANC() {
        String activeFrom = product.getActiveFrom("anc_supported");
        if (activeFrom != null) {
            try {
                return hasMinimumRequiredRevision(activeFrom);
            } catch (Exception e) {
            }
        }

        return product.isAncSupported();
    }

    /**
     * Same pattern as supportsANC, keyed on "connect_features": a known firmware revision decides
     * against activeFrom, otherwise the product flag decides.
     */
    public boolean supportsConnectFeatures() {
        String activeFrom = product.getActiveFrom("connect_features");
        if (activeFrom != null) {
            try {
                return hasMinimumRequiredRevision(activeFrom);
            } catch (Exception e) {
            }
        }

        return product.isConnectFeatureSupported();
    }

    /**
     * When there is no "alarm" revision, or the firmware is unknown, the isBeolit17 product falls
     * back to the 5.2.0 check, which can itself throw. Other products use the connect-feature
     * flag.
     */
    public boolean supportsConnectAlarmFeatures() throws Exception {
        String activeFrom = product.getActiveFrom("alarm");
        if (activeFrom != null) {
            try {
                return hasMinimumRequiredRevision(activeFrom);
            } catch (Exception e) {
            }
        }

        return isBeolit17() ? hasConnectAlarmRevision() : getProduct().isConnectFeatureSupported();
    }

    public boolean supportsTransparency() {
        return getProduct().isTransparencySupported();
    }

    /**
     * Used both for alarm support and in handleFirmwareRevision to flag devices running older
     * firmware.
     */
    private boolean hasConnectAlarmRevision() throws Exception {
        return hasMinimumRequiredRevision("5.2.0");
    }

    /**
     * Compares the minimum revision specified to the firmwarerevision of this product
     */
    public boolean hasMinimumRequiredRevision(String minimumRevision) throws Exception {
        // With no cached revision, a firmware read is queued and a bare Exception is thrown, so
        // callers either fall back or return false. Calls made after handleFirmwareRevision stores
        // the value then succeed.
        String firmwareRevision = getFirmwareRevision();

        if (firmwareRevision == null) {
            getFirmwareRevisionFromCharacteristic();
            throw new Exception();
        }

        // Drops everything from the first parenthesis on, so "5.3.1(1234)" becomes "5.3.1" before
        // semver parsing.
        if (firmwareRevision.contains("(")) {
            firmwareRevision = firmwareRevision.substring(0, firmwareRevision.indexOf("("));
        }

        // The comparison is numeric per component, so "5.10.0" satisfies ">=5.2.0" even though it
        // would sort lower as a string. A revision that isn't valid semver makes Version.valueOf
        // throw.
        return Version.valueOf(firmwareRevision).satisfies(">=" + minimumRevision);
    }

    /**
     * Both bounds are inclusive. With min "4.0.0" and max "5.0.0", firmware "5.0.0" passes and
     * "5.0.1" fails. The same null-firmware and parenthesis handling applies as in
     * hasMinimumRequiredRevision.
     */
    public boolean hasRequiredRevision(String minRevision, String maxRevision) throws Exception {
        String firmwareRevision = getFirmwareRevision();

        if (firmwareRevision == null) {
            getFirmwareRevisionFromCharacteristic();
            throw new Exception();
        }

        if (firmwareRevision.contains("(")) {
            firmwareRevision = firmwareRevision.substring(0, firmwareRevision.indexOf("("));
        }

        return
                Version.valueOf(firmwareRevision).satisfies(">=" + minRevision) &&
                Version.valueOf(firmwareRevision).satisfies("<=" + maxRevision);
    }

    /**
     * A one-entry list is treated as a minimum and a two-entry list as an inclusive range. A null
     * list, any other size, or an exception from the revision checks gives false.
     */
    public boolean hasFeatureRequiredRevision(String feature) {
        ArrayList<String> version = product.getActiveFromTo(feature);

        if (version != null) {
            switch (version.size()) {
                case 1:
                    try {
                        return hasMinimumRequiredRevision(version.get(0));
                    } catch (Exception e) {
                        // The break inside the catch leaves the switch, so a failure here goes to
                        // return false instead of falling through into the range check.
                        break;
                    }
                case 2:
                    try {
                        return hasRequiredRevision(version.get(0), version.get(1));
                    } catch (Exception e) {
                        break;
                    }
            }
        }
        return false;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public int getVolume() {
        return volume;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public byte[] getHardwareAddress() {
        return hardwareAddress;
    }

    public TrueWirelessStatus getTrueWirelessStatus() {
        return trueWirelessStatus;
    }

    public AudioControlStatus getAudioControlStatus() {
        return this.audioControlStatus;
    }

    public ToneTouchConfiguration getToneTouchConfiguration() {
        return toneTouchConfiguration;
    }

    public OTAStatus getOTAStatus() {
        return otaStatus;
    }

    public ConnectAlarmConfig getConnectAlarmConfig() {
        // When nothing has been read, a fresh ConnectAlarmConfig(true, 0) is built on each call,
        // so changes made to that default are not kept by the session.
        return connectAlarmConfig == null ? new ConnectAlarmConfig(true, 0) : connectAlarmConfig;
    }

    /**
     * Returns the feature whose connect mode value equals the current config's mode. It does so
     * only when connect features have no activeFrom revision or the firmware meets it. An unknown
     * firmware revision ends in the catch and gives null, as does no match.
     */
    public ConnectAlarmFeature getConnectFeatureForConfig() {

        String activeFrom = product.getActiveFrom("connect_features");

        try {
            if (activeFrom == null || hasMinimumRequiredRevision(activeFrom)) {
                for (ConnectAlarmFeature connectAlarmFeature : ConnectAlarmFeature.getConnectAlarmFeatures(context, product, this)) {
                    if (connectAlarmFeature.getConnectModeValue() == getConnectAlarmConfig().getConnectMode()) {
                        return connectAlarmFeature;
                    }
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    public Alarm getAlarmA() {
        return definedAlarms.first;
    }

    public Alarm getAlarmB() {
        return definedAlarms.second;
    }

    protected void setSessionStateListener(SessionStateListener sessionStateListener) {
        this.sessionStateListener = sessionStateListener;
    }

    /**
     * Connection setup is handed to MainThread rather than run on the caller's thread.
     */
    protected void connect() {
        MainThread.getInstance().run(() -> connectDevice());
    }

    /**
     * Only CONNECTED counts as connected. When already connected, the listener is told again, and
     * SessionReadyEvent is re-posted only if tone touch data has arrived. CONNECTING is left as it
     * is. Any other state connects afresh to the stored address.
     */
    private void connectDevice() {
        forceDisconnected = false;
        // Keeps the queue's connected flag in step with the wrapper state before any branch runs.
        commandQueue.setConnected(getSessionState() == DeviceSession.CONNECTED);

        if (getSessionState() == DeviceSession.CONNECTED) {
            Logger.debug(BeoPlayDeviceSession.class, "[" + getName() + "] already connected");

            if (sessionStateListener != null) {
                sessionStateListener.onConnectionStateChanged(this, getSessionState());

            }
            if (toneTouchReady) {
                BusProvider.getInstance().post(new SessionReadyEvent(this));
            }
        } else if (getSessionState() == DeviceSession.CONNECTING) {
            // Do nothing
        } else {
            // The wrapper gets a fresh device handle for the stored address and reports both
            // characteristic changes and state changes back to this session.
            deviceWrapper.setBluetoothDevice(bluetoothAdapter.getRemoteDevice(address));
            deviceWrapper.connect(context, this, this);
        }

    }

    /**
     * Requires a valid userProduct. Without one, a non-Wi-Fi session is force-disconnected.
     * Notifications are turned off first and re-enabled in requestInitialCharacteristics. Model,
     * firmware and hardware revision are read before the 600 ms delay, so the revision checks
     * there can use the firmware read here. If the firmware hasn't arrived yet, they fall back to
     * product flags.
     */
    public void initialize() {
        Logger.debug(BeoPlayDeviceSession.class, "[initialize] - " + getName());

        if (userProduct == null || !userProduct.isValid()) {
            if (!isWifiProduct()) {
                Logger.debug(BeoPlayDeviceSession.class, "[initialize] - Realm UserProduct is invalid - disconnecting from " + getName());
                disconnect(true);
            }
            return;
        }

        queueUpdateNotifications(false);
        // Does nothing for products without true wireless support. Otherwise the false argument
        // turns off the true wireless status subscription, mirroring
        // queueUpdateNotifications(false).
        queueTrueWirelessStatusRequest(false);
        getDeviceModelFromCharacteristic();
        getFirmwareRevisionFromCharacteristic();
        getHardwareRevisionFromCharacteristic();
        MainThread.getInstance().runDelayed(() -> requestInitialCharacteristics(), 600L);
    }

    /**
     * Queues, in this order: power on when connect features apply, the remaining characteristic
     * reads, the subscriptions turned back on, and the alarm config read with a time sync after 1
     * s when alarms are supported. The tone touch read goes last, and its result triggers
     * SessionReadyEvent.
     */
    private void requestInitialCharacteristics() {
        try {
            // When the firmware is unknown, supportsConnectFeatures falls back to the product
            // flag, so this check doesn't throw on that account.
            if (supportsConnectFeatures()) {
                powerOn();
            }
        } catch (Exception e) {
        }

        getOtaStatusFromCharacteristic();
        getSerialNumberFromCharacteristic();
        getPowerModeFromCharacteristic();
        getBatteryLevelFromCharacteristic();
        getVolumeFromCharacteristic();
        getAudioControlStatusFromCharacteristic();
        getTrueWirelessStatusFromCharacteristic();
        getDeviceInfoFromCharacteristic();
        getHardwareAddressFromCharacteristic();
        queueUpdateNotifications(true);
        queueTrueWirelessStatusRequest(true);
        queueOtaStatusNotification(true);
        try {
            if (supportsConnectFeatures()) {
                getReadConnectedAlarmConfiguration();
                if (supportsConnectAlarmFeatures()) {
                    // The new Handler uses the current thread's Looper and runs syncCurrentTime
                    // one second later.
                    new Handler().postDelayed(() -> syncCurrentTime(), 1000);
                }
            }
        } catch (Exception e) {
        }

        getToneTouchConfigurationFromCharacteristic();
        Logger.debug(BeoPlayDeviceSession.class, "[initialize] - END - " + getName());
    }

    /**
     * Writes the phone's current local time to the device and then re-reads both alarm slots.
     */
    private void syncCurrentTime() {
        queueCurrentTime(Calendar.getInstance());
        getDefinedAlarms();
    }

    /**
     * Works as a small state machine that queues at most one read per call. The model comes first,
     * then the serial number; handleDeviceModel and handleSerialNumber call back in while the
     * setup phase lasts. Once both are known, manufacturer data and product are resolved and the
     * setup phase ends.
     */
    public void fetchRequiredWifiSetupCharacteristics() {
        setupAttempts++;

        if (setupAttempts < 10) {
            Logger.debug(BeoPlayDeviceSession.class, "[WIFI Setup initialization] - " + getAddress());

            if (deviceModel == null) {
                getDeviceModelFromCharacteristic();
            } else if (serialNumber == null) {
                getSerialNumberFromCharacteristic();
            } else {

                WifiBLEModelNumber modelNumber = WifiBLEModelNumber.fromRawModelNumber(deviceModel);

                try {
                    if (manufacturerData == null) {
                        // Manufacturer data is built only once, from the raw model number and the
                        // stored extra Wi-Fi data. An unsupported product force-disconnects and
                        // ends setup without a ready event.
                        manufacturerData = ManufacturerData.manufacturerDataForWifiProduct(modelNumber, extraWifiData);
                    }
                } catch (ManufacturerData.UnsupportedProductException e) {
                    disconnect(true);
                    return;
                }

                Log.d("DATA >>>", deviceModel + ": " + manufacturerData.getConnectionState().name() + ", " + manufacturerData.getOperationState().name() + ", " + manufacturerData.isInternetAvailable());

                // Product is looked up again using the identifier from the manufacturer data
                // rather than the raw model string.
                product = DataManager.getInstance().getProduct(manufacturerData.getProductIdentifier());

                // Marks the Initialization phase as completed.
                setIsSetupPhase(false);

                if (wifiProductStateListener != null) {
                    wifiProductStateListener.onWifiConstantsFetched(this, manufacturerData);
                }

                // Outside the add flow the link is dropped once the constants are known.
                // SessionReadyEvent is still posted in both cases.
                if (!addFlow) {
                    disconnect(true);
                }

                BusProvider.getInstance().post(new SessionReadyEvent(this));
            }

        }
    }

    /**
     * Closes the wrapper's connection directly. Unlike disconnect(boolean), it doesn't check the
     * state or touch forceDisconnected.
     */
    protected void disconnect() {
        if (deviceWrapper != null) {
            deviceWrapper.close();
        }
    }

    /**
     * Acts only when getSessionState() is below 2. The force flag is stored before the close is
     * handed to MainThread, so isForceDisconnected reflects the request right away.
     */
    public void disconnect(boolean force) {
        if (getSessionState() < 2) {
            forceDisconnected = force;
            MainThread.getInstance().run(() -> disconnect());
        }
    }

    public boolean isForceDisconnected() {
        return forceDisconnected;
    }

    public BluetoothDevice getBluetoothDevice() {
        return deviceWrapper.getBluetoothDevice();
    }

    public boolean refreshBluetoothServicesCache() {
        return deviceWrapper.refreshDeviceCache();
    }

    @Override
    public UserProduct getUserProduct() {
        return userProduct;
    }

    /**
     * Compares product ids exactly and case-sensitively. Both sessions need a non-null product.
     */
    public boolean isSameProductAs(IBluetoothSession session) {
        return getProduct().getId().contentEquals(session.getProduct().getId());
    }

    /**
     * Null status, before any true wireless read, counts as not connected.
     */
    public boolean isTrueWirelessConnected() {
        // Any status other than DISCONNECTED counts as connected, including CONNECTED_MASTER and
        // CONNECTED_SLAVE.
        return trueWirelessStatus != null && trueWirelessStatus.getStatus() != TrueWireless.DISCONNECTED;
    }

    public boolean isTrueWirelessMaster() {
        return trueWirelessStatus != null && trueWirelessStatus.getStatus() == TrueWireless.CONNECTED_MASTER;
    }

    public boolean isTrueWirelessSlave() {
        return trueWirelessStatus != null && trueWirelessStatus.getStatus() == TrueWireless.CONNECTED_SLAVE;
    }

    private void getDeviceInfoFromCharacteristic() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_NAME));
    }

    /**
     * The pending flag is set even when the factory returns null and nothing is queued, so the
     * next name read will post NameFetchedEvent either way.
     */
    public void setDeviceNameToCharacteristic(String name) {
        nameUpdatePending = true;
        DeviceCommand command = CommandFactory.setName(name);
        if (command != null) {
            commandQueue.add(command);
        }
    }

    public void getPowerModeFromCharacteristic() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_POWER_MODE));
    }

    public void getFirmwareRevisionFromCharacteristic() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_FIRMWARE_REVISION));
    }

    private void getHardwareRevisionFromCharacteristic() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_HARDWARE_REVISION));
    }

    public void getSerialNumberFromCharacteristic() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_SERIAL_NUMBER));
    }

    public void getTrueWirelessStatusFromCharacteristic() {
        // Products without true wireless support get no request, so trueWirelessStatus stays null
        // and the isTrueWireless* checks return false.
        if (product.isTrueWirelessSupported()) {
            commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_TRUE_WIRELESS_STATUS));
        }
    }

    /**
     * The flag turns the status subscription on or off rather than reading the value.
     */
    private void queueTrueWirelessStatusRequest(boolean forNotifications) {
        if (product.isTrueWirelessSupported()) {
            commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_TRUE_WIRELESS_STATUS_SUBSCRIPTION, forNotifications));
        }
    }

    private void queueOtaStatusNotification(boolean notify) {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_OTA_SUBSCRIPTION, notify));
    }

    /**
     * Volume, power mode and audio control subscriptions are always toggled together. Battery is
     * included only when a product is known and supports it, because this runs early in
     * initialize.
     */
    private void queueUpdateNotifications(boolean notify) {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_VOLUME_SUBSCRIPTION, notify));
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_POWER_MODE_SUBSCRIPTION, notify));
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_AUDIO_CONTROL_SUBSCRIPTION, notify));
        if (product != null && product.isBatteryLevelSupported()) {
            commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_BATTERY_LEVEL_SUBSCRIPTION, notify));
        }
    }

    public void getAudioControlStatusFromCharacteristic() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_AUDIO_CONTROL));
    }

    private void getDeviceModelFromCharacteristic() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_MODEL));
    }

    private void getHardwareAddressFromCharacteristic() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_DEVICE_ADDRESS));
    }

    /**
     * Unlike queueUpdateNotifications, this dereferences product without a null check.
     */
    public void getBatteryLevelFromCharacteristic() {
        if (product.isBatteryLevelSupported()) {
            commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_BATTERY_LEVEL));
        }
    }

    public void getVolumeFromCharacteristic() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_VOLUME));
    }

    public void setCustomData(String identifier) {
        CustomDeviceData customDeviceData = new CustomDeviceData(identifier);
        commandQueue.add(CommandFactory.setCustomData(customDeviceData));
    }

    /**
     * Notifications echo the new level through handleVolume, which posts VolumeChangedEvent.
     */
    public void setVolume(int volume) {
        //noinspection WrongConstant
        commandQueue.add(CommandFactory.setVolume(volume));
    }

    public void playAudio() {
        queuePlaybackControl(PlaybackControl.PLAY);
    }

    public void pauseAudio() {
        queuePlaybackControl(PlaybackControl.PAUSE);
    }

    public void nextTrack() {
        queuePlaybackControl(PlaybackControl.NEXT_TRACK);
    }

    public void previousTrack() {
        queuePlaybackControl(PlaybackControl.PREVIOUS_TRACK);
    }

    public void enableActiveNoiseCancellation() {
        queuePlaybackControl(PlaybackControl.ANC_ON);
    }

    public void disableActiveNoiseCancellation() {
        queuePlaybackControl(PlaybackControl.ANC_OFF);
    }

    public void setTransparencyLevel(int level) {
        // Transparency levels are the playback control commands TRANSPARENCY_LEVEL_0 to
        // TRANSPARENCY_LEVEL_5
        if (level < PlaybackControl.TRANSPARENCY_LEVEL_0 || level > PlaybackControl.TRANSPARENCY_LEVEL_5) {
            return;
        }

        // Levels in range pass straight through as the playback control command value.
        queuePlaybackControl(level);
    }

    private void queuePlaybackControl(@PlaybackControl.Command int command) {
        //noinspection WrongConstant
        commandQueue.add(CommandFactory.setPlaybackControl(command));
    }

    public void powerOn() {
        queuePowerMode(PowerMode.ON);
    }

    public void powerOff() {
        queuePowerMode(PowerMode.OFF);
    }


    public void powerStandbyHigh() {
        queuePowerMode(PowerMode.STANDBY_HIGH);
    }

    public void powerStandbyLow() {
        queuePowerMode(PowerMode.STANDBY_LOW);
    }

    /**
     * Each power-mode wrapper above maps to one PowerMode constant. The device reports the
     * resulting mode back through handlePowerMode.
     */
    private void queuePowerMode(@PowerMode.State int mode) {
        //noinspection WrongConstant
        commandQueue.add(CommandFactory.setPowerMode(mode));
    }

    public void getToneTouchConfigurationFromCharacteristic() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_TONETOUCH_COEFFICIENTS));
    }

    public void setToneTouchConfiguration(ToneTouchConfiguration toneTouchConfiguration) {
        commandQueue.add(CommandFactory.setToneTouchCoefficients(toneTouchConfiguration));
    }

    /**
     * Builds a 10-byte start frame. Byte 0 is 1 and byte 1 is 10, the frame length. Bytes 2 to 5
     * hold the file id, byte 6 holds the data rate cut to its low 8 bits, and bytes 7 to 9 hold
     * the length. The data frame uses opcode 2 and commit uses 3.
     */
    public void setOTAStart(byte[] fileId, int dataRate, int length) {
        // A file id of any other size fails the assertion, which throws before anything is queued.
        Assert.assertEquals(fileId.length, 4);

        ByteBuffer byteBuffer = ByteBuffer.allocate(10);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);

        byteBuffer.put((byte) 1);
        byteBuffer.put((byte) 10);
        byteBuffer.put(fileId);
        byteBuffer.put((byte) dataRate);

        // Length is sent as three little-endian bytes
        byte[] lengthAsBytes = new byte[3];
        // For example, a length of 0x012345 is sent as 0x45, 0x23, 0x01. Bits above the low 24 are
        // dropped.
        lengthAsBytes[0] = (byte) (length & 0xFF);
        lengthAsBytes[1] = (byte) ((length & 0xFF00) >> 8);
        lengthAsBytes[2] = (byte) ((length & 0xFF0000) >> 16);

        byteBuffer.put(lengthAsBytes);

        byte[] otaStartCommand = byteBuffer.array();
        Logger.info(OTATransferOperation.class, "sending ota start:" + ByteUtils.byteArrayToHex(otaStartCommand));

        Assert.assertEquals(otaStartCommand.length, 10);

        commandQueue.add(CommandFactory.setOTAPayload(otaStartCommand));
    }

    public void setOTAFileData(byte[] buffer) {
        // Each frame is opcode 2, then one byte holding the payload length plus 2, then the
        // payload. An 18-byte chunk gives a 20-byte frame whose second byte is 20. Payloads over
        // 253 bytes wrap that length byte.
        Assert.assertTrue(buffer.length > 0);

        ByteBuffer otaDataBuffer = ByteBuffer.allocate(buffer.length + 2);

        otaDataBuffer.put((byte) 2);
        otaDataBuffer.put((byte) (buffer.length + 2));
        otaDataBuffer.put(buffer);

        byte[] otaDataCommand = otaDataBuffer.array();
        commandQueue.add(CommandFactory.setOTAPayload(otaDataCommand));
    }

    /**
     * The commit is a single byte with no length field.
     */
    public void setOTACommit() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1);
        byteBuffer.put((byte) 3);

        byte[] otaCommit = byteBuffer.array();
        commandQueue.add(CommandFactory.setOTAPayload(otaCommit));
    }

    /**
     * handleFirmwareRevision clears the flag again when the next revision arrives.
     */
    public void setFlagJustUpdatedAsTrue() {
        this.justUpdated = true;
    }

    public boolean isJustUpdated() {
        return justUpdated;
    }

    public void getOtaStatusFromCharacteristic() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_OTA));
    }

    public void refreshFirmwareRevision() {
        getFirmwareRevisionFromCharacteristic();
    }

    /**
     * Hands the given address to the factory's true wireless slave command. The resulting status
     * comes back through handleTrueWirelessStatus.
     */
    public void connectTrueWireless(byte[] address) {
        commandQueue.add(CommandFactory.setTrueWirelessSlave(address));
    }

    public void disconnectTrueWireless() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_TRUE_WIRELESS_DISCONNECT));
    }

    public void setTrueWirelessMode(@TrueWirelessChannel.Setting int setting) {
        //noinspection WrongConstant
        commandQueue.add(CommandFactory.setTrueWirelessMode(setting));
    }

    public void getWifiListAvailable() {
        getWifiListAvailable(false);
    }

    /**
     * A new list, or a missing buffer, resets the index to -1 and starts a fresh buffer. The first
     * part is requested with a 4000 ms delay value and later parts with -1. Both the index and the
     * delay are passed unchanged to the command factory.
     */
    public void getWifiListAvailable(boolean isNewList) {
        if (this.wifiListBuffer == null || isNewList) {
            this.wifiListPartIndex = -1;
            this.wifiListBuffer = new ArrayList<>();
        }

        Log.d("DATA >>> ", " " + wifiListPartIndex);
        long delay = wifiListPartIndex == -1 ? 4000 : -1;
        commandQueue.add(CommandFactory.getWifiListAvailablePart(wifiListPartIndex, delay));
    }

    public void getEncryptionPublicKey() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_WIFI_ENCRYPTION_PUBLIC_KEY));
    }

    /**
     * publicKey must have a header line and a footer line. Everything between the first and the
     * last newline is taken as the Base64 body. The ID_CHARAC_WIFI_ENCRYPTION_PUBLIC_KEY handler
     * trims the key, so the last newline is the one before the footer. With fewer than two
     * newlines, substring throws.
     */
    public void sendWifiCredentials(WifiSetupViewModel.WifiConnectRequest credentials, String publicKey) {
        try {
            final Gson gson = new GsonBuilder().create();
            // The request object is serialised with default Gson settings before encryption.
            String rawCredentials = gson.toJson(credentials);

            String cleanPublicKey = publicKey.substring(publicKey.indexOf('\n') + 1, publicKey.lastIndexOf('\n'));
            byte[] publicKeyBytes = Base64.decode(cleanPublicKey.getBytes(StandardCharsets.ISO_8859_1), Base64.DEFAULT);

            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);

            KeyFactory rsaKeyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = rsaKeyFactory.generatePublic(publicKeySpec);

            Cipher cipher = Cipher.getInstance("RSA/NONE/OAEPWithSHA1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // The JSON is passed through escapeNonLatin1 and encoded as ISO-8859-1. It is then
            // encrypted with RSA-OAEP in a single doFinal, so it must fit one RSA block; for
            // example, a 2048-bit key with SHA-1 OAEP allows at most 214 bytes. Any caught crypto
            // failure leaves nothing queued and reports nothing.
            byte[] cipherText = cipher.doFinal(RxBluetoothSession.escapeNonLatin1(rawCredentials).getBytes(StandardCharsets.ISO_8859_1));

            commandQueue.add(CommandFactory.sendWifiCredentials(cipherText));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | InvalidKeySpecException | InvalidKeyException ignored) {
        }
    }

    public void getWifiConnectionStatus() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_WIFI_VERIFY_CONNECTION));
    }

    public void getReadConnectedAlarmConfiguration() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_CONNECTED_ALARM_FUNCTION_CONFIG));
    }

    public void getDefinedAlarms() {
        // Both slots are cleared first, so getAlarmA and getAlarmB return null until the device's
        // alarm results arrive.
        definedAlarms = new Pair<>(null, null);
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_CONNECTED_ALARM_ALARMS));
    }

    public void setConnectedAlarmConfiguration(ConnectAlarmConfig connectAlarmConfig) {
        commandQueue.add(CommandFactory.setConnectedAlarmConfiguration(connectAlarmConfig));
    }

    public void setNewAlarm(Alarm alarm) {
        commandQueue.add(CommandFactory.setAlarm(alarm));
    }

    public void setInPairingMode() {
        commandQueue.add(CommandFactory.get(CommandFactory.COMMAND_CONNECTED_ALARM_PAIRING_MODE));
    }

    /**
     * The passed Alarm is changed in place before the write, so the caller's object reflects the
     * new state. setAlarmOn and setAlarmDeleted behave the same way.
     */
    public void setAlarmOff(Alarm alarm) {
        alarm.setState(Alarm.AlarmState.DISABLED);
        setNewAlarm(alarm);
    }

    public void setAlarmOn(Alarm alarm) {
        alarm.setState(Alarm.AlarmState.ENABLED);
        setNewAlarm(alarm);
    }

    public void setAlarmDeleted(Alarm alarm) {
        alarm.setState(Alarm.AlarmState.DELETED);
        setNewAlarm(alarm);
    }

    private void queueCurrentTime(Calendar cal) {
        commandQueue.add(CommandFactory.setCurrentTime(cal));
    }

    /**
     * Both writes use command id COMMAND_CONNECTED_ALARM_TONE_TOUCH, whose completion posts
     * ConnectAlarmToneTouchFlowEvent.
     * listener.data() must be a ConnectAlarmConfig for WRITE_NONE and SET_CONNECT_MODE, and a
     * ToneTouchConfiguration for WRITE_PRESET and WRITE_OLD.
     */
    public void setConnectAlarmToneTouchConfiguration(ConnectAlarmToneTouchState state, ConnectAlarmToneTouchStateListener listener) {
        switch (state) {
            case WRITE_NONE:
            case
                    SET_CONNECT_MODE: {
                // The command is built with the tone touch id instead of the factory's default id,
                // so its completion reaches the COMMAND_CONNECTED_ALARM_TONE_TOUCH branch in
                // handleCommandCompleted.
                commandQueue.add(CommandFactory.setConnectedAlarmConfiguration(((ConnectAlarmConfig) listener.data()), CommandFactory.COMMAND_CONNECTED_ALARM_TONE_TOUCH));
                break;
            }
            case WRITE_PRESET:
            case WRITE_OLD: {
                commandQueue.add(CommandFactory.setToneTouchCoefficients((ToneTouchConfiguration) listener.data(), CommandFactory.COMMAND_CONNECTED_ALARM_TONE_TOUCH));
                break;
            }
        }
    }

    /**
     * This and the five callbacks below never handle data directly. Each wraps its argument in a
     * Message with the matching code so that every path goes through messageHandler.
     */
    @Override
    public void onCommandResult(CharacteristicsDecoder.Result result) {
        dispatchMessage(messageHandler.obtainMessage(100, result));
    }

    @Override
    public void onCompleted(DeviceCommand command) {
        dispatchMessage(messageHandler.obtainMessage(102, command));
    }

    @Override
    public void onError(BluetoothGattError error) {
        dispatchMessage(messageHandler.obtainMessage(101, error));
    }

    @Override
    public void onCharacteristicsChanged(CharacteristicsDecoder.Result result) {
        dispatchMessage(messageHandler.obtainMessage(300, result));
    }

    @Override
    public void onSessionStateChanged(int state) {
        // The new state rides in arg1; arg2 is filled with -1 and isn't read for this code.
        dispatchMessage(messageHandler.obtainMessage(200, state, -1));
    }

    @Override
    public void onSessionFailed(@DeviceSession.State int state, int failureCode) {
        dispatchMessage(messageHandler.obtainMessage(400, state, failureCode));
    }

    /**
     * The target is set explicitly before sending, so the message always goes to messageHandler.
     */
    private void dispatchMessage(Message message) {
        message.setTarget(messageHandler);
        message.sendToTarget();
    }

    @SuppressWarnings({"SuspiciousMethodCalls", "unchecked"})
    private void handleCharacteristicResult(CharacteristicsDecoder.Result result) {

        // The UUID must be present in UUID_MAPPING, because the Integer it returns is unboxed for
        // the switch. UUIDs whose id has no case here are ignored.
        switch (Gattributes.UUID_MAPPING.get(result.getUuid())) {
            case Gattributes.ID_CHARAC_MODEL_NUMBER:
                handleDeviceModel((String) result.getResult());
                break;
            case Gattributes.ID_CHARAC_DEVICE_INFORMATION_EXTENSION:
                // This characteristic carries either a hardware address or the device name, and
                // the decoded result's type decides which handler runs.
                if (result.getResult() instanceof HardwareAddress) {
                    HardwareAddress info = (HardwareAddress) result.getResult();
                    handleHardwareAddress(info.getHardwareAddress());
                } else {
                    handleDeviceNameFetched((String) result.getResult());
                }
                break;
            case Gattributes.ID_CHARAC_BATTERY_LEVEL:
                handleBatteryLevel(((Integer) result.getResult()));
                break;
            case Gattributes.ID_CHARAC_VOLUME:
                // A read result only updates the field. VolumeChangedEvent is posted only for
                // notifications, through handleVolume.
                volume = (Integer) result.getResult();
                break;
            case Gattributes.ID_CHARAC_POWER_MANAGEMENT:
                handlePowerMode((Integer) result.getResult());
                break;
            case Gattributes.ID_CHARAC_FIRMWARE_REVISION_NUMBER:
                handleFirmwareRevision((String) result.getResult());
                break;
            case Gattributes.ID_CHARAC_HARDWARE_REVISION_NUMBER:
                handleHardwareRevision((String) result.getResult());
                break;
            case Gattributes.ID_CHARAC_SERIAL_NUMBER:
                handleSerialNumber((String) result.getResult());
                break;
            case Gattributes.ID_CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS:
                handleAudioControlStatus(((AudioControlStatus) result.getResult()));
                break;
            case Gattributes.ID_CHARAC_TONETOUCH_COEFFICIENTS:
                // When decoding fails, a default configuration is written to the device and also
                // treated as current, so the session still reaches SessionReadyEvent.
                if (result.getResult() instanceof DecodingFailure) {
                    ToneTouchConfiguration configuration = new ToneTouchConfiguration();
                    setToneTouchConfiguration(configuration);
                    handleToneTouchConfiguration(configuration);

                } else {
                    handleToneTouchConfiguration(((ToneTouchConfiguration) result.getResult()));
                }
                break;
            case Gattributes.ID_CHARAC_TRUE_WIRELESS_STATUS:
                handleTrueWirelessStatus(((TrueWirelessStatus) result.getResult()));
                break;
            case Gattributes.ID_CHARAC_OTA:
                handleOtaStatus((OTAStatus) result.getResult());
                break;
            case Gattributes.ID_CHARAC_DEVICE_IDENTIFIER_CUSTOM_DATA:
                handleCustomDeviceData((CustomDeviceData) result.getResult());
                break;
            case Gattributes.ID_CHARAC_WIFI_LIST_AVAILABLE: {
                ArrayList<Byte> rawHotspots = (ArrayList<Byte>) result.getResult();
                int maxWifiListCount = 512;
                // Each part is capped at 512 bytes. An empty part means the device has no more
                // data, and only then is the collected buffer decoded.
                List<Byte> subpart = rawHotspots.subList(0, Math.min(rawHotspots.size(), maxWifiListCount));

                // An empty part marks the end of the list
                if (subpart.isEmpty()) {
                    byte[] buffer = new byte[this.wifiListBuffer.size()];
                    for (int i = 0; i < this.wifiListBuffer.size(); i++) {
                        buffer[i] = this.wifiListBuffer.get(i);
                    }

                    String string;
                    try {
                        // Bytes are decoded as ISO-8859-1 so each byte maps to one char. The trim
                        // removes padding around the JSON.
                        string = new String(buffer, "ISO8859-1").trim();
                    } catch (UnsupportedEncodingException ex) {
                        string = new String(buffer).trim();
                    }
                    if (string.equalsIgnoreCase("unavailable")) {
                        Log.d("DATA >>>", "Networklist Unavailable");
                        // getWifiListAvailable finds the buffer null and resets the index to -1
                        // again, so after 100 ms the whole list is re-requested from the start
                        // with the 4000 ms first-part delay.
                        this.wifiListPartIndex = 0;
                        this.wifiListBuffer = null;
                        new Handler().postDelayed(() -> getWifiListAvailable(), 100);
                        break;
                    }

                    boolean retry = false;
                    try {
                        // Gson returns null for an empty string, and parseWifiHotspots turns that
                        // into an empty list, so an empty answer still posts
                        // WifiHotspotsFetchedEvent. Malformed JSON throws JsonSyntaxException
                        // instead.
                        handleWifiHotspots(parseWifiHotspots(string));
                    } catch (JsonSyntaxException ex) {
                        retry = true;
                    }

                    // State is cleared before any retry, so the retry call below starts a new list
                    // at index -1.
                    this.wifiListPartIndex = -1;
                    this.wifiListBuffer = null;

                    if (retry) {
                        getWifiListAvailable();
                    }
                    break;
                } else {
                    if (wifiListBuffer == null) {
                        this.wifiListBuffer = new ArrayList<>();
                    }
                    this.wifiListBuffer.addAll(subpart);
                    // The index moves from -1 or 0 to 1 and from n to n + 1. The next part is then
                    // requested at once, with no delay value.
                    this.wifiListPartIndex = Math.max(this.wifiListPartIndex + 1, 1);
                    getWifiListAvailable();
                }
                break;
            }
            case Gattributes.ID_CHARAC_WIFI_ENCRYPTION_PUBLIC_KEY:
                // The trim leaves the last newline directly before the footer line, as
                // sendWifiCredentials relies on.
                String publicKey = ((String) result.getResult()).trim();
                handleWifiEncryptionPublicKey(publicKey);
                break;
            case Gattributes.ID_CHARAC_WIFI_VERIFY_CONNECTION:
                // Malformed JSON here throws JsonSyntaxException out of this handler, because it
                // isn't caught.
                ConnectionStatus connectionStatus = parseConnectionStatus(((String) result.getResult()));
                handleWifiConnectionStatus(connectionStatus);
                break;
            case Gattributes.ID_CHARAC_CONNECTED_ALARM_FUNCTION_CONFIG:
                handleConnectAlarmConfig(ConnectAlarmConfig.fromRawData((byte[]) result.getResult()));
                break;
            case Gattributes.ID_CHARAC_CONNECTED_ALARM_ALARMS:
                handleAlarmFetched(Alarm.formRawData(((byte[]) result.getResult())));
                break;
        }
    }

    /**
     * Slot 0 replaces the first alarm and slot 1 the second, keeping the other slot. Any other
     * slot index leaves the pair unchanged, but the event is still posted with that index.
     */
    private void handleAlarmFetched(Pair<Integer, Alarm> alarmPair) {

        switch (alarmPair.first) {
            case 0:
                this.definedAlarms = new Pair<>(alarmPair.second, definedAlarms.second);
                break;
            case 1:
                this.definedAlarms = new Pair<>(definedAlarms.first, alarmPair.second);
                break;
        }

        BusProvider.getInstance().post(new AlarmFetchedEvent(alarmPair.first, alarmPair.second));

    }

    private void handleConnectAlarmConfig(ConnectAlarmConfig connectAlarmConfig) {
        this.connectAlarmConfig = connectAlarmConfig;
        BusProvider.getInstance().post(new ConnectAlarmConfigEvent(connectAlarmConfig));
    }

    /**
     * Posts the event with no config, unlike handleConnectAlarmConfig. This marks the completion
     * of an alarm write rather than a read.
     */
    private void postConnectAlarmConfigEvent() {
        BusProvider.getInstance().post(new ConnectAlarmConfigEvent());
    }

    private void postConnectAlarmToneTouchFlowEvent() {
        BusProvider.getInstance().post(new ConnectAlarmToneTouchFlowEvent());
    }

    /**
     * COMMAND_CONNECTED_ALARM_ALARMS and COMMAND_CONNECTED_ALARM_SETUP_FUNCTION_CONFIG both post an
     * empty config event.
     */
    private void handleCommandCompleted(DeviceCommand command) {
        switch (command.getId()) {
            // Completing the credential write posts WifiCredentialsAcceptedEvent. Commands with
            // ids not listed below finish without any event.
            case CommandFactory.COMMAND_WIFI_CONNECT: {
                postWifiCredentialsAcceptedEvent();
                break;
            }
            case CommandFactory.COMMAND_CONNECTED_ALARM_ALARMS:
            case CommandFactory.COMMAND_CONNECTED_ALARM_SETUP_FUNCTION_CONFIG: {
                postConnectAlarmConfigEvent();
                break;
            }
            case CommandFactory.COMMAND_CONNECTED_ALARM_TONE_TOUCH: {
                postConnectAlarmToneTouchFlowEvent();
                break;
            }
        }
    }

    private List<WifiHotspot> parseWifiHotspots(String hotspotsString) {
        Log.d("DATA >>>", hotspotsString);
        final Gson gson = new GsonBuilder().create();
        WifiHotspotResponse baseHotspots = gson.fromJson(hotspotsString, WifiHotspotResponse.class);

        return baseHotspots != null ? baseHotspots.getHotspots() : new ArrayList<>();
    }

    /**
     * The input is trimmed before parsing. A null input would fail at trim.
     */
    private ConnectionStatus parseConnectionStatus(String statusString) {
        final Gson gson = new GsonBuilder().create();
        return gson.fromJson(statusString.trim(), ConnectionStatus.class);
    }

    /**
     * Any GATT error tears the session down through SessionManager and then reports the current
     * state. sessionStateListener is used without a null check, so it must be set before errors
     * can arrive.
     */
    private void handleGattError(BluetoothGattError error) {
        SessionManager.getInstance().disconnect(this);
        this.sessionStateListener.onConnectionStateChanged(this, getSessionState());
    }

    /**
     * The queue's connected flag is updated first, and the listener hears every state. On
     * CONNECTED, the branch chosen by isWifiProduct() either continues Wi-Fi setup during the
     * setup phase or stops both BLE scans and runs initialize.
     */
    private void handleConnectionStateChanged(int newState) {

        Logger.debug(BeoPlayDeviceSession.class, "[handleConnectionStateChanged] " + DeviceSession.getByState(newState) + " - " + getName());

        commandQueue.setConnected(newState == DeviceSession.CONNECTED);

        if (sessionStateListener != null) {
            sessionStateListener.onConnectionStateChanged(this, newState);
        }

        if (newState == DeviceSession.CONNECTED) {

            if (isWifiProduct()) {

                if (isSetupPhase()) {
                    fetchRequiredWifiSetupCharacteristics();
                }

            } else {
                SessionManager.getInstance().stopLeScan();
                RxSessionManager.getInstance().stopBLEScan();
                initialize();
            }
        }
    }

    /**
     * Forwards the failing state and reason codes unchanged. Nothing happens when no listener is
     * set.
     */
    final void notifyConnectionFailed(int failureState, int failureReason) {
        if (sessionStateListener != null) {
            sessionStateListener.onConnectionFailed(this, failureState, failureReason);
        }
    }

    private void handleHardwareAddress(byte[] hardwareAddress) {
        Logger.debug(BeoPlayDeviceSession.class, "[MAC ADDRESS] is " + Arrays.toString(hardwareAddress));
        this.hardwareAddress = hardwareAddress;
    }

    /**
     * Handles notifications only for battery, volume, power mode, OTA, true wireless and audio
     * control. Other notified characteristics are dropped.
     */
    private void handleCharacteristicChanged(CharacteristicsDecoder.Result result) {
        switch (Gattributes.UUID_MAPPING.get(result.getUuid())) {
            case Gattributes.ID_CHARAC_BATTERY_LEVEL:
                handleBatteryLevel((Integer) result.getResult());
                break;
            case Gattributes.ID_CHARAC_VOLUME:
                handleVolume((Integer) result.getResult());
                break;
            case Gattributes.ID_CHARAC_POWER_MANAGEMENT:
                handlePowerMode((Integer) result.getResult());
                break;
            case Gattributes.ID_CHARAC_OTA:
                handleOtaStatus((OTAStatus) result.getResult());
                break;
            case Gattributes.ID_CHARAC_TRUE_WIRELESS_STATUS:
                handleTrueWirelessStatus((TrueWirelessStatus) result.getResult());
                break;
            case Gattributes.ID_CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS:
                handleAudioControlStatus((AudioControlStatus) result.getResult());
                break;
        }
    }

    /**
     * syncProductFromUserProduct may call setDeviceNameToCharacteristic, which sets
     * nameUpdatePending. In that case the check below posts NameFetchedEvent with the user's
     * stored name in the same call.
     */
    private void handleDeviceNameFetched(String deviceName) {
        this.deviceName = deviceName;
        syncProductFromUserProduct();

        if (nameUpdatePending) {
            BusProvider.getInstance().post(new NameFetchedEvent(this, this.deviceName));
            nameUpdatePending = false;
        }
    }

    /**
     * userProduct must be non-null here. Names are compared ignoring case, so "Kitchen" and
     * "kitchen" count as equal and trigger nothing. A name the user changed is pushed to the
     * device; otherwise the device's name is saved and announced. Product is reloaded from the
     * user product's type id either way.
     */
    private void syncProductFromUserProduct() {
        if (!StringUtils.equalsIgnoreCase(userProduct.getDeviceName(), deviceName)) {

            if (userProduct.getUserHasUpdatedName()) {
                this.deviceName = userProduct.getDeviceName();
                setName(userProduct.getDeviceName());
                setDeviceNameToCharacteristic(userProduct.getDeviceName());
                RealmManager.getInstance().nameUpdated(userProduct, false);
            } else {
                RealmManager.getInstance().updateDeviceName(userProduct, deviceName);
                BusProvider.getInstance().post(new NameUpdatedOnDeviceEvent());
            }
        }

        product = DataManager.getInstance().getProduct(userProduct.getProductTypeId());
    }

    private void handleDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;

        if (isWifiProduct() && isSetupPhase()) {
            fetchRequiredWifiSetupCharacteristics();
        }
    }

    private void handleBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
        Logger.debug(BeoPlayDeviceSession.class, "New battery level: " + batteryLevel);

        BusProvider.getInstance().post(new BatteryLevelFetchedEvent(this, batteryLevel));
    }

    /**
     * For isBeolit17 devices below 5.2.0, the address is stored through OTAActivity's preferences.
     * A revision that isn't valid semver also lands in the catch. The revision event is posted
     * regardless.
     */
    private void handleFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
        this.justUpdated = false;

        try {
            if (isBeolit17() && !hasConnectAlarmRevision()) {
                OTAActivity.getSharedPreferences(context).putProduct(getAddress());
            }
        } catch (Exception e) {
            // can fail if we don't have firmware Revision
        }

        BusProvider.getInstance().post(new FirmwareRevisionFetchedEvent(this, firmwareRevision));
    }

    private void handleHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;

        BusProvider.getInstance().post(new HardwareRevisionFetchedEvent(this, hardwareRevision));
    }

    /**
     * During Wi-Fi setup, the serial number moves setup forward instead of being announced.
     */
    private void handleSerialNumber(String deviceSerialNumber) {
        this.serialNumber = deviceSerialNumber;

        if (isWifiProduct() && isSetupPhase()) {
            fetchRequiredWifiSetupCharacteristics();
        } else {
            BusProvider.getInstance().post(new SerialNumberFetchedEvent(this, serialNumber));
        }
    }

    private void handleVolume(int volumeData) {
        this.volume = volumeData;

        BusProvider.getInstance().post(new VolumeChangedEvent(this, volume));
    }

    private void handlePowerMode(int powerModeData) {
        this.powerMode = powerModeData;

        BusProvider.getInstance().post(new PowerModeChangedEvent(this, powerMode));
    }

    /**
     * Source and playback events are always posted. ANC and transparency events are posted only
     * when the product supports them, so product must be set.
     */
    private void handleAudioControlStatus(AudioControlStatus audioControlStatus) {
        this.audioControlStatus = audioControlStatus;

        BusProvider.getInstance().post(new AudioSourceChangedEvent(this, audioControlStatus.getAudioSource()));
        BusProvider.getInstance().post(new PlaybackStatusChangedEvent(this, audioControlStatus.getPlaybackStatus()));
        if (product.isAncSupported()) {
            BusProvider.getInstance().post(new ANCStateChangedEvent(this, audioControlStatus.getAncState()));
        }
        if (product.isTransparencySupported()) {
            BusProvider.getInstance().post(new TransparencyLevelChangedEvent(this, audioControlStatus.getTransparencyLevel()));
        }
    }

    /**
     * Every tone touch result, including the default written after a decoding failure, posts
     * SessionReadyEvent. It can therefore be posted more than once per session.
     */
    private void handleToneTouchConfiguration(ToneTouchConfiguration toneTouchConfiguration) {
        this.toneTouchConfiguration = toneTouchConfiguration;
        BusProvider.getInstance().post(new ToneTouchConfigurationFetchedEvent(this, toneTouchConfiguration));
        toneTouchReady = true;
        BusProvider.getInstance().post(new SessionReadyEvent(this));
    }

    private void handleTrueWirelessStatus(TrueWirelessStatus trueWirelessStatus) {
        this.trueWirelessStatus = trueWirelessStatus;

        // The status argument must be non-null, because its status and channel setting are read
        // for the event.
        BusProvider.getInstance().post(new TrueWirelessStatusFetchedEvent(this, trueWirelessStatus.getStatus(), trueWirelessStatus.getChannelSetting()));
    }

    private void handleOtaStatus(OTAStatus otaStatus) {
        this.otaStatus = otaStatus;

        BusProvider.getInstance().post(new OTAStatusFetchedEvent(this, otaStatus));
    }

    private void handleCustomDeviceData(CustomDeviceData customDeviceData) {

        BusProvider.getInstance().post(new CustomDeviceDataFetchedEvent(this, customDeviceData));
    }

    private void handleWifiHotspots(List<WifiHotspot> wifiHotspots) {
        BusProvider.getInstance().post(new WifiHotspotsFetchedEvent(wifiHotspots));
    }

    private void handleWifiEncryptionPublicKey(String publicKey) {
        BusProvider.getInstance().post(new WifiEncryptionPublicKeyFetchedEvent(publicKey));
    }

    private void postWifiCredentialsAcceptedEvent() {
        BusProvider.getInstance().post(new WifiCredentialsAcceptedEvent());
    }

    private void handleWifiConnectionStatus(ConnectionStatus status) {
        BusProvider.getInstance().post(new WifiConnectionStatusEvent(status));
    }

    /**
     * Products without battery support are never blocked. For supported ones, a level of 15 blocks
     * and 16 passes; before any battery read the field is 0, which also blocks.
     */
    public boolean hasInsufficientBatteryForOTA() {
        return getProduct().isBatteryLevelSupported() && getBatteryLevel() <= OTA_MINIMUM_BATTERY_LEVEL;
    }

    /**
     * Called once the Wi-Fi setup sequence has built manufacturer data for the session.
     */
    public interface OnWifiProductStateListener {
        void onWifiConstantsFetched(BeoPlayDeviceSession deviceSession, ManufacturerData data);
    }

    /**
     * Receives every connection state change from handleConnectionStateChanged and connectDevice,
     * plus failures from notifyConnectionFailed.
     */
    public interface SessionStateListener {
        void onConnectionFailed(BeoPlayDeviceSession deviceSession, int failureState, int failureReason);

        void onConnectionStateChanged(BeoPlayDeviceSession deviceSession, int state);
    }

    /**
     * Supplies the payload for setConnectAlarmToneTouchConfiguration. Its type must match the
     * state being written.
     */
    public interface ConnectAlarmToneTouchStateListener {
        Object data();
    }

    /**
     * Declaration order matters because next() steps by ordinal: WRITE_NONE, then WRITE_PRESET,
     * SET_CONNECT_MODE, WRITE_OLD.
     */
    public enum ConnectAlarmToneTouchState {
        WRITE_NONE,
        WRITE_PRESET,
        SET_CONNECT_MODE,
        WRITE_OLD;

        /**
         * Calling next() on WRITE_OLD indexes past the end of values() and throws
         * ArrayIndexOutOfBoundsException.
         */
        public ConnectAlarmToneTouchState next() {
            return values()[ordinal() + 1];
        }
    }

}
