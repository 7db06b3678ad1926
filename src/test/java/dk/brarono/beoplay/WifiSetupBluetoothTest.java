package dk.brarono.beoplay;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.brarono.beoplay.activities.SetupWifiActivity;
import standin.device.StandInDevice;
import standin.speaker.StandInSpeaker;
import standin.wifi.StandInWifi;

import static dk.brarono.beoplay.WifiSetupAccessPointTest.tapConnect;
import static dk.brarono.beoplay.WifiSetupAccessPointTest.until;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C3: the Wi-Fi setup screen reads the networks the speaker sees over Bluetooth and writes the
 * chosen network and password to it, encrypted with the speaker's key.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupBluetoothTest {

    private AppDriver app;
    private StandInSpeaker speaker;

    @After
    public void stopSpeaker() throws Exception {
        speaker.stop();
    }

    /**
     * A wrong password gets the wrong-password answer; with the right one, typed on the same page,
     * the speaker joins the network and the screen closes.
     */
    @Test
    public void theSpeakerJoinsTheChosenNetworkWithItsPassword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        app = new AppDriver();
        StandInWifi.start();
        speaker = StandInSpeaker.startAccessPoint("ca16", "27182818", "Bedroom");
        // The speaker's Bluetooth side; its product code only fills the maker id it advertises.
        StandInDevice device = StandInDevice.install(0x1000, "00:11:22:33:44:77", "Bedroom").setWifiProduct(speaker);
        Activity setup = app.start(SetupWifiActivity.getActivityIntent(context, "ca16", device.getAddress()), 206);
        until(app, () -> {
            device.advertise();
            return device.isConnected() && app.texts().contains(StandInWifi.HOME);
        });
        app.tapText(StandInWifi.HOME);
        until(app, () -> app.texts().contains("Guest"));
        app.tapText(StandInWifi.HOME);

        app.type("networkPassword", "wrong");
        tapConnect(app);
        until(app, () -> app.texts().contains(app.current().getString(R.string.wifi_wrong_password)));
        assertNull(speaker.getNetwork());
        app.tapText(app.current().getString(android.R.string.ok));

        app.type("networkPassword", StandInWifi.HOME_PASSWORD);
        tapConnect(app);
        until(app, () -> StandInWifi.HOME.equals(speaker.getNetwork()));
        assertTrue(setup.isFinishing());
    }
}
