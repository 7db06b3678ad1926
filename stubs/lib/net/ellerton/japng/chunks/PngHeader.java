// Stands in for japng's net.ellerton.japng.chunks.PngHeader: the IHDR chunk.
package net.ellerton.japng.chunks;

public class PngHeader {
    public final int width;
    public final int height;
    public final int bitDepth;
    public final int colourType;
    public final int interlaceMethod;

    public PngHeader(int width, int height, int bitDepth, int colourType, int interlaceMethod) {
        this.width = width;
        this.height = height;
        this.bitDepth = bitDepth;
        this.colourType = colourType;
        this.interlaceMethod = interlaceMethod;
    }

    /** Samples per pixel: grey 1, RGB 3, palette 1, grey+alpha 2, RGBA 4. */
    public int channels() {
        return new int[]{1, 0, 3, 1, 2, 0, 4}[colourType];
    }

    public int bitsPerPixel() {
        return channels() * bitDepth;
    }

    /** The same pixel format, sized to one animation frame. */
    public PngHeader adjustFor(PngFrameControl frame) {
        return new PngHeader(frame.width, frame.height, bitDepth, colourType, interlaceMethod);
    }
}
