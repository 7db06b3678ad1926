/*
 * Asks for coarse location permission and then either returns RESULT_OK to the caller or, when the
 * launching intent asks for it, runs AddProductActivity and continues to MainActivity. onCreate
 * reads two extras into closeButtonText and startAddProductFlow, which later set the denial
 * dialog's close label and the branch proceedWithPermission takes. The request goes through Dexter
 * from the continue button or a back press. onResume only checks the permission, so coming back
 * from app settings with it granted proceeds without another tap. A denial shows a non-cancelable
 * dialog offering app settings or closing.
 */
package dk.brarono.beoplay.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.utils.DeviceUtils;

import unnamed.CancelDialogListeners;
import unnamed.SettingsDialogListeners;

public class LocationPermissionActivity extends BaseActivity {

    /**
     * These keys are written by getActivityIntent and read in onCreate, so both sides must use the
     * same strings.
     */
    private static String denyCloseExtraKey = "extraDeniedDialogCloseString";
    private static String startAddProductExtraKey = "extraStartAddProductSkipResult";

    @Bind(R.id.title) protected TextView title;
    @Bind(R.id.continue_button) protected TextView continueButton;
    @Bind(R.id.homeIconContainer) protected ViewGroup homeIconContainer;

    /**
     * Stays null until onCreate, which replaces a missing or null extra with the default negative
     * label.
     */
    private String closeButtonText = null;
    private boolean startAddProductFlow = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_location_permission;
    }

    @Override
    protected int getTitleResource() {
        return R.string.location_permission_title;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText(getTitleResource());
        homeIconContainer.setVisibility(View.GONE);

        // Extras can be null when the intent carries none; both fields then keep their defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(denyCloseExtraKey)) {
                closeButtonText = extras.getString(denyCloseExtraKey);
            }

            startAddProductFlow = extras.getBoolean(startAddProductExtraKey, false);
        }

        if (closeButtonText == null) {
            closeButtonText = getString(R.string.add_product_permissions_dialog_negative);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // From API level M, permissions are granted at runtime, so this proceeds only when the
        // permission is already held and no Dexter request is in flight. On older levels it
        // proceeds at once.
        if (DeviceUtils.isSdkHigherThanOrEquals(Build.VERSION_CODES.M)) {
            if (!Dexter.isRequestOngoing() && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                proceedWithPermission();
            }
        } else {
            proceedWithPermission();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen, because super is not called; it starts the permission
        // request instead.
        requestLocationPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1234 matches the request code used for AddProductActivity in proceedWithPermission.
        // Whatever that screen returns, the user lands on MainActivity above the cleared stack.
        if (requestCode == 1234) {
            Intent intent = MainActivity.getActivityIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent, R.anim.in_from_right, R.anim.fade_out);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void requestLocationPermission() {
        // Only one Dexter request may run at a time, so a second tap while the system prompt is
        // showing is ignored.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermission(new PermissionListener() {
                @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                    proceedWithPermission();
                }

                @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                    showPermissionDeniedDialog();
                }

                @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    // Continues straight to the system prompt without showing a custom rationale.
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomAlertDialog));

        // Because the dialog is not cancelable, the user has to choose either settings or the
        // close button, whose label comes from closeButtonText.
        builder.setMessage(R.string.add_product_permissions_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.add_product_permissions_dialog_positive, SettingsDialogListeners.createListener(this))
                .setNegativeButton(closeButtonText, CancelDialogListeners.createListener(this));

        builder.create().show();
    }

    /**
     * The dialog arguments are unused. Once the user comes back from the settings screen, onResume
     * checks the permission again.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        startInstalledAppDetailsActivity(this);
    }

    /**
     * RESULT_CANCELED is set explicitly only in the add-product flow. Otherwise the activity
     * finishes without setting a result.
     */
    private void onDialogCancel(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();

        if (startAddProductFlow) {
            setResult(Activity.RESULT_CANCELED);
        }

        finish();
    }

    /**
     * Takes the same path as a back press.
     */
    public void onContinueClicked(View view) {
        requestLocationPermission();
    }

    /**
     * In the add-product flow the result arrives later in onActivityResult under request code
     * 1234. Otherwise the caller gets RESULT_OK immediately.
     */
    private void proceedWithPermission() {
        if (startAddProductFlow) {
            startActivityForResult(AddProductActivity.getActivityIntent(this), 1234,
                    R.anim.in_from_bottom, R.anim.fade_out);
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * A null activity is ignored. The data URI has the form "package:" followed by this app's
     * package name. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back
     * stack and the recents list.
     */
    public static void startInstalledAppDetailsActivity(final Activity context) {
        if (context != null) {
            Intent i = new Intent();
            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setData(Uri.parse("package:" + context.getPackageName()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(i);
        }
    }

    /**
     * Passing a null cancelBtnText still stores the key. containsKey is then true but getString
     * returns null, so onCreate falls back to the default label.
     */
    public static Intent getActivityIntent(Context context, String cancelBtnText, boolean shouldStartAddProduct) {
        Intent intent = getActivityIntent(context, shouldStartAddProduct);
        intent.putExtra(denyCloseExtraKey, cancelBtnText);
        return intent;
    }

    public static Intent getActivityIntent(Context context, boolean shouldStartAddProduct) {
        Intent intent = new dk.brarono.library.basekit.content.Intent(context, LocationPermissionActivity.class);
        // The boolean is always written, so onCreate reads an explicit value rather than its
        // default.
        intent.putExtra(startAddProductExtraKey, shouldStartAddProduct);
        return intent;
    }

    // Entry points used by the dialog button listeners
    public static void dispatchOpenAppSettings(LocationPermissionActivity target, DialogInterface dialog, int which) {
        target.openAppSettings(dialog, which);
    }

    /**
     * Being static, this gives code outside the class a way to reach the private onDialogCancel.
     */
    public static void dispatchDialogCancel(LocationPermissionActivity target, DialogInterface dialog, int which) {
        target.onDialogCancel(dialog, which);
    }
}
