package dk.brarono.beoplay;

import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dk.brarono.beoplay.activities.AddProductActivity;
import dk.brarono.beoplay.activities.LocationPermissionActivity;
import dk.brarono.beoplay.activities.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A3: on the location permission screen, denying shows the dialog, which cancels back to the
 * welcome screen or opens the app's settings; granting continues into the add flow.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {

    private AppDriver app;

    private void answerPermission(boolean grant) {
        assertTrue(app.answerPermissions(grant));
    }

    private void openPermissionScreen() {
        assertTrue(app.tap("addDeviceButton") instanceof LocationPermissionActivity);
        app.tap("continue_button");
    }

    /**
     * One app run: Dexter keeps its state in statics, so the three answers are given in turn.
     */
    @Test
    public void denyCancelsOrOpensSettingsAndGrantContinues() {
        app = new AppDriver();
        app.launch();
        app.tapText("OK");

        openPermissionScreen();
        answerPermission(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(app.settle() instanceof WelcomeActivity);

        openPermissionScreen();
        answerPermission(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.external.get(app.external.size() - 1).getAction());
        assertTrue(app.current() instanceof LocationPermissionActivity);

        app.tap("continue_button");
        answerPermission(true);
        assertTrue(app.current() instanceof AddProductActivity);
    }
}
