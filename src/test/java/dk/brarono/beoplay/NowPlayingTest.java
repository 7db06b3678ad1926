package dk.brarono.beoplay;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.brarono.beoplay.activities.TonetouchActivity;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.bluetooth.constants.PlaybackControl;
import dk.brarono.beoplay.bluetooth.constants.PlaybackStatus;
import dk.brarono.beoplay.databinding.ViewNowPlayingBinding;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.widgets.VolumeDial;
import standin.device.StandInDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B2: the product screen opened from My products drives the product's playback, volume and ANC,
 * and follows what the product notifies.
 */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {

    /**
     * Installs a stand-in headphone with ANC and transparency (hp14), saves it the way the add flow
     * does, starts the app and opens the product from My products.
     */
    static StandInDevice openProduct(AppDriver app) {
        StandInDevice device = StandInDevice.install(0x2012, "00:11:22:33:44:55", "Kitchen");
        Context context = RuntimeEnvironment.getApplication();
        Product product = DataManager.getInstance().getProduct("hp14");
        BeoPlayDeviceSession session = new BeoPlayDeviceSession(context, BluetoothAdapter.getDefaultAdapter(), "Kitchen",
                ManufacturerData.manufacturerDataForBLEProduct(product.getId()), device.getAddress());
        RealmManager.getInstance().createOrUpdateUserProduct(session, product.getId(), product.getColors().get(0), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        app.launch();
        app.tapText("Kitchen");
        app.waitFor(3000);
        return device;
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Two fingers, ids 0 and 1, at x0, y0 and x1, y1.
     */
    static void touch(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] points = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        fingers[1].id = 1;
        points[0].x = x0;
        points[0].y = y0;
        points[1].x = x1;
        points[1].y = y1;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, fingers, points, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void playbackVolumeAndAncReachTheProductAndFollowIt() {
        AppDriver app = new AppDriver();
        StandInDevice device = openProduct(app);
        assertTrue(String.valueOf(app.current()), app.current() instanceof TonetouchActivity);
        assertTrue(app.texts().toString(), app.texts().contains("Bluetooth"));

        app.tap("playbackButton");
        assertEquals(PlaybackStatus.PLAYING, device.getPlayback());
        // The screen took the product's notification, so the same button now pauses.
        app.tap("playbackButton");
        assertEquals(PlaybackStatus.PAUSE, device.getPlayback());
        app.tap("nextButton");
        app.tap("nextButton");
        app.tap("previousButton");
        assertEquals(1, device.getTrack());

        app.tap("ancSwitch");
        assertTrue(device.isAncOn());
        device.press(PlaybackControl.ANC_OFF);
        app.settle();
        assertFalse(((SwitchCompat) app.view("ancSwitch")).isChecked());

        // A quarter turn clockwise from the top of the dial: 8 of 16 steps become 12.
        VolumeDial dial = (VolumeDial) app.view("volumeDial");
        // The dial finds its centre when drawn, as it is on screen before a finger reaches it.
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        float middle = dial.getWidth() / 2f;
        touch(dial, MotionEvent.ACTION_DOWN, middle, 0);
        touch(dial, MotionEvent.ACTION_MOVE, middle + 60, middle - 60);
        touch(dial, MotionEvent.ACTION_MOVE, dial.getWidth(), middle);
        touch(dial, MotionEvent.ACTION_UP, dial.getWidth(), middle);
        app.settle();
        assertEquals(12, device.getVolume());
        device.setVolume(4).setBattery(40);
        app.settle();
        assertEquals(25, dial.getVolumeLevel());
        // A new touch-down starts a new drag: a tap away from the last lift point keeps the volume.
        touch(dial, MotionEvent.ACTION_DOWN, middle, 0);
        touch(dial, MotionEvent.ACTION_UP, middle, 0);
        app.settle();
        assertEquals(4, device.getVolume());
        // A second finger takes the drag over where it lands: the volume does not jump to it.
        touch(dial, MotionEvent.ACTION_DOWN, middle, 0);
        touch(dial, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, middle, 0, middle, dial.getHeight());
        touch(dial, MotionEvent.ACTION_MOVE, middle, 0, middle + 1, dial.getHeight());
        touch(dial, MotionEvent.ACTION_CANCEL, middle, 0);
        app.settle();
        assertEquals(4, device.getVolume());
        ViewNowPlayingBinding binding = DataBindingUtil.findBinding(dial);
        assertEquals(40, binding.getViewModel().sessionDeviceBattery.get());
    }
}
