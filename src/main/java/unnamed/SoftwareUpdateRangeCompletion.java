/*
 * Completion block that forwards its boolean to
 * SoftwareUpdateContentViewModel.onAutomaticUpdateChoice together with a nested completion block
 * and two ints. This lets one outcome and its saved context reach the view model in a single call.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateRangeCompletion implements BNRProductClient.SimplifiedCompletionBlock {
  private final SoftwareUpdateContentViewModel model;
  /**
   * Not called here. Only onAutomaticUpdateChoice can pass the result on to this inner block.
   */
  private final BNRProductClient.SimplifiedCompletionBlock block;
  /**
   * start and end are stored as given. Nothing here checks that start is at most end or that
   * either value is within any range.
   */
  private final int start;
  private final int end;
  private SoftwareUpdateRangeCompletion(SoftwareUpdateContentViewModel model,
      BNRProductClient.SimplifiedCompletionBlock block, int start, int end) {
    this.model = model;
    this.block = block;
    this.start = start;
    this.end = end;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(SoftwareUpdateContentViewModel model,
      BNRProductClient.SimplifiedCompletionBlock block, int start, int end) {
    return new SoftwareUpdateRangeCompletion(model, block, start, end);
  }

  @Override
  public void completed(boolean flag) {
    SoftwareUpdateContentViewModel.onAutomaticUpdateChoice(model, block, start, end, flag);
  }
}
