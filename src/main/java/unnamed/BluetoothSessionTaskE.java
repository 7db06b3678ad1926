/*
 * Wraps BeoPlayDeviceSession.handleClose for one captured session as a Runnable that can be handed
 * to any executor. Each run repeats the call on that same session.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;


public final class BluetoothSessionTaskE implements Runnable {
  private final BeoPlayDeviceSession session;

  private BluetoothSessionTaskE(final BeoPlayDeviceSession session) {
    this.session = session;
  }

  public static Runnable create(final BeoPlayDeviceSession session) {
    return new BluetoothSessionTaskE(session);
  }

  @Override
  public void run() {
    BeoPlayDeviceSession.handleClose(session);
  }
}
