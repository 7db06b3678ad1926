package dk.brarono.beoplay;

import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dk.brarono.beoplay.activities.TonetouchActivity;
import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.utils.ToneTouchPresetUtils;
import dk.brarono.beoplay.widgets.ToneTouchView;
import standin.device.StandInDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * B4: the ToneTouch page writes the field's configuration to the product; a preset is made from
 * it, the product's own and the made one are chosen, and the made one is removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ToneTouchTest {

    /**
     * Lets the handle's 300 ms move run its frames to the end.
     */
    private static void animate(AppDriver app) {
        for (int i = 0; i < 5; i++) {
            app.waitFor(100);
        }
    }

    @Test
    public void fieldIsWrittenAndPresetsAreMadeChosenAndRemoved() {
        AppDriver app = new AppDriver();
        StandInDevice device = NowPlayingTest.openProduct(app);
        Product product = DataManager.getInstance().getProduct("hp14");
        app.tap("toneTouchButton");
        assertTrue(app.texts().contains("Tone control"));

        ToneTouchView field = (ToneTouchView) app.view("toneTouchView");
        NowPlayingTest.touch(field, MotionEvent.ACTION_DOWN, field.getWidth() * 0.8f, field.getHeight() * 0.3f);
        NowPlayingTest.touch(field, MotionEvent.ACTION_UP, field.getWidth() * 0.8f, field.getHeight() * 0.3f);
        animate(app);
        ToneTouchConfiguration set = device.getToneTouch();
        assertTrue(set.getX() + "," + set.getY(), set.getX() != 0 && set.getY() != 0);
        assertTrue(ToneTouchPresetUtils.isSameConfiguration(set, field.getToneScapeConfiguration()));

        app.tapText("New preset");
        app.type("presetName", "Mine");
        app.tapText("Save");
        assertTrue(app.current() instanceof TonetouchActivity);
        assertEquals("Mine", ToneTouchPresetUtils.getSavedCustomPresets(RuntimeEnvironment.getApplication(), product).get(0).getName());

        // The current preset's button opens the preset sheet.
        app.tapText("Mine");
        app.tapText("Commute");
        animate(app);
        assertTrue(ToneTouchPresetUtils.isSameConfiguration(device.getToneTouch(), product.getToneTouchPresets().get(0)));

        // Left and opened again, the page shows the preset the product holds.
        app.back();
        app.back();
        app.tapText("Kitchen");
        app.waitFor(3000);
        app.tap("toneTouchButton");
        assertEquals("Commute", ((TextView) app.view("currentPresetButton")).getText().toString());

        app.tapText("Presets");
        app.tapText("Mine");
        animate(app);
        assertTrue(app.current() instanceof TonetouchActivity);
        assertTrue(ToneTouchPresetUtils.isSameConfiguration(device.getToneTouch(), set));

        app.tapText("Presets");
        app.tap("removeButton");
        // The sheet slides up before the user can reach its button.
        animate(app);
        app.tap("confirm_button");
        assertFalse(app.texts().contains("Mine"));
        assertTrue(ToneTouchPresetUtils.getSavedCustomPresets(RuntimeEnvironment.getApplication(), product).isEmpty());
    }
}
