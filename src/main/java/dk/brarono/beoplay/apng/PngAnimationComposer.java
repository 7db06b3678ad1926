/*
 * Adds nothing to ApngAnimationComposer: its constructor passes every argument straight through,
 * so all state and the required call order come from the base class.
 */
package dk.brarono.beoplay.apng;

import android.content.res.Resources;

import net.ellerton.japng.argb8888.Argb8888ScanlineProcessor;
import net.ellerton.japng.chunks.PngAnimationControl;
import net.ellerton.japng.chunks.PngHeader;

/**
 * The composer PngViewBuilder uses; it composes frames exactly as ApngAnimationComposer does.
 */
public class PngAnimationComposer extends ApngAnimationComposer {

    public PngAnimationComposer(Resources resources, PngHeader header, Argb8888ScanlineProcessor scanlineProcessor, PngAnimationControl control) {
        super(resources, header, scanlineProcessor, control);
    }
}
