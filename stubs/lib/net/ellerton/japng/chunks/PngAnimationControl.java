// Stands in for japng's net.ellerton.japng.chunks.PngAnimationControl: the APNG acTL chunk.
package net.ellerton.japng.chunks;

public class PngAnimationControl {
    public final int numFrames;
    /** 0 means loop for ever. */
    public final int numPlays;

    public PngAnimationControl(int numFrames, int numPlays) {
        this.numFrames = numFrames;
        this.numPlays = numPlays;
    }
}
