/*
 * Frame source whose drawables are found by name: each frame index is inserted into a format
 * pattern and the result is looked up as a drawable resource, with a fixed duration per frame.
 */
package dk.brarono.allanaction.demo;

import android.content.Context;

public class FormatFramesDataSource extends FramesDataSource {
  private final String resourceNameFormat;
  private final int totalFrames;
  private final boolean oneshot;

  public FormatFramesDataSource(String resourceNameFormat, int totalFrames, boolean oneshot) {
    this.resourceNameFormat = resourceNameFormat;
    this.totalFrames = totalFrames;
    this.oneshot = oneshot;
  }

  @Override public boolean isOneshot() {
    return oneshot;
  }

  @Override
  public int getFramesCount() {
    return totalFrames;
  }

  @Override
  public int getFrameResourceId(Context context, int frame) {
    // With a pattern such as "frame_%03d", frame 7 becomes "frame_007"; getIdentifier returns 0 if
    // no drawable has that name.
    String fileId = String.format(resourceNameFormat, frame);
    return context.getResources().getIdentifier(fileId, "drawable", context.getApplicationInfo().packageName);
  }

  @Override
  public int getFrameDurationInMillis(Context context, int frame) {
    // Every frame lasts 200 ms, whatever its index.
    return 200;
  }
}
