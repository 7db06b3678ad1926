package dk.brarono.beoplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.brarono.beoplay.activities.SelectFeatureActivity;
import dk.brarono.beoplay.activities.SelectToneTouchActivity;
import dk.brarono.beoplay.activities.TonetouchActivity;
import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.entities.ConnectAlarmFeature;
import standin.device.StandInDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * B6: the connect button's feature, chosen from the product screen, reaches the product; the
 * ToneTouch feature first takes a preset from the preset picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectFeatureTest {

    /**
     * Starts the app on the device's product settings, opens Kitchen, waits 3000 ms, then taps
     * Button and checks that the feature picker is in front.
     */
    private static AppDriver openFeatures(StandInDevice device) {
        AppDriver app = ProductSettingsTest.start(device);
        app.tapText("Kitchen");
        app.waitFor(3000);
        app.tapText("Button");
        assertTrue(app.current() instanceof SelectFeatureActivity);
        return app;
    }

    @Test
    public void alarmFeatureReachesTheProduct() {
        StandInDevice device = StandInDevice.install(0x1004, "00:11:22:33:44:01", "Kitchen");
        AppDriver app = openFeatures(device);
        app.tapText("Alarm");
        app.tapText("Save");
        app.waitFor(1000);
        // Read from the device itself after a 1000 ms wait, so this checks what reached the
        // product and not only what the screen shows.
        assertEquals(ConnectAlarmFeature.FEATURE_ALARM, device.getAlarmConfig().getConnectMode());
        assertTrue(app.current() instanceof TonetouchActivity);
    }

    @Test
    public void toneTouchFeatureTakesAPreset() {
        StandInDevice device = StandInDevice.install(0x1004, "00:11:22:33:44:02", "Kitchen");
        // Read before any tapping, so the final check compares against the sound the device had at
        // the start.
        ToneTouchConfiguration sound = device.getToneTouch();
        AppDriver app = openFeatures(device);
        app.tapText("Tone presets");
        app.tapText("Save");
        // With Tone presets chosen, Save opens the preset picker instead of going straight back.
        assertTrue(app.current() instanceof SelectToneTouchActivity);
        app.tapText("Party");
        app.tapText("Save");
        app.waitFor(2000);
        assertEquals(ConnectAlarmFeature.FEATURE_TT, device.getAlarmConfig().getConnectMode());
        // The flow ends by writing back the sound the product played with.
        assertEquals(sound.getX(), device.getToneTouch().getX(), 0.001);
        assertEquals(sound.getY(), device.getToneTouch().getY(), 0.001);
        assertTrue(app.current() instanceof TonetouchActivity);
    }
}
