// Stands in for japng's net.ellerton.japng.error.PngFeatureException: a valid PNG using a feature this decoder lacks.
package net.ellerton.japng.error;

public class PngFeatureException extends PngException {
    public PngFeatureException(String message) {
        super(message);
    }
}
