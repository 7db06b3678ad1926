/*
 * Runnable that calls SoftwareUpdateContentViewModel.onTimeoutCheck for the captured model.
 * Whoever runs it chooses the delay, and the same instance can be run more than once.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateTimeoutCheckTask implements Runnable {
  private final SoftwareUpdateContentViewModel model;
  private SoftwareUpdateTimeoutCheckTask(SoftwareUpdateContentViewModel model) {
    this.model = model;
  }

  public static Runnable create(SoftwareUpdateContentViewModel model) {
    return new SoftwareUpdateTimeoutCheckTask(model);
  }

  @Override
  public void run() {
    SoftwareUpdateContentViewModel.onTimeoutCheck(model);
  }
}
