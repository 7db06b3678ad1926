/*
 * Runnable that carries one BNRSoftwareUpdateNotificationEvent to
 * SoftwareUpdateContentViewModel.handleNotificationEvent for the captured model. The event is
 * therefore handled on whatever thread runs the task, not where it was created.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRSoftwareUpdateNotificationEvent;
import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateEventTask implements Runnable {
  private final SoftwareUpdateContentViewModel model;
  /**
   * Each task holds a single event, so running the same task twice handles that event twice.
   */
  private final BNRSoftwareUpdateNotificationEvent event;
  private SoftwareUpdateEventTask(SoftwareUpdateContentViewModel model,
      BNRSoftwareUpdateNotificationEvent event) {
    this.model = model;
    this.event = event;
  }

  public static Runnable create(SoftwareUpdateContentViewModel model,
      BNRSoftwareUpdateNotificationEvent event) {
    return new SoftwareUpdateEventTask(model, event);
  }

  @Override
  public void run() {
    SoftwareUpdateContentViewModel.handleNotificationEvent(model, event);
  }
}
