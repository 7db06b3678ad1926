/*
 * Dialog click listener that passes the captured activity, the dialog and the clicked button or
 * item index to UserProductSettingsActivity.onResetDialogClick.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;


public final class SettingsDialogClickB implements DialogInterface.OnClickListener {
  private final UserProductSettingsActivity activity;

  private SettingsDialogClickB(final UserProductSettingsActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(final UserProductSettingsActivity activity) {
    return new SettingsDialogClickB(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    UserProductSettingsActivity.onResetDialogClick(activity, dialogInterface, i);
  }
}
