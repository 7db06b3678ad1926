/*
 * Wraps a call to MainActivity.syncProductData in a Runnable so it can be handed off and run
 * later. The activity, product and manufacturer data are captured once by create and passed in
 * that order on each run. The fields hold the references given to create, so changes made to those
 * objects before run are seen by it.
 */
package unnamed;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.entities.UserProduct;

public final class ProductDataSyncTask implements Runnable {
  private final MainActivity activity;
  private final UserProduct product;
  private final ManufacturerData manufacturerData;

  private ProductDataSyncTask(MainActivity activity, UserProduct product, ManufacturerData manufacturerData) {
    this.activity = activity;
    this.product = product;
    this.manufacturerData = manufacturerData;
  }

  public static Runnable create(MainActivity activity, UserProduct product, ManufacturerData manufacturerData) {
    return new ProductDataSyncTask(activity, product, manufacturerData);
  }

  @Override
  public void run() {
    MainActivity.syncProductData(this.activity, this.product, this.manufacturerData);
  }
}
