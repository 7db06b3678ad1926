/*
 * Turns the raw value of a GATT characteristic read from a device into a typed Result. decode
 * takes the bytes from the characteristic and passes them to decodeValue. decodeValue maps the
 * characteristic UUID to an id through Gattributes.UUID_MAPPING and picks one decoding per id.
 * decode then falls back to string decoding when no branch set a value. Each Result pairs the
 * characteristic UUID with the decoded object, whose type differs by characteristic, so callers
 * must check the UUID before casting getResult.
 */
package dk.brarono.beoplay.bluetooth.communication.operations;

import android.bluetooth.BluetoothGattCharacteristic;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.bluetooth.constants.Gattributes;
import dk.brarono.beoplay.entities.decoding.AudioControlStatus;
import dk.brarono.beoplay.entities.decoding.CustomDeviceData;
import dk.brarono.beoplay.entities.decoding.DecodingFailure;
import dk.brarono.beoplay.entities.decoding.HardwareAddress;
import dk.brarono.beoplay.entities.decoding.OTAStatus;
import dk.brarono.beoplay.entities.decoding.TrueWirelessStatus;
import dk.brarono.beoplay.utils.ByteUtils;
import dk.brarono.beoplay.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import junit.framework.Assert;

public class CharacteristicsDecoder {

    // PUBLIC
    // -------------------------------------------------------------------------------------------------------------

    public Result decode(BluetoothGattCharacteristic aCharacteristic) {
        // Takes the value bytes once and hands that same array to decodeValue and, if needed, to
        // the string fallback.
        final byte[] valueBytes = aCharacteristic.getValue();

        // A null result means no branch produced a value: either the code has no case, or the
        // ID_CHARAC_DEVICE_INFORMATION_EXTENSION case saw a leading byte other than 0x00. Such
        // values fall back to being decoded as a string.
        Result result = decodeValue(valueBytes, aCharacteristic);

        if (result == null) {
            // With a null value the fallback stops here with a JUnit AssertionFailedError instead
            // of reaching string decoding.
            Assert.assertNotNull(valueBytes);
            result = new Result(aCharacteristic.getUuid(), ByteUtils.decodeAsString(valueBytes));
        }

        // Requests a garbage collection before returning; the runtime may treat the call only as a
        // hint.
        System.gc();

        return result;
    }

    // PRIVATE
    // -------------------------------------------------------------------------------------------------------------

    private Result decodeValue(byte[] aValueBytes, BluetoothGattCharacteristic aCharacteristic) {
        Result result = null;

        // Dispatches on the integer id mapped from the characteristic UUID, so several UUIDs can
        // share one decoding if they map to the same id.
        switch (Gattributes.UUID_MAPPING.get(aCharacteristic.getUuid())) {
            case Gattributes.ID_CHARAC_MODEL_NUMBER:
                final String modelNumber = ByteUtils.decodeAsString(aValueBytes);
                result = new Result(aCharacteristic.getUuid(), modelNumber);
                break;
            case Gattributes.ID_CHARAC_BATTERY_LEVEL:
            case Gattributes.ID_CHARAC_POWER_MANAGEMENT:
            case Gattributes.ID_CHARAC_VOLUME:
                // Uses only the first byte, sign-extended: 0x64 gives 100, while 0xC8 gives -56
                // because Java bytes are signed. An empty value throws
                // ArrayIndexOutOfBoundsException.
                result = new Result(aCharacteristic.getUuid(), (int) aValueBytes[0]);
                break;
            case Gattributes.ID_CHARAC_DEVICE_IDENTIFIER_CUSTOM_DATA:
                // CustomDeviceData receives the whole array and does its own parsing.
                result = new Result(aCharacteristic.getUuid(), new CustomDeviceData(aValueBytes));
                break;
            case Gattributes.ID_CHARAC_DEVICE_INFORMATION_EXTENSION:
                //For extra information on the device
                if (aCharacteristic.getValue()[0] == 0x00) {
                    // Matches the 0x00 selector that OperationsFactory.getHardwareDeviceAddress
                    // writes before its read.
                    Logger.debug(OperationsFactory.class, "READ - [" + Arrays.toString(aValueBytes) + "] (Mac Address)");
                    // Drops the selector byte: a 7-byte value [0x00, b1..b6] gives a
                    // HardwareAddress built from the 6 bytes b1..b6.
                    result = new Result(aCharacteristic.getUuid(), new HardwareAddress(Arrays.copyOfRange(aValueBytes, 1, aValueBytes.length)));
                } else if (aCharacteristic.getValue()[0] == 0x01) {
                    // Logs from index 2 on, leaving out the first two bytes;
                    // OperationsFactory.setDeviceName writes names in the same shape, 0x01 then a
                    // length byte.
                    Logger.debug(OperationsFactory.class, "READ - [" + Arrays.toString(Arrays.copyOfRange(aValueBytes, 2, aValueBytes.length)) + "] (Name)");
                }
                break;
            case Gattributes.ID_CHARAC_WIFI_LIST_AVAILABLE:
                // Boxes each byte, in order, into a List of Byte: a 3-byte value gives a 3-element
                // list, and an empty value gives an empty list.
                List wifiListBytes = new ArrayList();

                for (byte b : aValueBytes) {
                    wifiListBytes.add(b);
                }
                result = new Result(aCharacteristic.getUuid(), wifiListBytes);
                break;
            case Gattributes.ID_CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS:
                // Needs at least three bytes and uses only the first three; a shorter value throws
                // ArrayIndexOutOfBoundsException, and extra bytes are ignored.
                final AudioControlStatus audioControlStatus = new AudioControlStatus(aValueBytes[0], aValueBytes[1], aValueBytes[2]);
                result = new Result(aCharacteristic.getUuid(), audioControlStatus);
                break;
            case Gattributes.ID_CHARAC_TONETOUCH_COEFFICIENTS:
                final int dspDataSize = 24;

                // Values shorter than 24 bytes become a DecodingFailure with cause
                // CAUSE_INVALID_PACKET_SIZE. A value of 24 bytes or more is passed whole to the
                // configuration.
                if (aValueBytes.length < dspDataSize) {
                    result = new Result(aCharacteristic.getUuid(), new DecodingFailure(DecodingFailure.CAUSE_INVALID_PACKET_SIZE));
                } else {
                    result = new Result(aCharacteristic.getUuid(), new ToneTouchConfiguration(aValueBytes));
                }

                break;
            case Gattributes.ID_CHARAC_TRUE_WIRELESS_STATUS:
                // Uses only the first two bytes; a shorter value throws
                // ArrayIndexOutOfBoundsException.
                result = new Result(aCharacteristic.getUuid(), new TrueWirelessStatus(aValueBytes[0], aValueBytes[1]));
                break;
            case Gattributes.ID_CHARAC_OTA:
                final OTAStatus otaStatus = new OTAStatus(aValueBytes);
                result = new Result(aCharacteristic.getUuid(), otaStatus);
                break;
            case Gattributes.ID_CHARAC_CONNECTED_ALARM_ALARMS:
                // Keeps the raw array unparsed, so this Result holds a byte[].
                result = new Result(aCharacteristic.getUuid(), aValueBytes);
                break;
            case Gattributes.ID_CHARAC_CONNECTED_ALARM_FUNCTION_CONFIG:
                // Keeps only bytes 2 and 3 as a new 2-byte array: a 6-byte value [a,b,c,d,e,f]
                // gives [c,d]. A value shorter than four bytes throws
                // ArrayIndexOutOfBoundsException.
                result = new Result(aCharacteristic.getUuid(), new byte[]{aValueBytes[2], aValueBytes[3]});
                break;
        }
        return result;
    }

    // INTERNAL CLASSES
    // -------------------------------------------------------------------------------------------------------------

    public class Result<T> {
        // CONSTRUCTOR
        // -------------------------------------------------------------------------------------------------------------

        public Result(UUID aCharacteristicUUID, T aValue) {
            // Stores the UUID and value as given. Result is an inner class, so each instance also
            // holds a reference to the decoder that made it.
            uuid = aCharacteristicUUID;
            value = aValue;
        }

        // GETTERS/SETTERS
        // -------------------------------------------------------------------------------------------------------------

        public UUID getUuid() {
            return uuid;
        }

        public T getResult() {
            // decode returns a raw Result, so the caller picks T by casting, guided by getUuid.
            return value;
        }

        // PRIVATE
        // -------------------------------------------------------------------------------------------------------------

        private UUID uuid;
        private T value;
    }
}
