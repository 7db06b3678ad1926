/*
 * Screen shown for one connected device that offers to add a second product as its TrueWireless
 * partner. The device address comes from the intent built by getActivityIntent, and the matching
 * session from SessionManager fills the prompt text with the product name. When permission is
 * granted the session is connected. The add-product flow runs for a result, and a successful
 * result is passed straight back to whoever opened this screen.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;

public class TrueWirelessDiscoveryActivity extends BaseBluetoothServiceActivity {

    @Bind(R.id.title)
    protected TextView title;

    @Bind(R.id.connect_device_text)
    protected TextView connectDeviceText;

    /**
     * Looked up in onCreate and used by the prompt text, the connect call and the add-device
     * intent, so it must be present for the given address.
     */
    private BeoPlayDeviceSession deviceSession;
    
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_truewireless_discovery;
    }

    @Override
    protected int getTitleResource() {
        return R.string.toolbar_true_wireless_discovery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(getString(R.string.toolbar_true_wireless_discovery));
        setHomeIcon(R.drawable.close_button_icon);

        // The key must match the one written by getActivityIntent, and the activity must be
        // started with an intent that carries extras.
        String deviceAddress = getIntent().getExtras().getString("BUNDLE_DEVICE_ADDRESS");
        deviceSession = SessionManager.getInstance().getSession(deviceAddress);


        // The product name fills the placeholder of the localized prompt string.
        connectDeviceText.setText(getString(R.string.true_wireless_connect_other_device, deviceSession.getProduct().getName()));
    }

    // === BLUETOOTH CAPABILITIES
    @Override
    public void onRequestPermissionSucceeded() {
        // Connecting waits for the permission callback rather than onCreate.
        SessionManager.getInstance().connect(deviceSession);
    }

    @Override
    protected boolean displayUpButton() {
        return true;
    }

    public void onAddDeviceClicked(View v){
        // Request code 100 is the one onActivityResult checks; the add-product flow gets this
        // device's address so it can pair the new product with it.
        startActivityForResult(AddProductActivity.getActivityIntentWithTrueWireless(this, deviceSession.getAddress()),
                100, R.anim.in_from_right, R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK closes this screen and forwards the data; any other result for code 100
        // leaves the user here to try again.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK,data);
                finish();
            }
        }
        else {
            // Results for other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // === INTENTS
    
    public static dk.brarono.library.basekit.content.Intent getActivityIntent(Context context, String deviceAddress) {
        dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context,
                TrueWirelessDiscoveryActivity.class);
        intent.putExtra("BUNDLE_DEVICE_ADDRESS", deviceAddress);
        return intent;
    }
    
}
