package dk.brarono.beoplay;

import android.Manifest;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.activities.WizardsOnboardingActivity;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.managers.RealmManager;

import standin.StandIns;
import standin.device.StandInDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B1: from the app's start with the stand-in headphone advertising, Get started finds it, the
 * settings page names and colours it, the app connects, reads it and runs the version check, and
 * My products lists it, also after a new start.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBluetoothProductTest {

    private AppDriver app;
    private StandInDevice headphone;

    @Before
    public void startWithStandIn() {
        // The app keeps its sessions and My products' listener in statics, which outlive the
        // test before.
        SessionManager.getInstance().disconnectEverySession();
        SessionManager.getInstance().setAdvertisementDataListener(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        StandIns.start();
        headphone = StandIns.headphone;
        app = new AppDriver();
        app.launch();
        app.tapText("OK");
        app.tap("addDeviceButton");
        app.waitFor(1000);
        assertTrue(app.texts().toString(), app.texts().contains("HP14"));
        app.tapText("HP14");
    }

    /**
     * For a product with onboarding, the add flow ends in the onboarding wizard once the version
     * check that follows the connection has run; closing the wizard opens My products.
     */
    private void finish() {
        app.tapText("Finish");
        app.waitFor(3000);
        assertTrue(String.valueOf(app.current()), app.current() instanceof WizardsOnboardingActivity);
        app.back();
        assertTrue(String.valueOf(app.current()), app.current() instanceof MainActivity);
    }

    @Test
    public void addsTheProductUnderTheChosenNameAndColour() {
        app.type("nameEdit", "Kitchen");
        ((ViewGroup) app.view("colorCheckboxes")).getChildAt(1).performClick();
        finish();

        assertTrue(app.texts().toString(), app.texts().contains("Kitchen"));
        UserProduct product = RealmManager.getInstance().getUserProduct(headphone.getAddress());
        assertEquals("hp14_teal", product.getUserBeoColor().getId());
        BeoPlayDeviceSession session = SessionManager.getInstance().getSession(headphone.getAddress());
        assertEquals(headphone.getSerial(), session.getSerialNumber());
        assertEquals(headphone.getFirmware(), session.getFirmwareRevision());
        assertEquals("Kitchen", headphone.getName());

        AppDriver restart = new AppDriver();
        assertTrue(restart.launch() instanceof MainActivity);
        assertTrue(restart.texts().toString(), restart.texts().contains("Kitchen"));
    }

    /**
     * An empty name is not sent to the device: the product keeps the name it advertised.
     */
    @Test
    public void anEmptyNameKeepsTheDeviceName() {
        app.type("nameEdit", "");
        finish();

        assertTrue(app.texts().toString(), app.texts().contains("HP14"));
        assertEquals("HP14", headphone.getName());
        assertFalse(RealmManager.getInstance().getUserProduct(headphone.getAddress()).getUserHasUpdatedName());
    }
}
