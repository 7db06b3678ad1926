/*
 * Runnable that calls SoftwareUpdateViewModel$2.postRetrySearch with the captured owner, name and
 * completion block. Unlike the other software update tasks, it targets SoftwareUpdateViewModel$2
 * rather than the content view model.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateViewModel$2;


public final class SoftwareUpdateViewModelTask implements Runnable {
  /**
   * Used only as the first argument to the static postRetrySearch. This task never touches it
   * otherwise.
   */
  private final SoftwareUpdateViewModel$2 owner;
  private final String name;
  /**
   * Not called here. Whether it fires is up to postRetrySearch.
   */
  private final BNRProductClient.SimplifiedCompletionBlock block;
  private SoftwareUpdateViewModelTask(SoftwareUpdateViewModel$2 owner, String name,
      BNRProductClient.SimplifiedCompletionBlock block) {
    this.owner = owner;
    this.name = name;
    this.block = block;
  }

  public static Runnable create(SoftwareUpdateViewModel$2 owner, String name,
      BNRProductClient.SimplifiedCompletionBlock block) {
    return new SoftwareUpdateViewModelTask(owner, name, block);
  }

  @Override
  public void run() {
    SoftwareUpdateViewModel$2.postRetrySearch(owner, name, block);
  }
}
