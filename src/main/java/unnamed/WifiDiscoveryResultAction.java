/*
 * RxJava Action1 that forwards each emitted item to the captured listener's onBeoWifiFound.
 */
package unnamed;

import android.net.wifi.ScanResult;

import dk.brarono.beoplay.alt.AltWifiSessionManager;


import rx.functions.Action1;

public final class WifiDiscoveryResultAction implements Action1 {
  private final AltWifiSessionManager.DiscoveryListener listener;

  private WifiDiscoveryResultAction(final AltWifiSessionManager.DiscoveryListener listener) {
    this.listener = listener;
  }

  public static Action1 create(final AltWifiSessionManager.DiscoveryListener listener) {
    return new WifiDiscoveryResultAction(listener);
  }

  @Override
  public void call(Object o) {
    listener.onBeoWifiFound((ScanResult)o);
  }
}
