/*
 * Completion block that captures both an activity and a DeviceSettingsOverviewViewModel. It passes
 * them with the BNRProductClient success flag to
 * UserProductSettingsActivity.onOverviewModelCompleted, unlike the overview callbacks that carry
 * only the model.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.viewmodels.settings.DeviceSettingsOverviewViewModel;


public final class SettingsOverviewCallbackC implements BNRProductClient.SimplifiedCompletionBlock {
  private final UserProductSettingsActivity activity;

  private final DeviceSettingsOverviewViewModel model;

  private SettingsOverviewCallbackC(final UserProductSettingsActivity activity, final DeviceSettingsOverviewViewModel model) {
    this.activity = activity;

    this.model = model;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(final UserProductSettingsActivity activity, final DeviceSettingsOverviewViewModel model) {
    return new SettingsOverviewCallbackC(activity, model);
  }

  @Override
  public void completed(boolean z) {
    UserProductSettingsActivity.onOverviewModelCompleted(activity, model, z);
  }
}
