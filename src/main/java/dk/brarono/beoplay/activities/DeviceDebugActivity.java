/*
 * Shows a data-bound debug view for one Bluetooth device whose address comes from the launching
 * intent. After onCreate stores that address, the base class's permission callback registers the
 * activity on the event bus, looks up the device's session, inflates the debug view with a view
 * model built on it and asks the session manager to connect. A later ready event for that same
 * session makes the view model fill its content, and GATT errors appear as long toasts.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.databinding.ViewDeviceDebugBinding;
import dk.brarono.beoplay.entities.otto.BluetoothGattErrorEvent;
import dk.brarono.beoplay.entities.otto.SessionReadyEvent;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.viewmodels.DebugViewModel;
import dk.brarono.library.basekit.content.Intent;
import dk.brarono.library.basekit.widget.Toaster;

public class DeviceDebugActivity extends BaseBluetoothServiceActivity {

    @Bind(R.id.title) protected TextView title;
    @Bind(R.id.contentLayout) protected FrameLayout contentLayout;

    private DebugViewModel viewModel;

    private String deviceAddress;
    private BeoPlayDeviceSession session;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_product_settings;
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BeoTrackingManager.getInstance().trackPage("Debug screen");
        title.setText(getTitleResource());

        // The key must match the one written by getActivityIntent; the address is only used later,
        // to look up the session once permission succeeds.
        deviceAddress = getIntent().getExtras().getString("BUNDLE_DEVICE_ADDRESS");
        setHomeIcon(R.drawable.close_button_icon);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item acts like back; any other item goes to the base class, and its answer is
        // returned.
        boolean consumed = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    protected boolean displayUpButton() {
        return true;
    }

    @Override
    public void onRequestPermissionSucceeded() {

        BusProvider.getInstance().register(this, this);
        session = SessionManager.getInstance().getSession(deviceAddress);
        if (session != null) {
            // This guard stops the debug view from being inflated a second time if permission
            // success is reported again, while connect below still runs on every call.
            if (viewModel == null) {
                viewModel = new DebugViewModel(this, session);
                ViewDeviceDebugBinding debugBinding = ViewDeviceDebugBinding.inflate(LayoutInflater.from(this),
                        contentLayout, true);

                debugBinding.setViewModel(viewModel);
            }

            SessionManager.getInstance().connect(session);

        }
    }

    @Subscribe
    public void onBluetoothGattErrorEvent(BluetoothGattErrorEvent event) {
        Toaster.makeTextLong(this, event.getMessage());
    }

    @Subscribe
    public void onSessionReady(SessionReadyEvent event) {
        // Ready events for other devices' sessions are ignored, so only this device's connection
        // fills the view.
        if (event.isThisSession(session)) {
            viewModel.setContent();
        }
    }

    @Override
    protected int getTitleResource() {
        return R.string.toolbar_debug;
    }

    public static Intent getActivityIntent(Context context, String deviceAddress) {
        Intent intent = new Intent(context, DeviceDebugActivity.class);
        intent.putExtra("BUNDLE_DEVICE_ADDRESS", deviceAddress);
        return intent;
    }
}
