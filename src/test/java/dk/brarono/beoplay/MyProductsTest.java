package dk.brarono.beoplay;

import android.Manifest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.activities.WelcomeActivity;
import dk.brarono.beoplay.managers.RealmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A5: My products lists the saved products; a row's settings sheet opens the product settings or
 * removes the product, and a new start shows what is left.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProductsTest {

    @Before
    public void saveTwoProducts() {
        StartTest.saveProduct("Kitchen", "00:11:22:33:44:55");
        StartTest.saveProduct("Bedroom", "00:11:22:33:44:66");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void listsOpensSettingsAndRemoves() {
        AppDriver app = new AppDriver();
        app.launch();
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Kitchen") && texts.contains("Bedroom"));

        app.tapText("Product settings");
        assertTrue(app.texts().contains("Kitchen"));
        assertTrue(app.tap("change_settings_button") instanceof UserProductSettingsActivity);
        assertTrue(app.back() instanceof MainActivity);

        app.tapText("Product settings");
        app.tap("remove_from_button");
        app.waitFor(500);
        assertFalse(app.texts().contains("Kitchen"));
        assertEquals(1, RealmManager.getInstance().getUserProducts().size());

        AppDriver restarted = new AppDriver();
        restarted.launch();
        assertTrue(restarted.texts().contains("Bedroom"));
        assertFalse(restarted.texts().contains("Kitchen"));
    }

    @Test
    public void removingTheLastProductReturnsToWelcome() {
        AppDriver app = new AppDriver();
        app.launch();
        app.tapText("Product settings");
        app.tap("remove_from_button");
        app.waitFor(500);
        app.tapText("Product settings");
        assertTrue(app.tap("remove_from_button") instanceof WelcomeActivity);
    }
}
