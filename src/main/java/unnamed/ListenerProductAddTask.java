package unnamed;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.entities.UserProduct;

/**
 * Defers MainActivity.AdvertisementListener.addProduct until run is called, using the listener and
 * product references captured when the task was created.
 */
public final class ListenerProductAddTask implements Runnable {
  private final MainActivity.AdvertisementListener listener;
  private final UserProduct product;

  private ListenerProductAddTask(MainActivity.AdvertisementListener listener, UserProduct product) {
    this.listener = listener;
    this.product = product;
  }

  public static Runnable create(MainActivity.AdvertisementListener listener, UserProduct product) {
    return new ListenerProductAddTask(listener, product);
  }

  @Override
  public void run() {
    MainActivity.AdvertisementListener.addProduct(this.listener, this.product);
  }
}
