package dk.brarono.beoplay;

import android.bluetooth.BluetoothAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A4: with Bluetooth off the overlay covers the screen and the enable request is made; tapping the
 * overlay asks again, and the overlay goes once Bluetooth is on.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothOffTest {

    @Test
    public void overlayAsksToEnableBluetooth() {
        AppDriver app = new AppDriver();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        app.launch();

        assertNotNull(app.view("layout_bluetooth_disabled"));
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, app.external.get(0).getAction());

        int requests = app.external.size();
        app.current().findViewById(android.R.id.content).performClick();
        app.settle();
        assertEquals(requests + 1, app.external.size());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.restartCurrent();
        assertNull(app.view("layout_bluetooth_disabled"));
    }
}
