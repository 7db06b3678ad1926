/*
 * Wraps BeoPlayDeviceSession.handleConnect for one captured session as a Runnable that can be
 * handed to any executor. Each run repeats the call on that same session.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;


public final class BluetoothSessionTaskA implements Runnable {
  private final BeoPlayDeviceSession session;

  private BluetoothSessionTaskA(final BeoPlayDeviceSession session) {
    this.session = session;
  }

  public static Runnable create(final BeoPlayDeviceSession session) {
    return new BluetoothSessionTaskA(session);
  }

  @Override
  public void run() {
    BeoPlayDeviceSession.handleConnect(session);
  }
}
