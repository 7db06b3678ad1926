/*
 * Runnable that calls UserProductSettingsActivity.refreshSettings on the captured activity each
 * time it runs, so one instance can be reused for repeated refreshes.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;


public final class SettingsRefreshTask implements Runnable {
  private final UserProductSettingsActivity activity;

  private SettingsRefreshTask(final UserProductSettingsActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(final UserProductSettingsActivity activity) {
    return new SettingsRefreshTask(activity);
  }

  @Override
  public void run() {
    UserProductSettingsActivity.refreshSettings(activity);
  }
}
