// Stands in for japng's net.ellerton.japng.argb8888.BasicArgb8888Director: the callbacks through which
// Argb8888Processor hands a decoded (A)PNG to its user, in stream order.
package net.ellerton.japng.argb8888;

import net.ellerton.japng.PngScanlineBuffer;
import net.ellerton.japng.chunks.PngAnimationControl;
import net.ellerton.japng.chunks.PngFrameControl;
import net.ellerton.japng.chunks.PngHeader;
import net.ellerton.japng.error.PngException;

public abstract class BasicArgb8888Director<T> {

    protected Argb8888ScanlineProcessor scanlineProcessor;

    public abstract void receiveHeader(PngHeader header, PngScanlineBuffer scanlineBuffer) throws PngException;

    /** Asked at the first IDAT when no fcTL came before it. */
    public abstract boolean wantDefaultImage();

    public abstract boolean wantAnimationFrames();

    /** The processor the default image is decoded with; null skips it. */
    public abstract Argb8888ScanlineProcessor beforeDefaultImage();

    public abstract void receiveDefaultImage(Argb8888Bitmap bitmap);

    public abstract void receiveAnimationControl(PngAnimationControl control);

    /** The processor the frame is decoded with (sized to the frame); null skips it. */
    public abstract Argb8888ScanlineProcessor receiveFrameControl(PngFrameControl control) throws PngException;

    public abstract void receiveFrameImage(Argb8888Bitmap bitmap);

    public abstract T getResult();
}
