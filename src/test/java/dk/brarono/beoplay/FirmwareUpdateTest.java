package dk.brarono.beoplay;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.activities.OTAActivity;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.ota.OTAVersionManager;

import standin.device.StandInDevice;
import standin.ota.StandInOtaServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B9: the update offered by the OTA server stand-in, from My products through the update screen to
 * the stand-in device.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    private AppDriver app;

    /**
     * Leaves the app, which disconnects its sessions; its managers outlive a test.
     */
    @After
    public void leaveTheApp() {
        while (app.current() != null) {
            app.current().finish();
            app.settle();
        }
    }

    @Test
    public void updatesTheProductFromMyProducts() throws Exception {
        StandInDevice device = myProductsWith("6.0.0");
        assertEquals(View.VISIBLE, updateButton().getVisibility());

        startUpdate();
        until(() -> app.texts().contains("The update is complete."));

        assertEquals("6.1.0", device.getFirmware());
        assertArrayEquals(Files.readAllBytes(new File("stubs/devices/standin/ota/files/standin/firmwares/hp14-6.1.0.dfu").toPath()),
                device.getInstalledImage());

        // Finish returns to the one My products.
        tap(app.current().getWindow().getDecorView(), "Finish");
        assertTrue(app.current() instanceof MainActivity);
        assertNull(app.back());
    }

    @Test
    public void nothingNewerShowsNoUpdate() throws Exception {
        myProductsWith("6.1.0");
        assertEquals(View.GONE, updateButton().getVisibility());
    }

    @Test
    public void lostConnectionFailsTheTransfer() throws Exception {
        // The device walks out of range after two data parts.
        StandInDevice device = myProductsWith("6.0.0").setOtaDropAfter(2 * 90);
        startUpdate();
        until(() -> app.texts().contains("The connection to the product was lost during the update. Keep the product close to your phone and try again."));

        assertTrue(app.texts().toString(), app.texts().contains("Headphones HP14 support"));
        assertEquals("6.0.0", device.getFirmware());
    }

    /**
     * My products with the stand-in headphone saved, after a visit to its product screen, which
     * connects it; by then the app has its firmware and the server's catalogue.
     */
    private StandInDevice myProductsWith(String firmware) throws Exception {
        StandInOtaServer.start();
        StandInDevice device = StandInDevice.install(0x2012, "00:11:22:33:44:55", "HP14").setFirmware(firmware);
        Context context = RuntimeEnvironment.getApplication();
        BeoPlayDeviceSession added = new BeoPlayDeviceSession(context, BluetoothAdapter.getDefaultAdapter(), "HP14",
                ManufacturerData.manufacturerDataForBLEProduct("hp14"), device.getAddress());
        RealmManager.getInstance().createOrUpdateUserProduct(added, "hp14", DataManager.getInstance().getProduct("hp14").getColors().get(0), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        app = new AppDriver();
        assertTrue(app.launch() instanceof MainActivity);

        tap(app.current().getWindow().getDecorView(), "HP14");
        BeoPlayDeviceSession session = SessionManager.getInstance().getSession(device.getAddress());
        until(() -> session.getOTAStatus() != null && firmware.equals(session.getFirmwareRevision()));
        assertTrue(app.back() instanceof MainActivity);
        until(() -> OTAVersionManager.getInstance().latestVersionsByProductCode != null);
        return device;
    }

    /**
     * Opens the update from My products and goes through its version, notes and instructions.
     */
    private void startUpdate() {
        tap(app.current().getWindow().getDecorView(), "Software update");
        assertTrue(String.valueOf(app.current()), app.current() instanceof OTAActivity);
        tapOnPage("v6.1.0", "Continue");
        tapOnPage("Longer battery life. Faster pairing with a second phone.", "Continue");
        tapOnPage("Update the software", "Start update");
    }

    private View updateButton() {
        return find(app.current().getWindow().getDecorView(), "Software update");
    }

    /**
     * Taps the button showing label on the update screen's page that shows text.
     */
    private void tapOnPage(String text, String label) {
        View page = find(app.current().getWindow().getDecorView(), text);
        assertNotNull(text, page);
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        tap(page, label);
    }

    /**
     * Taps the view under root that shows text, or the view it is part of that takes taps.
     */
    private void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.settle();
    }

    private static View find(View view, String text) {
        if (text.contentEquals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets the app run, with the OTA server and the Bluetooth stack on their own threads, until
     * done holds or twenty seconds have passed.
     */
    private void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            app.waitFor(20);
        }
        assertTrue(app.current() + " " + app.texts(), done.getAsBoolean());
    }
}
