package dk.brarono.beoplay;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import dk.brarono.beoplay.activities.BaseTutorialActivity;
import dk.brarono.beoplay.bluetooth.constants.PlaybackControl;
import standin.device.StandInDevice;

/**
 * Starts the app from its launcher activity and, after the start and after each step, writes a
 * screenshot to target/screens and prints the screen's visible texts. Not a test: run it with
 * mvn -q test -Dtest=Launcher [-Dsteps="tapText:OK;tap:addDeviceButton;type:nameEdit=Kitchen;back;wait:2000"]
 * The stand-ins from stubs/devices run around it, and the system's permission dialogs are allowed
 * unless a deny step follows. README.md names the steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        // -Dproducts=none: no product is on the air around the phone (the add flow finds nothing).
        if (!"none".equals(System.getProperty("products"))) {
            standin.StandIns.start();
            // -Dspeaker=accessPoint starts the Wi-Fi speaker not yet set up, as its own access point.
            if ("accessPoint".equals(System.getProperty("speaker"))) {
                standin.StandIns.startSpeakerAccessPoint();
            } else {
                standin.StandIns.startSpeaker();
            }
            // -Dnetwork=noInternet or weakWifi: the speaker's connection to its network has that problem,
            // which its Bluetooth side reports.
            String network = System.getProperty("network", "");
            standin.StandIns.speaker.setConnection(!network.equals("noInternet"), network.equals("weakWifi"));
            // -DspeakerUpdate=<version>: the speaker has a software update to that version pending.
            standin.StandIns.speaker.setPendingUpdate(System.getProperty("speakerUpdate"));
        }
        app.launch();
        show(app, 0, "start");
        List<String> steps = new ArrayList<>();
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                steps.add(step.trim());
            }
        }
        int n = 0;
        for (String step : steps) {
            String[] parts = step.split(":", 2);
            switch (parts[0]) {
                case "tap":
                    app.tap(parts[1]);
                    break;
                case "type":
                    String[] field = parts[1].split("=", 2);
                    app.type(field[0], field[1]);
                    break;
                case "back":
                    app.back();
                    break;
                case "tapText":
                    app.tapText(parts[1]);
                    break;
                case "wait":
                    // The time passes for the stand-ins' network threads too.
                    app.waitRealTime(Long.parseLong(parts[1]));
                    break;
                case "restart":
                    app.restart();
                    break;
                case "deny":
                    if (!app.answerPermissions(false)) {
                        throw new IllegalStateException("No permission dialog is waiting");
                    }
                    break;
                case "bluetooth":
                    app.bluetooth("on".equals(parts[1]));
                    if ("off".equals(parts[1])) {
                        // Bluetooth off drops every link.
                        standin.StandIns.devices.forEach(StandInDevice::disconnect);
                        app.settle();
                    }
                    break;
                case "press":
                    StandInDevice pressed = onAir(StandInDevice::isConnected, "connected");
                    if (parts[1].toLowerCase().startsWith("volume_")) {
                        pressed.setVolume(pressed.getVolume() + (parts[1].equalsIgnoreCase("volume_up") ? 1 : -1));
                    } else {
                        pressed.press(control(parts[1]));
                        mediaKey(app.current(), control(parts[1]));
                    }
                    app.settle();
                    break;
                case "connect":
                    StandInDevice product = onAir(device -> device.getName().equals(parts[1]), parts[1]);
                    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
                            .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(product.getAddress())));
                    app.settle();
                    break;
                case "swipe":
                    String[] swipe = parts[1].split("=", 2);
                    app.swipe(swipe[0], "left".equals(swipe[1]));
                    // A pager's page turns in up to 600 ms.
                    app.waitRealTime(600);
                    break;
                case "drag":
                    String[] drag = parts[1].split("[=,]");
                    app.drag(drag[0], Float.parseFloat(drag[1]), Float.parseFloat(drag[2]));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step " + step);
            }
            // The user allows what the system's permission dialog asks for, unless the next step
            // denies it.
            if (n + 1 == steps.size() || !steps.get(n + 1).equals("deny")) {
                app.answerPermissions(true);
            }
            show(app, ++n, step);
        }
    }

    private static StandInDevice onAir(Predicate<StandInDevice> which, String what) {
        for (StandInDevice device : standin.StandIns.devices) {
            if (which.test(device)) {
                return device;
            }
        }
        throw new IllegalStateException("No product on the air is " + what);
    }

    /**
     * What the system does with a play, pause or track button on a headset connected to the phone:
     * it hands the key to the media session of the screen in front (the onboarding wizard).
     */
    private static void mediaKey(Activity screen, int command) {
        int[] keys = {KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_NEXT};
        if (command < keys.length && screen instanceof BaseTutorialActivity && ReflectionHelpers.getField(screen, "_audioSession") != null) {
            MediaSession.Callback callback = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "_audioSession"), "mCallback"), "mCallback");
            callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keys[command])));
        }
    }

    /**
     * The PlaybackControl command of a button on the product, by the name the app gives it
     * (Play, ANC_on, Transparency_level_2, ...), in any case.
     */
    private static int control(String name) {
        for (int command = PlaybackControl.PAUSE; command <= PlaybackControl.TRANSPARENCY_LEVEL_5; command++) {
            if (PlaybackControl.getByState(command).equalsIgnoreCase(name)) {
                return command;
            }
        }
        throw new IllegalArgumentException("No button " + name);
    }

    private static void show(AppDriver app, int n, String step) throws Exception {
        File file = new File("target/screens/step-" + n + ".png");
        app.screenshot(file);
        System.out.println("== " + n + " " + step + " -> " + app.current().getClass().getSimpleName() + " (" + file + ")");
        for (String text : app.texts()) {
            System.out.println("   " + text);
        }
    }
}
