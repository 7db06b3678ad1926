package unnamed;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.entities.UserProduct;

/**
 * Defers MainActivity.AdvertisementListener.refreshListenerProduct until run is called, using the
 * listener and product references captured when the task was created.
 */
public final class ListenerProductRefreshTask implements Runnable {
  private final MainActivity.AdvertisementListener listener;
  private final UserProduct product;

  private ListenerProductRefreshTask(MainActivity.AdvertisementListener listener, UserProduct product) {
    this.listener = listener;
    this.product = product;
  }

  public static Runnable create(MainActivity.AdvertisementListener listener, UserProduct product) {
    return new ListenerProductRefreshTask(listener, product);
  }

  @Override
  public void run() {
    MainActivity.AdvertisementListener.refreshListenerProduct(this.listener, this.product);
  }
}
