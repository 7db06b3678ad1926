/*
 * Base for screens that need Bluetooth. On each start, if the adapter is off, it shows a
 * Bluetooth-disabled overlay and asks the system to turn Bluetooth on. Otherwise it removes any
 * overlays and runs the location-permission check before calling the subclass's
 * onRequestPermissionSucceeded. A broadcast receiver follows the app's connection-state broadcast,
 * removing overlays when Bluetooth comes on and adding one as it turns off. Every pause and resume
 * hands SessionManager's connected sessions to the application's register service. onCreate reads
 * the adapter from bluetoothManager, so initializeSystemServices must have set it by then.
 */
package dk.brarono.beoplay.activities;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import dk.brarono.beoplay.CustomApplication;
import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.beoplay.utils.Logger;

import java.util.List;

public abstract class BaseBluetoothServiceActivity extends BaseActivity {

    /**
     * Request code for the permission screen, and the only code onActivityResult reacts to.
     */
    protected static final int LOCATION_PERMISSION_REQUEST = 1;
    /**
     * Called when Bluetooth is on and location permission is held or not needed. It can run again
     * on each later onStart.
     */
    public abstract void onRequestPermissionSucceeded();

    /**
     * Callback type of the application's register service, which registerDevices feeds with the
     * connected sessions.
     */
    public interface OnRegisterConnectedDevices {
        void onRegisterConnectedDevices(List<BeoPlayDeviceSession> connectedDevices);
    }

    @Bind(android.R.id.content)
    protected FrameLayout rootContent;

    /**
     * Request code for the system dialog that enables Bluetooth, used by onStart and by a tap on
     * the overlay.
     */
    private final int enableRequestCode = 200;
    private final int alternateRequestCode = 201;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    private LocationManager locationManager;

    /**
     * STATE_ON removes the overlays and STATE_TURNING_OFF adds one. The ACL actions are only
     * logged.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if ("dk.brarono.beoplay.bluetooth.BLUETOOTH_CONNECTION_STATE_CHANGED".equals(action)) {
                final Bundle extras = intent.getExtras();
                // getInt returns 0 when the extra is missing. That matches neither case, so
                // nothing happens.
                int connectionState = extras.getInt("EXTRA_CONNECTION_STATE");

                switch (connectionState) {
                    case BluetoothAdapter.STATE_ON:
                        Logger.debug(BaseBluetoothServiceActivity.class, "Received intent [STATE_ON]");
                        onBluetoothConnectedAndReady();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Logger.debug(BaseBluetoothServiceActivity.class, "Received intent [STATE_TURNING_OFF]");
                        onBluetoothDisconnecting();
                        break;
                }

            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                String deviceName = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                Logger.debug(BaseBluetoothServiceActivity.class, "Received intent [ACTION_ACL_CONNECTED] for " + deviceName);
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                String deviceName = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                Logger.debug(BaseBluetoothServiceActivity.class, "Received intent [ACTION_ACL_DISCONNECTED] for " + deviceName);
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
                String deviceName = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                Logger.debug(BaseBluetoothServiceActivity.class, "Received intent [ACTION_ACL_DISCONNECT_REQUESTED] for " + deviceName);
            }
        }
    };

    @Override
    protected void initializeSystemServices() {
        super.initializeSystemServices();
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getAdapter returns null on a device without Bluetooth. onStart then skips the enable
        // request and takes the ready path.
        bluetoothAdapter = bluetoothManager.getAdapter();
        SessionManager.getInstance().setBluetoothAdapter(bluetoothAdapter);
    }

    /**
     * OK goes on to the subclass callback and CANCELED finishes this screen. Any other result runs
     * the check again, which reopens the permission screen if permission is still missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                onRequestPermissionSucceeded();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            } else {
                checkLocationPermission();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // When Bluetooth is off, the overlay is shown and the enable dialog opened, and permission
        // is not checked on this start.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {

            onBluetoothDisconnecting();

            Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBluetoothIntent, enableRequestCode);

        } else {

            onBluetoothConnectedAndReady();

            // A subclass that returns false here skips both the permission check and
            // onRequestPermissionSucceeded on start.
            if (automaticallyCheckLocationPermission()) {
                // Below API 23 (M) the runtime check is skipped and the callback runs at once.
                if (needsToCheckForLocationPermission()) {
                    checkLocationPermission();
                } else {
                    onRequestPermissionSucceeded();
                }
            }
        }
    }

    /**
     * When permission is missing, opens LocationPermissionActivity for a result under
     * LOCATION_PERMISSION_REQUEST, with the in_from_right and fade_out animation resources. Its
     * answer arrives in onActivityResult. When permission is held, the callback runs at once.
     */
    protected void checkLocationPermission() {

        if (!hasLocationPermission()) {
            startActivityForResult(LocationPermissionActivity.getActivityIntent(this, false), LOCATION_PERMISSION_REQUEST, R.anim.in_from_right, R.anim.fade_out);
        } else {
            onRequestPermissionSucceeded();
        }
    }

    protected boolean needsToCheckForLocationPermission() {
        return DeviceUtils.isSdkHigherThanOrEquals(Build.VERSION_CODES.M);
    }

    /**
     * Coarse location is the only permission checked.
     */
    protected boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    protected boolean automaticallyCheckLocationPermission() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(BaseBluetoothServiceActivity.class, "onPause was hit");

        // Pause and resume both report the current connected sessions, so the register service
        // gets the list as it stands each time the screen comes or goes.
        registerDevices();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(BaseBluetoothServiceActivity.class, "onStop was hit");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregister everything before you die
        BusProvider.getInstance().unregisterEverything(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(BaseBluetoothServiceActivity.class, "onResume was hit");

        registerDevices();
    }

    protected void registerDevices() {
        // The register service can be null, and then nothing is reported.
        OnRegisterConnectedDevices registerConnectedDeviceListener = ((CustomApplication) getApplicationContext()).getRegisterService();

        if (registerConnectedDeviceListener != null) {
            registerConnectedDeviceListener.onRegisterConnectedDevices(SessionManager.getInstance().getConnectedSessions());
        }
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        // Only these three actions reach bluetoothStateReceiver, and it stays registered between
        // the base class's registerReceivers and unregisterReceivers calls.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction("dk.brarono.beoplay.bluetooth.BLUETOOTH_CONNECTION_STATE_CHANGED");
        registerReceiver(bluetoothStateReceiver, filter);
    }

    @Override
    protected void unregisterReceivers() {
        super.unregisterReceivers();
        unregisterReceiver(bluetoothStateReceiver);
    }

    @CallSuper
    protected void onBluetoothConnectedAndReady() {
        // Marked @CallSuper because this method both tells SessionManager and clears the overlays,
        // and overrides must keep both.
        SessionManager.getInstance().onBluetoothConnected();

        View bluetoothDisabledView = findViewById(R.id.layout_bluetooth_disabled);
        // This is skipped when no overlay is currently shown.
        // Each turn-off and each start while off has added one.
        while (bluetoothDisabledView != null) {
            rootContent.removeView(bluetoothDisabledView);
            bluetoothDisabledView = findViewById(R.id.layout_bluetooth_disabled);
        }
    }

    @CallSuper
    protected void onBluetoothDisconnecting() {
        // SessionManager is told first, then the page view is tracked, then the overlay is added
        // on top of the screen's content.
        SessionManager.getInstance().onBluetoothDisconnected();

        // Alert user of disconnect
        BeoTrackingManager.getInstance().trackPage("Bluetooth off screen");
        // inflate without attaching returns the overlay itself, so this click listener is set on
        // the overlay before it is added to rootContent.
        View bluetoothDisabledView = getLayoutInflater().inflate(R.layout.view_bluetooth_disabled, rootContent, false);
        bluetoothDisabledView.setOnClickListener(view -> requestBluetoothEnable(view));
        rootContent.addView(bluetoothDisabledView);
    }

    private void requestBluetoothEnable(View view) {
        Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The same enable request onStart makes, under enableRequestCode.
        startActivityForResult(enableBluetoothIntent, enableRequestCode);
    }
}
