// Stands in for japng's net.ellerton.japng.argb8888.Argb8888Processor: routes the chunks of an (A)PNG
// to a director and decodes the image data it asks for.
package net.ellerton.japng.argb8888;

import net.ellerton.japng.PngScanlineBuffer;
import net.ellerton.japng.chunks.PngAnimationControl;
import net.ellerton.japng.chunks.PngFrameControl;
import net.ellerton.japng.chunks.PngHeader;
import net.ellerton.japng.error.PngException;

public class Argb8888Processor<T> {
    private final BasicArgb8888Director<T> director;
    private PngHeader header;
    private PngScanlineBuffer buffer;
    private Argb8888ScanlineProcessor current;
    private boolean frame = false;
    private boolean imageDataSeen = false;

    public Argb8888Processor(BasicArgb8888Director<T> director) {
        this.director = director;
    }

    public void processHeader(PngHeader header) throws PngException {
        this.header = header;
        buffer = new PngScanlineBuffer();
        director.receiveHeader(header, buffer);
    }

    public void processPalette(byte[] data, int offset, int length) {
        for (int i = 0; i < length / 3 && i < 256; i++) {
            int p = offset + i * 3;
            buffer.palette[i] = 0xff000000 | (data[p] & 0xff) << 16 | (data[p + 1] & 0xff) << 8 | (data[p + 2] & 0xff);
        }
    }

    /** Only palette images take their alpha from tRNS. */
    public void processTransparency(byte[] data, int offset, int length) {
        if (header.colourType == 3) {
            for (int i = 0; i < length && i < 256; i++) {
                buffer.palette[i] = (buffer.palette[i] & 0xffffff) | (data[offset + i] & 0xff) << 24;
            }
        }
    }

    public void processAnimationControl(PngAnimationControl control) {
        director.receiveAnimationControl(control);
    }

    public void processFrameControl(PngFrameControl control) throws PngException {
        frame = true;
        current = director.wantAnimationFrames() ? director.receiveFrameControl(control) : null;
        if (current != null) {
            buffer.start(header.adjustFor(control), current);
        }
    }

    /** IDAT or fdAT data (without its sequence number); the first IDAT without an fcTL before it is the default image. */
    public void processImageData(boolean idat, byte[] data, int offset, int length) throws PngException {
        if (idat && !imageDataSeen) {
            imageDataSeen = true;
            if (!frame) {
                current = director.wantDefaultImage() ? director.beforeDefaultImage() : null;
                if (current != null) {
                    buffer.start(header, current);
                }
            }
        }
        if (current != null && buffer.decompress(data, offset, length)) {
            if (frame) {
                director.receiveFrameImage(current.getBitmap());
            } else {
                director.receiveDefaultImage(current.getBitmap());
            }
            current = null;
        }
    }

    public T getResult() {
        return director.getResult();
    }
}
