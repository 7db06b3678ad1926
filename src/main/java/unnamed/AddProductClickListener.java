/*
 * Adapts a dialog button click into a call on AddProductActivity. It keeps the activity given at
 * creation so that the static confirmBackFromDialog receives it together with the dialog and the
 * index of the clicked button.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.activities.AddProductActivity;


public final class AddProductClickListener implements DialogInterface.OnClickListener {
    private final AddProductActivity activity;

    private AddProductClickListener(AddProductActivity addProductActivity) {
        this.activity = addProductActivity;
    }

    public static DialogInterface.OnClickListener create(AddProductActivity addProductActivity) {
        return new AddProductClickListener(addProductActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AddProductActivity.confirmBackFromDialog(this.activity, dialogInterface, i);
    }
}
