package dk.brarono.beoplay.apng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

import net.ellerton.japng.argb8888.Argb8888Bitmap;
import net.ellerton.japng.argb8888.Argb8888Processor;
import net.ellerton.japng.error.PngException;
import net.ellerton.japng.reader.DefaultPngChunkReader;
import net.ellerton.japng.reader.PngReadHelper;

/**
 * Represents the initial API for reading PNG images and converting them into Android Drawables.
 */
public class PngAndroid {

  /**
   * Simple utility to wrap an Argb8888 Bitmap structure in an
   * Android Bitmap instance.
   *
   * @param bitmap source bitmap
   * @return something recognisable to Android.
   */
  public static Bitmap toBitmap(final Argb8888Bitmap bitmap) {
    // Offset 0 and stride equal to width, because the pixel array holds rows back to back with no
    // padding. A 4x3 image is 12 ints.
    return Bitmap.createBitmap(bitmap.getPixelArray(), 0, bitmap.width, bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888);
  }


  /**
   * Read stream and directly create a Drawable
   *
   * @param context     a Context, passed on to the resulting Drawable
   * @param inputStream the stream to interrogate
   * @return Android Drawable representing the PNG
   * @throws PngException
   */
  public static Drawable readDrawable(final Context context, final InputStream inputStream) throws PngException {
    // A fresh builder per read, because it holds the header and frames of one image.
    Argb8888Processor<Drawable> argb8888Processor = new Argb8888Processor<Drawable>(new PngViewBuilder(context));
    return PngReadHelper.read(inputStream, new DefaultPngChunkReader<Drawable>(argb8888Processor));
  }

  /**
   * Read stream and directly create a Drawable
   *
   * @param context    a Context, passed on to the resulting Drawable
   * @param resourceId a resource id of a PNG resource
   * @return Android Drawable representing the PNG
   * @throws PngException
   */
  public static Drawable readDrawable(final Context context, final int resourceId) throws PngException {
    // Required by this openRawResource overload, which fills it with the resource's value info.
    TypedValue typedValue = new TypedValue();
    InputStream inputStream = null;
    try {
      inputStream = context.getResources().openRawResource(resourceId, typedValue);
      return PngAndroid.readDrawable(context, inputStream);
    } finally {
      if (null != inputStream) {
        try {
          inputStream.close();
        } catch (IOException e) {
          // ignore
        }
      }
    }
  }

}
