/*
 * Completion block that binds a BNRSoftwareUpdateNotification to the software update view model.
 * When completed reports its boolean, SoftwareUpdateContentViewModel.onAutomaticUpdateReady
 * receives the model, the notification captured at creation and that flag.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.BNRSoftwareUpdateNotification;
import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateNotificationCompletion implements BNRProductClient.SimplifiedCompletionBlock {
  private final SoftwareUpdateContentViewModel model;
  /**
   * Fixed for the life of this block, so a later notification needs a new block from create.
   */
  private final BNRSoftwareUpdateNotification notification;
  private SoftwareUpdateNotificationCompletion(SoftwareUpdateContentViewModel model,
      BNRSoftwareUpdateNotification notification) {
    this.model = model;
    this.notification = notification;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(SoftwareUpdateContentViewModel model,
      BNRSoftwareUpdateNotification notification) {
    return new SoftwareUpdateNotificationCompletion(model, notification);
  }

  /**
   * Each call repeats the forward with the same notification, so a caller that completes twice
   * causes two onAutomaticUpdateReady calls.
   */
  @Override
  public void completed(boolean flag) {
    SoftwareUpdateContentViewModel.onAutomaticUpdateReady(model, notification, flag);
  }
}
