/*
 * When the AnimationView reports that its animation finished, passes the captured activity and
 * follow-up Runnable to UserProductSettingsActivity.onAnimationFinished. The listener never runs
 * the action itself.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.views.AnimationView;


public final class SettingsAnimationFinishedListener implements AnimationView.Listener {
  private final UserProductSettingsActivity activity;

  /**
   * Handed over untouched; whether and when it runs is decided entirely by onAnimationFinished.
   */
  private final Runnable action;

  private SettingsAnimationFinishedListener(final UserProductSettingsActivity activity, final Runnable action) {
    this.activity = activity;

    this.action = action;
  }

  public static AnimationView.Listener create(final UserProductSettingsActivity activity, final Runnable action) {
    return new SettingsAnimationFinishedListener(activity, action);
  }

  @Override
  public void onAnimationFinished() {
    UserProductSettingsActivity.onAnimationFinished(activity, action);
  }
}
