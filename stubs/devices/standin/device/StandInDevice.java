// Stands in for a real Bluetooth headphone or speaker product: it advertises the FE89 audio-control
// service with its product code and answers the app's GATT reads and writes from the state it
// keeps, through Robolectric's Bluetooth shadows (legacy LE scan callbacks, ShadowBluetoothDevice,
// ShadowBluetoothGatt). In Wi-Fi product mode it is the Bluetooth side of a Wi-Fi speaker: it
// advertises the FE46 Wi-Fi service and answers the Wi-Fi setup characteristics for a
// StandInSpeaker, decrypting the credentials with its own RSA key.
package standin.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.bluetooth.constants.ANCMode;
import dk.brarono.beoplay.bluetooth.constants.AudioSource;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.bluetooth.constants.OTA;
import dk.brarono.beoplay.bluetooth.constants.PlaybackControl;
import dk.brarono.beoplay.bluetooth.constants.PlaybackStatus;
import dk.brarono.beoplay.bluetooth.constants.PowerMode;
import dk.brarono.beoplay.bluetooth.constants.TransparencyLevel;
import dk.brarono.beoplay.bluetooth.constants.TrueWireless;
import dk.brarono.beoplay.bluetooth.constants.TrueWirelessChannel;
import dk.brarono.beoplay.entities.Alarm;
import dk.brarono.beoplay.entities.ConnectAlarmConfig;
import dk.brarono.beoplay.entities.ConnectionStatus;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import standin.speaker.StandInSpeaker;
import standin.wifi.StandInWifi;

import static dk.brarono.beoplay.bluetooth.constants.Gattributes.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

/**
 * A headphone on the air: install it under an address, call advertise() while the app scans, and
 * it serves every GATT connection the app opens to that address. Each characteristic is a read
 * (the bytes a read returns now) and a write (what a written value changes). Every characteristic
 * value is kept equal to its read, and a change of a notifying one is sent to the app through
 * onCharacteristicChanged.
 */
public class StandInDevice {

    private static final Map<String, StandInDevice> INSTALLED = new HashMap<>();
    private static final Pattern IMAGE_HEADER = Pattern.compile("\\S+ (\\S+)\n");
    private static final List<UUID> NOTIFYING = Arrays.asList(CHARAC_BATTERY_LEVEL, CHARAC_POWER_MANAGEMENT, CHARAC_VOLUME,
            CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS, CHARAC_TRUE_WIRELESS_STATUS, CHARAC_OTA);

    private final int productCode;
    private final String address;
    private final byte[] mac = new byte[6];
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Map<UUID, Attr> attrs = new LinkedHashMap<>();
    private final List<BluetoothGatt> gatts = new ArrayList<>();

    private String name;
    private String model;
    private String serial;
    private String firmware = "6.0.0";
    private String hardware = "1";
    private int battery = 80;
    private int volume = 8;
    private int powerMode = PowerMode.ON;
    private int audioSource = AudioSource.BLUETOOTH;
    private int playback = PlaybackStatus.PAUSE;
    private int ancOrTransparency = ANCMode.OFF;
    private int track;
    private byte[] toneTouch = new ToneTouchConfiguration().dspData();
    private int trueWireless = TrueWireless.DISCONNECTED;
    private int channel = TrueWirelessChannel.PARTY;
    private StandInDevice peer;
    private byte[] alarmConfig = {1, 1, 1, 0};
    private final byte[][] alarms = {{0, 0, 0, 0, 0, 2}, {1, 0, 0, 0, 0, 2}};
    private int alarmSlot;
    private byte[] time = new byte[7];
    private boolean pairingMode;
    private byte[] customData = new byte[0];
    private int infoSelector = 1;
    private int otaStatus = OTA.IDLE;
    private int otaError;
    private int otaLength;
    private byte[] otaId = new byte[4];
    private final ByteArrayOutputStream otaImage = new ByteArrayOutputStream();
    private byte[] installedImage;
    private StandInSpeaker wifi;
    private KeyPair wifiKey;
    private byte[] wifiList = new byte[0];
    private int wifiChunk;
    private int wifiStatus;
    private int otaDropAfter;

    /**
     * productCode is a code from ManufacturerData, e.g. 0x2012; address is "00:11:22:33:44:55".
     * Model defaults to the product identifier of the code, serial to the address digits.
     */
    public static StandInDevice install(int productCode, String address, String name) {
        StandInDevice standIn = new StandInDevice(productCode, address, name);
        INSTALLED.put(address, standIn);
        return standIn;
    }

    private StandInDevice(int productCode, String address, String name) {
        this.productCode = productCode;
        this.address = address;
        this.name = name;
        this.model = ManufacturerData.manufacturerDataForBLEProduct(productCode).getProductIdentifier();
        this.serial = address.replace(":", "");
        for (int i = 0; i < 6; i++) {
            mac[i] = (byte) Integer.parseInt(address.substring(i * 3, i * 3 + 2), 16);
        }
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::attach);

        BluetoothGattService info = service(SERVICE_DEVICE_INFORMATION);
        define(info, CHARAC_MODEL_NUMBER, () -> model.getBytes(UTF_8), null);
        define(info, CHARAC_SERIAL_NUMBER, () -> serial.getBytes(UTF_8), null);
        define(info, CHARAC_FIRMWARE_REVISION_NUMBER, () -> firmware.getBytes(UTF_8), null);
        define(info, CHARAC_HARDWARE_REVISION_NUMBER, () -> hardware.getBytes(UTF_8), null);
        define(service(SERVICE_BATTERY), CHARAC_BATTERY_LEVEL, () -> new byte[]{(byte) battery}, null);
        BluetoothGattService audio = service(SERVICE_BEOPLAY_AUDIO_CONTROL);
        define(audio, CHARAC_DEVICE_IDENTIFIER_CUSTOM_DATA, () -> customData, value -> customData = value);
        define(audio, CHARAC_DEVICE_INFORMATION_EXTENSION, this::readInformation, this::writeInformation);
        define(audio, CHARAC_POWER_MANAGEMENT, () -> new byte[]{(byte) powerMode}, value -> powerMode = value[0]);
        define(audio, CHARAC_VOLUME, () -> new byte[]{(byte) volume}, value -> volume = value[0]);
        define(audio, CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS,
                () -> new byte[]{(byte) audioSource, (byte) playback, (byte) ancOrTransparency}, value -> control(value[0]));
        define(audio, CHARAC_TONETOUCH_COEFFICIENTS, () -> toneTouch, value -> toneTouch = value);
        define(audio, CHARAC_TRUE_WIRELESS_STATUS, () -> new byte[]{(byte) trueWireless, (byte) channel}, this::writeTrueWireless);
        define(audio, CHARAC_OTA, this::readOta, this::writeOta);
        define(audio, CHARAC_CONNECTED_ALARM_TIME, () -> time, value -> time = value);
        define(audio, CHARAC_CONNECTED_ALARM_ALARMS, () -> alarms[alarmSlot], this::writeAlarm);
        define(audio, CHARAC_CONNECTED_ALARM_FUNCTION_CONFIG, () -> alarmConfig, value -> alarmConfig = value);
        define(audio, CHARAC_CONNECTED_ALARM_ACTION, () -> new byte[0], value -> pairingMode = value[0] == 0);
        refresh();
    }

    // Radio

    /**
     * Sends one advertisement (flags, the FE89 service, manufacturer data starting with the
     * product code, the name) to every LE scan the app has running.
     */
    public void advertise() {
        byte[] label = name.getBytes(UTF_8);
        // A Wi-Fi product adds its status byte (wifiStatus).
        byte[] maker = wifi == null ? new byte[]{3, (byte) 0xFF, (byte) (productCode >> 8), (byte) productCode}
                : new byte[]{4, (byte) 0xFF, (byte) (productCode >> 8), (byte) productCode, (byte) wifiStatus()};
        int service = (int) ((wifi == null ? SERVICE_BEOPLAY_AUDIO_CONTROL : SERVICE_BEOPLAY_WIFI_AUDIO_CONTROL).getMostSignificantBits() >>> 32);
        byte[] record = ByteBuffer.allocate(9 + maker.length + label.length)
                .put(new byte[]{2, 0x01, 0x06})
                .put(new byte[]{3, 0x03, (byte) service, (byte) (service >> 8)})
                .put(maker)
                .put((byte) (label.length + 1)).put((byte) 0x09).put(label)
                .array();
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, -50, record);
        }
    }

    /**
     * The Wi-Fi status byte (ManufacturerData): its access point up (0x02, SOFT_AP) until the
     * speaker is on a network, then the Wi-Fi signal in bits 3-0 (0x04 strong, 0x06 weak) and
     * bit 4 set while the internet answers through it.
     */
    private int wifiStatus() {
        return wifi.getNetwork() == null ? 0x02 : (wifi.hasInternet() ? 0x10 : 0) | (wifi.isSignalWeak() ? 0x06 : 0x04);
    }

    /**
     * Called by ShadowBluetoothDevice for each connectGatt to this address: offers the services,
     * puts the relay in front of the app's callback and reports the link up on the main looper.
     */
    private void attach(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        for (BluetoothGattService service : services) {
            shadow.addDiscoverableService(service);
        }
        shadow.setGattCallback(new Relay(shadow.getGattCallback()));
        gatts.add(gatt);
        main.post(() -> shadow.notifyConnection(address));
    }

    /**
     * Drops every open link from the device side, as when it is switched off or walks out of
     * range.
     */
    public void disconnect() {
        for (BluetoothGatt gatt : new ArrayList<>(gatts)) {
            if (shadowOf(gatt).isConnected()) {
                shadowOf(gatt).notifyDisconnection(address);
            }
        }
    }

    public boolean isConnected() {
        for (BluetoothGatt gatt : gatts) {
            if (shadowOf(gatt).isConnected()) {
                return true;
            }
        }
        return false;
    }

    // Characteristics

    private BluetoothGattService service(UUID uuid) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        services.add(service);
        return service;
    }

    private void define(BluetoothGattService service, UUID uuid, Supplier<byte[]> read, Consumer<byte[]> write) {
        int properties = BluetoothGattCharacteristic.PROPERTY_READ
                | (write != null ? BluetoothGattCharacteristic.PROPERTY_WRITE : 0)
                | (NOTIFYING.contains(uuid) ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(characteristic);
        attrs.put(uuid, new Attr(characteristic, read, write));
    }

    /**
     * Sets each characteristic to a copy of its read, so a read through the shadow returns it and
     * the app cannot change the state through the array it gets.
     */
    private void refresh() {
        for (Attr attr : attrs.values()) {
            attr.characteristic.setValue(attr.read.get().clone());
        }
    }

    /**
     * Runs a change of state, then notifies each notifying characteristic whose read changed, and
     * the one named by always even when it did not.
     */
    private void change(Runnable edit, UUID always) {
        Map<UUID, byte[]> before = new HashMap<>();
        for (UUID uuid : NOTIFYING) {
            before.put(uuid, attrs.get(uuid).read.get().clone());
        }
        edit.run();
        refresh();
        for (UUID uuid : NOTIFYING) {
            byte[] now = attrs.get(uuid).read.get().clone();
            if (uuid.equals(always) || !Arrays.equals(before.get(uuid), now)) {
                notifyChanged(attrs.get(uuid).characteristic, now);
            }
        }
    }

    private void notifyChanged(BluetoothGattCharacteristic characteristic, byte[] value) {
        main.post(() -> {
            for (BluetoothGatt gatt : new ArrayList<>(gatts)) {
                if (shadowOf(gatt).isConnected()) {
                    characteristic.setValue(value);
                    shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
                }
            }
        });
    }

    private void written(BluetoothGattCharacteristic characteristic) {
        UUID uuid = characteristic.getUuid();
        byte[] value = characteristic.getValue().clone();
        // Every OTA frame is answered with a status, also when the status bytes stay the same.
        change(() -> attrs.get(uuid).write.accept(value), CHARAC_OTA.equals(uuid) ? uuid : null);
    }

    /**
     * Selector 0 reads the hardware address behind a 0x00 byte, selector 1 the name.
     * [0x01][length][name] renames the device.
     */
    private byte[] readInformation() {
        return infoSelector == 0 ? ByteBuffer.allocate(7).put((byte) 0).put(mac).array() : name.getBytes(UTF_8);
    }

    private void writeInformation(byte[] value) {
        if (value.length == 1) {
            infoSelector = value[0];
        } else if (value[0] == 1) {
            name = new String(value, 2, value[1] & 0xFF, UTF_8);
            shadowOf(device).setName(name);
        }
    }

    /**
     * Playback, ANC and transparency commands; ANC on/off and the transparency levels share one
     * status byte, which holds a TransparencyLevel from 2 upward.
     */
    private void control(int command) {
        switch (command) {
            case PlaybackControl.PAUSE:
                playback = PlaybackStatus.PAUSE;
                break;
            case PlaybackControl.PLAY:
                playback = PlaybackStatus.PLAYING;
                break;
            case PlaybackControl.PREVIOUS_TRACK:
                track--;
                break;
            case PlaybackControl.NEXT_TRACK:
                track++;
                break;
            case PlaybackControl.ANC_OFF:
                ancOrTransparency = ANCMode.OFF;
                break;
            case PlaybackControl.ANC_ON:
                ancOrTransparency = ANCMode.ON;
                break;
            default:
                if (command >= PlaybackControl.TRANSPARENCY_LEVEL_0 && command <= PlaybackControl.TRANSPARENCY_LEVEL_5) {
                    ancOrTransparency = TransparencyLevel.LEVEL_0 + command - PlaybackControl.TRANSPARENCY_LEVEL_0;
                }
                break;
        }
    }

    /**
     * [3][address] pairs with the installed device of that hardware address as its master,
     * [4][channel] sets the channel of the pair, [0] breaks the pair.
     */
    private void writeTrueWireless(byte[] value) {
        StandInDevice other = value[0] == 3 ? installed(Arrays.copyOfRange(value, 1, value.length)) : peer;
        switch (value[0]) {
            case 3:
                if (other == null) {
                    trueWireless = TrueWireless.MASTER_MAC_ADDRESS_PAIRING;
                    break;
                }
                peer = other;
                trueWireless = TrueWireless.CONNECTED_MASTER;
                other.change(() -> {
                    other.peer = this;
                    other.trueWireless = TrueWireless.CONNECTED_SLAVE;
                    other.channel = channel;
                }, null);
                break;
            case 4:
                channel = value[1];
                if (other != null) {
                    other.change(() -> other.channel = channel, null);
                }
                break;
            case 0:
                trueWireless = TrueWireless.DISCONNECTED;
                peer = null;
                if (other != null) {
                    other.change(() -> {
                        other.peer = null;
                        other.trueWireless = TrueWireless.DISCONNECTED;
                    }, null);
                }
                break;
        }
    }

    private static StandInDevice installed(byte[] hardwareAddress) {
        for (StandInDevice candidate : INSTALLED.values()) {
            if (Arrays.equals(candidate.mac, hardwareAddress)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * One byte selects the slot the next read returns; six bytes [slot, minute, hour, days, tone,
     * state] store an alarm in its slot. An empty slot holds a deleted alarm.
     */
    private void writeAlarm(byte[] value) {
        if (value.length == 1) {
            alarmSlot = value[0];
        } else {
            alarms[value[0]] = value;
        }
    }

    /**
     * [status][received bytes, 3 little-endian; in ERROR the error code][file identifier, 4].
     */
    private byte[] readOta() {
        int received = otaStatus == OTA.ERROR ? otaError : otaImage.size();
        return ByteBuffer.allocate(8).put((byte) otaStatus)
                .put((byte) received).put((byte) (received >> 8)).put((byte) (received >> 16))
                .put(otaId).array();
    }

    /**
     * Start [1][10][identifier, 4][rate][length, 3 little-endian], data [2][size + 2][bytes],
     * commit [3], which installs the image when it has the announced length and starts with the
     * line "<product> <version>", then restarts the device on that version (it drops its links a
     * second later); otherwise the status turns ERROR with FILE_VERIFY_FAILED.
     */
    private void writeOta(byte[] value) {
        switch (value[0]) {
            case 1:
                otaId = Arrays.copyOfRange(value, 2, 6);
                otaLength = (value[7] & 0xFF) | (value[8] & 0xFF) << 8 | (value[9] & 0xFF) << 16;
                otaImage.reset();
                otaStatus = OTA.READY;
                break;
            case 2:
                otaImage.write(value, 2, value.length - 2);
                otaStatus = otaImage.size() < otaLength ? OTA.DOWNLOADING : OTA.DOWNLOAD_FINISHED;
                if (otaDropAfter > 0 && otaImage.size() >= otaDropAfter) {
                    main.post(this::disconnect);
                }
                break;
            case 3:
                Matcher header = IMAGE_HEADER.matcher(new String(otaImage.toByteArray(), ISO_8859_1));
                if (otaImage.size() != otaLength || !header.lookingAt()) {
                    otaStatus = OTA.ERROR;
                    otaError = OTA.FILE_VERIFY_FAILED;
                    break;
                }
                installedImage = otaImage.toByteArray();
                otaImage.reset();
                firmware = header.group(1);
                otaStatus = OTA.IDLE;
                main.postDelayed(this::disconnect, 1000);
                break;
        }
    }

    // Wi-Fi product mode

    /**
     * Makes the device the Bluetooth side of the speaker (call it before the app connects): it
     * advertises the FE46 Wi-Fi service with the speaker's state, reads the model number
     * "<product>_<type>_<item>" and the speaker's serial, and answers the Wi-Fi setup: the
     * networks the speaker sees, in chunks selected by the written offset (-1 starts a new list),
     * its RSA public key, the credentials encrypted with that key and the status of the last
     * attempt (PASSWORD_INCORRECT when the speaker cannot join with them).
     */
    public StandInDevice setWifiProduct(StandInSpeaker speaker) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            wifiKey = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        String pem = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(wifiKey.getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----";
        wifi = speaker;
        model = speaker.getProductType().toUpperCase() + "_2714_1200298";
        serial = speaker.getSerial();
        BluetoothGattService setup = service(SERVICE_BEOPLAY_WIFI_AUDIO_CONTROL);
        define(setup, CHARAC_WIFI_LIST_AVAILABLE_OFFSET, () -> new byte[0], this::selectWifiChunk);
        define(setup, CHARAC_WIFI_LIST_AVAILABLE, this::readWifiChunk, null);
        define(setup, CHARAC_WIFI_ENCRYPTION_PUBLIC_KEY, () -> pem.getBytes(ISO_8859_1), null);
        define(setup, CHARAC_WIFI_CONNECT, () -> new byte[0], this::writeWifiCredentials);
        define(setup, CHARAC_WIFI_VERIFY_CONNECTION, () -> ("{\"id\":" + wifiStatus + "}").getBytes(UTF_8), null);
        refresh();
        return this;
    }

    private void selectWifiChunk(byte[] value) {
        wifiChunk = Math.max(Integer.parseInt(new String(value, UTF_8)), 0);
        if (wifiChunk == 0) {
            List<Map<String, String>> list = new ArrayList<>();
            for (StandInWifi.Station station : StandInWifi.stations()) {
                if (!station.ssid.equals(wifi.getAccessPointSsid())) {
                    list.add(Map.of("ssid", station.ssid, "bssid", station.bssid, "rssi", "-48", "encryption", station.encryption));
                }
            }
            wifiList = new Gson().toJson(Map.of("WifiList", list)).getBytes(ISO_8859_1);
        }
    }

    private byte[] readWifiChunk() {
        int from = Math.min(wifiChunk * 180, wifiList.length);
        return Arrays.copyOfRange(wifiList, from, Math.min(from + 180, wifiList.length));
    }

    private void writeWifiCredentials(byte[] value) {
        JsonObject request;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, wifiKey.getPrivate());
            request = JsonParser.parseString(new String(cipher.doFinal(value), ISO_8859_1)).getAsJsonObject();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        boolean joined = wifi.configure(request.get("ssid").getAsString(), request.get("password").getAsString());
        wifiStatus = (joined ? ConnectionStatus.Type.CONNECTED : ConnectionStatus.Type.PASSWORD_INCORRECT).ordinal();
    }

    // State set on the device itself; changes of notifying characteristics reach the app.

    public StandInDevice setName(String name) {
        change(() -> {
            this.name = name;
            shadowOf(device).setName(name);
        }, null);
        return this;
    }

    public StandInDevice setSerial(String serial) {
        change(() -> this.serial = serial, null);
        return this;
    }

    public StandInDevice setFirmware(String firmware) {
        change(() -> this.firmware = firmware, null);
        return this;
    }

    public StandInDevice setHardware(String hardware) {
        change(() -> this.hardware = hardware, null);
        return this;
    }

    /**
     * The device drops its links once an update has sent it this many bytes, as when it walks out
     * of range during the transfer; 0, the default, never.
     */
    public StandInDevice setOtaDropAfter(int bytes) {
        otaDropAfter = bytes;
        return this;
    }

    public StandInDevice setBattery(int battery) {
        change(() -> this.battery = battery, null);
        return this;
    }

    public StandInDevice setVolume(int volume) {
        change(() -> this.volume = volume, null);
        return this;
    }

    public StandInDevice setPowerMode(int powerMode) {
        change(() -> this.powerMode = powerMode, null);
        return this;
    }

    public StandInDevice setAudioSource(int audioSource) {
        change(() -> this.audioSource = audioSource, null);
        return this;
    }

    /**
     * A PlaybackControl command, as if pressed on the device.
     */
    public StandInDevice press(int command) {
        change(() -> control(command), null);
        return this;
    }

    // State read by tests

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getSerial() {
        return serial;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getHardware() {
        return hardware;
    }

    public byte[] getHardwareAddress() {
        return mac.clone();
    }

    public int getBattery() {
        return battery;
    }

    public int getVolume() {
        return volume;
    }

    public int getPowerMode() {
        return powerMode;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public int getPlayback() {
        return playback;
    }

    /**
     * Next-track presses minus previous-track presses.
     */
    public int getTrack() {
        return track;
    }

    public boolean isAncOn() {
        return ancOrTransparency == ANCMode.ON;
    }

    /**
     * A TransparencyLevel; LEVEL_0 also while ANC is on or off.
     */
    public int getTransparencyLevel() {
        return Math.max(ancOrTransparency, TransparencyLevel.LEVEL_0);
    }

    public ToneTouchConfiguration getToneTouch() {
        return new ToneTouchConfiguration(toneTouch.clone());
    }

    public int getTrueWirelessStatus() {
        return trueWireless;
    }

    public int getTrueWirelessChannel() {
        return channel;
    }

    public Alarm getAlarm(int slot) {
        return Alarm.formRawData(alarms[slot].clone()).second;
    }

    public ConnectAlarmConfig getAlarmConfig() {
        return ConnectAlarmConfig.fromRawData(Arrays.copyOfRange(alarmConfig, 2, 4));
    }

    /**
     * The clock as last set by the app: second, minute, hour, weekday, day, month, year - 2000.
     */
    public byte[] getTime() {
        return time.clone();
    }

    public boolean isPairingMode() {
        return pairingMode;
    }

    public String getCustomData() {
        return new String(customData, UTF_8);
    }

    public int getOtaStatus() {
        return otaStatus;
    }

    /**
     * The image of the last committed update, or null.
     */
    public byte[] getInstalledImage() {
        return installedImage;
    }

    private static final class Attr {
        final BluetoothGattCharacteristic characteristic;
        final Supplier<byte[]> read;
        final Consumer<byte[]> write;

        Attr(BluetoothGattCharacteristic characteristic, Supplier<byte[]> read, Consumer<byte[]> write) {
            this.characteristic = characteristic;
            this.read = read;
            this.write = write;
        }
    }

    /**
     * Stands between a gatt and the app's callback: passes every callback on, and lets the device
     * take in a write before the app hears it was acknowledged.
     */
    private final class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Relay(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The shadow answers within discoverServices(); a device answers later.
            main.post(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            app.onCharacteristicRead(gatt, characteristic, value, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            written(characteristic);
            app.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            app.onCharacteristicChanged(gatt, characteristic, value);
        }
    }
}
