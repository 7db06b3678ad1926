/*
 * Turns a dialog button press into a call to AddProductActivity.closeDialog, passing on the dialog
 * and the pressed button index unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.activities.AddProductActivity;

public final class AddProductDialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Built once when the class loads; the listener keeps no state, so one shared object serves
     * every dialog.
     */
    private static final AddProductDialogClickListener2 instance = new AddProductDialogClickListener2();

    private AddProductDialogClickListener2() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return AddProductDialogClickListener2.instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddProductActivity.closeDialog(dialog, which);
    }
}
