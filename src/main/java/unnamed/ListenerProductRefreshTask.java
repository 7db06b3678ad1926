package unnamed;

import dk.brarono.beoplay.activities.MainActivity$4;
import dk.brarono.beoplay.entities.UserProduct;

/**
 * Defers MainActivity$4.refreshListenerProduct until run is called, using the listener and product
 * references captured when the task was created.
 */
public final class ListenerProductRefreshTask implements Runnable {
  private final MainActivity$4 listener;
  private final UserProduct product;

  private ListenerProductRefreshTask(MainActivity$4 listener, UserProduct product) {
    this.listener = listener;
    this.product = product;
  }

  public static Runnable create(MainActivity$4 listener, UserProduct product) {
    return new ListenerProductRefreshTask(listener, product);
  }

  @Override
  public void run() {
    MainActivity$4.refreshListenerProduct(this.listener, this.product);
  }
}
