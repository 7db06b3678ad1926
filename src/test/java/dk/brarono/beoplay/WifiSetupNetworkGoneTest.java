package dk.brarono.beoplay;

import android.Manifest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.speaker.StandInSpeaker;
import standin.wifi.StandInWifi;

import static dk.brarono.beoplay.WifiSetupAccessPointTest.tapConnect;
import static dk.brarono.beoplay.WifiSetupAccessPointTest.until;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * C2: a network that the speaker no longer sees when Connect is tapped ends in the failure dialog,
 * not in an endless wait. (A class of its own: the app's Wi-Fi manager keeps an earlier test's
 * receivers in statics.)
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupNetworkGoneTest {

    private StandInSpeaker speaker;

    @After
    public void stopSpeaker() throws Exception {
        speaker.stop();
    }

    @Test
    public void aNetworkGoneFromTheSpeakersScanEndsInFailure() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver app = new AppDriver();
        StandInWifi.start();
        speaker = StandInSpeaker.startAccessPoint("ca16", "31415926", "Study");
        app.launch();
        app.tapText("OK");
        app.tap("addDeviceButton");
        until(app, () -> app.texts().contains(speaker.getAccessPointSsid()));
        app.tap("discoveredDevice");
        until(app, () -> app.texts().contains(app.current().getString(R.string.wifi_setup_title)));
        app.tapText(StandInWifi.HOME);
        until(app, () -> app.texts().contains("Guest"));
        app.tapText("Guest");
        app.tapText(app.current().getString(android.R.string.ok));
        StandInWifi.off("Guest");
        tapConnect(app);
        until(app, () -> app.texts().contains(app.current().getString(R.string.wifi_failed_to_connect)));
        assertNull(speaker.getNetwork());
    }
}
