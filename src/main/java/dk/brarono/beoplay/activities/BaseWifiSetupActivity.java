/*
 * Drives the Wi-Fi step of setting up a product over a Bluetooth session. Subclasses supply the
 * view model, listener, product and session address, and call handleWifiCredentialsAccepted once
 * credentials are accepted. The network status is queried on the session, and each answer goes
 * through handleWifiConnectionStatus, which shows the matching dialog or moves on through the
 * listener. An unknown status is asked for again every 500 ms while a 45-second timeout waits to
 * report failure; the reply, re-query and timeout paths share the connectionReported flag.
 * Choosing a network opens SelectHotspotActivity for a result, and onActivityResult stores the
 * chosen SSID in the view model.
 */
package dk.brarono.beoplay.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;
import dk.brarono.beoplay.entities.ConnectionStatus;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.BeoWifiManager;
import dk.brarono.beoplay.utils.DialogUtils;
import dk.brarono.beoplay.viewmodels.add_device.WifiSetupViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseWifiSetupActivity extends BaseBluetoothServiceActivity implements WifiSetupViewModel.Listener {
    /**
     * Request code for the network picker; onActivityResult acts only on a result with this code
     * and RESULT_OK.
     */
    public static final int WIFI_REQUEST_CODE = 900;

    /**
     * SSID chosen in the picker, read from the result's BUNDLE_SSID extra and compared with
     * _phoneSSID after selection and on CONNECTED.
     */
    protected String _selectedSSID;
    /**
     * This class only reads the phone's SSID, so a subclass must set it before a CONNECTED status
     * arrives, since that branch calls equals on it.
     */
    protected String _phoneSSID;

    /**
     * True while the network picker is open, so onDestroy keeps the BeoWifiManager registration;
     * onResume clears it once this screen is back.
     */
    private boolean navigatingToSelect = false;
    /**
     * Set once any status reaches handleWifiConnectionStatus, so the 45-second timeout does
     * nothing after a real answer, and the repeated query of an unknown status stops after a
     * real answer, the timeout or destroy.
     */
    private AtomicBoolean connectionReported = new AtomicBoolean(false);
    /**
     * Holds only the 45-second timeout, so removeCallbacksAndMessages(null) cancels exactly that
     * and nothing else.
     */
    private final Handler timeoutHandler = new Handler();

    protected abstract WifiSetupViewModel getViewModel();
    protected abstract Listener getListener();
    protected abstract Product getCurrentProduct();
    protected abstract String getSessionAddress();
    protected boolean isAltWifiSetup() {
        return false;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionReported.set(false);
    }

    @Override protected void onResume() {
        super.onResume();
        navigatingToSelect = false;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (!navigatingToSelect) {
            BeoWifiManager.unregister();
        }
        // Marking the outcome as reported on destroy makes a pending timeout or re-query reply do
        // nothing once the screen is gone.
        connectionReported.set(true);
    }

    protected void handleWifiCredentialsAccepted(final RxBluetoothSession session) {
        // With no session there is nothing to query, so the failure dialog is shown at once and no
        // timeout is posted.
        if (session == null) {
            handleWifiConnectionStatus(null, ConnectionStatus.Type.NETWORK_NOT_FOUND);
            trackSetupFailed(null, BeoTrackingManager.WifiSetupFailedState.CONNECTION_FAILED);
        }
        else {
            // The timeout is posted whatever the reply is. connectionReported decides whether it
            // still acts when it fires. Each attempt starts unanswered, without an earlier
            // attempt's timeout.
            connectionReported.set(false);
            timeoutHandler.removeCallbacksAndMessages(null);
            session.isConnectedToNetwork(this::onConnectionStatusReceived);
            // Wait 45 seconds before assuming that the connection has failed.
            timeoutHandler.postDelayed(() -> onConnectionTimeout(session), 45000);
        }
    }

    private void onConnectionStatusReceived(RxBluetoothSession session) {
        // The first reply is handled without checking connectionReported, unlike the re-query
        // replies in onConnectionChecked.
        handleWifiConnectionStatus(session, session.getConnectionStatusType());
    }

    private void onConnectionTimeout(RxBluetoothSession session) {
        // Acts only if no status was reported within 45 seconds; passing NETWORK_NOT_FOUND shows
        // the same failure dialog as a real not-found answer.
        if (!connectionReported.get()) {
            trackSetupFailed(session, BeoTrackingManager.WifiSetupFailedState.CONNECTION_FAILED);
            handleWifiConnectionStatus(session, ConnectionStatus.Type.NETWORK_NOT_FOUND);
        }
    }

    protected void handleWifiConnectionStatus(final RxBluetoothSession session, ConnectionStatus.Type connectionStatus) {
        Log.d("DATA >>>",   "Connection status: " + connectionStatus.name());

        // Set before the switch so any dialog outcome stops the timeout; the default branch clears
        // it again to keep polling.
        connectionReported.set(true);

        final AlertDialog dialog;
        switch (connectionStatus) {
            case CONNECTED:
                // The product joined a network other than the phone's, for example phone on "Home"
                // and product on "Home-5G", so a warning is shown and its buttons and dismissal
                // drive the listener instead of moving on.
                if (!_phoneSSID.equals(_selectedSSID)) {
                    dialog  = new AlertDialog.Builder(this, R.style.BODialogTheme).
                            setTitle(R.string.product_other_wifi_alert).
                            setMessage(getString(R.string.product_other_wifi_alert_desc, _selectedSSID)).
                            setPositiveButton(android.R.string.ok, this::notifyPositiveClicked).
                            setNegativeButton(R.string.need_help, this::openSupportUrl).
                            create();

                    // AlertDialog buttons dismiss the dialog after their click, so OK calls
                    // onPositiveClicked and then onDismissClicked, and Need help opens the support
                    // URL and then onDismissClicked.
                    dialog.setOnDismissListener(this::notifyDismissed);
                    dialog.show();
                }
                else { // Everything OK
                    getListener().onNextClicked();
                }
                break;
            case PASSWORD_INCORRECT:
                // A wrong password only shows an information dialog, and the user stays on this
                // screen, its Connect button back, to enter it again.
                trackSetupFailed(session, BeoTrackingManager.WifiSetupFailedState.WRONG_PASSWORD);
                getViewModel().setLoading(false);
                dialog = new AlertDialog.Builder(this, R.style.BODialogTheme).
                        setTitle(R.string.wifi_wrong_password).
                        setMessage(R.string.wifi_wrong_password_desc).
                        setPositiveButton(android.R.string.ok, null).
                        create();

                dialog.show();
                break;
            case NETWORK_NOT_FOUND:
            // A JSON error is tracked and shown exactly like a network that was not found.
            case JSON_ERROR:
                trackSetupFailed(session, BeoTrackingManager.WifiSetupFailedState.CONNECTION_FAILED);
                dialog = new DialogUtils.CustomAlertDialogBuilder(this, DialogUtils.DialogType.FAILED, true).
                        setTitle(R.string.wifi_failed_to_connect).
                        setMessage(R.string.wifi_failed_to_connect_desc).
                        setPositiveButton(android.R.string.ok, BaseWifiSetupActivity::dismissDialog).
                        setNegativeButton(R.string.need_help, this::openSupportPage).
                        create();

                dialog.show();
                break;
            default:
                // Clearing the flag lets the re-query reply through and keeps the timeout armed,
                // so polling goes on until a known status, the timeout or destroy.
                connectionReported.set(false);
                // If neither of the above cases, the connection status is unknown, and we ask again.
                new Handler().postDelayed(() -> checkNetworkConnection(session), 500);
                break;
        }
    }

    private void notifyPositiveClicked(DialogInterface dialog, int which) {
        getListener().onPositiveClicked();
    }

    private void openSupportUrl(DialogInterface dialog, int which) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(getCurrentProduct().getSupportUrl()));
        startActivity(webIntent);
    }

    private void notifyDismissed(DialogInterface dialog) {
        getListener().onDismissClicked();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void openSupportPage(DialogInterface dialog, int which) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(getCurrentProduct().getSupportUrl()));
        startActivity(webIntent);
    }

    private void checkNetworkConnection(RxBluetoothSession session) {
        // The reply goes to onConnectionChecked, which checks the flag, so this and the default
        // branch form the polling loop.
        session.isConnectedToNetwork(this::onConnectionChecked);
    }

    /**
     * A reply that comes after a real answer, the timeout or destroy is dropped.
     */
    private void onConnectionChecked(RxBluetoothSession session) {
        if (!connectionReported.get()) {
            handleWifiConnectionStatus(session, session.getConnectionStatusType());
        }
    }

    @Override public void onSelectNetworkClicked(String currentSSID) {
        String address = getSessionAddress();

        navigatingToSelect = true;
        // Both picker intents use the same request code, so onActivityResult handles either the
        // same way.
        if(isAltWifiSetup()) {
            startActivityForResult(SelectHotspotActivity.getAltWifiActivityIntent(this, address, currentSSID), WIFI_REQUEST_CODE, R.anim.in_from_right, R.anim.out_right);
        } else {
            startActivityForResult(SelectHotspotActivity.getActivityIntent(this, address, currentSSID), WIFI_REQUEST_CODE, R.anim.in_from_right, R.anim.out_right);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the SSID and view model unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == WIFI_REQUEST_CODE) {
                // The picker must return a non-null BUNDLE_SSID, since the comparison below calls
                // equals on it.
                _selectedSSID = data.getStringExtra("BUNDLE_SSID");

                WifiSetupViewModel viewModel = getViewModel();
                // With no has-password extra the network counts as secured.
                viewModel.setHasPassword(data.getBooleanExtra("BUNDLE_HAS_PASSWORD", true));
                viewModel.setCurrentNetworkSSID(_selectedSSID, data.getStringExtra("BUNDLE_BSSID"));

                // If the network selected isn't the same as the phone's, display an alert dialog.
                if (!_selectedSSID.equals(_phoneSSID)) {
                    Dialog dialog = new AlertDialog.Builder(this, R.style.BODialogTheme).
                            setTitle(R.string.phone_other_wifi_alert).
                            setMessage(getString(R.string.phone_other_wifi_alert_desc, _selectedSSID)).
                            setPositiveButton(android.R.string.ok, BaseWifiSetupActivity::closeDialog).
                            setNegativeButton(R.string.need_help, this::openSupportLink).
                            create();


                    dialog.show();
                }
            }
        }
    }

    private static void closeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void openSupportLink(DialogInterface dialog, int which) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(getCurrentProduct().getSupportUrl()));
        startActivity(webIntent);
    }

    private void trackSetupFailed(IBluetoothSession session, BeoTrackingManager.WifiSetupFailedState failedState) {
        Boolean hasPassword = getViewModel().hasPassword.get();
        String password = getViewModel().networkPassword.get();

        // With no session, as on the null-session path, or with a null password, nothing is
        // tracked; hasPassword is passed on as read, even if null.
        if (session != null && password != null) {
            BeoTrackingManager.getInstance().trackEvent("Wifi Setup Failed",
                    BeoTrackingManager.getWifiSetupFailedAttributes(session, failedState, hasPassword, password));
        }
    }

    /**
     * Supplied through getListener: next when the product is on the phone's network, positive and
     * dismiss from the other-network warning.
     */
    public interface Listener {
        void onNextClicked();
        void onDismissClicked();
        void onPositiveClicked();
    }
}
