/*
 * Runnable that hands a captured string to UserProductSettingsActivity.applyText for the captured
 * activity.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;


public final class SettingsTextApplyTask implements Runnable {
  private final UserProductSettingsActivity activity;

  /**
   * Fixed at create, so a delayed run applies the text given then rather than any newer value.
   */
  private final String text;

  private SettingsTextApplyTask(final UserProductSettingsActivity activity, final String text) {
    this.activity = activity;

    this.text = text;
  }

  public static Runnable create(final UserProductSettingsActivity activity, final String s) {
    return new SettingsTextApplyTask(activity, s);
  }

  @Override
  public void run() {
    UserProductSettingsActivity.applyText(activity, text);
  }
}
