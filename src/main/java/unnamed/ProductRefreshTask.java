/*
 * Defers MainActivity.refreshProduct on a captured activity and product until run is called. The
 * constructor is private, so create is the only way to build one.
 */
package unnamed;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.entities.UserProduct;

public final class ProductRefreshTask implements Runnable {
  private final MainActivity activity;
  private final UserProduct product;

  private ProductRefreshTask(MainActivity activity, UserProduct product) {
    this.activity = activity;
    this.product = product;
  }

  public static Runnable create(MainActivity activity, UserProduct product) {
    return new ProductRefreshTask(activity, product);
  }

  @Override
  public void run() {
    MainActivity.refreshProduct(this.activity, this.product);
  }
}
