/*
 * Drives the Bluetooth product settings screens through AppDriver and checks each change on the
 * StandInDevice and in RealmManager. start saves the devices and launches the app, and
 * openSettings then taps through to the settings page. Each test taps, types and goes back, giving
 * the looper time after every step that writes to the device. shown searches a view tree for a
 * visible view by text or by id.
 */
package dk.brarono.beoplay;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.activities.WelcomeActivity;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import standin.device.StandInDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B5: the settings of a Bluetooth product, opened from its row in My products, rename it, show its
 * info, switch always-on, change its colour and remove it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSettingsTest {

    /**
     * Installs a stand-in of the product type, saves it the way the add flow does and starts the
     * app. Each test uses its own address: the session manager keeps sessions across tests.
     */
    static AppDriver start(StandInDevice... devices) {
        for (StandInDevice device : devices) {
            Product product = DataManager.getInstance().getProduct(device.getModel());
            BeoPlayDeviceSession session = new BeoPlayDeviceSession(RuntimeEnvironment.getApplication(), BluetoothAdapter.getDefaultAdapter(),
                    device.getName(), ManufacturerData.manufacturerDataForBLEProduct(product.getId()), device.getAddress());
            // Saved with the product's first colour, index 0, so a later pick of the second colour
            // checkbox is expected to store index 1's id.
            RealmManager.getInstance().createOrUpdateUserProduct(session, product.getId(), product.getColors().get(0), true);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver app = new AppDriver();
        app.launch();
        return app;
    }

    /**
     * The first shown view with the text, or else with the id.
     */
    static View shown(View view, String text, int id) {
        // A hidden view cuts off its whole subtree, so a visible child of a hidden parent is never
        // returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // When text is given, only the text is compared and id is ignored; with null text only the
        // id counts.
        if (text != null ? view instanceof TextView && text.contentEquals(((TextView) view).getText()) : view.getId() == id) {
            return view;
        }
        // Depth first, children in index order, first match wins; for a view that is not a
        // ViewGroup the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static AppDriver openSettings(StandInDevice device) {
        AppDriver app = start(device);
        app.tapText("Product settings");
        app.tap("change_settings_button");
        app.waitFor(2000);
        return app;
    }

    @Test
    public void renameReachesTheProductAndMyProducts() {
        StandInDevice device = StandInDevice.install(0x1004, "00:11:22:33:44:01", "Kitchen");
        AppDriver app = openSettings(device);
        app.tapText("Kitchen");
        app.type("nameEdit", "Living room");
        // The new name reaches the device after leaving the editor, so the check follows back and
        // a one-second wait.
        app.back();
        app.waitFor(1000);
        assertEquals("Living room", device.getName());

        // A second back leaves settings for My products, whose list must show the new name too.
        assertTrue(app.back() instanceof MainActivity);
        assertTrue(app.texts().toString(), app.texts().contains("Living room"));
    }

    @Test
    public void emptyNameIsRefused() {
        StandInDevice device = StandInDevice.install(0x1004, "00:11:22:33:44:02", "Kitchen");
        AppDriver app = openSettings(device);
        app.tapText("Kitchen");
        // Two spaces count as empty: both the device and the saved record keep Kitchen.
        app.type("nameEdit", "  ");
        app.back();
        app.waitFor(1000);
        assertEquals("Kitchen", device.getName());
        assertEquals("Kitchen", RealmManager.getInstance().getUserProduct(device.getAddress()).getDeviceName());
    }

    @Test
    public void infoAlwaysOnColourAndRemove() {
        StandInDevice device = StandInDevice.install(0x1004, "00:11:22:33:44:03", "Kitchen");
        AppDriver app = openSettings(device);
        app.tapText("Product info");
        app.waitFor(1000);
        // The info page shows the address without its colons, 00:11:22:33:44:03 as 001122334403,
        // next to 6.0.0.
        assertTrue(app.texts().toString(), app.texts().contains("001122334403") && app.texts().contains("6.0.0"));
        app.back();

        // Read before the tap, so the test holds whatever the starting state is and only checks
        // that it flips.
        boolean alwaysOn = device.getAlarmConfig().isEnabled();
        app.tapText("Always on");
        app.waitFor(500);
        assertNotEquals(alwaysOn, device.getAlarmConfig().isEnabled());

        app.tapText("Kitchen");
        ((ViewGroup) app.view("colorCheckboxes")).getChildAt(1).performClick();
        // Leaving the page commits the colour; the stored colour id must then be that of the
        // product's second colour.
        app.back();
        app.waitFor(500);
        assertEquals(DataManager.getInstance().getProduct("ca18").getColors().get(1).getId(),
                RealmManager.getInstance().getUserProduct(device.getAddress()).getUserBeoColor().getId());

        app.tapText("Kitchen");
        app.tapText("Remove product");
        // Removing the only saved product leaves My products for the welcome screen.
        assertTrue(app.current() instanceof WelcomeActivity);
        assertFalse(app.texts().contains("Kitchen"));
        assertFalse(RealmManager.getInstance().userHasProducts());
    }
}
