package dk.brarono.library.basekit.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.CallSuper;
import android.util.Log;

/**
 * Tracks connectivity while started and calls onNetworkConnected or onNetworkDisconnected when the
 * state changes.
 */
public abstract class BaseNetworkAwareActivity extends BaseActivity {


    /**
     * Network connected to Mobile Network
     */
    protected static final int NETWORK_CONNECTED_DATA = 0x02;

    /**
     * Network connected to Wifi Network
     */
    protected static final int NETWORK_CONNECTED_WIFI = 0x01;

    /**
     * Any network connected
     */
    protected static final int NETWORK_CONNECTED = (NETWORK_CONNECTED_DATA | NETWORK_CONNECTED_WIFI);

    /**
     * Network disconnected
     */
    protected static final int NETWORK_DISCONNECTED = 0x04;

    /**
     * Network state unknown
     */
    protected static final int NETWORK_UNKNOWN = 0x00;

    private final String tag = getClass().getSimpleName();

    private ConnectivityManager connectivityManager;

    /**
     * Current active network state:
     *
     * @see #NETWORK_CONNECTED_DATA, #NETWORK_CONNECTED_WIFI, #NETWORK_CONNECTED, #NETWORK_DISCONNECTED
     */
    private int networkState = NETWORK_UNKNOWN;

    /**
     * Override in order to set network state mask, locking network state to match designated state
     */
    protected int getNetworkStatesToNotify() {
        // The mask is ANDed with the state in updateNetworkState, and dropping a bit silences that
        // state. For example, mask 0x05 gives no callback when the network becomes mobile data.
        return (NETWORK_CONNECTED_DATA | NETWORK_CONNECTED_WIFI | NETWORK_DISCONNECTED);
    }


    /**
     * Get current network state
     * <p/>
     * Connected wifi/data states are reported as NETWORK_CONNECTED
     */
    protected int getNetworkState() {

        // WIFI (0x01) and DATA (0x02) both come back as NETWORK_CONNECTED (0x03). Other values are
        // returned as stored; UNKNOWN is seen only before initializeSystemServices has run.
        switch (networkState) {
            case NETWORK_CONNECTED_WIFI:
            case NETWORK_CONNECTED_DATA:
                return NETWORK_CONNECTED;
            default:
                return networkState;
        }
    }


    @Override
    @CallSuper
    protected void initializeSystemServices() {
        super.initializeSystemServices();

        // Get connectivity manager
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Query initial network state:
        networkState = queryNetworkState();
    }


    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                handleNetworkChange();
            }
        }
    };


    @Override
    @CallSuper
    protected void registerReceivers() {
        super.registerReceivers();

        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        Log.i(tag, "Register [ Network BroadcastReceiver ]");
        this.registerReceiver(networkReceiver, actionFilter);
    }


    @Override
    @CallSuper
    protected void unregisterReceivers() {
        super.unregisterReceivers();

        Log.i(tag, "Unregister [ Network BroadcastReceiver ]");
        this.unregisterReceiver(networkReceiver);
    }


    /**
     * This is called when a connectivity change is broadcast
     */
    private void handleNetworkChange() {

        // Query current network state
        int currentState = queryNetworkState();

        // If network state has changed, update network state
        if (currentState != networkState) {
            // Repeated broadcasts for the same state are ignored. A switch between wifi and data
            // is still stored, though updateNetworkState may notify nothing.
            updateNetworkState(currentState);
        }
    }


    /**
     * Check current network state
     *
     * @return network state
     */
    private int queryNetworkState() {

        int state = NETWORK_UNKNOWN;

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            // Connecting counts as connected, and every non-wifi type is reported as data. This
            // method never returns NETWORK_UNKNOWN.
            state = (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) ? NETWORK_CONNECTED_WIFI : NETWORK_CONNECTED_DATA;
        } else {
            state = NETWORK_DISCONNECTED;
        }

        return state;
    }


    /**
     * Update current network state to new state
     *
     * @param newState the new network state
     */
    private void updateNetworkState(int newState) {

        int prevState = networkState;
        // The state is stored before the callbacks, so getNetworkState inside them already reports
        // the new state.
        networkState = newState;

        logNetworkState();

        // With the default mask 0x07, state 0x01 & 0x07 = 0x01 takes the connected branch.
        // onNetworkConnected fires only when coming from DISCONNECTED, so a wifi-to-data switch
        // does not call it.
        switch (getNetworkStatesToNotify() & networkState) {
            case NETWORK_CONNECTED_DATA:
            case NETWORK_CONNECTED_WIFI:
                if (prevState == NETWORK_DISCONNECTED) {
                    onNetworkConnected();
                }
                break;
            case NETWORK_DISCONNECTED:
                // This fires on every change into DISCONNECTED that the mask lets through,
                // whatever the previous state.
                onNetworkDisconnected();
                break;
        }
    }


    private void logNetworkState() {

        String log = "STATE_UNKNOWN";

        switch (networkState) {
            case NETWORK_CONNECTED_DATA:
                log = "NETWORK_CONNECTED_DATA";
                break;
            case NETWORK_CONNECTED_WIFI:
                log = "NETWORK_CONNECTED_WIFI";
                break;
            case NETWORK_DISCONNECTED:
                log = "NETWORK_DISCONNECTED";
                break;
        }

        Log.i(tag, String.format("NetworkState: [ %s ]", log));
    }


    protected abstract void onNetworkConnected();


    protected abstract void onNetworkDisconnected();
}
