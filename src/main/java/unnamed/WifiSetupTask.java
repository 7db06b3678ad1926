/*
 * Runnable that calls WifiSetupViewModel.applyLoading with the captured model and flag. For
 * example, create(model, true) and create(model, false) give two tasks that pass opposite values
 * to the same model.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.add_device.WifiSetupViewModel;


public final class WifiSetupTask implements Runnable {
  private final WifiSetupViewModel model;
  private final boolean flag;
  private WifiSetupTask(WifiSetupViewModel model, boolean flag) {
    this.model = model;
    this.flag = flag;
  }

  public static Runnable create(WifiSetupViewModel model, boolean flag) {
    return new WifiSetupTask(model, flag);
  }

  @Override
  public void run() {
    WifiSetupViewModel.applyLoading(model, flag);
  }
}
