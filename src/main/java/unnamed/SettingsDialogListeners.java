/*
 * Adapter that lets a dialog button call a static handler on LocationPermissionActivity, for the
 * activity the listener was made with.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.activities.LocationPermissionActivity;

/**
 * Sends the permission dialog's settings button to LocationPermissionActivity, which opens the app's settings.
 */
public final class SettingsDialogListeners implements DialogInterface.OnClickListener {
    private final LocationPermissionActivity activity;

    private SettingsDialogListeners(LocationPermissionActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so callers build listeners through this factory.
     */
    public static DialogInterface.OnClickListener createListener(LocationPermissionActivity activity) {
        return new SettingsDialogListeners(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the dialog and the clicked button's which value on unchanged.
        LocationPermissionActivity.dispatchOpenAppSettings(this.activity, dialog, which);
    }
}
