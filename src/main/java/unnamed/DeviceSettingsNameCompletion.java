/*
 * Completion block that ties a name to a DeviceSettingsViewModel. When the product client reports
 * its boolean outcome, notifyNameUpdated receives the model, the name fixed at creation and that
 * outcome.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.viewmodels.add_device.DeviceSettingsViewModel;


public final class DeviceSettingsNameCompletion implements BNRProductClient.SimplifiedCompletionBlock {
  private final DeviceSettingsViewModel model;
  /**
   * Stored as given, so every call to completed reports this same string.
   */
  private final String name;
  private DeviceSettingsNameCompletion(DeviceSettingsViewModel model, String name) {
    this.model = model;
    this.name = name;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(DeviceSettingsViewModel model, String name) {
    return new DeviceSettingsNameCompletion(model, name);
  }

  @Override
  public void completed(boolean flag) {
    DeviceSettingsViewModel.notifyNameUpdated(model, name, flag);
  }
}
