/*
 * Holds a device's custom name, either given directly or decoded from bytes. Decoding drops
 * trailing zero bytes, then takes the text before the first ';' or, with no ';', all of it;
 * toByteArray encodes the name back.
 */
package dk.brarono.beoplay.entities.decoding;

import dk.brarono.beoplay.utils.ByteUtils;

import java.util.Arrays;

public class CustomDeviceData {

    private static final String Separator = ";";

    private static final int NAME = 0;

    private String _name;

    public CustomDeviceData(String name) {
        _name = name;
    }

    public CustomDeviceData(byte[] data) {
        // Payloads of one byte or less are skipped, leaving the name null.
        if (data.length > 1) {
            parseData(data);
        }
    }

    private void parseData(byte[] data) {
        byte[] strippedData = strip(data);

        String string = ByteUtils.decodeAsString(strippedData);

        if (string.length() > 1) {
            if (!string.contains(Separator)) {
                _name = string;
            } else {
                String[] payloads = string.split(Separator);

                for (int i = 0; i < payloads.length; i++) {
                    switch (i) {
                        case NAME:
                            _name = payloads[NAME];
                            break;
                    }
                }
            }
        }
    }

    public byte[] toByteArray() {
        // Appending "" turns a null name into the text "null".
        return ByteUtils.convertToBytes(_name + "", 1000);
    }

    public String getName() {
        return _name;
    }

    // Removes trailing zero bytes
    private byte[] strip(byte[] data) {
        // Example: {65, 66, 0, 0} recurses twice, leaving {65, 66}.
        if (data.length > 0 && data[data.length - 1] == 0) {
            return strip(Arrays.copyOfRange(data, 0, data.length - 1));
        }
        return data;
    }
}
