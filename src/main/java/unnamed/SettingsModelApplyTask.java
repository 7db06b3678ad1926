/*
 * Runnable that pairs the activity with a DeviceSettingsOverviewViewModel and, when run, hands
 * both to UserProductSettingsActivity.applyOverviewModel.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.viewmodels.settings.DeviceSettingsOverviewViewModel;


public final class SettingsModelApplyTask implements Runnable {
  private final UserProductSettingsActivity activity;

  /**
   * Holds a reference to the model object given to create, so any change made to that object
   * between creation and run is what gets applied.
   */
  private final DeviceSettingsOverviewViewModel model;

  private SettingsModelApplyTask(final UserProductSettingsActivity activity, final DeviceSettingsOverviewViewModel model) {
    this.activity = activity;

    this.model = model;
  }

  public static Runnable create(final UserProductSettingsActivity activity, final DeviceSettingsOverviewViewModel model) {
    return new SettingsModelApplyTask(activity, model);
  }

  @Override
  public void run() {
    UserProductSettingsActivity.applyOverviewModel(activity, model);
  }
}
