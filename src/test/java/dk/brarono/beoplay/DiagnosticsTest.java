package dk.brarono.beoplay;

import android.Manifest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.brarono.beoplay.activities.SetupWifiActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.BeoDeviceInfo;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import standin.device.StandInDevice;
import standin.speaker.StandInSpeaker;
import standin.wifi.StandInWifi;

import static dk.brarono.beoplay.WifiSetupAccessPointTest.until;
import static org.robolectric.Shadows.shadowOf;

/**
 * A8: a saved speaker whose Bluetooth advertisement tells of a network problem shows Diagnostics
 * in My products, and reconfiguring its network there opens the Wi-Fi setup over Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {

    private StandInSpeaker speaker;

    @After
    public void stopSpeaker() throws Exception {
        speaker.stop();
    }

    @Test
    public void aSpeakerOffItsNetworkIsReconfiguredFromDiagnostics() throws Exception {
        StandInWifi.start();
        speaker = StandInSpeaker.startAccessPoint("ca16", "28096342", "Living Room");
        Product product = DataManager.getInstance().getProduct(speaker.getProductType());
        RealmManager.getInstance().createOrUpdateUserProduct(new BNRProductClient(BeoDeviceInfo.getFromJson(speaker.getDeviceInfo())),
                speaker.getMac(), product.getId(), product.getColors().get(0), false);
        // Product code 0x1000 under the saved speaker's MAC, so its advertisement belongs to the
        // product saved above.
        StandInDevice device = StandInDevice.install(0x1000, speaker.getMac(), "Living Room").setWifiProduct(speaker);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver app = new AppDriver();
        app.launch();
        // Three advertisements 500 ms apart, made before the Diagnostics row is tapped.
        for (int i = 0; i < 3; i++) {
            device.advertise();
            app.waitFor(500);
        }

        app.tapText(app.current().getString(R.string.main_row_diagnostics));
        app.tapText(app.current().getString(R.string.diagnostics_reconfigure_network));
        // The condition advertises again each time it is checked, so the device keeps advertising
        // while the test waits for SetupWifiActivity to list StandInWifi.HOME.
        until(app, () -> {
            device.advertise();
            return app.current() instanceof SetupWifiActivity && app.texts().contains(StandInWifi.HOME);
        });
    }
}
