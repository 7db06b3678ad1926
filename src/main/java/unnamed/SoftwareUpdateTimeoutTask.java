/*
 * Runnable that calls SoftwareUpdateContentViewModel.runTimeoutOnMainThread for the captured model
 * each time it is run. It keeps no state beyond that reference.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateTimeoutTask implements Runnable {
  private final SoftwareUpdateContentViewModel model;
  private SoftwareUpdateTimeoutTask(SoftwareUpdateContentViewModel model) {
    this.model = model;
  }

  public static Runnable create(SoftwareUpdateContentViewModel model) {
    return new SoftwareUpdateTimeoutTask(model);
  }

  @Override
  public void run() {
    SoftwareUpdateContentViewModel.runTimeoutOnMainThread(model);
  }
}
