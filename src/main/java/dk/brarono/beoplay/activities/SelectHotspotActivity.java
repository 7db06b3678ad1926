/*
 * Shows the Wi-Fi networks reported for a device and returns the one the user picks.
 * handleViewInjection starts the progress animation and builds the list view model. Once
 * permissions are granted, the list comes either from AltWifiClient's scan or from an Rx Bluetooth
 * session, which is reused or created for the device address. Both paths hand their results to the
 * main thread, where the spinner is hidden and the list is filled or a no-networks dialog is
 * shown, and a click on a hotspot with supported encryption finishes with its SSID, BSSID and
 * password flag.
 */
package dk.brarono.beoplay.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxSessionManager;
import dk.brarono.beoplay.databinding.ViewHotspotListBinding;
import dk.brarono.beoplay.entities.WifiHotspot;
import dk.brarono.beoplay.javascript.AltWifiClient;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.DialogUtils;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.viewmodels.add_device.SetupHotspotViewModel;
import dk.brarono.beoplay.viewmodels.add_device.WifiHotspotViewModel;
import dk.brarono.beoplay.views.AnimationView;

import java.util.List;

public class SelectHotspotActivity extends BaseBluetoothServiceActivity implements WifiHotspotViewModel.Listener {

    /**
     * Chooses the scan path; onRequestPermissionSucceeded treats a missing extra as true, although
     * both factory methods set it.
     */
    public static final String BUNDLE_IS_ALT_WIFI_SETUP = "BUNDLE_IS_ALT_WIFI_SETUP";
    public static final String BUNDLE_SSID     = "BUNDLE_SSID";
    public static final String BUNDLE_BSSID    = "BUNDLE_BSSID";
    /**
     * Result extras set in onWifiHotspotClicked; BUNDLE_BSSID is also read on start as the BSSID
     * given to the view model.
     */
    public static final String BUNDLE_HAS_PASSWORD = "BUNDLE_HAS_PASSWORD";

    @Bind(R.id.title) protected TextView title;
    @Bind(R.id.contentLayout) protected FrameLayout contentLayout;
    @Bind(R.id.progress_animation_view) protected AnimationView progressAnimationView;

    private SetupHotspotViewModel hotspotViewModel;
    /**
     * Set only on the Bluetooth path, either found in RxSessionManager or delivered by createBy.
     */
    private RxBluetoothSession session;
    private String bssid;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_hotspot;
    }

    @Override
    protected int getTitleResource() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        BeoTrackingManager.getInstance().trackEvent("Available wifi");
        BusProvider.getInstance().register(this, this);
    }

    @Override
    public void onRequestPermissionSucceeded() {
        // Without an address extra, no scan starts.
        if (getIntent().hasExtra("BUNDLE_ADDRESS")) {
            String address = getIntent().getStringExtra("BUNDLE_ADDRESS");
            boolean isAltWifi = getIntent().getBooleanExtra(BUNDLE_IS_ALT_WIFI_SETUP, true);

            if (isAltWifi) {
                // The scan callback goes through postAltWifiList, which does the UI work via
                // MainThread.
                AltWifiClient.getInstance().scanForNetwork(address, this::postAltWifiList);
            } else {
                session = RxSessionManager.getInstance().getSession(address);

                if (session == null) {
                    // No session exists for the address yet, so createBy hands the new one to
                    // fetchHotspots, which stores it and starts the same fetch as the else branch.
                    RxSessionManager.getInstance().createBy(address, session -> fetchHotspots(session));
                } else {
                    session.fetchWifiListAvailable(sessionRequestListener);
                }
            }
        }
    }

    private void postAltWifiList(final List wifiList) {
        MainThread.getInstance().run(() -> showAltWifiList(wifiList));
    }

    private void showAltWifiList(final List wifiList) {
        progressAnimationView.hide();
        contentLayout.setVisibility(View.VISIBLE);

        // A null or empty list shows the no-networks dialog instead of an empty list.
        if (wifiList != null && !wifiList.isEmpty()) {
            hotspotViewModel.setAltWifiData(wifiList);
        } else {
            showNoNetworksDialog();
        }
    }

    private void fetchHotspots(RxBluetoothSession session) {
        this.session = session;
        this.session.fetchWifiListAvailable(sessionRequestListener);
    }

    /**
     * As a field initializer, the listener exists before onRequestPermissionSucceeded passes it
     * on; each result is moved to the main thread.
     */
    private RxBluetoothSession.OnSessionRequestResultListener sessionRequestListener = session -> postHotspots(session);

    private void postHotspots(final RxBluetoothSession session) {
        MainThread.getInstance().run(() -> showHotspots(session));
    }

    private void showHotspots(RxBluetoothSession session) {
        progressAnimationView.hide();
        contentLayout.setVisibility(View.VISIBLE);
        List<WifiHotspot> hotspots = session.getHotspots();
        // Only emptiness is checked here; the list from getHotspots is used as returned.
        if(!hotspots.isEmpty()) {
            hotspotViewModel.setData(hotspots);
        } else {
            showNoNetworksDialog();
        }
    }

    private void showNoNetworksDialog() {
        // Logs the failure as NO_NETWORKS_AVAILABLE before showing a dialog that only dismisses.
        BeoTrackingManager.getInstance().trackEvent("Wifi Setup Failed",
                BeoTrackingManager.getWifiSetupFailedAttributes(session, BeoTrackingManager.WifiSetupFailedState.NO_NETWORKS_AVAILABLE, null, ""));
        new DialogUtils.CustomAlertDialogBuilder(this, DialogUtils.DialogType.NO_NETWORK, true)
                .setTitle(R.string.wifi_no_networks)
                .setMessage(R.string.wifi_no_networks_desc)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    protected void handleViewInjection() {
        super.handleViewInjection();
        progressAnimationView.setShowOnFocus(true);
        progressAnimationView.startAnimation();

        // The view model and binding are created once, with the BSSID extra, or null when it is
        // absent.
        if (hotspotViewModel == null) {
            bssid = getIntent().hasExtra(BUNDLE_BSSID) ? getIntent().getStringExtra(BUNDLE_BSSID) : null;
            hotspotViewModel = new SetupHotspotViewModel(this, this, bssid);
            ViewHotspotListBinding.inflate(LayoutInflater.from(this), contentLayout, true).setViewModel(hotspotViewModel);
        }

        hotspotViewModel.onNavigatedTo();
    }

    /**
     * The two factories differ only in the alt-wifi flag: false selects the Bluetooth session
     * path, and true selects the AltWifiClient scan.
     */
    public static Intent getActivityIntent(Context context, String productId, String bssid) {
        dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context, SelectHotspotActivity.class);
        intent.putExtra("BUNDLE_ADDRESS", productId);
        intent.putExtra(BUNDLE_BSSID, bssid);
        intent.putExtra(BUNDLE_IS_ALT_WIFI_SETUP, false);
        return intent;
    }

    public static Intent getAltWifiActivityIntent(Context context, String productId, String bssid) {
        dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context, SelectHotspotActivity.class);
        intent.putExtra("BUNDLE_ADDRESS", productId);
        intent.putExtra(BUNDLE_BSSID, bssid);
        intent.putExtra(BUNDLE_IS_ALT_WIFI_SETUP, true);
        return intent;
    }

    @Override
    public void onWifiHotspotClicked(WifiHotspot clickedHotspot) {
        // A hotspot with unsupported encryption only gets a dialog naming that encryption, and the
        // activity stays open.
        if (!clickedHotspot.isEncryptionSupported()) {
            new AlertDialog.Builder(this, R.style.BODialogTheme)
                    .setTitle(R.string.wifi_encryption_not_supported)
                    .setMessage(getString(R.string.wifi_encryption_not_supported_desc, clickedHotspot.getEncryption()))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        } else {
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_SSID, clickedHotspot.getSSID());
            intent.putExtra(BUNDLE_BSSID, clickedHotspot.getBSSID());
            intent.putExtra(BUNDLE_HAS_PASSWORD, clickedHotspot.isPasswordEncrypted());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
