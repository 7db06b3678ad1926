/*
 * Runnable that calls SoftwareUpdateContentViewModel.refindProduct with the captured model and
 * completion block, so that call can be queued and run later.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateBlockTask implements Runnable {
  private final SoftwareUpdateContentViewModel model;
  /**
   * Passed through untouched. This task never calls completed itself, so when and whether the
   * block fires is up to refindProduct.
   */
  private final BNRProductClient.SimplifiedCompletionBlock block;
  private SoftwareUpdateBlockTask(SoftwareUpdateContentViewModel model,
      BNRProductClient.SimplifiedCompletionBlock block) {
    this.model = model;
    this.block = block;
  }

  public static Runnable create(SoftwareUpdateContentViewModel model,
      BNRProductClient.SimplifiedCompletionBlock block) {
    return new SoftwareUpdateBlockTask(model, block);
  }

  @Override
  public void run() {
    SoftwareUpdateContentViewModel.refindProduct(model, block);
  }
}
