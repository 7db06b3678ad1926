/*
 * Lets a CustomAlertDialogBuilder react to its dialog closing: the builder captured at creation is
 * passed, with the dismissed dialog, to CustomAlertDialogBuilder.onDialogDismissed.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.utils.DialogUtils;

public final class CustomAlertDismissListener implements DialogInterface.OnDismissListener {
    /**
     * One listener per builder; the dialog is not stored but comes with each dismiss event.
     */
    private final DialogUtils.CustomAlertDialogBuilder builder;

    private CustomAlertDismissListener(DialogUtils.CustomAlertDialogBuilder builder) {
        this.builder = builder;
    }

    public static DialogInterface.OnDismissListener create(DialogUtils.CustomAlertDialogBuilder builder) {
        return new CustomAlertDismissListener(builder);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogUtils.CustomAlertDialogBuilder.onDialogDismissed(this.builder, dialog);
    }
}
