/*
 * RxJava Func1 that casts each item to ScanResult and returns whatever
 * AltWifiSessionManager.filterScanResult gives for it and the captured manager.
 */
package unnamed;

import android.net.wifi.ScanResult;

import dk.brarono.beoplay.alt.AltWifiSessionManager;


import rx.functions.Func1;

public final class WifiScanResultFilter implements Func1 {
  private final AltWifiSessionManager manager;

  private WifiScanResultFilter(final AltWifiSessionManager manager) {
    this.manager = manager;
  }

  public static Func1 create(final AltWifiSessionManager manager) {
    return new WifiScanResultFilter(manager);
  }

  @Override
  public Object call(Object o) {
    return AltWifiSessionManager.filterScanResult(manager, (ScanResult)o);
  }
}
