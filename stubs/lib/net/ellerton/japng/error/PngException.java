// Stands in for japng's net.ellerton.japng.error.PngException: any failure while reading a PNG.
package net.ellerton.japng.error;

public class PngException extends Exception {
    public PngException(String message) {
        super(message);
    }
}
