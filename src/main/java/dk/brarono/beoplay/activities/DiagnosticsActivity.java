/*
 * Shows one diagnosis result for a product: a title, a description and, for some results, a link
 * to reconfigure the product's Wi-Fi. The first result comes from the flag ordinal in the
 * launching intent and is shown when the base class reports permission success; after that, each
 * DiagnosticsEvent received while the activity is registered on the bus replaces it. onResume
 * registers on the bus and starts a Bluetooth LE scan through the session manager. The product id
 * and address from the intent are only passed on to the Wi-Fi setup screen.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.entities.otto.DiagnosticsEvent;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.library.basekit.content.Intent;

public class DiagnosticsActivity extends BaseBluetoothServiceActivity {

    /**
     * Declaration order is a priority ranking, with the most important flag first and NO_ISSUES
     * last; reordering or inserting constants changes both isLessImportant and the ordinals
     * carried in intents.
     */
    public enum DiagnosticsFlag {

        NO_BLE_CONNECTION,
        NO_WIFI_OR_ETHERNET_CONNECTION,
        NO_INTERNET_CONNECTION_WITH_NETWORK,
        SOFT_AP,
        NO_CONNECTION_TO_PRODUCT_FROM_PHONE,
        LOW_OR_MEDIUM_CONNECTION,
        CONNECTING,
        CONNECTING_FAILED,
        PRODUCT_OVERHEATED,
        PRODUCT_MUTED,

        UNKNOWN_ERROR,
        NO_ISSUES,;

        /**
         * Compares positions: SOFT_AP (ordinal 3) is less important than NO_BLE_CONNECTION
         * (ordinal 0), so SOFT_AP.isLessImportant(NO_BLE_CONNECTION) is true, while a flag is
         * never less important than itself.
         */
        public boolean isLessImportant(DiagnosticsFlag flag) {
            return this.ordinal() > flag.ordinal();
        }
    }

    @Bind(R.id.title) protected TextView title;

    @Bind(R.id.error_icon) public ImageView errorImage;
    @Bind(R.id.error_title) public TextView errorTitle;
    @Bind(R.id.error_description) public TextView errorDescription;

    @Bind(R.id.reconfigureNetwork) public TextView reconfigureNetwork;

    private String productId;
    private String address;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_diagnostics;
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(getTitleResource());

        productId = getIntent().getStringExtra("BUNDLE_PRODUCT_ID");
        address = getIntent().getStringExtra("BUNDLE_ADDRESS");
    }

    @Override protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this, this);

        SessionManager.getInstance().startLeScan(true, false);

        BeoTrackingManager.getInstance().trackEvent("Wifi diagnostics");
    }

    @Subscribe
    public void onDiagnostics(DiagnosticsEvent event) {
        showDiagnosticsFlag(event.getDiagnose());
    }

    @Override
    public void onRequestPermissionSucceeded() {
        // The intent carries the flag as its ordinal; a missing extra defaults to 0, which selects
        // NO_BLE_CONNECTION, and a number outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        showDiagnosticsFlag(DiagnosticsFlag.values()[getIntent().getIntExtra("BUNDLE_ID", 0)]);
    }

    private void showDiagnosticsFlag(DiagnosticsFlag flag) {

        int title;
        int description;

        boolean reconfigure;
        // Each flag maps to a title and a description string resource plus whether the reconfigure
        // link shows; only NO_WIFI_OR_ETHERNET_CONNECTION, NO_INTERNET_CONNECTION_WITH_NETWORK,
        // SOFT_AP and CONNECTING_FAILED show it.
        switch (flag) {
            case NO_BLE_CONNECTION:
                title = R.string.diagnostics_resolution_no_ble_connection;
                description = R.string.diagnostics_resolution_no_ble_connection_desc;
                reconfigure = false;
                break;
            case NO_WIFI_OR_ETHERNET_CONNECTION:
                title = R.string.diagnostics_resolution_no_wifi_or_ethernet_connection;
                description = R.string.diagnostics_resolution_no_wifi_or_ethernet_connection_desc;
                reconfigure = true;
                break;
            case NO_INTERNET_CONNECTION_WITH_NETWORK:
                title = R.string.diagnostics_resolution_no_internet_connection_with_current_network;
                description = R.string.diagnostics_resolution_no_internet_connection_with_current_network_desc;
                reconfigure = true;
                break;
            case SOFT_AP:
                title = R.string.diagnostics_resolution_soft_ap;
                description = R.string.diagnostics_resolution_soft_ap_desc;
                reconfigure = true;
                break;
            case NO_CONNECTION_TO_PRODUCT_FROM_PHONE:
                title = R.string.diagnostics_resolution_no_wifi_connection_to_product_from_phone;
                description = R.string.diagnostics_resolution_no_wifi_connection_to_product_from_phone_desc;
                reconfigure = false;
                break;
            case LOW_OR_MEDIUM_CONNECTION:
                title = R.string.diagnostics_resolution_low_or_medium_wifi;
                description = R.string.diagnostics_resolution_low_or_medium_wifi_desc;
                reconfigure = false;
                break;
            case CONNECTING:
                title = R.string.diagnostics_resolution_connecting;
                description = R.string.diagnostics_resolution_connecting_desc;
                reconfigure = false;
                break;
            case CONNECTING_FAILED:
                title = R.string.diagnostics_resolution_connecting_failed;
                description = R.string.diagnostics_resolution_connecting_failed_desc;
                reconfigure = true;
                break;
            case PRODUCT_OVERHEATED:
                title = R.string.diagnostics_resolution_product_overheated;
                description = R.string.diagnostics_resolution_product_overheated_desc;
                reconfigure = false;
                break;
            case PRODUCT_MUTED:
                title = R.string.diagnostics_resolution_product_muted;
                description = R.string.diagnostics_resolution_product_muted_desc;
                reconfigure = false;
                break;
            case UNKNOWN_ERROR:
                title = R.string.diagnostics_resolution_unknown_error;
                description = R.string.diagnostics_resolution_unknown_error_desc;
                reconfigure = false;
                break;
            case NO_ISSUES:
                title = R.string.diagnostics_resolution_no_issues;
                description = R.string.diagnostics_resolution_no_issues_desc;
                reconfigure = false;
                break;
            // Every constant has its own case, so this branch only gives the three locals a value
            // for Java's definite-assignment rule.
            default:
                title = -1;
                description = -1;
                reconfigure = false;
                break;
        }

        errorTitle.setText(title);
        errorDescription.setText(description);
        // GONE rather than INVISIBLE takes the link out of the layout, so it leaves no empty
        // space.
        reconfigureNetwork.setVisibility(reconfigure ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.reconfigureNetwork)
    public void onReconfigureNetworkClicked(View view) {

        // Opens the Wi-Fi setup screen for the product id and address received at launch, with
        // request code 206 and a slide-in-from-bottom animation pair.
        startActivityForResult(SetupWifiActivity.getActivityIntent(this, productId, address), 206,
                R.anim.in_from_bottom, R.anim.out_bottom);
    }


    @Override
    protected int getTitleResource() {
        return R.string.toolbar_diagnostics;
    }

    public static Intent getActivityIntent(Context context, DiagnosticsFlag diagnosticsFlag, String productId, String address) {
        Intent intent = new Intent(context, DiagnosticsActivity.class);
        intent.putExtra("BUNDLE_PRODUCT_ID", productId);
        intent.putExtra("BUNDLE_ADDRESS", address);
        // The flag travels as its ordinal, which onRequestPermissionSucceeded turns back into a
        // constant through values(), so both sides rely on the same enum order.
        intent.putExtra("BUNDLE_ID", diagnosticsFlag.ordinal());
        return intent;
    }
}
