/*
 * Formats a byte array as lowercase hex, two characters per byte, using a lookup table instead of
 * string formatting.
 */
package dk.brarono.beoplay.utils;

public class HexUtils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0, v; j < bytes.length; j++) {
            // Masking turns a signed byte into 0–255. For example, -1 becomes 255, giving "ff",
            // and 0x3C gives '3' then 'c'.
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }
}
