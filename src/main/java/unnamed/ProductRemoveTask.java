/*
 * Defers MainActivity.removeProduct on a captured activity and product until run is called. create
 * is the only way to build one, and each run repeats the same removal call.
 */
package unnamed;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.entities.UserProduct;

public final class ProductRemoveTask implements Runnable {
  private final MainActivity activity;
  private final UserProduct product;

  private ProductRemoveTask(MainActivity activity, UserProduct product) {
    this.activity = activity;
    this.product = product;
  }

  public static Runnable create(MainActivity activity, UserProduct product) {
    return new ProductRemoveTask(activity, product);
  }

  @Override
  public void run() {
    MainActivity.removeProduct(this.activity, this.product);
  }
}
