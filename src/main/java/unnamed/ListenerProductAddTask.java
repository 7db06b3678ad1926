package unnamed;

import dk.brarono.beoplay.activities.MainActivity$4;
import dk.brarono.beoplay.entities.UserProduct;

/**
 * Defers MainActivity$4.addProduct until run is called, using the listener and product references
 * captured when the task was created.
 */
public final class ListenerProductAddTask implements Runnable {
  private final MainActivity$4 listener;
  private final UserProduct product;

  private ListenerProductAddTask(MainActivity$4 listener, UserProduct product) {
    this.listener = listener;
    this.product = product;
  }

  public static Runnable create(MainActivity$4 listener, UserProduct product) {
    return new ListenerProductAddTask(listener, product);
  }

  @Override
  public void run() {
    MainActivity$4.addProduct(this.listener, this.product);
  }
}
