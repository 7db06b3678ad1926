/*
 * Must be driven one frame at a time by calling beginFrame with the frame's control and then
 * completeFrame with the decoded image; the control is kept in a field between those two calls, so
 * they must alternate. Each completed frame is drawn onto one full-size canvas that persists
 * across frames, a copy is added to the animation, and then the canvas is disposed as the frame
 * asks. assemble can be called at any point and returns the drawable built so far.
 */
package dk.brarono.beoplay.apng;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import net.ellerton.japng.argb8888.Argb8888Bitmap;
import net.ellerton.japng.argb8888.Argb8888ScanlineProcessor;
import net.ellerton.japng.chunks.PngAnimationControl;
import net.ellerton.japng.chunks.PngFrameControl;
import net.ellerton.japng.chunks.PngHeader;

/**
 * Composes the frames of an animated PNG onto a canvas of the image's size, applying each frame's
 * offset, blend and dispose operations, and assembles the results into an AnimationDrawable.
 */
public class ApngAnimationComposer {

    private final Resources resources;
    private final PngHeader header;
    private final Argb8888ScanlineProcessor scanlineProcessor;
    /**
     * Gains one frame for every completeFrame call.
     */
    private final AnimationDrawable animation = new AnimationDrawable();
    /**
     * Holds the composited image carried from one frame to the next; a newly created ARGB_8888
     * bitmap starts fully transparent.
     */
    private final Bitmap canvasBitmap;
    private final Canvas canvas;
    /**
     * SRC mode replaces the destination pixels, alpha included, instead of blending over them.
     */
    private final Paint sourcePaint = new Paint();
    /**
     * Null until the first beginFrame call.
     */
    private PngFrameControl frameControl;

    public ApngAnimationComposer(Resources resources, PngHeader header, Argb8888ScanlineProcessor scanlineProcessor, PngAnimationControl control) {
        this.resources = resources;
        this.header = header;
        this.scanlineProcessor = scanlineProcessor;
        this.canvasBitmap = Bitmap.createBitmap(header.width, header.height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(canvasBitmap);
        this.sourcePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // In APNG a play count of 0 means loop forever. Any nonzero count makes the drawable
        // one-shot, so a count of 3 still plays once.
        animation.setOneShot(control.numPlays != 0);
    }

    public Argb8888ScanlineProcessor beginFrame(PngFrameControl control) {
        this.frameControl = control;
        // The clone writes into a new bitmap built from the header adjusted for this frame's
        // control, so the frame is decoded separately from the canvas.
        return scanlineProcessor.cloneWithNewBitmap(header.adjustFor(control));
    }

    public void completeFrame(Argb8888Bitmap frameImage) {
        PngFrameControl control = frameControl;
        // DISPOSE_PREVIOUS needs the canvas as it was before this frame, so the copy is taken
        // before drawing.
        Bitmap previous = control.disposeOp == PngFrameControl.DISPOSE_PREVIOUS ? canvasBitmap.copy(Bitmap.Config.ARGB_8888, false) : null;

        // BLEND_SOURCE overwrites the frame's region with the SRC paint. Otherwise the null paint
        // draws with the default source-over blend.
        canvas.drawBitmap(PngAndroid.toBitmap(frameImage), control.xOffset, control.yOffset,
                control.blendOp == PngFrameControl.BLEND_SOURCE ? sourcePaint : null);
        // A copy is stored so that later drawing on the canvas cannot change this frame.
        animation.addFrame(new BitmapDrawable(resources, canvasBitmap.copy(Bitmap.Config.ARGB_8888, false)), control.getDelayMilliseconds());

        // The frame's rectangle is cleared only after the snapshot. For example, offset (10,20)
        // and size 30x40 clear x 10 to 40 and y 20 to 60.
        if (control.disposeOp == PngFrameControl.DISPOSE_BACKGROUND) {
            Paint clear = new Paint();
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRect(control.xOffset, control.yOffset, control.xOffset + control.width, control.yOffset + control.height, clear);
        } else if (previous != null) {
            // Redrawing with SRC makes transparent pixels in the saved copy overwrite the canvas
            // as well.
            canvas.drawBitmap(previous, 0, 0, sourcePaint);
        }
    }

    /**
     * Returns the same instance each time, so frames added later also appear in it.
     */
    public AnimationDrawable assemble() {
        return animation;
    }
}
