/*
 * Receives callbacks from the japng reader while a PNG is decoded and builds an Android Drawable:
 * a BitmapDrawable for a still image, or what ApngAnimationComposer assembles for an animated one.
 * receiveHeader allocates the full-size bitmap and scanline processor. An animation control chunk
 * switches to animated mode, after which the default image is declined and each frame control and
 * frame image pair goes to the composer. getResult is read once decoding ends.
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
 * Creates the right drawable for an apng, depending on whether or not it is animated.
 */
public class ApngDrawableAnimationBuilder extends BasicArgb8888Director<Drawable> {

    private final Context context;
    private Drawable drawable = null;
    private Argb8888Bitmap bitmap;
    private PngHeader header;
    /**
     * Set only by receiveAnimationControl, and never reset, so one builder serves one image.
     */
    private boolean animated = false;
    private ApngAnimationComposer composer = null;

    public ApngDrawableAnimationBuilder(final Context context) {
        this.context = context;
    }

    @Override
    public void receiveHeader(PngHeader header, PngScanlineBuffer scanlineBuffer) throws PngFeatureException, PngIntegrityException {
        this.header = header;
        bitmap = new Argb8888Bitmap(header.width, header.height);
        // The inherited processor writes into the full-size bitmap and is shared with the
        // composer, so the header must arrive before animation control.
        scanlineProcessor = Argb8888Processors.from(header, scanlineBuffer, bitmap);
    }

    @Override
    public boolean wantDefaultImage() {
        // After animation control the default image is skipped and drawable stays null.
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
        drawable = new BitmapDrawable(context.getResources(), PngAndroid.toBitmap(bitmap));
    }

    @Override
    public void receiveAnimationControl(PngAnimationControl control) {
        composer = new ApngAnimationComposer(context.getResources(), header, scanlineProcessor, control);
        animated = true;
    }

    @Override
    public Argb8888ScanlineProcessor receiveFrameControl(final PngFrameControl control) {
        // The composer exists only after receiveAnimationControl, so frame callbacks depend on
        // that order.
        return composer.beginFrame(control);
    }

    @Override
    public void receiveFrameImage(Argb8888Bitmap bitmap) {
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
