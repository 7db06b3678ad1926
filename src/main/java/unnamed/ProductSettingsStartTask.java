package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity$1;


/**
 * Runnable that calls UserProductSettingsActivity$1.startSettings on the owner instance captured
 * at creation.
 */
public final class ProductSettingsStartTask implements Runnable {
  private final UserProductSettingsActivity$1 owner;

  private ProductSettingsStartTask(final UserProductSettingsActivity$1 owner) {
    this.owner = owner;
  }

  public static Runnable create(final UserProductSettingsActivity$1 owner) {
    return new ProductSettingsStartTask(owner);
  }

  @Override
  public void run() {
    UserProductSettingsActivity$1.startSettings(owner);
  }
}
