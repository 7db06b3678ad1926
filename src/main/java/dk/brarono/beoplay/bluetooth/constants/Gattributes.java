/*
 * Collects the GATT identifiers the app works with: standard and custom service and characteristic
 * UUIDs, a small int ID for many of them, and GATT status codes. Three static maps tie these
 * together. UUID_MAPPING turns a UUID into its int ID, UUID_NAME_MAPPING turns it into a readable
 * name, and GATT_STATUS_CODES turns a status int into its constant name. The static blocks fill
 * the maps when the class loads, so callers only call get, which returns null for any key not put.
 */
package dk.brarono.beoplay.bluetooth.constants;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Gattributes {

    /**
     * The standard Bluetooth base UUID with the 16-bit short ID left as %s. For example,
     * String.format with "180f" yields the same text as SERVICE_BATTERY below. The argument must
     * be exactly four hex digits for the result to be a well-formed UUID.
     */
    public static final String UUID_SERVICE_TEMPLATE = "0000%s-0000-1000-8000-00805f9b34fb";

    //Service IDs
    public static final int ID_SERVICE_DEVICE_INFORMATION = 100;
    /**
     * Each service ID is a round hundred, and its characteristics take the following numbers in
     * that hundred, e.g. battery service 200 and battery level 201. The Wi-Fi and alarm groups
     * have no service ID but use the 400 and 500 ranges the same way.
     */
    public static final int ID_SERVICE_BATTERY = 200;
    public static final int ID_SERVICE_BEOPLAY_AUDIO_CONTROL = 300;

    //Device information service Services
    public static final UUID SERVICE_DEVICE_INFORMATION = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    //Characteristics
    public static final UUID CHARAC_MODEL_NUMBER = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    /**
     * These Device Information characteristics are built on the base UUID with the short IDs 2a24
     * through 2a27.
     */
    public static final UUID CHARAC_SERIAL_NUMBER = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARAC_FIRMWARE_REVISION_NUMBER = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARAC_HARDWARE_REVISION_NUMBER = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");

    /**
     * The IDs 101 to 104 follow the four characteristics above in order; UUID_MAPPING pairs each
     * UUID with its ID.
     */
    public static final int ID_CHARAC_MODEL_NUMBER = 101;
    public static final int ID_CHARAC_SERIAL_NUMBER = 102;
    public static final int ID_CHARAC_FIRMWARE_REVISION_NUMBER = 103;
    public static final int ID_CHARAC_HARDWARE_REVISION_NUMBER = 104;

    //Service battery
    public static final UUID SERVICE_BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    //Characteristics
    public static final UUID CHARAC_BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    /**
     * The only characteristic ID of the battery service, linked to CHARAC_BATTERY_LEVEL in
     * UUID_MAPPING.
     */
    public static final int ID_CHARAC_BATTERY_LEVEL = 201;


    //Audio control services
    public static final UUID SERVICE_BEOPLAY_WIFI_AUDIO_CONTROL = UUID.fromString("0000fe46-0000-1000-8000-00805f9b34fb");
    /**
     * This service has ID 300 in UUID_MAPPING. The WIFI audio control service above only has a
     * display name, so UUID_MAPPING.get returns null for it.
     */
    public static final UUID SERVICE_BEOPLAY_AUDIO_CONTROL = UUID.fromString("0000fe89-0000-1000-8000-00805f9b34fb");
    //Characteristics
    public static final UUID CHARAC_DEVICE_IDENTIFIER_CUSTOM_DATA = UUID.fromString("773E4203-A0E7-456B-96FA-E1B4AD56EB63");
    /**
     * The entry above is written in upper case. UUID.fromString parses hex in either case and
     * UUID.equals compares the 128-bit value, so it equals the same UUID parsed from lower-case
     * text.
     */
    public static final UUID CHARAC_DEVICE_INFORMATION_EXTENSION = UUID.fromString("3ba91c2e-8b08-4c27-9d4e-4936a793fcfb");
    /**
     * These custom characteristics use full 128-bit UUIDs outside the base range, so
     * UUID_SERVICE_TEMPLATE cannot produce them.
     */
    public static final UUID CHARAC_POWER_MANAGEMENT = UUID.fromString("7dd2f744-16c4-4c58-88a4-0fafecc78343");
    public static final UUID CHARAC_VOLUME = UUID.fromString("44fa50b2-d0a3-472e-a939-d80cf17638bb");
    public static final UUID CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS = UUID.fromString("4446cf5f-12f2-4c1e-afe1-b15797535ba8");
    public static final UUID CHARAC_TONETOUCH_COEFFICIENTS = UUID.fromString("95c09f26-95a4-4597-a798-b8e408f5ca66");
    public static final UUID CHARAC_TRUE_WIRELESS_STATUS = UUID.fromString("d5b5e4c2-d2a7-4eec-a2d0-6225033a4caf");
    public static final UUID CHARAC_OTA = UUID.fromString("fa302d24-d775-4343-b9ed-8cc68ace3284");
    /**
     * A GATT status code rather than a characteristic ID. It is one of the keys put into
     * GATT_STATUS_CODES further down.
     */
    public static final int GATT_CONNECTION_CONGESTED = 143;

    /**
     * IDs 301 to 308 follow the order of the eight audio control characteristics declared above.
     */
    public static final int ID_CHARAC_DEVICE_IDENTIFIER_CUSTOM_DATA = 301;
    public static final int ID_CHARAC_DEVICE_INFORMATION_EXTENSION = 302;
    public static final int ID_CHARAC_POWER_MANAGEMENT = 303;
    public static final int ID_CHARAC_VOLUME = 304;
    public static final int ID_CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS = 305;
    public static final int ID_CHARAC_TONETOUCH_COEFFICIENTS = 306;
    public static final int ID_CHARAC_TRUE_WIRELESS_STATUS = 307;
    public static final int ID_CHARAC_OTA = 308;

    //Alarm
    public static final UUID CHARAC_CONNECTED_ALARM_TIME = UUID.fromString("8f5c9932-861f-4792-8c3d-e8822be11225");
    public static final UUID CHARAC_CONNECTED_ALARM_ALARMS = UUID.fromString("5f189e51-c6d2-4ffa-8481-0f80ec3a5b69");
    public static final UUID CHARAC_CONNECTED_ALARM_FUNCTION_CONFIG = UUID.fromString("0e1e75ed-8e2f-4343-b36e-c4fd7eadafbf");
    public static final UUID CHARAC_CONNECTED_ALARM_ACTION = UUID.fromString("4a75c20f-13bd-44a1-b39d-a70f86f607a2");

    /**
     * The alarm IDs use the 500 range. The static block puts them in a different order than
     * declared, which makes no difference to a HashMap.
     */
    public static final int ID_CHARAC_CONNECTED_ALARM_TIME = 501;
    public static final int ID_CHARAC_CONNECTED_ALARM_ALARMS = 502;
    public static final int ID_CHARAC_CONNECTED_ALARM_FUNCTION_CONFIG = 503;
    public static final int ID_CHARAC_CONNECTED_ALARM_ACTION = 504;

    //Wifi characteristics
    public static final UUID CHARAC_WIFI_LIST_AVAILABLE = UUID.fromString("2f9ab872-8928-4811-bfc0-bff9181c34ea");
    public static final UUID CHARAC_WIFI_LIST_AVAILABLE_OFFSET = UUID.fromString("2f9ab876-8928-4811-bfc0-bff9181c34ea");
    public static final UUID CHARAC_WIFI_ENCRYPTION_PUBLIC_KEY = UUID.fromString("2f9ab875-8928-4811-bfc0-bff9181c34ea");
    public static final UUID CHARAC_WIFI_CONNECT = UUID.fromString("2f9ab873-8928-4811-bfc0-bff9181c34ea");
    public static final UUID CHARAC_WIFI_VERIFY_CONNECTION = UUID.fromString("2f9ab874-8928-4811-bfc0-bff9181c34ea");

    // WIFI
    public static final int ID_CHARAC_WIFI_LIST_AVAILABLE_OFFSET = 400;
    public static final int ID_CHARAC_WIFI_LIST_AVAILABLE = 401;
    public static final int ID_CHARAC_WIFI_ENCRYPTION_PUBLIC_KEY = 402;
    public static final int ID_CHARAC_WIFI_CONNECT = 403;
    public static final int ID_CHARAC_WIFI_VERIFY_CONNECTION = 404;

    /**
     * These declarations must stay above the static blocks. Java runs static initializers in
     * textual order, so moving them below would leave the maps null when put is called, and class
     * loading would fail with a NullPointerException.
     */
    public static Map<UUID, Integer> UUID_MAPPING = new HashMap<>();
    public static Map<UUID, String> UUID_NAME_MAPPING = new HashMap<>();
    public static Map<Integer, String> GATT_STATUS_CODES = new HashMap<>();

    static {

        // Every service and characteristic UUID declared above gets an int ID here except
        // SERVICE_BEOPLAY_WIFI_AUDIO_CONTROL; the int constants are autoboxed to Integer values.
        UUID_MAPPING.put(SERVICE_DEVICE_INFORMATION, ID_SERVICE_DEVICE_INFORMATION);
        UUID_MAPPING.put(CHARAC_MODEL_NUMBER, ID_CHARAC_MODEL_NUMBER);
        UUID_MAPPING.put(CHARAC_SERIAL_NUMBER, ID_CHARAC_SERIAL_NUMBER);
        UUID_MAPPING.put(CHARAC_FIRMWARE_REVISION_NUMBER, ID_CHARAC_FIRMWARE_REVISION_NUMBER);
        UUID_MAPPING.put(CHARAC_HARDWARE_REVISION_NUMBER, ID_CHARAC_HARDWARE_REVISION_NUMBER);

        UUID_MAPPING.put(SERVICE_BATTERY, ID_SERVICE_BATTERY);
        UUID_MAPPING.put(CHARAC_BATTERY_LEVEL, ID_CHARAC_BATTERY_LEVEL);

        UUID_MAPPING.put(SERVICE_BEOPLAY_AUDIO_CONTROL, ID_SERVICE_BEOPLAY_AUDIO_CONTROL);
        UUID_MAPPING.put(CHARAC_DEVICE_IDENTIFIER_CUSTOM_DATA, ID_CHARAC_DEVICE_IDENTIFIER_CUSTOM_DATA);
        UUID_MAPPING.put(CHARAC_DEVICE_INFORMATION_EXTENSION, ID_CHARAC_DEVICE_INFORMATION_EXTENSION);
        UUID_MAPPING.put(CHARAC_POWER_MANAGEMENT, ID_CHARAC_POWER_MANAGEMENT);
        UUID_MAPPING.put(CHARAC_VOLUME, ID_CHARAC_VOLUME);
        UUID_MAPPING.put(CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS, ID_CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS);
        UUID_MAPPING.put(CHARAC_TONETOUCH_COEFFICIENTS, ID_CHARAC_TONETOUCH_COEFFICIENTS);
        UUID_MAPPING.put(CHARAC_TRUE_WIRELESS_STATUS, ID_CHARAC_TRUE_WIRELESS_STATUS);
        UUID_MAPPING.put(CHARAC_OTA, ID_CHARAC_OTA);

        UUID_MAPPING.put(CHARAC_WIFI_LIST_AVAILABLE_OFFSET, ID_CHARAC_WIFI_LIST_AVAILABLE_OFFSET);
        UUID_MAPPING.put(CHARAC_WIFI_LIST_AVAILABLE, ID_CHARAC_WIFI_LIST_AVAILABLE);
        UUID_MAPPING.put(CHARAC_WIFI_ENCRYPTION_PUBLIC_KEY, ID_CHARAC_WIFI_ENCRYPTION_PUBLIC_KEY);
        UUID_MAPPING.put(CHARAC_WIFI_CONNECT, ID_CHARAC_WIFI_CONNECT);
        UUID_MAPPING.put(CHARAC_WIFI_VERIFY_CONNECTION, ID_CHARAC_WIFI_VERIFY_CONNECTION);

        UUID_MAPPING.put(CHARAC_CONNECTED_ALARM_FUNCTION_CONFIG, ID_CHARAC_CONNECTED_ALARM_FUNCTION_CONFIG);
        UUID_MAPPING.put(CHARAC_CONNECTED_ALARM_TIME, ID_CHARAC_CONNECTED_ALARM_TIME);
        UUID_MAPPING.put(CHARAC_CONNECTED_ALARM_ALARMS, ID_CHARAC_CONNECTED_ALARM_ALARMS);
        UUID_MAPPING.put(CHARAC_CONNECTED_ALARM_ACTION, ID_CHARAC_CONNECTED_ALARM_ACTION);

        // Display names keyed by UUID, each key put once. For example, get(CHARAC_VOLUME) here
        // returns "Volume", while UUID_MAPPING.get(CHARAC_VOLUME) returns 304.
        UUID_NAME_MAPPING.put(SERVICE_DEVICE_INFORMATION, "Device Information Service");
        UUID_NAME_MAPPING.put(CHARAC_MODEL_NUMBER, "Model Number");
        UUID_NAME_MAPPING.put(CHARAC_SERIAL_NUMBER, "Serial Number");
        UUID_NAME_MAPPING.put(CHARAC_FIRMWARE_REVISION_NUMBER, "Firmware Revision");
        UUID_NAME_MAPPING.put(CHARAC_HARDWARE_REVISION_NUMBER, "Hardware Revision");

        UUID_NAME_MAPPING.put(SERVICE_BATTERY, "Battery Service");
        UUID_NAME_MAPPING.put(CHARAC_BATTERY_LEVEL, "Battery level");

        UUID_NAME_MAPPING.put(SERVICE_BEOPLAY_AUDIO_CONTROL, "Custom B&O audio control service");
        UUID_NAME_MAPPING.put(SERVICE_BEOPLAY_WIFI_AUDIO_CONTROL, "Custom B&O WIFI audio control service");
        UUID_NAME_MAPPING.put(CHARAC_DEVICE_IDENTIFIER_CUSTOM_DATA, "Device identifier custom data");
        UUID_NAME_MAPPING.put(CHARAC_DEVICE_INFORMATION_EXTENSION, "Device information extension characteristic (DeviceName)");
        UUID_NAME_MAPPING.put(CHARAC_POWER_MANAGEMENT, "Power management");
        UUID_NAME_MAPPING.put(CHARAC_VOLUME, "Volume");
        UUID_NAME_MAPPING.put(CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS, "Audio control and status (AudioSource, PlaybackStatus, ANC mode)");
        UUID_NAME_MAPPING.put(CHARAC_TONETOUCH_COEFFICIENTS, "ToneTouch coefficients");
        UUID_NAME_MAPPING.put(CHARAC_TRUE_WIRELESS_STATUS, "TrueWireless status");
        UUID_NAME_MAPPING.put(CHARAC_OTA, "OTA characteristic");

        UUID_NAME_MAPPING.put(CHARAC_WIFI_LIST_AVAILABLE_OFFSET, "Wifi list available hosts");
        UUID_NAME_MAPPING.put(CHARAC_WIFI_ENCRYPTION_PUBLIC_KEY, "Wifi get encryption public key");
        UUID_NAME_MAPPING.put(CHARAC_WIFI_CONNECT, "Wifi connect");
        UUID_NAME_MAPPING.put(CHARAC_WIFI_VERIFY_CONNECTION, "Wifi verify connection state");

        UUID_NAME_MAPPING.put(CHARAC_CONNECTED_ALARM_FUNCTION_CONFIG, "Read function configuration of connected alarm feature");
        UUID_NAME_MAPPING.put(CHARAC_CONNECTED_ALARM_TIME, "Write current time");
        UUID_NAME_MAPPING.put(CHARAC_CONNECTED_ALARM_ALARMS, "Read/write alarms");
        UUID_NAME_MAPPING.put(CHARAC_CONNECTED_ALARM_ACTION, "Actions alarms");
    }

    /**
     * These status values are compile-time int constants, so they are inlined wherever they are
     * used and their position relative to the static blocks does not matter.
     */
    public static final int GATT_SUCCESS = 0;
    public static final int GATT_READ_NOT_PERMITTED = 2; // 0x02 - Attribute cannot be read

    public static final int GATT_WRITE_NOT_PERMITTED = 3; // 0x03 - Attribute cannot be written

    public static final int GATT_INSUFFICIENT_AUTHENTICATION = 5; // 0x05 - Insufficient authentication

    public static final int GATT_REQUEST_NOT_SUPPORTED = 6; // 0x06 - Request not supported

    public static final int GATT_INVALID_OFFSET = 7;

    /**
     * This value and the next are written in hex: 0xd is 13 and 0xf is 15.
     */
    public static final int GATT_INVALID_ATTRIBUTE_LENGTH = 0xd;

    public static final int GATT_INSUFFICIENT_ENCRYPTION = 0xf;

    /**
     * A GATT operation failed, errors other than the above
     */
    public static final int GATT_FAILURE = 0x101;

    static {
        // The keys are the status ints declared above, plus GATT_CONNECTION_CONGESTED from the
        // characteristic section. A status that is not put, such as 1, makes get return null, so
        // unlike BluetoothUtils.getStatusDescription this map gives callers no fallback text.
        GATT_STATUS_CODES.put(GATT_SUCCESS, "GATT_SUCCESS");
        GATT_STATUS_CODES.put(GATT_READ_NOT_PERMITTED, "GATT_READ_NOT_PERMITTED");
        GATT_STATUS_CODES.put(GATT_WRITE_NOT_PERMITTED, "GATT_WRITE_NOT_PERMITTED");
        GATT_STATUS_CODES.put(GATT_INSUFFICIENT_AUTHENTICATION, "GATT_INSUFFICIENT_AUTHENTICATION");
        GATT_STATUS_CODES.put(GATT_REQUEST_NOT_SUPPORTED, "GATT_REQUEST_NOT_SUPPORTED");
        GATT_STATUS_CODES.put(GATT_INVALID_OFFSET, "GATT_INVALID_OFFSET");
        GATT_STATUS_CODES.put(GATT_INVALID_ATTRIBUTE_LENGTH, "GATT_INVALID_ATTRIBUTE_LENGTH");
        GATT_STATUS_CODES.put(GATT_INSUFFICIENT_ENCRYPTION, "GATT_INSUFFICIENT_ENCRYPTION");
        GATT_STATUS_CODES.put(GATT_CONNECTION_CONGESTED, "GATT_CONNECTION_CONGESTED");
        // GATT_FAILURE is 0x101, which is 257, so its key cannot collide with the single-byte
        // codes above.
        GATT_STATUS_CODES.put(GATT_FAILURE, "GATT_FAILURE");
    }
}
