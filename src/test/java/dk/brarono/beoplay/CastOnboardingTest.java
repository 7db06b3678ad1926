package dk.brarono.beoplay;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import dk.brarono.beoplay.activities.BeoLinkMultiroomActivity;
import dk.brarono.beoplay.activities.GC4AActivity;
import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.BeoDeviceInfo;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import standin.speaker.StandInSpeaker;

import static dk.brarono.beoplay.SpeakerDiscoveryTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C8: a saved speaker without Cast set up opens the Cast onboarding from My products, which accepts
 * the Cast terms on the speaker, then lists the apps that can cast; the multiroom screen offers the
 * music app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CastOnboardingTest {

    private StandInSpeaker speaker;

    @After
    public void stopSpeaker() throws Exception {
        // The multiroom test never starts a speaker, so the field is still null when this runs
        // after it.
        if (speaker != null) {
            speaker.stop();
        }
    }

    @Test
    public void acceptsTheTermsAndListsTheApps() throws Exception {
        speaker = StandInSpeaker.start("ca16", "28096342", "Living Room");
        Product product = DataManager.getInstance().getProduct(speaker.getProductType());
        // Saves the speaker under its MAC and the first colour of its product type, so a saved
        // product exists before launch; the test later taps its device name.
        UserProduct saved = RealmManager.getInstance().createOrUpdateUserProduct(new BNRProductClient(BeoDeviceInfo.getFromJson(speaker.getDeviceInfo())),
                speaker.getMac(), product.getId(), product.getColors().get(0), false);
        // Granted before launch, so the permission is already in place on the first screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver app = new AppDriver();
        app.launch();

        // Tapping the speaker in My products finds it on the network; without Cast set up on it,
        // the Cast onboarding opens and fills.
        speaker.setCastTermsAccepted(false);
        app.tapText(saved.getDeviceName());
        until(app, () -> app.current() instanceof GC4AActivity);
        until(app, () -> app.texts().contains("Set up Google Cast"));
        app.tapText("Next");
        until(app, () -> app.texts().contains("Accept"));
        // The page moves on only once the speaker has taken the acceptance.
        speaker.silence();
        app.tapText("Accept");
        // After one second the Accept text must still be on screen, which shows that the tap alone
        // does not move the page on while the speaker is silent.
        app.waitFor(1000);
        assertTrue(app.texts().contains("Accept"));
        // The speaker answers again, so the second Accept tap can go through.
        speaker.serve();
        app.tapText("Accept");
        until(app, () -> app.texts().contains("Cast from your apps"));
        app.tapText("Next");
        until(app, () -> app.texts().containsAll(List.of("Radio", "Podcasts", "Music")));

        app.tapText("Install");
        // The Install tap's intent is the newest entry in app.external, so the test reads the last
        // element rather than the first.
        Intent store = app.external.get(app.external.size() - 1);
        assertEquals("market://details?id=com.example.radio", store.getDataString());
        // tapText hands back the activity in front after the tap, so Finish is checked to return
        // to MainActivity.
        assertTrue(app.tapText("Finish") instanceof MainActivity);
    }

    @Test
    public void multiroomOffersTheMusicApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver app = new AppDriver();
        Context context = RuntimeEnvironment.getApplication();
        // Starts the multiroom screen by its own intent, without going through launch.
        app.start(BeoLinkMultiroomActivity.getActivityIntent(context), -1);
        // The screen's texts are the failure message, so a failed check shows what was on screen.
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Multiroom", "Install")));

        app.tapText("Install");
        // This AppDriver sent nothing outside the app before, so the Install intent is at index 0.
        assertEquals("market://details?id=" + context.getString(R.string.beomusic_app_packagename), app.external.get(0).getDataString());
        app.tapText("Next");
        // Next closes the only started screen, leaving no current activity.
        assertTrue(app.current() == null);
    }
}
