/*
 * Two Robolectric tests of the welcome screen: each launches the app, taps OK and then the
 * add-device button, and checks which screen opens.
 */
package dk.brarono.beoplay;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.brarono.beoplay.activities.AddProductActivity;
import dk.brarono.beoplay.activities.LocationPermissionActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A2: Get started leads to the location permission screen while location isn't granted, and
 * straight to the add flow once it is.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void getStartedAsksForLocationFirst() {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.view("sun1") != null && app.view("sun4") != null);
        app.tapText("OK");
        // No location permission is granted in this test, so the button must open the permission
        // screen.
        assertTrue(app.tap("addDeviceButton") instanceof LocationPermissionActivity);
    }

    @Test
    public void getStartedWithLocationOpensAddFlow() {
        // The grant comes before the app is launched, so the permission is already held when the
        // add-device button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver app = new AppDriver();
        app.launch();
        app.tapText("OK");
        assertTrue(app.tap("addDeviceButton") instanceof AddProductActivity);
    }
}
