/*
 * Runnable that calls SoftwareUpdateContentViewModel.postInstallCheck for the captured model when
 * run. It can be posted with a delay or queued, and carries no other state.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdatePostInstallTask implements Runnable {
  private final SoftwareUpdateContentViewModel model;
  private SoftwareUpdatePostInstallTask(SoftwareUpdateContentViewModel model) {
    this.model = model;
  }

  public static Runnable create(SoftwareUpdateContentViewModel model) {
    return new SoftwareUpdatePostInstallTask(model);
  }

  @Override
  public void run() {
    SoftwareUpdateContentViewModel.postInstallCheck(model);
  }
}
