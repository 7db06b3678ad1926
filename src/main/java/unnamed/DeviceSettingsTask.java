/*
 * Runnable that holds one DeviceSettingsViewModel and calls
 * DeviceSettingsViewModel.pushNameToSessionFor with it each time the task is run.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.add_device.DeviceSettingsViewModel;


public final class DeviceSettingsTask implements Runnable {
  private final DeviceSettingsViewModel model;
  private DeviceSettingsTask(DeviceSettingsViewModel model) {
    this.model = model;
  }

  public static Runnable create(DeviceSettingsViewModel model) {
    return new DeviceSettingsTask(model);
  }

  @Override
  public void run() {
    DeviceSettingsViewModel.pushNameToSessionFor(model);
  }
}
