package dk.brarono.beoplay;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dk.brarono.beoplay.activities.TonetouchActivity;
import dk.brarono.beoplay.activities.TrueWirelessDeviceActivity;
import dk.brarono.beoplay.activities.TrueWirelessSettingsActivity;
import dk.brarono.beoplay.bluetooth.constants.TrueWireless;
import dk.brarono.beoplay.bluetooth.constants.TrueWirelessChannel;
import standin.device.StandInDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * B8: two saved true-wireless speakers of one type are paired from the product screen by the
 * partner's hardware address, and the pair's channel setting, set from the same screen, reaches them.
 * A partner not yet added is added through the add flow from the product screen's pair button.
 */
@RunWith(RobolectricTestRunner.class)
public class TrueWirelessTest {

    /**
     * From the app's start, with both saved, to the pair screen of the product named Left.
     */
    private static AppDriver openPairing(StandInDevice left, StandInDevice right) {
        AppDriver app = ProductSettingsTest.start(left, right);
        app.tapText("Left");
        app.waitFor(3000);
        ((ViewGroup) app.view("trueWirelessButton")).getChildAt(0).performClick();
        assertTrue(app.settle() instanceof TrueWirelessDeviceActivity);
        // The screen in front has the window focus, so its connecting animation plays.
        app.current().getWindow().getDecorView().dispatchWindowFocusChanged(true);
        return app;
    }

    @Test
    public void pairAndSetTheChannel() {
        StandInDevice left = StandInDevice.install(0x2009, "00:11:22:33:44:55", "Left");
        StandInDevice right = StandInDevice.install(0x2009, "00:11:22:33:44:66", "Right");
        AppDriver app = openPairing(left, right);

        app.tapText("Right");
        app.waitFor(6000);
        assertEquals(TrueWireless.CONNECTED_MASTER, left.getTrueWirelessStatus());
        assertEquals(TrueWireless.CONNECTED_SLAVE, right.getTrueWirelessStatus());

        app.tapText("Stereo");
        app.tapText("Finish");
        app.waitFor(1000);
        assertEquals(TrueWirelessChannel.MASTER_LEFT, right.getTrueWirelessChannel());
        assertTrue(app.current() instanceof TonetouchActivity);

        // Paired, the partner entry opens the pair's settings.
        ((ViewGroup) app.view("trueWirelessButton")).getChildAt(0).performClick();
        assertTrue(app.settle() instanceof TrueWirelessSettingsActivity);
        app.waitFor(1000);
        app.tapText("Ambience");
        app.tapText("Save");
        app.waitFor(1000);
        assertEquals(TrueWirelessChannel.PARTY, right.getTrueWirelessChannel());
        assertTrue(app.current() instanceof TonetouchActivity);
    }

    /**
     * Back from the channel page, the same partner picked again opens it again; leaving the app
     * there and coming back keeps the page with its Finish.
     */
    @Test
    public void theChannelPageComesBackAfterBackAndAfterTheAppWasLeft() {
        StandInDevice left = StandInDevice.install(0x2009, "00:11:22:33:45:01", "Left");
        StandInDevice right = StandInDevice.install(0x2009, "00:11:22:33:45:02", "Right");
        AppDriver app = openPairing(left, right);
        app.tapText("Right");
        app.waitFor(6000);
        app.back();
        app.waitFor(2000);
        app.tapText("Right");
        app.waitFor(6000);

        app.restartCurrent();
        app.tapText("Stereo");
        app.tapText("Finish");
        app.waitFor(1000);
        assertEquals(TrueWirelessChannel.MASTER_LEFT, right.getTrueWirelessChannel());
        assertTrue(app.current() instanceof TonetouchActivity);
    }

    @Test
    public void addTheSecondEarphoneFromTheProductScreen() {
        StandInDevice left = StandInDevice.install(0x2009, "00:11:22:33:44:77", "HP10 Left");
        StandInDevice right = StandInDevice.install(0x2009, "00:11:22:33:44:88", "HP10 Right");
        AppDriver app = ProductSettingsTest.start(left);
        app.tapText("HP10 Left");
        app.waitFor(3000);
        app.tapText("True wireless");
        app.tapText("Add device");
        app.waitFor(1000);
        right.advertise();
        app.waitFor(500);
        app.tapText("HP10 Right");
        app.tapText("Next");
        app.waitFor(6000);
        assertEquals(TrueWireless.CONNECTED_SLAVE, right.getTrueWirelessStatus());

        app.tapText("Stereo");
        app.tapText("Finish");
        app.waitFor(2000);
        assertEquals(TrueWirelessChannel.MASTER_LEFT, right.getTrueWirelessChannel());
        assertTrue(app.current() instanceof TonetouchActivity);
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("HP10 Left", "HP10 Right")));
    }
}
