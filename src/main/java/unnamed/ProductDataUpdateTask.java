/*
 * Wraps a call to MainActivity.updateProductData in a Runnable so the update can be run later.
 * create captures the activity, product and manufacturer data, and each run passes them on in that
 * order. Because only references are stored, the objects' state at the moment run is called is
 * what the update sees.
 */
package unnamed;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.entities.UserProduct;

public final class ProductDataUpdateTask implements Runnable {
  private final MainActivity activity;
  private final UserProduct product;
  private final ManufacturerData manufacturerData;

  private ProductDataUpdateTask(MainActivity activity, UserProduct product, ManufacturerData manufacturerData) {
    this.activity = activity;
    this.product = product;
    this.manufacturerData = manufacturerData;
  }

  public static Runnable create(MainActivity activity, UserProduct product, ManufacturerData manufacturerData) {
    return new ProductDataUpdateTask(activity, product, manufacturerData);
  }

  @Override
  public void run() {
    MainActivity.updateProductData(this.activity, this.product, this.manufacturerData);
  }
}
