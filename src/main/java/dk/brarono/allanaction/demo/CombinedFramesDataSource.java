/*
 * Chains several frame sources into one sequence whose frame indices run through each source in
 * order. The constructor adds up frame counts only until it meets the first looping source; that
 * source becomes the loop section and any sources after it are not counted. Lookups turn a global
 * index into a source and a local index by subtracting the counts of earlier sources.
 */
package dk.brarono.allanaction.demo;

import android.content.Context;

public class CombinedFramesDataSource extends FramesDataSource {
  private final FramesDataSource[] framesDataSources;
  private int framesCount = 0;
  private int repeatFrom = 0;
  private boolean oneshot = true;

  public CombinedFramesDataSource(FramesDataSource... dataSources) {
    framesDataSources = dataSources;
    // Example: one-shot A with 5 frames, looping B with 3, then C with 4 gives framesCount 8,
    // repeatFrom 5 and oneshot false, so C is never reached. If every source is one-shot, all
    // counts are summed and repeatFrom stays 0.
    for (FramesDataSource framesDataSource : dataSources) {
      framesCount += framesDataSource.getFramesCount();
      if (!framesDataSource.isOneshot()) {
        repeatFrom = framesCount - framesDataSource.getFramesCount();
        oneshot = false;
        break;
      }
    }
  }

  @Override
  public int getFramesCount() {
    return framesCount;
  }

  @Override public boolean isOneshot() {
    return oneshot;
  }

  @Override int repeatFrom() {
    return repeatFrom;
  }

  @Override
  public int getFrameResourceId(Context context, int frame) {
    int resId = 0;
    int dataSourceOffset = 0;
    for (FramesDataSource framesDataSource : framesDataSources) {
      // With A of 5 frames and B of 3, global frame 6 fails the test for A (6 < 5 is false), then
      // gives local frame 1 in B; an index past every source returns 0.
      if (frame - dataSourceOffset < framesDataSource.getFramesCount()) {
        resId = framesDataSource.getFrameResourceId(context, frame - dataSourceOffset);
        break;
      }
      dataSourceOffset += framesDataSource.getFramesCount();
    }
    return resId;
  }

  @Override
  public int getFrameDurationInMillis(Context context, int frame) {
    int duration = 0;
    int dataSourceOffset = 0;
    for (FramesDataSource framesDataSource : framesDataSources) {
      if (frame - dataSourceOffset < framesDataSource.getFramesCount()) {
        duration = framesDataSource.getFrameDurationInMillis(context, frame - dataSourceOffset);
        break;
      }
      dataSourceOffset += framesDataSource.getFramesCount();
    }
    return duration;
  }
}
