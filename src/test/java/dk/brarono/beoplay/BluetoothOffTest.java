package dk.brarono.beoplay;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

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
        app.view("layout_bluetooth_disabled").performClick();
        app.settle();
        assertEquals(requests + 1, app.external.size());

        // The system tells the app once the user has turned Bluetooth on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.current().sendBroadcast(stateChanged(BluetoothAdapter.STATE_ON));
        app.settle();
        assertNull(app.view("layout_bluetooth_disabled"));
        // With the overlay gone, a tap on the screen asks for nothing.
        requests = app.external.size();
        app.current().findViewById(android.R.id.content).performClick();
        app.settle();
        assertEquals(requests, app.external.size());
        app.restartCurrent();
        assertNull(app.view("layout_bluetooth_disabled"));

        // Turned off while the app is in front, then left and come back to, and turned on again.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        app.current().sendBroadcast(stateChanged(BluetoothAdapter.STATE_TURNING_OFF));
        app.settle();
        assertNotNull(app.view("layout_bluetooth_disabled"));
        app.restartCurrent();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.current().sendBroadcast(stateChanged(BluetoothAdapter.STATE_ON));
        app.settle();
        assertNull(app.view("layout_bluetooth_disabled"));
    }

    /**
     * The broadcast the system sends when the Bluetooth adapter changes state.
     */
    private static Intent stateChanged(int state) {
        return new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state);
    }
}
