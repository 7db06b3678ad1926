// Stands in for japng's net.ellerton.japng.reader.DefaultPngChunkReader: parses the chunks the decoder
// needs (IHDR, PLTE, tRNS, acTL, fcTL, IDAT, fdAT) and hands them to the processor; others are skipped.
package net.ellerton.japng.reader;

import net.ellerton.japng.argb8888.Argb8888Processor;
import net.ellerton.japng.chunks.PngAnimationControl;
import net.ellerton.japng.chunks.PngFrameControl;
import net.ellerton.japng.chunks.PngHeader;
import net.ellerton.japng.error.PngException;

public class DefaultPngChunkReader<T> {
    private final Argb8888Processor<T> processor;

    public DefaultPngChunkReader(Argb8888Processor<T> processor) {
        this.processor = processor;
    }

    public void readChunk(String type, byte[] d, int off, int length) throws PngException {
        switch (type) {
            case "IHDR":
                processor.processHeader(new PngHeader(int32(d, off), int32(d, off + 4), d[off + 8], d[off + 9], d[off + 12]));
                break;
            case "PLTE":
                processor.processPalette(d, off, length);
                break;
            case "tRNS":
                processor.processTransparency(d, off, length);
                break;
            case "acTL":
                processor.processAnimationControl(new PngAnimationControl(int32(d, off), int32(d, off + 4)));
                break;
            case "fcTL":
                processor.processFrameControl(new PngFrameControl(int32(d, off), int32(d, off + 4), int32(d, off + 8),
                        int32(d, off + 12), int32(d, off + 16), int16(d, off + 20), int16(d, off + 22), d[off + 24], d[off + 25]));
                break;
            case "IDAT":
                processor.processImageData(true, d, off, length);
                break;
            case "fdAT":
                processor.processImageData(false, d, off + 4, length - 4);
                break;
            default:
        }
    }

    public T getResult() {
        return processor.getResult();
    }

    private static int int32(byte[] d, int off) {
        return (d[off] & 0xff) << 24 | (d[off + 1] & 0xff) << 16 | (d[off + 2] & 0xff) << 8 | (d[off + 3] & 0xff);
    }

    private static int int16(byte[] d, int off) {
        return (d[off] & 0xff) << 8 | (d[off + 1] & 0xff);
    }
}
