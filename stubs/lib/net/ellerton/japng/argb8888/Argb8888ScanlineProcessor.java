// Stands in for japng's net.ellerton.japng.argb8888.Argb8888ScanlineProcessor: turns unfiltered rows
// of any supported pixel format into ARGB pixels of one bitmap, top row first.
package net.ellerton.japng.argb8888;

import net.ellerton.japng.chunks.PngHeader;

public class Argb8888ScanlineProcessor {
    private final PngHeader header;
    private final Argb8888Bitmap bitmap;
    private final int[] palette;
    private int y = 0;

    Argb8888ScanlineProcessor(PngHeader header, Argb8888Bitmap bitmap, int[] palette) {
        this.header = header;
        this.bitmap = bitmap;
        this.palette = palette;
    }

    /** A processor for the same pixel format and palette writing into a new bitmap of header's size. */
    public Argb8888ScanlineProcessor cloneWithNewBitmap(PngHeader header) {
        return new Argb8888ScanlineProcessor(header, new Argb8888Bitmap(header.width, header.height), palette);
    }

    public Argb8888Bitmap getBitmap() {
        return bitmap;
    }

    /** Converts one unfiltered row whose pixel bytes start at offset. */
    public void processScanline(byte[] row, int offset) {
        int[] pixels = bitmap.getPixelArray();
        int channels = header.channels();
        int max = (1 << Math.min(header.bitDepth, 8)) - 1;
        for (int x = 0, i = y * bitmap.width; x < header.width; x++, i++) {
            int s = x * channels;
            switch (header.colourType) {
                case 0: {
                    int g = sample(row, offset, s) * 255 / max;
                    pixels[i] = 0xff000000 | g << 16 | g << 8 | g;
                    break;
                }
                case 2:
                    pixels[i] = 0xff000000 | sample(row, offset, s) << 16 | sample(row, offset, s + 1) << 8 | sample(row, offset, s + 2);
                    break;
                case 3:
                    pixels[i] = palette[sample(row, offset, s)];
                    break;
                case 4: {
                    int g = sample(row, offset, s);
                    pixels[i] = sample(row, offset, s + 1) << 24 | g << 16 | g << 8 | g;
                    break;
                }
                default:
                    pixels[i] = sample(row, offset, s + 3) << 24 | sample(row, offset, s) << 16 | sample(row, offset, s + 1) << 8 | sample(row, offset, s + 2);
            }
        }
        y++;
    }

    /** Sample number n of the row: 16-bit samples give their high byte, smaller ones are unpacked. */
    private int sample(byte[] row, int offset, int n) {
        int depth = header.bitDepth;
        if (depth >= 8) {
            return row[offset + n * (depth / 8)] & 0xff;
        }
        int bit = n * depth;
        return (row[offset + bit / 8] >> (8 - depth - bit % 8)) & ((1 << depth) - 1);
    }
}
