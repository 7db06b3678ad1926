/*
 * Runnable that passes one captured BNRSoftwareUpdateNotification to
 * SoftwareUpdateContentViewModel.forwardNotification for the captured model. It lets a
 * notification received in one place be handed on when the task is run.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRSoftwareUpdateNotification;
import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateNotificationTask implements Runnable {
  private final SoftwareUpdateContentViewModel model;
  /**
   * Held by reference and never changed here. Each run forwards this same object.
   */
  private final BNRSoftwareUpdateNotification notification;
  private SoftwareUpdateNotificationTask(SoftwareUpdateContentViewModel model,
      BNRSoftwareUpdateNotification notification) {
    this.model = model;
    this.notification = notification;
  }

  public static Runnable create(SoftwareUpdateContentViewModel model,
      BNRSoftwareUpdateNotification notification) {
    return new SoftwareUpdateNotificationTask(model, notification);
  }

  @Override
  public void run() {
    SoftwareUpdateContentViewModel.forwardNotification(model, notification);
  }
}
