/*
 * Completion block that routes the BNRProductClient outcome to
 * UserProductSettingsActivity.onOverviewUpdated together with the captured view model. No activity
 * is captured, so the handler gets only the model and the flag.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.viewmodels.settings.DeviceSettingsOverviewViewModel;


public final class SettingsOverviewCallbackB implements BNRProductClient.SimplifiedCompletionBlock {
  private final DeviceSettingsOverviewViewModel model;

  private SettingsOverviewCallbackB(final DeviceSettingsOverviewViewModel model) {
    this.model = model;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(final DeviceSettingsOverviewViewModel model) {
    return new SettingsOverviewCallbackB(model);
  }

  @Override
  public void completed(boolean z) {
    UserProductSettingsActivity.onOverviewUpdated(model, z);
  }
}
