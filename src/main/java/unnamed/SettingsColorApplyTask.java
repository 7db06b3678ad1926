/*
 * Runnable that captures a flag, a string and a BeoColor at creation. When run, it passes them
 * with the activity to UserProductSettingsActivity.applyColorSettings.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.entities.BeoColor;


public final class SettingsColorApplyTask implements Runnable {
  private final UserProductSettingsActivity activity;

  /**
   * All four fields are final, so each run applies the exact references given to create, in the
   * order activity, flag, text, color, even if the caller later points its own variables
   * elsewhere.
   */
  private final boolean enabled;

  private final String text;

  private final BeoColor color;

  private SettingsColorApplyTask(final UserProductSettingsActivity activity, final boolean enabled, final String text, final BeoColor color) {
    this.activity = activity;

    this.enabled = enabled;

    this.text = text;

    this.color = color;
  }

  public static Runnable create(final UserProductSettingsActivity activity, final boolean z, final String s, final BeoColor color) {
    return new SettingsColorApplyTask(activity, z, s, color);
  }

  @Override
  public void run() {
    UserProductSettingsActivity.applyColorSettings(activity, enabled, text, color);
  }
}
