/*
 * Builds the Intent that reports a Bluetooth session state, with a fixed action name and the state
 * stored as an int extra.
 */
package dk.brarono.beoplay.bluetooth;

import android.content.Intent;

public class BluetoothConnectionStateIntent {

    public static final String BLUETOOTH_CONNECTION_STATE_CHANGED = "dk.brarono.beoplay.bluetooth.BLUETOOTH_CONNECTION_STATE_CHANGED";
    public static final String EXTRA_CONNECTION_STATE = "EXTRA_CONNECTION_STATE";

    /**
     * The state is stored unchanged, so a receiver reads it back as an int under
     * EXTRA_CONNECTION_STATE.
     */
    public static Intent getIntent(int sessionState) {
        Intent intent = new Intent(BLUETOOTH_CONNECTION_STATE_CHANGED);
        intent.putExtra(EXTRA_CONNECTION_STATE, sessionState);

        return intent;
    }

}
