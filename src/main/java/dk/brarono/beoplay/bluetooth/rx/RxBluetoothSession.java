/*
 * Runs a Bluetooth LE session with a Wi-Fi capable speaker through RxAndroidBle. connect() opens
 * one shared connection observable, and every read and write flatMaps into it; disconnect() ends
 * all of these chains through disconnectSignal. Connection state changes go to a
 * ConnectionListener. When the session was built with manufacturer bytes, the model and serial
 * characteristics are read after connecting and combined with those bytes into ManufacturerData
 * and a Product. Wi-Fi setup reads an RSA public key, encrypts the JSON join request, writes it
 * and then reads a join status; the network list is pulled in offset-addressed chunks. A Bonjour
 * service is attached once its serial number matches the one read over Bluetooth. Every result is
 * delivered on the Android main thread.
 */
package dk.brarono.beoplay.bluetooth.rx;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleConnection.RxBleConnectionState;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.utils.ConnectionSharingAdapter;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.bluetooth.constants.Gattributes;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.bluetooth.constants.PowerMode;
import dk.brarono.beoplay.bluetooth.constants.WifiBLEModelNumber;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.entities.ConnectionStatus;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.entities.WifiHotspot;
import dk.brarono.beoplay.entities.WifiHotspotResponse;
import dk.brarono.beoplay.entities.decoding.AudioControlStatus;
import dk.brarono.beoplay.entities.decoding.CustomDeviceData;
import dk.brarono.beoplay.entities.decoding.OTAStatus;
import dk.brarono.beoplay.entities.decoding.TrueWirelessStatus;
import dk.brarono.beoplay.entities.otto.SessionReadyEvent;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.ByteUtils;
import dk.brarono.beoplay.viewmodels.add_device.WifiSetupViewModel;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Built only through createWithKey or createForProduct. The two factories differ in whether the
 * product is looked up up front or after connecting.
 */
public class RxBluetoothSession implements IBluetoothSession {

    private Context context;

    private String productIdentifier;

    private ManufacturerData manufacturerData;

    private String firmwareRevision;
    /**
     * Set only by parseDeviceInfo, so it stays null until device info has been read.
     * setBeoBonjourService needs it to match a Bonjour service.
     */
    private String serialNumber;
    private int powerMode;

    private Product product;

    private String name;
    private BeoBonjourService bonjourService;

    public List<WifiHotspot> getHotspots() {
        return hotspots;
    }

    /**
     * Null until the first list fetch finishes. It is replaced by an empty list when a list write
     * or read fails.
     */
    List<WifiHotspot> hotspots;

    public BeoBonjourService getBeoBonjourService() {
        return bonjourService;
    }

    public boolean hasBeoBonjourService() {
        return bonjourService != null;
    }

    public boolean hasBNRClient() {
        return bonjourService != null
                && bonjourService.hasBeoDeviceInfoFetched();
    }

    /**
     * Builds a new client from the fetched device info on every call. It returns null until a
     * matching Bonjour service has its device info.
     */
    public BNRProductClient getBNRClient() {
        return !hasBNRClient() ? null : new BNRProductClient(bonjourService.getBeoDeviceInfo());
    }

    public BnrClientListener getBnrClientListener() {
        return bnrClientListener;
    }

    /**
     * Told when the Bonjour device info becomes available, either at once or after
     * requestBeoDeviceInfo succeeds. disconnect() clears it, so a later success reaches no one.
     */
    BnrClientListener bnrClientListener;

    interface BnrClientListener {
        void onBnrClientReady(RxBluetoothSession sess);
    }

    /**
     * Bound to the looper of the thread that builds the session. It carries the Bonjour retries,
     * and disconnect() drops whatever is pending on it.
     */
    Handler handler = new Handler();

    public ConnectionStatus.Type getConnectionStatusType() {
        return connectionStatus.getId();
    }

    /**
     * True only for sessions made by createWithKey, until applyManufacturerData gets non-null
     * data. While it is true, reaching CONNECTED starts a device info read.
     */
    private boolean awaitingConstants;
    private boolean keyReceived;

    /**
     * Holds the result of the last Wi-Fi join or status request and is null before one finishes.
     * Call getConnectionStatusType only after an OnSessionRequestResultListener has fired.
     */
    private ConnectionStatus connectionStatus;

    private void fetchDeviceInfo() {
        fetchDeviceInfoWithRetry(0);
    }

    /**
     * Gives up once manufacturer data exists, the link is down, or retries reaches 6, so retries 0
     * through 5 allow at most six attempts. A failed read goes through retryDeviceInfo with
     * retries + 1. If parsing succeeds but returns null (an unsupported model), no error is raised
     * and no retry follows.
     */
    private void fetchDeviceInfoWithRetry(int retries) {
        if (manufacturerData != null || !isConnected() || retries >= 6) {
            return;
        }

        connectionObservable
                .flatMap(this::readDeviceInfo)
                .takeUntil(disconnectSignal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::parseDeviceInfo)
                .subscribe(this::applyManufacturerData,
                        throwable -> retryDeviceInfo(retries, throwable));
    }

    /**
     * Raw bytes handed to createWithKey. parseDeviceInfo combines them with the model number read
     * from the device.
     */
    private byte[] manufacturerBytes;

    //Constructors
    private RxBluetoothSession(@NonNull Context context, @NonNull RxBleDevice device) {

        this.context = context;
        this.device = device;
    }

    /**
     * Marks the session as awaiting constants, so the first CONNECTED state starts a read of the
     * model and serial characteristics.
     */
    static RxBluetoothSession createWithKey(@NonNull Context context,
                                           @NonNull RxBleDevice device,
                                           @NonNull String name,
                                           byte[] key) {

        RxBluetoothSession rxBluetoothSession = new RxBluetoothSession(context, device);
        rxBluetoothSession.setManufacturerBytes(key);
        rxBluetoothSession.setName(name);

        return rxBluetoothSession;
    }

    /**
     * The product is resolved at once from productId. awaitingConstants stays false, so no device
     * info is read after connecting and serialNumber stays null.
     */
    static RxBluetoothSession createForProduct(@NonNull Context context,
                                               @NonNull RxBleDevice device,
                                               String productId) {

        RxBluetoothSession rxBluetoothSession = new RxBluetoothSession(context, device);

        rxBluetoothSession.loadProduct(productId);

        return rxBluetoothSession;
    }

    //IBluetoothSession methods
    @Override
    @NonNull
    public String getAddress() {
        return device.getMacAddress();
    }

    @Override
    public byte[] getHardwareAddress() {
        throw new RuntimeException("This is a wifi product and they doesn't support TW");
    }

    @Override
    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public Product getProduct() {
        return product;
    }

    @Override
    public UserProduct getUserProduct() {
        // User products are looked up by the device MAC address.
        return RealmManager.getInstance().getUserProduct(getAddress());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ManufacturerData getManufacturerData() {
        return manufacturerData;
    }

    @Override
    public boolean isWifiProduct() {
        return true;
    }

    @NonNull
    public RxBleDevice getDevice() {
        return device;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    private void setManufacturerBytes(byte[] bytes) {
        // Besides storing the bytes, this sets the flag that makes notifyConnectionStateChanged
        // fetch device info.
        manufacturerBytes = bytes;
        awaitingConstants = true;
        keyReceived = true;
    }

    @PowerMode.State
    public int getPowerMode() {
        return powerMode;
    }

    private void loadProduct(String productId) {
        productIdentifier = productId;
        product = DataManager.getInstance().getProduct(getProductIdentifier());
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    //Connection state

    private ConnectionListener connectionListener;
    private RxBleConnectionState connectionState;
    private RxBleDevice device;
    private Subscription connectionSubscription;
    /**
     * Every chain in this class uses takeUntil on this subject, so one emission ends them all. A
     * PublishSubject only delivers later emissions, so chains built by a later connect() are not
     * cut off by an earlier disconnect().
     */
    private PublishSubject<Void> disconnectSignal = PublishSubject.create();

    /**
     * Null before connect() and after disconnect(), which isConnected() relies on.
     * ConnectionSharingAdapter lets every read and write reuse the one open connection instead of
     * opening a new one.
     */
    private Observable<RxBleConnection> connectionObservable;

    /**
     * Subscribes to the device's own state stream. Call it before connect() so the CONNECTING and
     * CONNECTED transitions reach the listener.
     */
    void setConnectionListener(ConnectionListener mConnectionListener) {
        connectionListener = mConnectionListener;
        connectionSubscription = device.observeConnectionStateChanges()
                .takeUntil(disconnectSignal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectionStateUpdated,
                        this::handleConnectionFailure);
    }

    private void onConnectionStateUpdated(RxBleConnectionState status) {
        connectionState = status;
        notifyConnectionStateChanged();
    }

    /**
     * A failing state stream tears the session down first. The listener then gets
     * onConnectionFailed rather than a state change.
     */
    private void handleConnectionFailure(Throwable tw) {
        disconnect();
        connectionState = RxBleConnectionState.DISCONNECTED;
        if (connectionListener != null) {
            connectionListener.onConnectionFailed(this, tw);
        }
    }

    /**
     * Both the device state stream and onConnected call this, so the listener can hear CONNECTED
     * from each. The device info read starts only for Wi-Fi sessions that still await constants.
     */
    private void notifyConnectionStateChanged() {
        if (connectionListener != null) {
            connectionListener.onConnectionStateChanged(this, connectionState);
        }
        if (getConnectionState() == ConnectionState.CONNECTED && isWifiProduct() && isAwaitingConstants()) {
            fetchDeviceInfo();
        }
    }

    private boolean isAwaitingConstants() {
        return awaitingConstants;
    }

    public ConnectionState getConnectionState() {
        // A null state, before any update arrives, maps to DISCONNECTED through the fallback in
        // fromRxState.
        return ConnectionState.fromRxState(connectionState);
    }

    /**
     * Nulling connectionObservable first makes isConnected() false at once, so new reads and
     * writes return without sending. The signal then ends the running chains. Only callbacks
     * posted on the handler field are removed; the Wi-Fi list delays use their own Handlers.
     */
    public void disconnect() {
        connectionObservable = null;
        disconnectSignal.onNext(null);
        handler.removeCallbacksAndMessages(null);
        bnrClientListener = null;

        if (connectionSubscription != null && !connectionSubscription.isUnsubscribed()) {
            connectionSubscription.unsubscribe();
        }
    }

    //Connect
    public void connect() {
        // autoConnect false asks for a direct connection. The shared observable is stored before
        // the subscription below, which keeps the link open and lets later flatMaps find it.
        connectionObservable = getDevice()
                .establishConnection(context, false)
                .takeUntil(disconnectSignal)
                .compose(new ConnectionSharingAdapter());
        connectionObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnected,
                        this::onConnectionError);
    }

    //Connection Result Listeners and Data retrieval
    private void onConnected(RxBleConnection connection) {
        // The state is set here as well as by the device state stream, so isAwaitingConstants() is
        // checked as soon as the link exists. SessionReadyEvent is posted after the listener has
        // been told.
        connectionState = RxBleConnectionState.CONNECTED;
        notifyConnectionStateChanged();
        BusProvider.getInstance().post(new SessionReadyEvent(this));
    }

    private void onConnectionError(Throwable tw) {
        connectionState = RxBleConnectionState.DISCONNECTED;
        disconnect();
        // disconnect() ends the state updates before DISCONNECTED arrives, so the listener is told
        // here.
        if (connectionListener != null) {
            connectionListener.onConnectionFailed(this, tw);
        }
    }

    private boolean isConnected() {
        // Both checks are needed. The observable is cleared by disconnect() before the device
        // reports the drop, and the device can still report CONNECTED after a disconnect() call.
        return (connectionObservable != null) &&
                (getDevice().getConnectionState() == RxBleConnectionState.CONNECTED);
    }

    /**
     * Each read emits one value, so combineLatest emits once, after both reads have completed.
     */
    private Observable<HashMap> readDeviceInfo(final RxBleConnection connection) {

        Observable<byte[]> modelObs =
                connection.readCharacteristic(Gattributes.CHARAC_MODEL_NUMBER);

        Observable<byte[]> serialObs =
                connection.readCharacteristic(Gattributes.CHARAC_SERIAL_NUMBER);


        return Observable.combineLatest(modelObs, serialObs,
                this::buildDeviceInfoMap);
    }

    /**
     * Neither UUID has a special case in parseCharacteristics, so both values come back as decoded
     * strings.
     */
    private HashMap buildDeviceInfoMap(final byte[] modelBytes, final byte[] serialBytes) {
        return parseCharacteristics(new ArrayList<Pair<UUID, byte[]>>() {{
            add(new Pair<>(Gattributes.CHARAC_MODEL_NUMBER, modelBytes));
            add(new Pair<>(Gattributes.CHARAC_SERIAL_NUMBER, serialBytes));
        }});
    }

    private static Observable<Integer> requestMtu(final int size, final RxBleConnection connection) {
        return connection.requestMtu(size);
    }

    /**
     * Sets serialNumber as a side effect even when the model is unsupported. In that case the
     * exception is swallowed and null is returned.
     */
    private ManufacturerData parseDeviceInfo(HashMap infoMap) {
        String modelNumber = (String) infoMap.get(Gattributes.CHARAC_MODEL_NUMBER);

        serialNumber = (String) infoMap.get(Gattributes.CHARAC_SERIAL_NUMBER);

        ManufacturerData parsedData = null;

        WifiBLEModelNumber wifiBLEModel = WifiBLEModelNumber.fromRawModelNumber(modelNumber);

        try {
            parsedData = ManufacturerData.
                    manufacturerDataForWifiProduct(wifiBLEModel, manufacturerBytes);
        } catch (ManufacturerData.UnsupportedProductException e) {
        }

        return parsedData;
    }

    /**
     * The product identifier comes from the manufacturer data and replaces any earlier one. The
     * listener hears onWifiConstantsFetched only after product has been looked up.
     */
    private void applyManufacturerData(ManufacturerData data) {
        if (data != null) {
            manufacturerData = data;
            awaitingConstants = false;
            productIdentifier = manufacturerData.getProductIdentifier();
            product = DataManager.getInstance().getProduct(getProductIdentifier());
            if (connectionListener != null) connectionListener.onWifiConstantsFetched(this);
        }
    }

    /**
     * The next attempt proceeds only while isConnected() is true.
     */
    private void retryDeviceInfo(int retries, Throwable tw) {
        fetchDeviceInfoWithRetry(retries + 1);

    }

    //Read Characteristics
    private static Observable<byte[]> readCharacteristicRequest(final UUID characteristic,
                                                                final RxBleConnection connection) {
        return connection.readCharacteristic(characteristic);
    }

    /**
     * Writes report success as onData(null), so write callbacks must not rely on the bytes
     * argument.
     */
    private static void deliverNullData(ResponseCallback listener, byte[] bytes) {
        listener.onData(null);

    }

    /**
     * When not connected this returns without calling either listener method. Callers such as
     * connectToNetwork then get no result at all.
     */
    private void readCharacteristicCallback(UUID characteristic,
                                            @NonNull final ResponseCallback listener) {
        if (!isConnected()) return;

        connectionObservable.flatMap(connection -> readCharacteristicRequest(characteristic, connection))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onData, listener::onError);
    }

    private HashMap<UUID, Object> buildCharacteristicMap(UUID characteristic, byte[] bytes) {
        return parseCharacteristics(new ArrayList<Pair<UUID, byte[]>>() {{
            add(new Pair<>(characteristic, bytes));
        }});
    }

    /**
     * UUIDs are compared with ==, so the key must be the same Gattributes constant object, not an
     * equal UUID. Each characteristic's bytes become a typed value, and anything not listed falls
     * through to a decoded string.
     */
    private HashMap<UUID, Object> parseCharacteristics(List<Pair<UUID, byte[]>> bytePairs) {
        HashMap<UUID, Object> characteristics = new HashMap<>();

        for (Pair<UUID, byte[]> pair : bytePairs) {

            UUID characteristic = pair.first;

            if (characteristic == Gattributes.CHARAC_BATTERY_LEVEL
                    || characteristic == Gattributes.CHARAC_POWER_MANAGEMENT
                    || characteristic == Gattributes.CHARAC_VOLUME) {

                // Only the first byte is used and it is sign-extended. For example 0x64 gives 100,
                // while 0xC8 gives -56.
                characteristics.put(characteristic, Integer.valueOf((int) pair.second[0]));
            } else if (characteristic == Gattributes.CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS) {

                characteristics.put(characteristic,
                        new AudioControlStatus(pair.second[0], pair.second[1], pair.second[2]));
            } else if (characteristic == Gattributes.CHARAC_TONETOUCH_COEFFICIENTS) {

                // Payloads shorter than 24 bytes are stored as the Integer 1 instead of a
                // configuration. Readers must check the type before casting.
                if (pair.second.length < 24) characteristics.put(characteristic, 1);
                else characteristics.put(characteristic, new ToneTouchConfiguration(pair.second));
            } else if (characteristic == Gattributes.CHARAC_TRUE_WIRELESS_STATUS) {

                characteristics.put(characteristic,
                        new TrueWirelessStatus(pair.second[0], pair.second[1]));
            } else if (characteristic == Gattributes.CHARAC_DEVICE_IDENTIFIER_CUSTOM_DATA) {

                characteristics.put(characteristic, new CustomDeviceData(pair.second));
            } else if (characteristic == Gattributes.CHARAC_OTA) {

                characteristics.put(characteristic, new OTAStatus(pair.second));
            } else if (characteristic == Gattributes.CHARAC_WIFI_LIST_AVAILABLE) {

                // The Wi-Fi list is kept as raw boxed bytes, so chunks can be joined before
                // decoding.
                List<Byte> list = new ArrayList<Byte>();

                for (byte b : pair.second) {
                    list.add(b);
                }

                characteristics.put(characteristic, list);
            } else {

                // Model number, serial number, public key and join status all take this path.
                String decodedString = ByteUtils.decodeAsString(pair.second);

                characteristics.put(characteristic, decodedString);
            }
        }

        return characteristics;
    }

    //Write Characteristics

    private static Observable<byte[]> writeCharacteristicRequest(final UUID characteristic,
                                                                 final byte[] bytes,
                                                                 final RxBleConnection connection) {
        return connection.writeCharacteristic(characteristic, bytes);
    }

    private void writeCharacteristic(UUID characteristic,
                                     byte[] bytes,
                                     @NonNull ResponseCallback listener) {

        writeCharacteristicWithRetry(characteristic, bytes, listener, 0);
    }

    /**
     * When mtuSize is above zero, that MTU size is requested first. writeCharacteristicRetry then
     * writes with mtuSize 0, so the MTU step happens once per call. When not connected, nothing is
     * sent and the listener is never called.
     */
    private void writeCharacteristicWithRetry(UUID characteristic, byte[] bytes,
                                              @NonNull ResponseCallback listener, int mtuSize) {
        if (isConnected()) {
            if (mtuSize > 0) {
                connectionObservable.flatMap(connection -> requestMtu(mtuSize, connection))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mtu -> writeCharacteristicRetry(characteristic, bytes, listener, mtu),
                                listener::onError);
            } else {
                connectionObservable.flatMap(connection -> writeCharacteristicRequest(characteristic, bytes, connection))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> deliverNullData(listener, data),
                                listener::onError);
            }
        }
    }

    private void writeCharacteristicRetry(final UUID characteristic,
                                          final byte[] bytes,
                                          final ResponseCallback listener,
                                          Integer mtu) {

        writeCharacteristic(characteristic, bytes, listener);
    }

    /**
     * The write is fire-and-forget. Both the result and any error are discarded, and nothing is
     * sent while disconnected.
     */
    public void setToneTouchConfiguration(ToneTouchConfiguration toneTouchConfig) {

        byte[] configBytes = toneTouchConfig.dspData();

        writeCharacteristic(Gattributes.CHARAC_TONETOUCH_COEFFICIENTS, configBytes, new ResponseCallback() {
            @Override
            public void onData(byte[] bytes) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }


    //Writes characters beyond Latin-1 as JSON \\u escapes
    public static String escapeNonLatin1(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            if (c > 0xFF) sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    //Wifi Product Interface
    public void connectToNetwork(final WifiSetupViewModel.WifiConnectRequest request,
                                 @Nullable final OnSessionRequestResultListener listener) {
        readCharacteristicCallback(Gattributes.CHARAC_WIFI_ENCRYPTION_PUBLIC_KEY,
                new ResponseCallback() {
                    @Override
                    public void onData(byte[] bytes) {

                        try {
                            String publicKey = (String) buildCharacteristicMap(Gattributes.CHARAC_WIFI_ENCRYPTION_PUBLIC_KEY, bytes)
                                    .get(Gattributes.CHARAC_WIFI_ENCRYPTION_PUBLIC_KEY);

                            String data = new GsonBuilder().create().toJson(request);

                            //Remove PEM format from key
                            String filteredPublicKey = publicKey.substring(publicKey.indexOf('\n') + 1,
                                    publicKey.lastIndexOf('\n'));

                            //Decode String
                            byte[] publicKeyByte = Base64.decode(filteredPublicKey.getBytes(StandardCharsets.ISO_8859_1), Base64.DEFAULT);
                            X509EncodedKeySpec x509Spec = new X509EncodedKeySpec(publicKeyByte);
                            // The decoded bytes must be a DER X.509 SubjectPublicKeyInfo block
                            // holding an RSA key.
                            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(x509Spec);

                            // OAEP with SHA-1 limits the plaintext to the key size in bytes minus
                            // 42. A 2048-bit key allows 214 bytes of escaped JSON, and its
                            // ciphertext is always 256 bytes.
                            Cipher cipher = Cipher.getInstance("RSA/NONE/OAEPWithSHA1AndMGF1Padding");
                            cipher.init(Cipher.ENCRYPT_MODE, key);

                            byte[] encData = cipher.doFinal(escapeNonLatin1(data).getBytes(StandardCharsets.ISO_8859_1));

                            // The MTU asked for is the ciphertext length plus 10, for example 266
                            // for a 2048-bit key, so the whole ciphertext can go in one write.
                            writeCharacteristicWithRetry(Gattributes.CHARAC_WIFI_CONNECT, encData, new ResponseCallback() {
                                @Override
                                public void onData(byte[] bytes) {

                                    // The product took the credentials; its status tells whether it joined.
                                    isConnectedToNetwork(listener);
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                    // Any failed write of the encrypted request, including a
                                    // failed MTU request, is reported as a JSON error.
                                    connectionStatus = new ConnectionStatus(ConnectionStatus.Type.JSON_ERROR);

                                    if (listener != null) listener.onResult(RxBluetoothSession.this);
                                }
                            }, encData.length + 10);

                        } catch (NoSuchAlgorithmException
                                | NoSuchPaddingException
                                | BadPaddingException
                                | IllegalBlockSizeException
                                | InvalidKeySpecException
                                | InvalidKeyException ignored) {
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        // A failed public key read is reported as the network not being found.
                        connectionStatus = new ConnectionStatus(ConnectionStatus.Type.NETWORK_NOT_FOUND);

                        if (listener != null) listener.onResult(RxBluetoothSession.this);
                    }
                });
    }

    /**
     * Reads the status characteristic as text and parses it as JSON into connectionStatus. A
     * failed read sets NETWORK_NOT_FOUND instead. Either way the listener is told.
     */
    public void isConnectedToNetwork(@Nullable final OnSessionRequestResultListener listener) {
        readCharacteristicCallback(Gattributes.CHARAC_WIFI_VERIFY_CONNECTION,
                new ResponseCallback() {
                    @Override
                    public void onData(byte[] bytes) {

                        String internetCheck = (String) buildCharacteristicMap(Gattributes.CHARAC_WIFI_VERIFY_CONNECTION, bytes)
                                .get(Gattributes.CHARAC_WIFI_VERIFY_CONNECTION);

                        connectionStatus = parseConnectionStatus(internetCheck);

                        if (listener != null) listener.onResult(RxBluetoothSession.this);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        connectionStatus = new ConnectionStatus(ConnectionStatus.Type.NETWORK_NOT_FOUND);

                        if (listener != null) listener.onResult(RxBluetoothSession.this);
                    }
                });
    }

    private ConnectionStatus parseConnectionStatus(String statusString) {
        // Trimming removes whitespace around the payload before Gson parses it.
        String decodedString = statusString.trim();
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(decodedString, ConnectionStatus.class);
    }

    /**
     * Starts at offset -1 with an empty buffer. A full restart after an unusable result comes back
     * through this method.
     */
    public void fetchWifiListAvailable(@Nullable final OnSessionRequestResultListener listener) {
        requestWifiList(-1, new ArrayList<Byte>(), listener);
    }

    /**
     * Writes the offset as decimal text, for example -1 as "-1" and 2 as "2". It waits 4000 ms on
     * the first call and none after, then reads one chunk. A non-empty chunk is appended and the
     * next offset is requested; an empty chunk ends the transfer and the buffer is decoded.
     */
    private void requestWifiList(final int offset, final ArrayList<Byte> byteList,
                                 @Nullable final OnSessionRequestResultListener listener) {
        byte[] offsetBytes = String.valueOf(offset).getBytes();

        writeCharacteristic(Gattributes.CHARAC_WIFI_LIST_AVAILABLE_OFFSET, offsetBytes, new ResponseCallback() {
            @Override
            public void onData(byte[] bytes) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        readCharacteristicCallback(Gattributes.CHARAC_WIFI_LIST_AVAILABLE, new ResponseCallback() {
                            @Override
                            public void onData(byte[] bytes) {

                                List<Byte> responseBytes = new ArrayList<Byte>();

                                for (byte b : bytes) {
                                    responseBytes.add(Byte.valueOf(b));
                                }

                                // At most the first 512 bytes of a chunk are kept.
                                List<Byte> newBytes = responseBytes.subList(0, Math.min(responseBytes.size(), 512));

                                //When 0 we know that there is no more list data
                                if (newBytes.isEmpty()) {
                                    boolean shouldFetchAgain = false;

                                    byte[] wiFiListBytes = new byte[byteList.size()];

                                    for (int i = 0; i < byteList.size(); i++) {
                                        wiFiListBytes[i] = byteList.get(i);
                                    }

                                    String decodedString;

                                    try {
                                        decodedString = new String(wiFiListBytes, "ISO8859-1").trim();
                                    } catch (UnsupportedEncodingException e) {
                                        decodedString = new String(wiFiListBytes).trim();
                                    }

                                    // The product answers "unavailable" while it has no list yet.
                                    // That answer, or JSON that fails to parse, restarts the whole
                                    // fetch after 100 ms with a fresh buffer and the 4000 ms wait
                                    // again. This repeats without a limit.
                                    if (decodedString.equalsIgnoreCase("unavailable")) {
                                        Log.d("DATA >>>", "Networklist Unavailable");
                                        shouldFetchAgain = true;
                                    } else {
                                        try {
                                            hotspots = parseHotspots(decodedString);

                                            if (listener != null)
                                                listener.onResult(RxBluetoothSession.this);
                                        } catch (JsonSyntaxException syntaxException) {
                                            shouldFetchAgain = true;
                                        }
                                    }

                                    if (shouldFetchAgain) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                fetchWifiListAvailable(listener);
                                            }
                                        }, 100);
                                    }
                                } else {
                                    byteList.addAll(newBytes);
                                    // Offsets go -1, 1, 2, 3 and so on: max(-1 + 1, 1) is 1, so
                                    // offset 0 is never requested.
                                    requestWifiList(Math.max(offset + 1, 1), byteList, listener);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {

                                // On a read error the caller still gets onResult, but with an
                                // empty hotspot list, the same as a product that found no
                                // networks.
                                hotspots = new ArrayList<>();
                                if (listener != null) listener.onResult(RxBluetoothSession.this);
                            }
                        });
                    }
                }, (offset == -1 ? 4000 : 0));//When offset is -1 it is the initial call, so wait longer before reading
            }

            @Override
            public void onError(Throwable throwable) {

                // A failed offset write is reported the same way as a failed read: an empty list
                // and a call to onResult.
                hotspots = new ArrayList<>();
                if (listener != null) listener.onResult(RxBluetoothSession.this);
            }
        });
    }

    /**
     * A null Gson result becomes an empty list, so callers always get a list from this method.
     */
    final List<WifiHotspot> parseHotspots(String byteString) {
        Log.d("DATA >>>", byteString);
        WifiHotspotResponse response = new GsonBuilder().create().fromJson(byteString, WifiHotspotResponse.class);

        if (response != null) {
            return response.getHotspots();
        }

        return new ArrayList<>();
    }

    /**
     * On failure it tries again every 3000 ms through handler, until the fetch succeeds or
     * disconnect() removes the pending retry.
     */
    final void requestBeoDeviceInfo() {
        bonjourService.fetchBeoDeviceInfo(new BeoBonjourService.BeoDeviceInfoFetchedListener() {
            @Override
            public void onBeoDeviceInfoFetched(BeoBonjourService bonjourService) {
                if (bnrClientListener != null) bnrClientListener.onBnrClientReady(RxBluetoothSession.this);
            }

            @Override
            public void onFetchingBeoDeviceInfoFailed(BeoBonjourService bonjourService) {
                handler.postDelayed(() -> requestBeoDeviceInfo(), 3000);
            }
        });
    }

    /**
     * A service is attached only while none is set or the current one has no device info yet. Its
     * serial must match serialNumber, which exists only after parseDeviceInfo has run. If the
     * device info is already fetched, the listener is told at once; otherwise a fetch starts.
     */
    public void setBeoBonjourService(BeoBonjourService bonjourService) {
        if (!hasBeoBonjourService() || !hasBNRClient()) {
            String serial = getSerialNumber();

            if (serial != null && bonjourService.isDeviceWithSerialNumber(serial)) {
                this.bonjourService = bonjourService;

                if (this.bonjourService.hasBeoDeviceInfoFetched()) {
                    if (bnrClientListener != null)
                        bnrClientListener.onBnrClientReady(RxBluetoothSession.this);
                } else requestBeoDeviceInfo();
            }
        }
    }

    enum ConnectionState {
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        DISCONNECTING;

        /**
         * Any state not listed, including null, maps to DISCONNECTED.
         */
        public static ConnectionState fromRxState(RxBleConnectionState state) {
            if (state == RxBleConnectionState.CONNECTED) return CONNECTED;
            if (state == RxBleConnectionState.CONNECTING) return CONNECTING;
            if (state == RxBleConnectionState.DISCONNECTING) return DISCONNECTING;
            return DISCONNECTED;
        }
    }

    /**
     * Every call arrives on the main thread. onWifiConstantsFetched fires once manufacturer data
     * and the product have been set.
     */
    interface ConnectionListener {
        void onConnectionStateChanged(RxBluetoothSession sess, RxBleConnectionState state);
        void onConnectionFailed(RxBluetoothSession sess, Throwable tw);
        void onWifiConstantsFetched(RxBluetoothSession sess);
    }

    //Result callback for read and write requests
    public interface ResponseCallback {
        void onData(byte[] data);

        void onError(Throwable throwable);
    }

    //Result Listener for wifi setup requests
    public interface OnSessionRequestResultListener {
        void onResult(RxBluetoothSession rxBluetoothSession);
    }

    public interface OnFetchedListener {
        void onFetched();
    }
}
