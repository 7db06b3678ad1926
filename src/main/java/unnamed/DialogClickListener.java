/*
 * Forwards every dialog button click, with its dialog and which-button value, to
 * MainActivity.onDialogClick; getInstance returns one shared, stateless instance.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.activities.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  private static final DialogClickListener INSTANCE = new DialogClickListener();

  private DialogClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MainActivity.onDialogClick(dialog, which);
  }
}
