package dk.brarono.beoplay;

import android.Manifest;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.speaker.StandInSpeaker;
import standin.wifi.StandInWifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C2: a speaker that is not set up shows its access point in the add flow; the phone joins it,
 * the home networks come from the speaker, and the chosen network and password reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupAccessPointTest {

    private AppDriver app;
    private StandInSpeaker speaker;

    @Before
    public void startWithTheSpeakerUnset() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        app = new AppDriver();
        StandInWifi.start();
        speaker = StandInSpeaker.startAccessPoint("ca16", "31415926", "Study");
        app.launch();
        app.tapText("OK");
        app.tap("addDeviceButton");
    }

    @After
    public void stopSpeaker() throws Exception {
        speaker.stop();
    }

    /**
     * With a wrong password the speaker stays an access point, and the app, back on the home
     * network, does not find it there. Set up again with the right password, it joins, and the
     * app finds it over mDNS and asks it for updates.
     */
    @Test
    public void theSpeakerJoinsTheChosenNetworkWithItsPassword() throws Exception {
        setUp("wrong");
        until(app, () -> app.texts().contains(app.current().getString(R.string.software_update_failed_alt_wifi_desc)));
        assertNull(speaker.getNetwork());
        app.back();
        app.tapText(app.current().getString(R.string.add_product_cancel_confimration_positive));

        setUp(StandInWifi.HOME_PASSWORD);
        until(app, () -> app.texts().contains(app.current().getString(R.string.software_update_uptodate)));
        assertEquals(StandInWifi.HOME, speaker.getNetwork());
    }

    /**
     * Picks the speaker's access point in the add flow, then the home network from the list the
     * speaker sends, and sends it with the password.
     */
    private void setUp(String password) throws InterruptedException {
        until(app, () -> app.texts().contains(speaker.getAccessPointSsid()));
        app.tap("discoveredDevice");
        until(app, () -> app.texts().contains(app.current().getString(R.string.wifi_setup_title)));
        app.tapText(StandInWifi.HOME);
        until(app, () -> app.texts().contains("Guest"));
        app.tapText(StandInWifi.HOME);
        app.type("networkPassword", password);
        tapConnect(app);
    }

    /**
     * Taps the shown Connect button: a LoadingButtonView, whose label takes no taps itself.
     */
    static void tapConnect(AppDriver app) {
        View button = find(app.current().getWindow().getDecorView(), app.current().getString(R.string.toolbar_connect));
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        button.performClick();
        app.settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Lets the app run, in real and in looper time, until the condition holds (at most 90 s: the
     * app looks for a speaker on the network for a minute).
     */
    static void until(AppDriver app, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 90000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("Timed out on " + (app.current() == null ? null : app.texts()), System.currentTimeMillis() < end);
            app.waitFor(100);
        }
    }
}
