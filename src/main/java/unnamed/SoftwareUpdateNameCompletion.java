/*
 * Completion block that reports to SoftwareUpdateContentViewModel.onProductFound. It passes the
 * model and name fixed at creation, plus the boolean outcome given to completed.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateNameCompletion implements BNRProductClient.SimplifiedCompletionBlock {
  private final SoftwareUpdateContentViewModel model;
  /**
   * Kept for the life of the block. To report a different name, create a new block.
   */
  private final String name;
  private SoftwareUpdateNameCompletion(SoftwareUpdateContentViewModel model, String name) {
    this.model = model;
    this.name = name;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(SoftwareUpdateContentViewModel model, String name) {
    return new SoftwareUpdateNameCompletion(model, name);
  }

  /**
   * Every call forwards, so repeated completions report the same name each time.
   */
  @Override
  public void completed(boolean flag) {
    SoftwareUpdateContentViewModel.onProductFound(model, name, flag);
  }
}
