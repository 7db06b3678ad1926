// Stands in for japng's net.ellerton.japng.argb8888.Argb8888Processors: picks the row converter for a header.
package net.ellerton.japng.argb8888;

import net.ellerton.japng.PngScanlineBuffer;
import net.ellerton.japng.chunks.PngHeader;
import net.ellerton.japng.error.PngFeatureException;
import net.ellerton.japng.error.PngIntegrityException;

public class Argb8888Processors {

    /** Rows of the header's format, indexing the buffer's palette, written into bitmap. */
    public static Argb8888ScanlineProcessor from(PngHeader header, PngScanlineBuffer scanlineBuffer, Argb8888Bitmap bitmap)
            throws PngFeatureException, PngIntegrityException {
        int type = header.colourType;
        if (type > 6 || type == 1 || type == 5) {
            throw new PngIntegrityException("Invalid colour type " + type);
        }
        if (header.interlaceMethod != 0) {
            throw new PngFeatureException("Interlaced images are not supported");
        }
        return new Argb8888ScanlineProcessor(header, bitmap, scanlineBuffer.palette);
    }
}
