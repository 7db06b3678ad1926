/*
 * Completion block that forwards the success flag from BNRProductClient to
 * UserProductSettingsActivity.onApplyCompleted for the captured activity.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;


public final class SettingsCompletionCallbackF implements BNRProductClient.SimplifiedCompletionBlock {
  private final UserProductSettingsActivity activity;

  private SettingsCompletionCallbackF(final UserProductSettingsActivity activity) {
    this.activity = activity;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(final UserProductSettingsActivity activity) {
    return new SettingsCompletionCallbackF(activity);
  }

  @Override
  public void completed(boolean z) {
    UserProductSettingsActivity.onApplyCompleted(activity, z);
  }
}
