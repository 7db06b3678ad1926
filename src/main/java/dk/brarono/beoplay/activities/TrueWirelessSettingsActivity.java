/*
 * Lets the user choose a TrueWireless channel setting for a pair of devices and send it to the
 * master device. Once permission is granted, the activity registers on the event bus, looks up the
 * master and slave sessions by the addresses in its intent and connects both. SessionReadyEvent
 * callbacks build the data-bound settings view inside the loading container once both sessions are
 * usable. The toolbar Save action reads the chosen setting from the view model, writes it to the
 * master session and asks for the power mode; any PowerModeChangedEvent received then closes the
 * activity.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.DeviceSession;
import dk.brarono.beoplay.bluetooth.constants.TrueWirelessChannel;
import dk.brarono.beoplay.databinding.ViewTrueWirelessSettingsBinding;
import dk.brarono.beoplay.entities.otto.SessionReadyEvent;
import dk.brarono.beoplay.entities.otto.device.PowerModeChangedEvent;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel;
import dk.brarono.beoplay.widgets.LoadingFrameLayout;

public class TrueWirelessSettingsActivity extends BaseBluetoothServiceActivity implements View.OnClickListener {

    @Bind(R.id.title)
    protected TextView title;

    @Bind(R.id.loadingFrameLayout)
    protected LoadingFrameLayout loadingFrameLayout;

    /**
     * Null until the settings view is built; save and back navigation both test it to know whether
     * the view exists.
     */
    private TrueWirelessSettingsViewModel viewModel;
    /**
     * Receives the setting and the power-mode request; the slave session is only connected and
     * passed to the view model.
     */
    private BeoPlayDeviceSession masterSession;
    private BeoPlayDeviceSession slaveSession;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_truewireless_settings;
    }

    @Override
    protected int getTitleResource() {
        return R.string.toolbar_truewireless_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(getText(R.string.toolbar_truewireless_settings));
        setHomeIcon(R.drawable.close_button_icon);
    }

    // === BLUETOOTH CAPABILITIES
    @Override
    public void onRequestPermissionSucceeded() {
        // Registering here, not in onCreate, means the @Subscribe methods receive events only
        // after permission is granted.
        BusProvider.getInstance().register(this,this);

        // Both sessions must be set before the connect calls below, which use them.
        readSessionsFromIntent(getIntent());
        loadingFrameLayout.hideSpinner();
        SessionManager.getInstance().connect(masterSession);
        SessionManager.getInstance().connect(slaveSession);
    }

    // === LISTEN TO SESSION ===

    private void readSessionsFromIntent(Intent data) {
        String masterAddress = data.getStringExtra("EXTRA_MASTER_ADDRESS");
        String slaveAddress =  data.getStringExtra("EXTRA_SLAVE_ADDRESS");
        SessionManager manager = SessionManager.getInstance();

        masterSession = manager.getSession(masterAddress);
        slaveSession = manager.getSession(slaveAddress);
    }

    @Subscribe
    public void onSessionReady(SessionReadyEvent event) {
        // The view is built when one session reports ready while the other's state is CONNECTED.
        // The check runs whichever of the two reports first.
        if (event.isThisSession(masterSession)){
            if (slaveSession.getSessionState()==DeviceSession.CONNECTED){
                createSettingsView();
            }
        }
        else if (event.isThisSession(slaveSession)){
            if (masterSession.getSessionState()==DeviceSession.CONNECTED){
                createSettingsView();
            }
        }
    }
    
    private void createSettingsView() {
        // Two sessions that are both connected already each report ready: the view is built once.
        if (viewModel != null) {
            return;
        }
        // Create ViewModel
        viewModel = new TrueWirelessSettingsViewModel(this);

        // Store values for the viewModels
        viewModel.setData(masterSession,slaveSession);

        // Create view
        ViewTrueWirelessSettingsBinding binding = ViewTrueWirelessSettingsBinding.inflate(getLayoutInflater(), loadingFrameLayout, true);
        binding.setViewModel(viewModel);

        // Make the layout visible
        loadingFrameLayout.notifyContentLoaded();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A custom view stands in for the menu title so the Save text uses the toolbar text
        // layout.
        FrameLayout customSave = (FrameLayout) getLayoutInflater().inflate(R.layout.item_toolbar_textview, toolbar, false);
        // The view gets the action_save id because onClick dispatches on the id of the clicked
        // view, not on the menu item.
        customSave.setId(R.id.action_save);
        customSave.setOnClickListener(this);
        ((TextView)customSave.findViewById(R.id.text)).setText(R.string.toolbar_save);

        // The title is empty because the action view shows the text; order 1 places the item in
        // the menu.
        MenuItem save = menu.add(Menu.NONE, R.id.action_save,1,"");
        save.setActionView(customSave)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        // Only the Save view is wired to this listener, so other ids do nothing.
        switch (v.getId()) {
            case R.id.action_save:
                saveTrueWirelessSetting();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;

        switch (item.getItemId()) {
            // Home goes through onBackPressed so the view model is told the user navigated away.
            case android.R.id.home:
                onBackPressed();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs before the view model is told.
        super.onBackPressed();
        // The view model only exists once both sessions are ready
        if (viewModel != null) {
            viewModel.onNavigatedAway();
        }
    }


    // === SEND SETTING TO PRODUCT ===

    private void saveTrueWirelessSetting(){
        // Save before the settings view exists does nothing, since there is no setting to read
        // yet.
        if (viewModel == null) {
            return;
        }
        // TrueWirelessChannel.getByState turns this value into the readable form used in the log
        // line.
        final int setting = viewModel.getTrueWirelessSetting();

        Logger.debug(TrueWirelessSettingsViewModel.class,
                "New TrueWireless Setting: "+ TrueWirelessChannel.getByState(setting));
        
        // Send TrueWireless state to product
        masterSession.setTrueWirelessMode(setting);

        // Read back the power mode
        masterSession.getPowerModeFromCharacteristic();
    }
    
    @Subscribe
    public void onPowerModeReceived(PowerModeChangedEvent event){
        // Any power mode change event closes the screen, without checking which session sent it.
        finish();
    }

    // === INTENTS ===

    public static dk.brarono.library.basekit.content.Intent getActivityIntent(Context context, String masterAddress, String slaveAddress) {
        dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context,
                TrueWirelessSettingsActivity.class);
        // The keys must match those read in readSessionsFromIntent.
        intent.putExtra("EXTRA_MASTER_ADDRESS", masterAddress);
        intent.putExtra("EXTRA_SLAVE_ADDRESS", slaveAddress);
        return intent;
    }
}
