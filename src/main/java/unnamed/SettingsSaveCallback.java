/*
 * Completion block that forwards the success flag from BNRProductClient to
 * UserProductSettingsActivity.onSaveCompleted for the captured activity.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;


public final class SettingsSaveCallback implements BNRProductClient.SimplifiedCompletionBlock {
  private final UserProductSettingsActivity activity;

  private SettingsSaveCallback(final UserProductSettingsActivity activity) {
    this.activity = activity;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(final UserProductSettingsActivity activity) {
    return new SettingsSaveCallback(activity);
  }

  @Override
  public void completed(boolean z) {
    UserProductSettingsActivity.onSaveCompleted(activity, z);
  }
}
