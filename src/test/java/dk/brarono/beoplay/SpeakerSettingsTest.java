package dk.brarono.beoplay;

import android.Manifest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import org.robolectric.RuntimeEnvironment;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.BeoDeviceInfo;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import standin.speaker.StandInSpeaker;

import static dk.brarono.beoplay.SpeakerDiscoveryTest.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C7: a saved speaker's settings show its info and change its name, line-in delay, data
 * collection and Cast usage on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class SpeakerSettingsTest {

    private StandInSpeaker speaker;

    @After
    public void stopSpeaker() throws Exception {
        speaker.stop();
    }

    /**
     * Saves the speaker the way the add flow does and opens its settings from My products, once
     * the app has found it on the network.
     */
    static AppDriver openSettings(StandInSpeaker speaker) throws Exception {
        Product product = DataManager.getInstance().getProduct(speaker.getProductType());
        RealmManager.getInstance().createOrUpdateUserProduct(new BNRProductClient(BeoDeviceInfo.getFromJson(speaker.getDeviceInfo())),
                speaker.getMac(), product.getId(), product.getColors().get(0), false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver app = new AppDriver();
        app.launch();
        app.tapText("Product settings");
        app.tap("change_settings_button");
        until(app, () -> app.texts().contains("Line-in delay"));
        return app;
    }

    @Test
    public void changesTheSpeakerAndShowsItsInfo() throws Exception {
        speaker = StandInSpeaker.start("ca16", "28096342", "Living Room");
        AppDriver app = openSettings(speaker);

        app.tapText("Product info");
        until(app, () -> app.texts().containsAll(List.of("127.0.0.1", speaker.getMac(), "1.8.0", "28096342")));
        app.back();

        app.tapText("Line-in delay");
        until(app, speaker::isLineInLowLatency);
        app.tapText("Data collection");
        until(app, speaker::isLogReporting);

        app.tapText("Google Cast");
        until(app, () -> app.texts().contains("1.28.100"));
        app.tap("castSwitch");
        until(app, speaker::isCastShareUsage);
        app.back();

        app.tapText("Living Room");
        app.type("nameEdit", "Bedroom");
        app.back();
        until(app, () -> "Bedroom".equals(speaker.getName()) && app.texts().containsAll(List.of("Bedroom", "Line-in delay")));

        // Left, the screen's loading animation no longer calls back into it.
        assertTrue(app.back() instanceof MainActivity);
        app.waitFor(2000);
    }
}
