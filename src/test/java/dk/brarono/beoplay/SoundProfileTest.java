package dk.brarono.beoplay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dk.brarono.beoplay.activities.MainActivity;
import standin.speaker.StandInSpeaker;

import static dk.brarono.beoplay.SpeakerDiscoveryTest.openUpdate;
import static dk.brarono.beoplay.SpeakerDiscoveryTest.until;
import static org.junit.Assert.assertEquals;

/**
 * C6: the sound profile chosen in the add flow, or later in the speaker's settings, is the one
 * active on the speaker; the add flow then names the speaker (an empty name keeps its own) and
 * lists it in My products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class SoundProfileTest {

    private StandInSpeaker speaker;

    @After
    public void stopSpeaker() throws Exception {
        speaker.stop();
    }

    /**
     * From the app's start through the add flow, with the Wall profile, to the settings page.
     */
    private AppDriver personalise(StandInSpeaker speaker) throws Exception {
        this.speaker = speaker;
        AppDriver app = openUpdate(speaker);
        until(app, () -> app.texts().contains("Software is up to date"));
        app.tapText("Next");
        until(app, () -> app.texts().contains("Wall"));

        app.tapText("Wall");
        app.tapText("Next");
        until(app, () -> app.texts().contains("Personalise your product"));
        return app;
    }

    @Test
    public void addFlowActivatesTheChosenProfileThenNamesTheSpeaker() throws Exception {
        AppDriver app = personalise(StandInSpeaker.start("ca16", "28096342", "Living Room"));
        assertEquals("2", speaker.getActiveDspFilter());

        app.type("nameEdit", "Kitchen");
        app.tapText("Finish");
        until(app, () -> app.current() instanceof MainActivity && app.texts().contains("Kitchen"));
        assertEquals("Kitchen", speaker.getName());
    }

    /**
     * An empty name is not sent to the speaker: it is added under its own name, as a headphone is.
     */
    @Test
    public void anEmptyNameKeepsTheSpeakerName() throws Exception {
        AppDriver app = personalise(StandInSpeaker.start("ca17", "28096344", "Bedroom"));
        app.type("nameEdit", "");
        app.tapText("Finish");
        until(app, () -> app.current() instanceof MainActivity && app.texts().contains("Bedroom"));
        assertEquals("Bedroom", speaker.getName());
    }

    @Test
    public void settingsChangeTheProfile() throws Exception {
        speaker = StandInSpeaker.start("ca17", "28096343", "Kitchen");
        AppDriver app = SpeakerSettingsTest.openSettings(speaker);
        app.tapText("Sound profile");
        until(app, () -> app.texts().contains("Corner"));
        app.tapText("Corner");
        until(app, () -> "3".equals(speaker.getActiveDspFilter()));
    }
}
