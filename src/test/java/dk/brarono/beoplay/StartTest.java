/*
 * Checks what the app's start leaves behind: the crash handler, the loaded product catalogue and
 * the first screen. That screen is WelcomeActivity with no saved product and MainActivity after
 * saveProduct has stored one. saveProduct is also used by SettingsPageTest to reach My products.
 */
package dk.brarono.beoplay;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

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

import unnamed.CrashReportHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A1: the app's start sets the managers going and opens the welcome screen on a first start, My
 * products once a product is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Saves a product the way the add flow does, through RealmManager.
     */
    static void saveProduct(String name, String address) {
        Context context = RuntimeEnvironment.getApplication();
        // Takes the catalogue's first product, so the saved record has a real id and colour list.
        Product product = DataManager.getInstance().getProducts().get(0);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BeoPlayDeviceSession session = new BeoPlayDeviceSession(context, adapter, name,
                ManufacturerData.manufacturerDataForBLEProduct(product.getId()), address);
        // The session carries the given name and address; the record keeps the product's first
        // colour.
        RealmManager.getInstance().createOrUpdateUserProduct(session, product.getId(), product.getColors().get(0), true);
    }

    @Test
    public void firstStartShowsWelcome() {
        // Starting the app installs CrashReportHandler as the default handler for uncaught
        // exceptions.
        assertSame(CrashReportHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertFalse(DataManager.getInstance().getProducts().isEmpty());
        // No saved product, which is why the start picks the welcome screen.
        assertFalse(RealmManager.getInstance().userHasProducts());

        AppDriver app = new AppDriver();
        Activity screen = app.launch();
        assertTrue(screen instanceof WelcomeActivity);
    }

    @Test
    public void startWithSavedProductShowsMyProducts() {
        saveProduct("Kitchen", "00:11:22:33:44:55");
        // Granted before launch, as every test here that starts on My products does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        AppDriver app = new AppDriver();
        Activity screen = app.launch();
        // The message names the screen actually opened when it is not MainActivity.
        assertTrue(String.valueOf(screen), screen instanceof MainActivity);
        assertTrue(app.texts().toString(), app.texts().contains("Kitchen"));
        // Exactly one record, so saving did not duplicate the product.
        assertEquals(1, RealmManager.getInstance().getUserProducts().size());
    }
}
