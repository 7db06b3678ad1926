package unnamed;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.entities.UserProduct;

/**
 * Defers MainActivity.AdvertisementListener.runListenerProductDiagnostics until run is called. The
 * listener, string and product are captured at creation and passed in that order.
 */
public final class ListenerProductDiagnosticsTask implements Runnable {
  private final MainActivity.AdvertisementListener listener;
  private final String value;
  private final UserProduct product;

  private ListenerProductDiagnosticsTask(MainActivity.AdvertisementListener listener, String value, UserProduct product) {
    this.listener = listener;
    this.value = value;
    this.product = product;
  }

  public static Runnable create(MainActivity.AdvertisementListener listener, String value, UserProduct product) {
    return new ListenerProductDiagnosticsTask(listener, value, product);
  }

  @Override
  public void run() {
    MainActivity.AdvertisementListener.runListenerProductDiagnostics(this.listener, this.value, this.product);
  }
}
