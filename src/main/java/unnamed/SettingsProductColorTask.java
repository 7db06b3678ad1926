/*
 * Runnable that captures an activity, a Product, a BeoColor and a flag. When run, it calls
 * UserProductSettingsActivity.applyProductColor with them in that order.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.entities.BeoColor;
import dk.brarono.beoplay.entities.Product;


public final class SettingsProductColorTask implements Runnable {
  private final UserProductSettingsActivity activity;

  private final Product product;

  private final BeoColor color;

  /**
   * Passed last, matching the position of z in create; this order differs from
   * SettingsColorApplyTask, where the flag comes second, so mixing the two up would still compile
   * only if the types line up.
   */
  private final boolean enabled;

  private SettingsProductColorTask(final UserProductSettingsActivity activity, final Product product, final BeoColor color, final boolean enabled) {
    this.activity = activity;

    this.product = product;

    this.color = color;

    this.enabled = enabled;
  }

  public static Runnable create(final UserProductSettingsActivity activity, final Product product, final BeoColor color, final boolean z) {
    return new SettingsProductColorTask(activity, product, color, z);
  }

  @Override
  public void run() {
    UserProductSettingsActivity.applyProductColor(activity, product, color, enabled);
  }
}
