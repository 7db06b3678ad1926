// Stands in for japng's net.ellerton.japng.chunks.PngFrameControl: the APNG fcTL chunk.
package net.ellerton.japng.chunks;

public class PngFrameControl {
    public static final int DISPOSE_NONE = 0, DISPOSE_BACKGROUND = 1, DISPOSE_PREVIOUS = 2;
    public static final int BLEND_SOURCE = 0, BLEND_OVER = 1;

    public final int sequenceNumber;
    public final int width;
    public final int height;
    public final int xOffset;
    public final int yOffset;
    public final int delayNumerator;
    public final int delayDenominator;
    public final int disposeOp;
    public final int blendOp;

    public PngFrameControl(int sequenceNumber, int width, int height, int xOffset, int yOffset,
                           int delayNumerator, int delayDenominator, int disposeOp, int blendOp) {
        this.sequenceNumber = sequenceNumber;
        this.width = width;
        this.height = height;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.delayNumerator = delayNumerator;
        this.delayDenominator = delayDenominator;
        this.disposeOp = disposeOp;
        this.blendOp = blendOp;
    }

    /** The frame's delay; a denominator of 0 means hundredths of a second. */
    public int getDelayMilliseconds() {
        return delayNumerator * 1000 / (delayDenominator == 0 ? 100 : delayDenominator);
    }
}
