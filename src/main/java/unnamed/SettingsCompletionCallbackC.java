/*
 * Completion block that forwards the success flag from BNRProductClient to
 * UserProductSettingsActivity.onToggleCompleted for the captured activity.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;


public final class SettingsCompletionCallbackC implements BNRProductClient.SimplifiedCompletionBlock {
  private final UserProductSettingsActivity activity;

  private SettingsCompletionCallbackC(final UserProductSettingsActivity activity) {
    this.activity = activity;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(final UserProductSettingsActivity activity) {
    return new SettingsCompletionCallbackC(activity);
  }

  @Override
  public void completed(boolean z) {
    UserProductSettingsActivity.onToggleCompleted(activity, z);
  }
}
