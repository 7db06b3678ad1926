/*
 * Stateless dialog click handler that hands every click, with its dialog and button index, to
 * AddProductActivity.dismissDialog2; one shared instance serves all callers.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.activities.AddProductActivity;


public final class AddProductDialogClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Built once when the class loads; with no fields, the same object can back any number of
     * dialogs.
     */
    private static final AddProductDialogClickListener INSTANCE = new AddProductDialogClickListener();

    private AddProductDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddProductActivity.dismissDialog2(dialog, which);
    }
}
