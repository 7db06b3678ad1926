/*
 * Completion block whose boolean outcome goes straight to
 * SoftwareUpdateContentViewModel.resumeUpdateCheck along with the captured model. It carries no
 * other data.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateFlagCompletion implements BNRProductClient.SimplifiedCompletionBlock {
  private final SoftwareUpdateContentViewModel model;
  private SoftwareUpdateFlagCompletion(SoftwareUpdateContentViewModel model) {
    this.model = model;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(SoftwareUpdateContentViewModel model) {
    return new SoftwareUpdateFlagCompletion(model);
  }

  /**
   * The flag is passed on unchanged. Both true and false reach resumeUpdateCheck, and that method
   * alone decides what each means.
   */
  @Override
  public void completed(boolean flag) {
    SoftwareUpdateContentViewModel.resumeUpdateCheck(model, flag);
  }
}
