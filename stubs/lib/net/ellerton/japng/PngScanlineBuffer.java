// Stands in for japng's net.ellerton.japng.PngScanlineBuffer: inflates the image data of one image or
// frame, undoes the row filters and passes each row on; also holds the palette the rows index into.
package net.ellerton.japng;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import net.ellerton.japng.argb8888.Argb8888ScanlineProcessor;
import net.ellerton.japng.chunks.PngHeader;
import net.ellerton.japng.error.PngIntegrityException;

public class PngScanlineBuffer {
    /** ARGB entries, filled from PLTE and tRNS. */
    public final int[] palette = new int[256];
    private final Inflater inflater = new Inflater();
    private Argb8888ScanlineProcessor processor;
    private byte[] row;
    private byte[] previous;
    private int filled;
    private int bytesPerPixel;
    private int rowsLeft;

    /** Begins a new zlib stream holding the rows of an image of header's size. */
    public void start(PngHeader header, Argb8888ScanlineProcessor processor) {
        int bits = header.bitsPerPixel();
        this.processor = processor;
        bytesPerPixel = Math.max(1, bits / 8);
        row = new byte[1 + (header.width * bits + 7) / 8];
        previous = new byte[row.length];
        filled = 0;
        rowsLeft = header.height;
        inflater.reset();
    }

    /** Feeds compressed data; true once the last row has been passed on. */
    public boolean decompress(byte[] data, int offset, int length) throws PngIntegrityException {
        inflater.setInput(data, offset, length);
        try {
            while (rowsLeft > 0) {
                int n = inflater.inflate(row, filled, row.length - filled);
                if (n == 0) {
                    break;
                }
                filled += n;
                if (filled == row.length) {
                    unfilter();
                    processor.processScanline(row, 1);
                    byte[] swap = previous;
                    previous = row;
                    row = swap;
                    filled = 0;
                    rowsLeft--;
                }
            }
        } catch (DataFormatException e) {
            throw new PngIntegrityException("Bad image data: " + e.getMessage());
        }
        return rowsLeft == 0;
    }

    private void unfilter() throws PngIntegrityException {
        int filter = row[0];
        for (int i = 1; i < row.length; i++) {
            int a = i > bytesPerPixel ? row[i - bytesPerPixel] & 0xff : 0;
            int b = previous[i] & 0xff;
            int c = i > bytesPerPixel ? previous[i - bytesPerPixel] & 0xff : 0;
            switch (filter) {
                case 0: continue;
                case 1: row[i] += a; break;
                case 2: row[i] += b; break;
                case 3: row[i] += (a + b) >> 1; break;
                case 4: {
                    int p = a + b - c, pa = Math.abs(p - a), pb = Math.abs(p - b), pc = Math.abs(p - c);
                    row[i] += pa <= pb && pa <= pc ? a : pb <= pc ? b : c;
                    break;
                }
                default: throw new PngIntegrityException("Unknown filter type " + filter);
            }
        }
    }
}
