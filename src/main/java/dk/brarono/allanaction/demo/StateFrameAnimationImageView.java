/*
 * Frame animation view that switches between data sources as states, queueing each requested
 * source and changing to the head of the queue at a frame boundary. setNextDataSource shows the
 * first source directly, then appends or trims the queue, restarts play if stopped, and can force
 * the switch onto the next frame. moveToNextFrame checks the queue before each frame and swaps the
 * source in before the parent picks the frame.
 */
package dk.brarono.allanaction.demo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StateFrameAnimationImageView extends FrameAnimationImageView {

  private List<FramesDataSource> nextDataSources = new ArrayList<>();

  public StateFrameAnimationImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setNextDataSource(FramesDataSource dataSource) {
    setNextDataSource(dataSource, false);
  }

  /**
   * Uses equals to find a queued source. Example: with [A, B, C] queued, asking for B leaves [A,
   * B] instead of adding it again.
   */
  public void setNextDataSource(FramesDataSource dataSource, boolean forceSwitch) {
    if (framesDataSource != null) {
      if (nextDataSources.contains(dataSource)) {
        // Drop every queued source after the requested one
        boolean found = false;
        for (int i = 0; i < nextDataSources.size(); i++) {
          if (found) {
            nextDataSources.remove(i--);
          } else {
            found = nextDataSources.get(i).equals(dataSource);
          }
        }
      } else {
        nextDataSources.add(dataSource);
      }
    } else { //Display first state
      super.setFramesDataSource(dataSource);
    }

    // Restarts play if it had stopped, for example after a one-shot source ended; start() then
    // resets the index to 0, which also lets a queued source take over on the first frame.
    super.setRunning(true);

    if (forceSwitch) {
      // The index uses the frame count of the source currently playing, so the switch happens on
      // the next frame.
      this.nextFrame = framesDataSource.getFramesCount() - 1;
    }
  }

  @Override protected int moveToNextFrame() {
    // A switch happens when the coming frame is the last of the current source or the index is at
    // 0, such as after a loop wraps or on a restart; it takes the oldest queued source and starts
    // it at frame 0.
    if (!nextDataSources.isEmpty() && (nextFrame + 1 == framesDataSource.getFramesCount() || nextFrame == 0)) {
      Log.d("AnimationLog", "Move to next data source: " + nextDataSources.get(0).getFramesCount());
      nextFrame = 0;
      super.setFramesDataSource(nextDataSources.get(0));
      nextDataSources.remove(0);
    }
    return super.moveToNextFrame();
  }
}
