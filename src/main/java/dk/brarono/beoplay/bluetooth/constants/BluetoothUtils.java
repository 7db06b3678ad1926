/*
 * Turns Bluetooth LE HCI status ints into readable names. A static table is filled once when the
 * class loads, and getStatusDescription looks a code up in it. When the code is not in the table,
 * it returns a fallback text that embeds the raw number, so it never returns null.
 */
package dk.brarono.beoplay.bluetooth.constants;

import java.util.HashMap;

/**
 * Utilities for working with Bluetooth LE status codes
 */

public class BluetoothUtils {

    /**
     * Keyed by boxed status code; it is written only in the static block below and afterwards only
     * read, and none of the stored names is null.
     */
    private static final HashMap<Integer, String> statusCodeNames;

    static {
        statusCodeNames = new HashMap<>();
        statusCodeNames.put(0x00, "BLE_HCI_STATUS_CODE_SUCCESS");
        statusCodeNames.put(0x01, "BLE_HCI_STATUS_CODE_UNKNOWN_BTLE_COMMAND");
        statusCodeNames.put(0x02, "BLE_HCI_STATUS_CODE_UNKNOWN_CONNECTION_IDENTIFIER");
        statusCodeNames.put(0x05, "BLE_HCI_AUTHENTICATION_FAILURE");
        statusCodeNames.put(0x06, "BLE_HCI_STATUS_CODE_PIN_OR_KEY_MISSING");
        statusCodeNames.put(0x07, "BLE_HCI_MEMORY_CAPACITY_EXCEEDED");
        statusCodeNames.put(0x08, "BLE_HCI_CONNECTION_TIMEOUT");
        statusCodeNames.put(0x0C, "BLE_HCI_STATUS_CODE_COMMAND_DISALLOWED");
        statusCodeNames.put(0x12, "BLE_HCI_STATUS_CODE_INVALID_BTLE_COMMAND_PARAMETERS");
        statusCodeNames.put(0x13, "BLE_HCI_REMOTE_USER_TERMINATED_CONNECTION");
        statusCodeNames.put(0x14, "BLE_HCI_REMOTE_DEV_TERMINATION_DUE_TO_LOW_RESOURCES");
        statusCodeNames.put(0x15, "BLE_HCI_REMOTE_DEV_TERMINATION_DUE_TO_POWER_OFF");
        statusCodeNames.put(0x16, "BLE_HCI_LOCAL_HOST_TERMINATED_CONNECTION");
        statusCodeNames.put(0x1A, "BLE_HCI_UNSUPPORTED_REMOTE_FEATURE");
        statusCodeNames.put(0x1E, "BLE_HCI_STATUS_CODE_INVALID_LMP_PARAMETERS");
        statusCodeNames.put(0x1F, "BLE_HCI_STATUS_CODE_UNSPECIFIED_ERROR");
        statusCodeNames.put(0x22, "BLE_HCI_STATUS_CODE_LMP_RESPONSE_TIMEOUT");
        statusCodeNames.put(0x24, "BLE_HCI_STATUS_CODE_LMP_PDU_NOT_ALLOWED");
        statusCodeNames.put(0x28, "BLE_HCI_INSTANT_PASSED");
        statusCodeNames.put(0x29, "BLE_HCI_PAIRING_WITH_UNIT_KEY_UNSUPPORTED");
        statusCodeNames.put(0x2A, "BLE_HCI_DIFFERENT_TRANSACTION_COLLISION");
        statusCodeNames.put(0x3A, "BLE_HCI_CONTROLLER_BUSY");
        statusCodeNames.put(0x3B, "BLE_HCI_CONN_INTERVAL_UNACCEPTABLE");
        statusCodeNames.put(0x3C, "BLE_HCI_DIRECTED_ADVERTISER_TIMEOUT");
        statusCodeNames.put(0x3D, "BLE_HCI_CONN_TERMINATED_DUE_TO_MIC_FAILURE");
        statusCodeNames.put(0x3E, "BLE_HCI_CONN_FAILED_TO_BE_ESTABLISHED");
        // This key is written in decimal while the others are hex; 133 is 0x85, and either form
        // gives the same Integer key.
        statusCodeNames.put(133, "UNKNOWN_GATT_ERROR");
    }

    /**
     * The int is autoboxed for the lookup, and a null result can only mean a missing key; for
     * example 0x08 gives "BLE_HCI_CONNECTION_TIMEOUT" while 3, which is not in the table, gives
     * "UNKNOWN STATUS (3)".
     */
    public static String getStatusDescription(int status) {
        String name = statusCodeNames.get(status);
        return name == null ? "UNKNOWN STATUS (" + status + ")" : name;
    }
}
