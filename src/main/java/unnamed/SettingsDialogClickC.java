/*
 * Dialog click listener that passes the captured activity, the dialog and the clicked button or
 * item index to UserProductSettingsActivity.onRemoveDialogClick.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;


public final class SettingsDialogClickC implements DialogInterface.OnClickListener {
  private final UserProductSettingsActivity activity;

  private SettingsDialogClickC(final UserProductSettingsActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(final UserProductSettingsActivity activity) {
    return new SettingsDialogClickC(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    UserProductSettingsActivity.onRemoveDialogClick(activity, dialogInterface, i);
  }
}
