/*
 * Dialog click listener that passes the captured activity, the dialog and the clicked button or
 * item index to UserProductSettingsActivity.onErrorDialogClick.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;


public final class SettingsDialogClickD implements DialogInterface.OnClickListener {
  private final UserProductSettingsActivity activity;

  private SettingsDialogClickD(final UserProductSettingsActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(final UserProductSettingsActivity activity) {
    return new SettingsDialogClickD(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    UserProductSettingsActivity.onErrorDialogClick(activity, dialogInterface, i);
  }
}
