package dk.brarono.beoplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.brarono.beoplay.activities.EditAlarmActivity;
import dk.brarono.beoplay.activities.SelectAlarmActivity;
import dk.brarono.beoplay.entities.Alarm;
import standin.device.StandInDevice;

import static dk.brarono.beoplay.ProductSettingsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * B7: the alarms of a product with the connect features, opened from its product screen once its
 * button is set to the alarm feature: a new alarm, an edit, off and delete, each kept by the product.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    @Test
    public void makeEditSwitchOffAndDelete() {
        StandInDevice device = StandInDevice.install(0x1004, "00:11:22:33:44:55", "Kitchen");
        AppDriver app = ProductSettingsTest.start(device);
        app.tapText("Kitchen");
        app.waitFor(3000);
        // The product's button set to the alarm feature brings the Alarms button.
        app.tapText("Button");
        app.tapText("Alarm");
        app.tapText("Save");
        app.waitFor(1000);
        app.tapText("Alarms");
        assertTrue(app.current() instanceof SelectAlarmActivity);
        app.waitFor(1000);

        // With no alarms the screen asks for a new one: Next, then Save.
        app.tap("button");
        app.tap("button");
        app.waitFor(1000);
        Alarm made = device.getAlarm(1);
        assertTrue(made.isEnabled());

        shown(app.current().getWindow().getDecorView(), null, R.id.root).performClick();
        assertTrue(app.settle() instanceof EditAlarmActivity);
        app.tap("button");
        app.tapText("Sat");
        app.tapText("Tune 2");
        app.tap("button");
        app.waitFor(1000);
        assertTrue(app.current() instanceof SelectAlarmActivity);
        Alarm edited = device.getAlarm(1);
        assertEquals(made.getHour() * 60 + made.getMinute(), edited.getHour() * 60 + edited.getMinute());
        assertTrue(edited.getSelectedDays().get(5));
        assertEquals(Alarm.AlarmSource.TONE2, edited.getTone());

        swipeMenu(app);
        app.tapText("On/Off");
        app.waitFor(500);
        assertTrue(device.getAlarm(1).isDisabled());

        swipeMenu(app);
        app.tapText("Delete");
        app.waitFor(1000);
        assertTrue(device.getAlarm(1).isDeleted());
    }

    /**
     * The dots of the shown alarm open its swipe menu.
     */
    private static void swipeMenu(AppDriver app) {
        shown(app.current().getWindow().getDecorView(), null, R.id.dots).performClick();
        app.waitFor(500);
    }
}
