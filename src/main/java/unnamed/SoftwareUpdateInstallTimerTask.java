/*
 * Runnable whose run calls SoftwareUpdateContentViewModel.startInstallTimer for the captured
 * model. Whoever runs it decides when and on which thread the timer is started.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateInstallTimerTask implements Runnable {
  private final SoftwareUpdateContentViewModel model;
  private SoftwareUpdateInstallTimerTask(SoftwareUpdateContentViewModel model) {
    this.model = model;
  }

  public static Runnable create(SoftwareUpdateContentViewModel model) {
    return new SoftwareUpdateInstallTimerTask(model);
  }

  @Override
  public void run() {
    SoftwareUpdateContentViewModel.startInstallTimer(model);
  }
}
