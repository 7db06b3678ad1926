package dk.brarono.beoplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.brarono.beoplay.activities.DiagnosticsActivity;
import dk.brarono.beoplay.bluetooth.constants.PowerMode;
import standin.device.StandInDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * B10 and A8: the debug screen of a connected product shows its state and changes its power
 * mode; the diagnostics screen shows a product's issue.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDebugTest {

    @Test
    public void debugScreenChangesThePowerMode() {
        StandInDevice device = StandInDevice.install(0x1004, "00:11:22:33:44:01", "Kitchen");
        AppDriver app = ProductSettingsTest.start(device);
        app.tapText("Kitchen");
        app.waitFor(3000);
        app.tap("debugButton");
        // The screen's texts are the failure message, so a failed check shows what was actually
        // listed.
        assertTrue(app.texts().toString(), app.texts().contains("Connected") && app.texts().contains("ca18"));

        app.tapText("Standby low");
        app.waitFor(500);
        // Read from the device after a 500 ms wait, so the tap must have reached the product.
        assertEquals(PowerMode.STANDBY_LOW, device.getPowerMode());
    }

    @Test
    public void diagnosticsShowTheIssue() {
        StandInDevice device = StandInDevice.install(0x1004, "00:11:22:33:44:02", "Kitchen");
        AppDriver app = ProductSettingsTest.start(device);
        // The current activity from the settings start serves as the Context for the intent, which
        // carries the flag, the product type and the device address.
        app.start(DiagnosticsActivity.getActivityIntent(app.current(), DiagnosticsActivity.DiagnosticsFlag.NO_WIFI_OR_ETHERNET_CONNECTION,
                "ca18", device.getAddress()), -1);
        assertTrue(app.texts().toString(), app.texts().contains(app.current().getString(R.string.diagnostics_resolution_no_wifi_or_ethernet_connection)));
        assertTrue(app.view("reconfigureNetwork").isShown());
    }
}
