/*
 * Completion block that forwards the success flag from BNRProductClient to
 * UserProductSettingsActivity.onResetCompleted for the captured activity.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;


public final class SettingsResetCallback implements BNRProductClient.SimplifiedCompletionBlock {
  private final UserProductSettingsActivity activity;

  private SettingsResetCallback(final UserProductSettingsActivity activity) {
    this.activity = activity;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(final UserProductSettingsActivity activity) {
    return new SettingsResetCallback(activity);
  }

  @Override
  public void completed(boolean z) {
    UserProductSettingsActivity.onResetCompleted(activity, z);
  }
}
