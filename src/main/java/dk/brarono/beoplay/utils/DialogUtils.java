/*
 * Builds alert dialogs in the app's dialog theme and can keep a dialog type from being shown again
 * while one of that type is still open. Shared static state tracks which types are on screen. A
 * show-once builder skips showing when its type is present. Dismissing a dialog clears its type so
 * the next one can appear.
 */
package dk.brarono.beoplay.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import dk.brarono.beoplay.R;

import java.util.HashSet;
import java.util.Set;

public class DialogUtils {

    private static DialogUtils instance = new DialogUtils();
    /**
     * Static and shared by every builder, so the show-once check works across builders and
     * screens.
     */
    private static Set<DialogType> shownDialogTypes = new HashSet<>();

    public static DialogUtils getInstance() {
        return instance;
    }

    private DialogUtils() {
    }

    public enum DialogType {
        WIFI_OFF, FAILED, COMMUNICATION, NO_NETWORK
    }

    public static class CustomAlertDialogBuilder extends android.app.AlertDialog.Builder {

        private final DialogType dialogType;
        private final boolean shouldShowOnce;

        public CustomAlertDialogBuilder(Context context, DialogType dialogType, boolean shouldShowOnce) {
            super(context, R.style.BODialogTheme);
            this.shouldShowOnce = shouldShowOnce;
            this.dialogType = dialogType;
        }

        @Override
        public android.app.AlertDialog show() {
            android.app.AlertDialog dialog = null;

            // Without show-once, the dialog always shows. With it, the dialog shows only if no
            // dialog of this type is marked as open, and show returns null when it is skipped.
            if (!shouldShowOnce) {
                dialog = super.show();
            } else if (!shownDialogTypes.contains(dialogType)) {
                shownDialogTypes.add(dialogType);
                dialog = super.show();
            }

            if (dialog != null) {
                // Every shown dialog, show-once or not, clears its type on dismiss. So dismissing
                // a plain dialog of a type also lets the next show-once dialog of that type
                // appear.
                dialog.setOnDismissListener(this::onDialogDismissed);
            }

            return dialog;
        }

        private void onDialogDismissed(DialogInterface dialogInterface) {
            if (shownDialogTypes.contains(dialogType)) {
                shownDialogTypes.remove(dialogType);
            }
        }
    }
}
