/*
 * Completion block that forwards the success flag from BNRProductClient to
 * UserProductSettingsActivity.onChangeCompleted for the captured activity.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;


public final class SettingsCompletionCallbackE implements BNRProductClient.SimplifiedCompletionBlock {
  private final UserProductSettingsActivity activity;

  private SettingsCompletionCallbackE(final UserProductSettingsActivity activity) {
    this.activity = activity;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(final UserProductSettingsActivity activity) {
    return new SettingsCompletionCallbackE(activity);
  }

  @Override
  public void completed(boolean z) {
    UserProductSettingsActivity.onChangeCompleted(activity, z);
  }
}
