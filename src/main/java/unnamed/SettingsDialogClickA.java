/*
 * Dialog click listener that passes the captured activity, the dialog and the clicked button or
 * item index to UserProductSettingsActivity.onConfirmDialogClick.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;


public final class SettingsDialogClickA implements DialogInterface.OnClickListener {
  private final UserProductSettingsActivity activity;

  private SettingsDialogClickA(final UserProductSettingsActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(final UserProductSettingsActivity activity) {
    return new SettingsDialogClickA(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    UserProductSettingsActivity.onConfirmDialogClick(activity, dialogInterface, i);
  }
}
