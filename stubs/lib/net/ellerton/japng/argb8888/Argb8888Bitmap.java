// Stands in for japng's net.ellerton.japng.argb8888.Argb8888Bitmap: ARGB pixels, rows back to back.
package net.ellerton.japng.argb8888;

public class Argb8888Bitmap {
    public final int width;
    public final int height;
    private final int[] pixels;

    public Argb8888Bitmap(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int[] getPixelArray() {
        return pixels;
    }
}
