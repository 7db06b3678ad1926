/*
 * Loads an APNG from the app's assets, decoding it through ApngDrawableAnimationBuilder, and puts
 * it in an ImageView only when the result is an AnimationDrawable.
 */
package dk.brarono.beoplay.apng;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import net.ellerton.japng.argb8888.Argb8888Processor;
import net.ellerton.japng.error.PngException;
import net.ellerton.japng.reader.DefaultPngChunkReader;
import net.ellerton.japng.reader.PngReadHelper;

/**
 * Utilities used to display an AnimatedPNG
 */
public class ApngUtils {

  /**
   * Loads an apng screen into an ImageView
   */
  @Nullable
  public static Drawable initializeImageView(final Context context, final ImageView imageView, final String fileName) {
    // Stays null when opening or decoding fails, since IOException and PngException are swallowed.
    Drawable drawable = null;
    try {
      drawable = loadDrawableFromAssets(context, fileName);

      // Still images are returned but not set on the view, so the caller decides how to show them.
      if (drawable instanceof AnimationDrawable) {
        imageView.setImageDrawable(drawable);
      }
        } catch (IOException | PngException ignored) {
    }

    return drawable;
  }

  /**
   * Loads an AnimatedPNG File from assets
   */
  private static Drawable loadDrawableFromAssets(final Context context, final String fileName) throws IOException, PngException {
    InputStream inputStream = context.getAssets().open(fileName);
    // The finally closes the asset stream whether decoding succeeds or throws.
    try {
      return decodeDrawable(context, inputStream);
    } finally {
      inputStream.close();
    }
  }

    /**
   * Decodes the input stream to a drawable
   */
  private static Drawable decodeDrawable(final Context context, final InputStream inputStream) throws PngException {
    // The reader feeds chunks to the processor, which calls the builder, and read returns the
    // builder's Drawable.
    Argb8888Processor<Drawable> argb8888Processor = new Argb8888Processor<>(new ApngDrawableAnimationBuilder(context));
    return PngReadHelper.read(inputStream, new DefaultPngChunkReader<>(argb8888Processor));
  }
}
