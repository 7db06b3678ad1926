// Stands in for japng's net.ellerton.japng.error.PngIntegrityException: a damaged or truncated PNG stream.
package net.ellerton.japng.error;

public class PngIntegrityException extends PngException {
    public PngIntegrityException(String message) {
        super(message);
    }
}
