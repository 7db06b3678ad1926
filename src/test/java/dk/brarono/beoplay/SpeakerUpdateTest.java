package dk.brarono.beoplay;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourScanner;
import standin.speaker.StandInSpeaker;

import static dk.brarono.beoplay.SpeakerDiscoveryTest.openDiscovery;
import static dk.brarono.beoplay.SpeakerDiscoveryTest.openUpdate;
import static dk.brarono.beoplay.SpeakerDiscoveryTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * C4 and C5: the add flow's software update step follows the speaker's update through its
 * notification stream, then turns on log reporting and sets the country.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerUpdateTest {

    private StandInSpeaker speaker;

    @After
    public void stopSpeaker() throws Exception {
        speaker.stop();
    }

    @Test
    public void updatesTheSpeakerThenSetsLogReportingAndCountry() throws Exception {
        speaker = StandInSpeaker.start("ca16", "28096342", "Living Room");
        speaker.setPendingUpdate("1.9.0");
        AppDriver app = openUpdate(speaker);

        until(app, () -> app.texts().contains("Restarting"));
        assertEquals("1.9.0", speaker.getVersion());
        // One countdown runs, however often the speaker repeats its installing state.
        app.waitFor(2 * 60 * 1000);
        assertTrue(app.texts().contains("About 2 minutes left"));
        // The app looks for the restarted speaker again after its find timeout.
        app.waitFor(2 * 60 * 1000);
        until(app, () -> app.texts().contains("Software is up to date"));
        assertEquals("automatic", speaker.getUpdateMode());

        app.tapText("Next");
        until(app, () -> app.texts().contains("Sound profile"));
        assertTrue(speaker.isLogReporting());
        assertEquals("US", speaker.getCountry());
    }

    @Test
    public void aSpeakerThatDoesNotAnswerFailsTheUpdateStep() throws Exception {
        speaker = StandInSpeaker.start("ca17", "28096343", "Kitchen");
        // An earlier test's add flow leaves its mDNS scan running, which catches this speaker
        // only from its announcement, at times without its records; stopped, the discovery page
        // browses anew and finds the speaker as the other speaker tests do.
        BeoBonjourScanner.getInstance().stopScan();
        AppDriver app = openDiscovery();
        until(app, () -> app.texts().contains("Kitchen"));
        speaker.silence();
        app.tapText("Kitchen");

        // Five retries, two seconds apart, then the failure.
        until(app, () -> app.texts().contains("Update failed"));
        app.tapText("Need help?");
        Intent help = app.external.get(app.external.size() - 1);
        assertEquals("https://example.com/support/ca17", help.getDataString());
    }
}
