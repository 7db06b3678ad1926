package dk.brarono.beoplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.brarono.beoplay.activities.SelectTransparencyActivity;
import dk.brarono.beoplay.bluetooth.constants.PlaybackControl;
import dk.brarono.beoplay.bluetooth.constants.TransparencyLevel;
import standin.device.StandInDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * B3: the transparency screen, opened from the product screen, sets the level the product holds.
 */
@RunWith(RobolectricTestRunner.class)
public class TransparencyTest {

    @Test
    public void chosenLevelIsHeldByTheProduct() {
        AppDriver app = new AppDriver();
        StandInDevice device = NowPlayingTest.openProduct(app);
        // Levels can be chosen while transparency is on, here switched on at the product.
        device.press(PlaybackControl.TRANSPARENCY_LEVEL_1);
        app.tap("transparencyLayout");
        app.waitFor(1000);
        assertTrue(String.valueOf(app.current()), app.current() instanceof SelectTransparencyActivity);

        app.tapText("Full");
        assertEquals(TransparencyLevel.LEVEL_4, device.getTransparencyLevel());
    }
}
