/*
 * Runnable that calls AltWifiSessionManager.startSession on the captured manager each time it
 * runs.
 */
package unnamed;

import dk.brarono.beoplay.alt.AltWifiSessionManager;


public final class WifiManagerStartTask implements Runnable {
  private final AltWifiSessionManager manager;

  private WifiManagerStartTask(final AltWifiSessionManager manager) {
    this.manager = manager;
  }

  public static Runnable create(final AltWifiSessionManager manager) {
    return new WifiManagerStartTask(manager);
  }

  @Override
  public void run() {
    AltWifiSessionManager.startSession(manager);
  }
}
