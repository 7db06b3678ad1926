/*
 * Wraps an AddProductActivity in a Runnable. Running it hands the activity to the static
 * AddProductActivity.navigateToDspOrSettingsFor, so that step can be queued and performed later.
 */
package unnamed;

import dk.brarono.beoplay.activities.AddProductActivity;


public final class AddProductActivityTask implements Runnable {
  private final AddProductActivity activity;
  private AddProductActivityTask(AddProductActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(AddProductActivity activity) {
    return new AddProductActivityTask(activity);
  }

  @Override
  public void run() {
    AddProductActivity.navigateToDspOrSettingsFor(activity);
  }
}
