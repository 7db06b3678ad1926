package dk.brarono.beoplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app from its launcher activity and, after the start and after each step, writes a
 * screenshot to target/screens and prints the screen's visible texts. Not a test: run it with
 * mvn -q test -Dtest=Launcher [-Dsteps="tap:addDeviceButton;type:nameEdit=Kitchen;back;wait:2000"]
 * The stand-ins from stubs/devices run around it, and the system's permission dialogs are allowed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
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
        app.launch();
        show(app, 0, "start");
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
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
                    for (long left = Long.parseLong(parts[1]); left > 0; left -= 100) {
                        Thread.sleep(Math.min(left, 100));
                        app.waitFor(Math.min(left, 100));
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step " + step);
            }
            // The user allows what the system's permission dialog asks for.
            app.answerPermissions(true);
            show(app, ++n, step);
        }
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
