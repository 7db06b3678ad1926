/*
 * Builds, through static methods, the steps for each device task as arrays of ReadOperation,
 * WriteOperation, SubscribeOperation and DelayOperation. Several tasks share one characteristic
 * and first write a selector or command byte, so a write must stay in front of the read it
 * prepares. Some setters end with a read of the same characteristic so the value is fetched back,
 * and setDeviceName reuses the array from getDeviceName for that. Values read back are turned into
 * objects by CharacteristicsDecoder.
 */
package dk.brarono.beoplay.bluetooth.communication.operations;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.bluetooth.constants.Gattributes;
import dk.brarono.beoplay.bluetooth.constants.PlaybackControl;
import dk.brarono.beoplay.bluetooth.constants.TrueWirelessChannel;
import dk.brarono.beoplay.entities.decoding.CustomDeviceData;
import dk.brarono.beoplay.utils.ByteUtils;

import java.nio.ByteBuffer;

public class OperationsFactory {

    // PUBLIC
    // -------------------------------------------------------------------------------------------------------------

    public static Operation[] getHardwareDeviceAddress() {
        // Selector 0x00: CharacteristicsDecoder decodes a read of this characteristic that starts
        // with 0x00 as a HardwareAddress, so the write must come before the read.
        byte[] paramToWrite = new byte[]{0};

        return new Operation[]{
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_DEVICE_INFORMATION_EXTENSION, paramToWrite),
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_DEVICE_INFORMATION_EXTENSION)
        };
    }

    public static Operation[] getModelNumber() {
        return new Operation[]{
                new ReadOperation(Gattributes.SERVICE_DEVICE_INFORMATION, Gattributes.CHARAC_MODEL_NUMBER)
        };
    }

    public static Operation[] getDeviceName() {
        // Selector 0x01 on the same characteristic as getHardwareDeviceAddress;
        // CharacteristicsDecoder logs a read starting with 0x01 as a name and returns it as a
        // string.
        byte[] paramToWrite = new byte[]{1};

        return new Operation[]{
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_DEVICE_INFORMATION_EXTENSION, paramToWrite),
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_DEVICE_INFORMATION_EXTENSION)
        };
    }

    public static Operation[] getWifiNetworkListPart(int index, long delayMillis) {
        // The index is sent as decimal text, not as a binary number: index 12 becomes the two
        // characters '1' and '2', and index 0 becomes the single character '0'.
        byte[] paramToWrite = String.valueOf(index).getBytes();

        // The DelayOperation sits between the offset write and the list read, so delayMillis
        // passes before the read; the read is decoded into a List of Byte.
        return new Operation[]{
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_WIFI_AUDIO_CONTROL, Gattributes.CHARAC_WIFI_LIST_AVAILABLE_OFFSET, paramToWrite),
                new DelayOperation(delayMillis),
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_WIFI_AUDIO_CONTROL, Gattributes.CHARAC_WIFI_LIST_AVAILABLE),
        };
    }

    public static Operation[] getEncryptionPublicKey() {
        return new Operation[]{
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_WIFI_AUDIO_CONTROL, Gattributes.CHARAC_WIFI_ENCRYPTION_PUBLIC_KEY),
        };
    }

    public static Operation[] sendWifiCredentials(byte[] aParamToWrite) {
        return new Operation[]{
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_WIFI_AUDIO_CONTROL, Gattributes.CHARAC_WIFI_CONNECT, aParamToWrite)
        };
    }

    public static Operation[] getWifiConnectionState() {
        return new Operation[]{
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_WIFI_AUDIO_CONTROL, Gattributes.CHARAC_WIFI_VERIFY_CONNECTION)
        };
    }

    public static Operation[] getDefinedAlarms() {
        // Two selector/read pairs on one characteristic: write 0, read, write 1, read. Each read
        // follows its own selector, so the pairs must keep this order; CharacteristicsDecoder
        // returns each read as raw bytes.
        byte[] paramToWrite1 = new byte[]{0};
        byte[] paramToWrite2 = new byte[]{1};

        return new Operation[]{
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_CONNECTED_ALARM_ALARMS, paramToWrite1),
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_CONNECTED_ALARM_ALARMS),
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_CONNECTED_ALARM_ALARMS, paramToWrite2),
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_CONNECTED_ALARM_ALARMS)
        };
    }

    public static Operation[] setAlarm(byte[] aParamToWrite) {
        // Same characteristic as getDefinedAlarms, but with caller-built bytes and no read-back.
        return new Operation[]{
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_CONNECTED_ALARM_ALARMS, aParamToWrite)
        };
    }

    public static Operation[] getReadConnectedAlarmConfiguration() {
        // CharacteristicsDecoder keeps only bytes 2 and 3 of this read.
        return new Operation[]{
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_CONNECTED_ALARM_FUNCTION_CONFIG)
        };
    }

    public static Operation[] setConnectedAlarmConfiguration(byte[] aParamToWrite) {
        return new Operation[]{
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_CONNECTED_ALARM_FUNCTION_CONFIG, aParamToWrite)
        };
    }

    public static Operation[] setCurrentTime(byte[] aParamToWrite) {
        return new Operation[]{
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_CONNECTED_ALARM_TIME, aParamToWrite)
        };
    }

    public static Operation[] setInPairingMode() {
        byte[] paramToWrite = new byte[]{0};

        return new Operation[]{
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_CONNECTED_ALARM_ACTION, paramToWrite)
        };
    }

    public static Operation[] setDeviceName(String aNameToWrite) {
        // ByteUtils.convertToBytes gets the name and the limit 18. When it returns null, this
        // method returns null instead of an array, so callers must check for null before running
        // the steps.
        byte[] paramToWriteBytes = ByteUtils.convertToBytes(aNameToWrite, 18);
        byte[] paramToWrite = null;
        Operation[] result = null;

        if (paramToWriteBytes != null) {
            // The payload is 0x01, the byte count, then the bytes: a name converted to 7 bytes
            // gives 9 bytes, [0x01, 0x07, then the 7 bytes].
            paramToWrite = ByteBuffer.allocate(paramToWriteBytes.length + 1 + 1)
                    .put((byte) 0x01)
                    .put((byte) paramToWriteBytes.length)
                    .put(paramToWriteBytes)
                    .array();

            // After the name write, the pair from getDeviceName writes selector 0x01 and reads the
            // name back.
            Operation[] getDeviceNameOperations = OperationsFactory.getDeviceName();

            result = new Operation[]{
                    new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_DEVICE_INFORMATION_EXTENSION, paramToWrite),
                    getDeviceNameOperations[0],
                    getDeviceNameOperations[1]
            };
        }

        return result;
    }

    public static Operation[] getBatteryLevel() {
        return new Operation[]{
                new ReadOperation(Gattributes.SERVICE_BATTERY, Gattributes.CHARAC_BATTERY_LEVEL)
        };
    }

    public static Operation[] getPowerModeSubscription(boolean aSubscribe) {
        // A true flag builds a subscribe step and false builds an unsubscribe step. The other
        // subscription methods below work the same way and differ only in the characteristic.
        return new Operation[]{
                new SubscribeOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_POWER_MANAGEMENT, aSubscribe)
        };
    }

    public static Operation[] getPowerMode() {
        return new Operation[]{
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_POWER_MANAGEMENT)
        };
    }

    public static Operation[] setPowerMode(int aMode) {
        // Only the low 8 bits of aMode are sent: 1 becomes 0x01, and 257 also becomes 0x01.
        byte[] paramToWrite = new byte[]{(byte) aMode};

        return new Operation[]{
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_POWER_MANAGEMENT, paramToWrite)
        };
    }

    public static Operation[] getVolume() {
        return new Operation[]{
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_VOLUME)
        };
    }

    public static Operation[] setVolume(int aVolume) {
        // Truncated like setPowerMode: 300 becomes 44 (300 - 256).
        byte[] paramToWrite = new byte[]{(byte) aVolume};

        // Ends with the single read from getVolume, so the volume is read back right after it is
        // set.
        return new Operation[]{
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_VOLUME, paramToWrite),
                getVolume()[0]
        };
    }

    public static Operation[] getVolumeSubscription(boolean aSubscribe) {
        return new Operation[]{
                new SubscribeOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_VOLUME, aSubscribe)
        };
    }

    public static Operation[] getAudioControlStatusSubscription(boolean aSubscribe) {
        return new Operation[]{
                new SubscribeOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS, aSubscribe)
        };
    }

    public static Operation[] getAudioControlStatus() {
        return new Operation[]{
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS)
        };
    }

    public static Operation[] setPlaybackControl(@PlaybackControl.Command int commandType) {
        // commandType goes out as a single byte on the audio control characteristic, the same one
        // whose reads decode into AudioControlStatus.
        byte[] paramToWrite = new byte[]{(byte) commandType};

        return new Operation[]{
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS, paramToWrite)
        };
    }

    public static Operation[] getFirmwareRevision() {
        return new Operation[]{
                new ReadOperation(Gattributes.SERVICE_DEVICE_INFORMATION, Gattributes.CHARAC_FIRMWARE_REVISION_NUMBER)
        };
    }

    public static Operation[] getHardwareRevision() {
        return new Operation[]{
                new ReadOperation(Gattributes.SERVICE_DEVICE_INFORMATION, Gattributes.CHARAC_HARDWARE_REVISION_NUMBER)
        };
    }

    public static Operation[] getSerialNumber() {
        return new Operation[]{
                new ReadOperation(Gattributes.SERVICE_DEVICE_INFORMATION, Gattributes.CHARAC_SERIAL_NUMBER)
        };
    }

    public static Operation[] getToneTouchCoefficients() {
        return new Operation[]{
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_TONETOUCH_COEFFICIENTS)
        };
    }

    public static Operation[] setToneTouchCoefficients(ToneTouchConfiguration toneTouchConfiguration) {
        // Writes the array from dspData as it is.
        return new Operation[]{
                new WriteOperation(
                        Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_TONETOUCH_COEFFICIENTS, toneTouchConfiguration.dspData()
                )
        };
    }

    public static Operation[] setOTAPayload(byte[] otaPayload) {
        return new Operation[]{
                new WriteOperation(
                        Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_OTA, otaPayload
                )
        };
    }

    public static Operation[] getOTAStatus() {
        return new Operation[]{
                new ReadOperation(
                        Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_OTA
                )
        };
    }

    public static Operation[] getTrueWirelessStatus() {
        return new Operation[]{
                new ReadOperation(
                        Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_TRUE_WIRELESS_STATUS
                )
        };
    }

    public static Operation[] setTrueWirelessSlave(byte[] slaveBTAddress) {
        // Puts command byte 0x03 in front of the address: a 6-byte address gives a 7-byte payload
        // [0x03, a1..a6].
        final byte[] paramToWrite = ByteBuffer.allocate(1 + slaveBTAddress.length)
                .put((byte) 0x03)
                .put(slaveBTAddress)
                .array();

        return new Operation[]{
                new WriteOperation(
                        Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_TRUE_WIRELESS_STATUS, paramToWrite
                )
        };
    }

    public static Operation[] setTrueWirelessMode(@TrueWirelessChannel.Setting int channel) {
        // Command byte 4, then the channel. setTrueWirelessSlave (0x03) and
        // getDisconnectTrueWireless (0) write the same characteristic; these writes differ in
        // their first byte and in what follows it.
        final byte switchTrueWirelessMode = 4;
        final byte[] paramsToWrite = new byte[]{
                switchTrueWirelessMode,
                (byte) channel
        };

        return new Operation[]{
                new WriteOperation(
                        Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_TRUE_WIRELESS_STATUS, paramsToWrite
                )
        };
    }

    public static Operation[] getTrueWirelessStatusSubscription(boolean aSubscribe) {
        return new Operation[]{
                new SubscribeOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_TRUE_WIRELESS_STATUS, aSubscribe)
        };
    }

    public static Operation[] getOTAStatusSubscription(boolean aSubscribe) {
        return new Operation[]{
                new SubscribeOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_OTA, aSubscribe)
        };
    }

    public static Operation[] getBatteryStatusSubscription(boolean aSubscribe) {
        // Unlike the other subscriptions, this one targets the battery service;
        // CharacteristicsDecoder uses only the first byte of battery values.
        return new Operation[]{
                new SubscribeOperation(Gattributes.SERVICE_BATTERY, Gattributes.CHARAC_BATTERY_LEVEL, aSubscribe)
        };
    }

    public static Operation[] getDisconnectTrueWireless() {
        // A single byte 0 with nothing after it, unlike the 0x03 and 4 commands on the same
        // characteristic.
        final byte disconnectTrueWirelessMode = 0;
        byte[] paramToWrite = new byte[]{disconnectTrueWirelessMode};

        return new Operation[] {
                new WriteOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_TRUE_WIRELESS_STATUS, paramToWrite)
        };
    }

    public static Operation[] getCustomData() {
        return new Operation[] {
                new ReadOperation(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_DEVICE_IDENTIFIER_CUSTOM_DATA)
        };
    }

    public static Operation[] setCustomData(CustomDeviceData customData) {
        // Serializes through CustomDeviceData.toByteArray, then reads the characteristic back;
        // CharacteristicsDecoder turns that read into a new CustomDeviceData.
        byte[] paramToWrite = customData.toByteArray();

        return new Operation[] {
                new WriteOperation(
                        Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_DEVICE_IDENTIFIER_CUSTOM_DATA, paramToWrite
                ),
                new ReadOperation(
                        Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL, Gattributes.CHARAC_DEVICE_IDENTIFIER_CUSTOM_DATA
                )
        };
    }
}
