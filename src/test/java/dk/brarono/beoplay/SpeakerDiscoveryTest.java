package dk.brarono.beoplay;

import android.Manifest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.speaker.StandInSpeaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C1: the add flow's discovery page finds a Wi-Fi speaker on the network over mDNS.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerDiscoveryTest {

    private StandInSpeaker speaker;

    @After
    public void stopSpeaker() throws Exception {
        speaker.stop();
    }

    /**
     * Opens the discovery page from the app's start.
     */
    static AppDriver openDiscovery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver app = new AppDriver();
        app.launch();
        app.tapText("OK");
        app.tap("addDeviceButton");
        return app;
    }

    /**
     * From the app's start to the speaker's software update page.
     */
    static AppDriver openUpdate(StandInSpeaker speaker) throws InterruptedException {
        AppDriver app = openDiscovery();
        until(app, () -> app.texts().contains(speaker.getName()));
        app.tapText(speaker.getName());
        return app;
    }

    /**
     * Lets the app run, in real and in looper time, until the condition holds (at most 20 s).
     */
    static void until(AppDriver app, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("Timed out on " + app.current().getClass().getSimpleName() + " " + app.texts(), System.currentTimeMillis() < end);
            app.waitFor(100);
        }
    }

    @Test
    public void listsTheSpeakerByItsAdvertisedName() throws Exception {
        speaker = StandInSpeaker.start("ca16", "28096342", "Living Room");
        AppDriver app = openDiscovery();
        until(app, () -> app.texts().contains("Living Room"));
    }
}
