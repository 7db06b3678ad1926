package dk.brarono.beoplay;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import dk.brarono.beoplay.activities.HelpBluetoothActivity;
import dk.brarono.beoplay.activities.HelpNowPlayingActivity;
import dk.brarono.beoplay.activities.HelpPersonalizeProductActivity;
import dk.brarono.beoplay.activities.HelpToneTouchActivity;
import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.activities.WizardsOnboardingActivity;
import dk.brarono.beoplay.bluetooth.constants.PlaybackControl;
import standin.StandIns;
import standin.device.StandInDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A9: adding the stand-in headphone runs the onboarding wizard against it, each step moving on
 * when the headphone does what the page asks; the help screens page through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OnboardingTest {

    /**
     * Must be set by the test before step, pressButton or pages run.
     */
    private AppDriver app;

    @Test
    public void wizardFollowsTheHeadphone() {
        // Granted before launch, so the add flow goes on without a permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        StandIns.start();
        StandInDevice headphone = StandIns.headphone;
        app = new AppDriver();
        app.launch();
        app.tapText("OK");
        app.tap("addDeviceButton");
        // The wait lets the search list the headphone, which shows as HP14, before it is tapped.
        app.waitFor(1000);
        app.tapText("HP14");
        app.type("nameEdit", "Kitchen");
        app.tapText("Finish");
        // Four seconds for the app to save the product and open the wizard.
        app.waitFor(4000);
        assertTrue(String.valueOf(app.current()), app.current() instanceof WizardsOnboardingActivity);
        assertTrue(app.texts().contains("Open Bluetooth settings on your phone and connect to Kitchen."));

        // The user pairs in the phone's Bluetooth settings; the system reports the link.
        app.tap("button");
        // external holds the intents the app sent outside itself; the first is the one the
        // wizard's button sent.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, app.external.get(0).getAction());
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(headphone.getAddress());
        app.current().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // An empty step only waits, so the wizard can take the broadcast and turn its page.
        step(() -> { });
        assertTrue(app.texts().contains("Put on your headphones."));
        step(() -> app.tap("button"));

        // Transparency up to level 2 and back to 0 moves past this page; the next one asks for
        // noise cancellation off.
        step(() -> headphone.press(PlaybackControl.TRANSPARENCY_LEVEL_2));
        step(() -> headphone.press(PlaybackControl.TRANSPARENCY_LEVEL_0));
        assertTrue(app.texts().toString(), app.texts().contains("Turn off noise cancellation."));
        // Only the change the page asks for moves it on.
        step(() -> headphone.setVolume(3));
        assertTrue(app.texts().contains("Turn off noise cancellation."));
        // Off, then on again, moves on to the playback page.
        step(() -> headphone.press(PlaybackControl.ANC_OFF));
        step(() -> headphone.press(PlaybackControl.ANC_ON));
        assertTrue(app.texts().contains("Press the play button to start the music."));
        // Play, pause and play again; with the music playing, the volume page follows.
        step(() -> pressButton(KeyEvent.KEYCODE_MEDIA_PLAY));
        step(() -> pressButton(KeyEvent.KEYCODE_MEDIA_PAUSE));
        step(() -> pressButton(KeyEvent.KEYCODE_MEDIA_PLAY));
        assertTrue(app.texts().contains("Turn the volume up."));
        // Up to 10 and back to 5, then a pause ends the wizard on its last page.
        step(() -> headphone.setVolume(10));
        step(() -> headphone.setVolume(5));
        step(() -> pressButton(KeyEvent.KEYCODE_MEDIA_PAUSE));
        assertTrue(app.texts().containsAll(List.of("All done. Enjoy your music!", "Got it")));

        assertTrue(app.tap("button") instanceof MainActivity);
    }

    /**
     * Runs one action, then lets the app run for half a second so the next assertion sees its
     * reaction.
     */
    private void step(Runnable action) {
        action.run();
        app.waitFor(500);
    }

    /**
     * What the system does with a headset button: it hands the key to the app's media session.
     */
    private void pressButton(int keyCode) {
        // The current screen must have an _audioSession field, so this works only while the wizard
        // is in front.
        MediaSession session = ReflectionHelpers.getField(app.current(), "_audioSession");
        // The media session callback sits two mCallback fields below the session.
        MediaSession.Callback callback = ReflectionHelpers.getField(ReflectionHelpers.getField(session, "mCallback"), "mCallback");
        callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
    }

    @Test
    public void helpScreensPageThrough() {
        Context context = RuntimeEnvironment.getApplication();
        app = new AppDriver();
        pages(HelpBluetoothActivity.getActivityIntent(context), "Open the Bluetooth settings on your phone.",
                "Select your product in the list of devices.", "When it is connected, come back to this app.");
        pages(HelpNowPlayingActivity.getActivityIntent(context), "Tap play to start the music.", "Turn the dial to change the volume.",
                "Skip to the next or previous track.", "See the battery level and the music source.",
                "Open the settings of your product from here.");
        pages(HelpToneTouchActivity.getActivityIntent(context), "Shape the sound to your taste.", "Drag the point to change the tone.",
                "Pinch to make the effect stronger or weaker.", "Save your sound as a preset.");
        pages(HelpPersonalizeProductActivity.getActivityIntent(context, "ca18", true), "Your speaker has new software with new features.",
                "Now you can choose what the connect button does.");
    }

    private void pages(Intent intent, String... texts) {
        Activity screen = app.start(intent, -1);
        ViewPager pager = (ViewPager) app.view("viewPager");
        assertEquals(texts.length, pager.getAdapter().getCount());
        for (int i = 0; i < texts.length; i++) {
            // The one-second wait covers the page turn before the texts are read.
            pager.setCurrentItem(i);
            app.waitFor(1000);
            assertTrue(app.texts().toString(), app.texts().contains(texts[i]));
        }
        // Back must finish the help screen, so the next pages call starts from a clean state.
        app.back();
        assertTrue(screen.isFinishing());
    }
}
