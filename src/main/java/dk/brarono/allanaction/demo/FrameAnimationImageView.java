/*
 * Image view that plays a frame animation from a FramesDataSource by posting a runnable to a
 * Handler, one frame per run. Each run reads the current frame's duration, advances the index
 * through moveToNextFrame, decodes the drawable into the bitmap already shown where possible, and
 * reposts itself after the remaining part of that duration. start and stop guard a running flag
 * and add or remove the pending runnable; a one-shot source ends play by setting the index to -1.
 * A data source must be set before start, since the first run reads from it.
 */
package dk.brarono.allanaction.demo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

public class FrameAnimationImageView extends AppCompatImageView {

  private static final String TAG = FrameAnimationImageView.class.getSimpleName();

  protected FramesDataSource framesDataSource;
  /**
   * Index of the frame to show on the next run; -1 once a one-shot animation has finished.
   */
  protected int nextFrame;

  /**
   * Created without a Looper argument, so it binds to the Looper of the thread that builds the
   * view and frames run on that thread.
   */
  private final Handler animationHandler = new Handler();

  private boolean isRunning;

  private BitmapFactory.Options reuseBitmapOptions;

  private final LoadNextFrameRunnable nextFrameRunnable = new LoadNextFrameRunnable();

  public FrameAnimationImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setFramesDataSource(FramesDataSource framesDataSource) {
    this.framesDataSource = framesDataSource;
  }

  public void setRunning(boolean running) {
    if (!isRunning && running) {
      start();
    } else if (isRunning && !running) {
      stop();
    }
  }

  public void start() {
    if (!isRunning) {
      // Restarting always begins at frame 0 of the current source.
      nextFrame = 0;
      isRunning = true;
      animationHandler.post(nextFrameRunnable);
    }
  }

  @Override protected void onDetachedFromWindow() {
    // Removing the pending runnable here stops the loop from reposting itself after the view
    // leaves the window.
    stop();
    super.onDetachedFromWindow();
  }

  public void stop() {
    if (isRunning) {
      animationHandler.removeCallbacks(nextFrameRunnable);
      isRunning = false;
    }
  }

  /**
   * Example with 4 frames: after frame 3 is returned the index reaches 4, so it wraps to
   * repeatFrom() for a looping source or becomes -1 for a one-shot one.
   */
  protected int moveToNextFrame() {
    int resourceId = framesDataSource.getFrameResourceId(getContext(), nextFrame);
    nextFrame++;
    if (nextFrame == framesDataSource.getFramesCount()) {
      if (!framesDataSource.isOneshot()) {
        nextFrame = framesDataSource.repeatFrom();
      } else {
        // -1 marks the end of a one-shot animation
        nextFrame = -1;
      }
    }
    return resourceId;
  }

  private long getFrameDurationInMillis(int nextFrame) {
    return framesDataSource.getFrameDurationInMillis(getContext(), nextFrame);
  }

  /**
   * Options are cached while the shown bitmap stays the same and rebuilt when it changes; inBitmap
   * asks the decoder to write into that bitmap, which must be mutable, and inSampleSize 1 keeps
   * the full size.
   */
  private BitmapFactory.Options getReusableBitmapOptions(Bitmap inBitmap) {
    if (reuseBitmapOptions == null || reuseBitmapOptions.inBitmap != inBitmap) {
      reuseBitmapOptions = new BitmapFactory.Options();
      reuseBitmapOptions.inBitmap = inBitmap;
      reuseBitmapOptions.inMutable = true;
      reuseBitmapOptions.inSampleSize = 1;
    }
    return reuseBitmapOptions;
  }

  class LoadNextFrameRunnable implements Runnable {

    private LoadNextFrameRunnable() {}

    @Override public void run() {
      long start = System.currentTimeMillis();
      int preFrame = nextFrame;
      // The duration is taken for the frame about to be shown, before moveToNextFrame changes the
      // index.
      long duration = getFrameDurationInMillis(preFrame);
      loadFrame(preFrame, moveToNextFrame());
      long end = System.currentTimeMillis();

      if (nextFrame != -1) {
        // Decoding time is taken from the frame's duration: a 200 ms frame that took 30 ms to load
        // is followed after 170 ms, and a slow load never gives a negative delay.
        animationHandler.postDelayed(this, Math.max(duration - (end - start), 0));
      } else {
        stop();
      }
    }

    private void loadFrame(int frame, int resId) {
      Bitmap bitmap = null;
      // Reuse is only tried when a bitmap is already shown; the first frame, or one whose decode
      // threw, is set by resource id instead.
      Drawable drawable = getDrawable();
      if (drawable != null && drawable instanceof BitmapDrawable) {
        Bitmap oldBitmap = ((BitmapDrawable) drawable).getBitmap();
        try {
          bitmap = BitmapFactory.decodeResource(getResources(), resId, getReusableBitmapOptions(oldBitmap));
        } catch (Exception e) {
          Log.e(TAG, "Failed to load bitmap for " + resId + " (frameIndex " + frame + ")", e);
        }
      }

      if (bitmap != null) {
        setImageBitmap(bitmap);
      } else {
        setImageResource(resId);
      }
    }
  }
}
