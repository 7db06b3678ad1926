/*
 * Completion block that forwards the success flag from BNRProductClient to
 * UserProductSettingsActivity.onUpdateCompleted for the captured activity.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;


public final class SettingsCompletionCallbackD implements BNRProductClient.SimplifiedCompletionBlock {
  private final UserProductSettingsActivity activity;

  private SettingsCompletionCallbackD(final UserProductSettingsActivity activity) {
    this.activity = activity;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(final UserProductSettingsActivity activity) {
    return new SettingsCompletionCallbackD(activity);
  }

  @Override
  public void completed(boolean z) {
    UserProductSettingsActivity.onUpdateCompleted(activity, z);
  }
}
