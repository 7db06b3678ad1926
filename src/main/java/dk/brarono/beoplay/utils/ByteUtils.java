/*
 * Converts between strings and UTF-8 bytes, and formats bytes as lowercase hex text.
 */
package dk.brarono.beoplay.utils;

import java.io.UnsupportedEncodingException;

public class ByteUtils {

	public final static String CHARSET_UTF8 = "utf-8";

	public static String decodeAsString(byte[] bytes) {
		// If UTF-8 is reported unsupported, the empty string is returned instead of throwing.
		String msg = "";
		try {
			msg = new String(bytes, CHARSET_UTF8);
		} catch (UnsupportedEncodingException e) { }

		return msg;
	}

	public static byte[] convertToBytes(String input, int maxBytes) {
		byte[] bytes = null;
		try {
			bytes = input.getBytes(CHARSET_UTF8);
			if (bytes.length > maxBytes) { // Guarantee that input does not become larger than maxBytes.
				// Drops one character per call until the encoding fits. For example, "héllo" with
				// maxBytes 5 encodes to 6 bytes, since é takes 2, so it retries with "héll", which
				// is 5 bytes and is returned.
				bytes = convertToBytes(input.substring(0, input.length()-1), maxBytes);
			}
		} catch (UnsupportedEncodingException ignored) { }
		return bytes;
	}

	public static String byteArrayToHex(byte[] bytes) {
		// Converts byte array to human readable hexadecimal format.
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}
}
