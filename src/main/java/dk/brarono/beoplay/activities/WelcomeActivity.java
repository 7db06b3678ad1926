/*
 * First screen of the app, with a rotating logo background and a Get started button that leads
 * into the add-product flow. onCreate records a page view, closes the screen on devices without
 * Bluetooth LE and sets the enter animation. onStart colours the button and starts four slow
 * rotations. Get started either opens the location permission screen or starts the add-product
 * flow for a result; any result of that flow opens the main screen and closes this one.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;

public class WelcomeActivity extends BaseBluetoothServiceActivity {

    @Bind(R.id.addDeviceButton)
    protected TextView addDeviceButton;

    // === Background Logos ===
    @Bind(R.id.sun1)
    protected ImageView sun1;

    @Bind(R.id.sun2)
    protected ImageView sun2;

    @Bind(R.id.sun3)
    protected ImageView sun3;

    @Bind(R.id.sun4)
    protected ImageView sun4;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_welcome;
    }

    @Override
    protected int getTitleResource() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page is recorded even when the check below then closes the screen.
        BeoTrackingManager.getInstance().trackPage("Welcome screen");
        // finish() does not stop onCreate, so the statements after this call still run on
        // unsupported devices.
        finishIfBleUnsupported();
        _enterAnimation = R.anim.in_from_bottom;
        // This step also runs after the BLE check, whatever its outcome.
        showDialogToNewApp();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Change text color
        TextViewBindings.setTintColor(addDeviceButton,R.color.white_pure);

        // Rotating logo background
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // The duration set here replaces the one in the resource: 120000 ms is two minutes per
        // cycle.
        rotation.setDuration(120000);
        rotation.setInterpolator(new LinearInterpolator());
        sun1.startAnimation(rotation);

        // Rotations alternate direction and shorten by ten seconds each (120, 110, 100 and 90 s),
        // so the four logos drift against each other.
        rotation = AnimationUtils.loadAnimation(this, R.anim.reverse_rotate);
        rotation.setDuration(110000);
        rotation.setInterpolator(new LinearInterpolator());
        sun2.startAnimation(rotation);

        rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        rotation.setDuration(100000);
        rotation.setInterpolator(new LinearInterpolator());
        sun3.startAnimation(rotation);

        rotation = AnimationUtils.loadAnimation(this, R.anim.reverse_rotate);
        rotation.setDuration(90000);
        rotation.setInterpolator(new LinearInterpolator());
        sun4.startAnimation(rotation);
    }

    @Override
    protected boolean automaticallyCheckLocationPermission() {
        // Turns off the base class's automatic check; onGetStartedClicked checks location
        // permission only when the user taps the button.
        return false;
    }

    // === BLUETOOTH CAPABILITIES

    @Override
    public void onRequestPermissionSucceeded() {
    }

    private void finishIfBleUnsupported() {
        // Check for BLE support and make required actions
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1234 is the request code from startAddProduct. MainActivity opens for any result
        // code, including a cancel.
        if (requestCode == 1234) {
            startActivity(MainActivity.getActivityIntent(this),R.anim.in_from_right,R.anim.fade_out);
            finish();
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onGetStartedClicked(View v){
        // Add product starts directly when no check is needed or permission is already held; only
        // the case of a needed but missing permission opens the permission screen.
        if (needsToCheckForLocationPermission()){
            if (!hasLocationPermission()){
                // This screen opens with startActivity, not for a result, so it never reaches the
                // 1234 branch of onActivityResult.
                startActivity(LocationPermissionActivity.getActivityIntent(this,
                        getString(R.string.add_product_permissions_dialog_negative_welcomescreen),true),R.anim.in_from_right,R.anim.fade_out);
            }
            else {
                startAddProduct();
            }
        }
        else {
            startAddProduct();
        }

    }

    private void startAddProduct(){
        // 1234 is the request code that onActivityResult checks before opening the main screen.
        startActivityForResult(AddProductActivity.getActivityIntent(this), 1234,R.anim.in_from_bottom,R.anim.fade_out);
    }

    // === INTENTS ===

    public static Intent getActivityIntent(Context context) {
        // Takes no extras; the screen needs only a context.
        return new dk.brarono.library.basekit.content.Intent(context, WelcomeActivity.class);
    }
}
