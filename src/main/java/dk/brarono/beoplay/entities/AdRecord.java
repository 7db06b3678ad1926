/*
 * Splits a Bluetooth LE scan record into its length-type-data structures and offers static helpers
 * that read a name or service data from one structure. parseScanRecord produces the AdRecord list;
 * getName, getServiceDataUuid and getServiceData then interpret a single record.
 */
package dk.brarono.beoplay.entities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdRecord {
    /**
     * AD type codes as defined for Bluetooth LE advertising data; 18 and 22 are the connection
     * interval and service data types.
     */
    public static final int TYPE_FLAGS = 1;
    public static final int TYPE_UUID16_INC = 2;
    public static final int TYPE_UUID16 = 3;
    public static final int TYPE_UUID32_INC = 4;
    public static final int TYPE_UUID32 = 5;
    public static final int TYPE_UUID128_INC = 6;
    public static final int TYPE_UUID128 = 7;
    public static final int TYPE_NAME_SHORT = 8;
    public static final int TYPE_NAME = 9;
    public static final int TYPE_TRANSMITPOWER = 10;
    public static final int TYPE_CONNINTERVAL = 18;
    public static final int TYPE_SERVICEDATA = 22;

    /**
     * The type byte is read signed, so a type byte of 0xFF arrives as -1 and matches this value.
     */
    public static final int TYPE_DEVICE_ID = -1;

    private int mLength;
    private int mType;
    /**
     * Holds the bytes after the type byte, so it has length - 1 entries.
     */
    public byte[] mData;

    /**
     * A length of 0, a structure running past the end or a type of 0 stops parsing, and an empty
     * array gives an empty list. Trace for [02, 01, 06, 00]: length 2, type 1, data [06], index
     * moves to 3, then the 0 length ends the loop.
     */
    public static List<AdRecord> parseScanRecord(byte[] scanRecord) {
        List<AdRecord> records = new ArrayList<AdRecord>();

        int index = 0;
        while (index < scanRecord.length) {
            // Masking reads the length as 0 to 255 rather than a signed byte.
            int length = scanRecord[index++] & 0xff;
            //Zero value indicates that we are done with the record now
            if (length == 0) break;
            //A structure that runs past the end of the record cannot be read
            if (length > scanRecord.length - index) break;

            int type = scanRecord[index];
            //if the type is zero, then we are past the significant section of the data,
            // and we are thus done
            if (type == 0) break;

            // The length counts the type byte, so the data runs from index + 1 up to but not
            // including index + length.
            byte[] data = Arrays.copyOfRange(scanRecord, index + 1, index + length);

            records.add(new AdRecord(length, type, data));
            //Advance
            index += length;
        }

        return records;
    }

    public static String getName(AdRecord adRecord) {
        // Decodes with the platform default charset; the record's type is not checked.
        return new String(adRecord.mData);
    }

    public static int getServiceDataUuid(AdRecord adRecord) {
        if (adRecord.mType != TYPE_SERVICEDATA)
            return -1;
        // Reads the first two data bytes as a little-endian 16-bit UUID, e.g. [0x0F, 0x18] gives
        // 0x180F. Requires at least two data bytes; any other type gives -1.
        return (((int) adRecord.mData[1] & 0xff) << 8) | (adRecord.mData[0] & 0xff);
    }

    public static byte[] getServiceData(AdRecord adRecord) {
        if (adRecord.mType != TYPE_SERVICEDATA)
            return null;
        // Returns the payload after the two UUID bytes as a new array, or null for other types.
        return Arrays.copyOfRange(adRecord.mData, 2, adRecord.mData.length);
    }

    public AdRecord(int length, int type, byte[] data) {
        mLength = length;
        mType = type;
        mData = data;
    }
    public int getLength() {
        return mLength;
    }
    public int getType() {
        return mType;
    }

    /**
     * Returns a reversed copy; mData itself is left in order.
     */
    public byte[] getDataReversed() {
        return reverse(mData);
    }

    private byte[] reverse(byte[] data) {
        byte[] copy = new byte[data.length];
        for (int i = data.length - 1, j = 0; i >= 0; i--, j++) {
            copy[j] = data[i];
        }
        return copy;
    }

    @Override
    public String toString() {
        // Gives only a label for the type, never the data. Types 4 to 7 have no case and fall to
        // the Unknown Structure text.
        String type = "";
        switch (mType) {
            case TYPE_FLAGS:
                type = "Flags";
                break;
            case TYPE_UUID16_INC:
            case TYPE_UUID16:
                type = "UUIDs";
                break;
            case TYPE_CONNINTERVAL:
                type = "Connect Interval";
                break;
            case TYPE_TRANSMITPOWER:
                type = "Transmit Power";
                break;
            case TYPE_NAME:
            case TYPE_NAME_SHORT:
                type = "Name";
                break;
            case TYPE_SERVICEDATA:
                type = "Service Data";
                break;
            case TYPE_DEVICE_ID:
                type = "Beo Device ID";
                break;

            default:
                type = "Unknown Structure: " + mType;
        }
        return type;
    }
}
