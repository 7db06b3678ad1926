/*
 * Abstract source of animation frames by index: subclasses give the frame count and each frame's
 * drawable id and duration, and may override whether play stops at the end or loops back.
 */
package dk.brarono.allanaction.demo;

import android.content.Context;

public abstract class FramesDataSource {
  public abstract int getFramesCount();

  boolean isOneshot() {
    return true;
  }

  /**
   * Only read when isOneshot() is false; it is the frame index play returns to after the last
   * frame.
   */
  int repeatFrom() {
    return 0;
  }

  public abstract int getFrameResourceId(Context context, int frame);

  public abstract int getFrameDurationInMillis(Context context, int frame);
}
