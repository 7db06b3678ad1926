/*
 * Turns callbacks from the japng reader into an Android Drawable: a BitmapDrawable for a still
 * PNG, or what PngAnimationComposer assembles for an animated one. receiveHeader stores the header
 * and builds the scanline processor over a full-size bitmap. An animation control chunk creates
 * the composer and switches to animated mode, after which the default image is declined and frames
 * go to the composer. The asserts record the order the callbacks must follow, and getResult picks
 * the output by the animated flag.
 */
package dk.brarono.beoplay.apng;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import net.ellerton.japng.PngScanlineBuffer;
import net.ellerton.japng.argb8888.Argb8888Bitmap;
import net.ellerton.japng.argb8888.Argb8888Processors;
import net.ellerton.japng.argb8888.Argb8888ScanlineProcessor;
import net.ellerton.japng.argb8888.BasicArgb8888Director;
import net.ellerton.japng.chunks.PngAnimationControl;
import net.ellerton.japng.chunks.PngFrameControl;
import net.ellerton.japng.chunks.PngHeader;
import net.ellerton.japng.error.PngFeatureException;
import net.ellerton.japng.error.PngIntegrityException;

/**
 * The PngViewBuilder converts the information read from the Png stream into
 * an Android "Drawable" image.
 *
 */
public class PngViewBuilder
    extends BasicArgb8888Director<Drawable> {


    PngHeader header;
    PngScanlineBuffer scanlineBuffer;
    Argb8888Bitmap bitmap;
    Drawable drawable = null;
    final Context context;
    /**
     * Set only by receiveAnimationControl and never reset, so one builder serves one image.
     */
    boolean animated = false;
    PngAnimationComposer composer = null;

    public PngViewBuilder(final Context context) {
        this.context = context;
    }

    @Override
    public void receiveHeader(PngHeader header, PngScanlineBuffer scanlineBuffer) throws PngFeatureException, PngIntegrityException {
        this.header = header;
        this.scanlineBuffer = scanlineBuffer;
        bitmap = new Argb8888Bitmap(header.width, header.height);
        scanlineProcessor = Argb8888Processors.from(header, scanlineBuffer, bitmap);
    }

    @Override
    public boolean wantDefaultImage() {
        return !animated;
    }

    @Override
    public boolean wantAnimationFrames() {
        return true;
    }

    @Override
    public Argb8888ScanlineProcessor beforeDefaultImage() {
        return scanlineProcessor;
    }

    @Override
    public void receiveDefaultImage(Argb8888Bitmap bitmap) {
        // Assertions are checked only when enabled; this one holds because wantDefaultImage
        // declines the default image once animated.
        assert !animated;

        drawable = new BitmapDrawable(context.getResources(), PngAndroid.toBitmap(bitmap));
    }

    @Override
    public void receiveAnimationControl(PngAnimationControl control) {
        // Uses the stored header and processor, so receiveHeader must have run first.
        composer = new PngAnimationComposer(context.getResources(), header,scanlineProcessor,control);
        animated = true;
    }

    @Override
    public Argb8888ScanlineProcessor receiveFrameControl(PngFrameControl control) {
        // Frame callbacks are valid only after animation control has created the composer.
        assert animated;
        assert composer != null;

        return composer.beginFrame(control);
    }

    @Override
    public void receiveFrameImage(Argb8888Bitmap bitmap) {
        assert animated;
        assert composer != null;

        composer.completeFrame(bitmap);
    }

    @Override
    public Drawable getResult() {
        // For a still image this is null when no default image was received.
        return animated ? composer.assemble() : drawable;
    }

    public boolean getIsAnimated() {
        return animated;
    }
}
