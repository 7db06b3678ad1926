/*
 * Packaging the call as a Runnable lets the start of the settings be handed to anything that
 * executes Runnables. The task keeps its owner referenced for as long as the task itself exists.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsServiceListener;


/**
 * Runnable that calls UserProductSettingsServiceListener.startSettings on the owner instance
 * captured at creation.
 */
public final class ProductSettingsStartTask implements Runnable {
  /**
   * Set once by create, so every run targets the same owner.
   */
  private final UserProductSettingsServiceListener owner;

  private ProductSettingsStartTask(final UserProductSettingsServiceListener owner) {
    this.owner = owner;
  }

  public static Runnable create(final UserProductSettingsServiceListener owner) {
    return new ProductSettingsStartTask(owner);
  }

  @Override
  public void run() {
    UserProductSettingsServiceListener.startSettings(owner);
  }
}
