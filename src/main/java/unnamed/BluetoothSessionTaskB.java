/*
 * Wraps BeoPlayDeviceSession.handleDisconnect for one captured session as a Runnable that can be
 * handed to any executor. Each run repeats the call on that same session.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;


public final class BluetoothSessionTaskB implements Runnable {
  private final BeoPlayDeviceSession session;

  private BluetoothSessionTaskB(final BeoPlayDeviceSession session) {
    this.session = session;
  }

  public static Runnable create(final BeoPlayDeviceSession session) {
    return new BluetoothSessionTaskB(session);
  }

  @Override
  public void run() {
    BeoPlayDeviceSession.handleDisconnect(session);
  }
}
