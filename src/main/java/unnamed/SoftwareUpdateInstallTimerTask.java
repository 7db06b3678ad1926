package unnamed;

import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Runnable that calls startInstallTimer on the captured model; running it twice calls
 * startInstallTimer twice.
 */
public final class SoftwareUpdateInstallTimerTask implements Runnable {
  private final SoftwareUpdateContentViewModel model;
  private SoftwareUpdateInstallTimerTask(SoftwareUpdateContentViewModel model) {
    this.model = model;
  }

  public static Runnable create(SoftwareUpdateContentViewModel model) {
    return new SoftwareUpdateInstallTimerTask(model);
  }

  @Override
  @LambdaForm$Hidden
  public void run() {
    SoftwareUpdateContentViewModel.startInstallTimer(model);
  }
}
