/*
 * Runnable that calls SoftwareUpdateContentViewModel.pollInstallProgress for the captured model. A
 * single instance can be run repeatedly, since it holds nothing that changes between runs.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdatePollTask implements Runnable {
  private final SoftwareUpdateContentViewModel model;
  private SoftwareUpdatePollTask(SoftwareUpdateContentViewModel model) {
    this.model = model;
  }

  public static Runnable create(SoftwareUpdateContentViewModel model) {
    return new SoftwareUpdatePollTask(model);
  }

  @Override
  public void run() {
    SoftwareUpdateContentViewModel.pollInstallProgress(model);
  }
}
