/*
 * Represents one of the user's products as a list item. It turns a UserProduct into an image, an
 * attribute map, a name, a text colour and a gradient background for binding. Clicks on the item,
 * settings, ToneTouch, software update and diagnostics controls are passed to a Listener. Each
 * click listener field is built by a factory that receives this instance, and the static dispatch
 * methods give outside code a way into the private handlers. Products that are not WiFi products
 * register with OTAButtonManager; the provider methods report the device address and recompute
 * whether the software update control is enabled.
 */
package dk.brarono.beoplay.viewmodels;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pair;
import android.view.View;

import dk.brarono.beoplay.activities.DiagnosticsActivity;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.ota.OTAButtonManager;
import dk.brarono.beoplay.ota.OTAVersionManager;
import dk.brarono.beoplay.utils.DrawableUtils;
import dk.brarono.beoplay.utils.ProductUtils;

import java.util.HashMap;

import unnamed.ProductItemFirstClickListener;
import unnamed.ProductItemSecondClickListener;
import unnamed.ProductItemThirdClickListener;
import unnamed.ProductItemFourthClickListener;
import unnamed.ProductItemFifthClickListener;

public class UserProductItemViewModel extends BaseObservable implements OTAButtonManager.OTAButtonProvider {

    /**
     * Of these callbacks, only the diagnostics one carries extra state: the flag last passed to
     * setDiagnostics, which is null if it was never called.
     */
    public interface Listener {
        void onUserProductClicked(UserProduct product);
        void onSettingsClicked(UserProduct product);
        void onToneTouchClicked(UserProduct product);
        void onDiagnosticsClicked(UserProduct product, DiagnosticsActivity.DiagnosticsFlag change);
        void onSoftwareUpdateDetected(BeoPlayDeviceSession session);
        void onSoftwareUpdateClicked(UserProduct product);
    }

    private final Context context;
    private UserProduct userProduct;
    private Listener listener;
    /**
     * Kept so the session is looked up by address each time instead of being held.
     */
    private String deviceAddress;
    private int imageSize;

    @SuppressWarnings("unusedDeclaration")
    public final ObservableField<Bitmap> productImage = new ObservableField<>();
    @SuppressWarnings("unusedDeclaration")
    public final ObservableField<java.util.HashMap<String, Integer>> productAttr = new ObservableField<>();
    @SuppressWarnings("unusedDeclaration")
    public final ObservableInt height = new ObservableInt();
    @SuppressWarnings("unusedDeclaration")
    public final ObservableField<Drawable> layoutBackground = new ObservableField<>();
    @SuppressWarnings("unusedDeclaration")
    public final ObservableInt textColor = new ObservableInt(Color.WHITE);
    @SuppressWarnings("unusedDeclaration")
    public final ObservableField<String> productName = new ObservableField<>();
    @SuppressWarnings("unusedDeclaration")
    public final ObservableBoolean softwareUpdateEnabled = new ObservableBoolean();

    @SuppressWarnings("unusedDeclaration")
    public final ObservableBoolean diagnosticsEnabled = new ObservableBoolean(false);

    private DiagnosticsActivity.DiagnosticsFlag diagnosticsFlag;

    /**
     * height is published to bindings at once, while imageSize is used only by applyProduct to
     * render the image.
     */
    public UserProductItemViewModel(Context context, Listener listener, UserProduct userProduct, int height, int imageSize) {
        this.context = context;
        this.listener = listener;

        this.userProduct = userProduct;
        this.deviceAddress = userProduct.getDeviceAddress();
        this.height.set(height);
        this.imageSize = imageSize;

        // Must run after context and imageSize are assigned, because applyProduct reads both.
        applyProduct(userProduct);

        // For WiFi products no provider is registered, so their update state changes only if
        // refreshSoftwareUpdateAccessibility is called some other way.
        if (!userProduct.isWifiProduct()) {
            OTAButtonManager.getInstance(this.context).registerOTAButtonProvider(this);
        }
    }

    @SuppressWarnings("unused")
    public View.OnClickListener onItemClickListener = ProductItemFirstClickListener.create(this);

    private void onUserProductClick(View view) {
        listener.onUserProductClicked(this.userProduct);
    }

    @SuppressWarnings("unused")
    public View.OnClickListener onSettingsClickListener = ProductItemSecondClickListener.create(this);

    private void onSettingsClick(View view) {
        listener.onSettingsClicked(this.userProduct);
    }

    @SuppressWarnings("unused")
    public View.OnClickListener onToneTouchClickListener = ProductItemThirdClickListener.create(this);

    private void onToneTouchClick(View view) {
        listener.onToneTouchClicked(this.userProduct);
    }

    @SuppressWarnings("unused")
    public View.OnClickListener onSoftwareUpdateClickListener = ProductItemFourthClickListener.create(this);

    private void onSoftwareUpdateClick(View view) {
        listener.onSoftwareUpdateClicked(this.userProduct);
    }

    @SuppressWarnings("unused")
    public View.OnClickListener onDiagnosticsClickListener = ProductItemFifthClickListener.create(this);

    private void onDiagnosticsClick(View ignoredView) {
        listener.onDiagnosticsClicked(userProduct, diagnosticsFlag);
    }

    /**
     * The session is fetched again on every call, so it reflects whatever SessionManager holds for
     * the address at that moment.
     */
    private BeoPlayDeviceSession getSession() {
        return SessionManager.getInstance().getSession(deviceAddress);
    }

    private void applyProduct(UserProduct userProduct) {
        Pair<android.graphics.Bitmap, java.util.HashMap<String, Integer>> productDrawable = ProductUtils.
                getProductImage(context, userProduct, imageSize);
        // first is the rendered bitmap and second the attribute map, both produced by ProductUtils
        // at imageSize.
        this.productImage.set(productDrawable.first);
        this.productAttr.set(productDrawable.second);
        this.productName.set(userProduct.getDeviceName().trim());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // user colour must hold a valid colour string.
        this.textColor.set(Color.parseColor(userProduct.getUserBeoColor().getPrimaryTextColor()));
        this.layoutBackground.set(DrawableUtils.createGradientDrawable(userProduct.getUserBeoColor().getGradientStartColor(), userProduct.getUserBeoColor().getGradientEndColor()));
    }

    @Override
    public String getUserProductAddress() {
        return deviceAddress;
    }

    public void setDiagnostics(DiagnosticsActivity.DiagnosticsFlag diagnostics) {
        this.diagnosticsFlag = diagnostics;
        // Any flag other than NO_ISSUES, null included, enables the diagnostics control; for
        // example, setDiagnostics(NO_ISSUES) disables it.
        this.diagnosticsEnabled.set(diagnostics != DiagnosticsActivity.DiagnosticsFlag.NO_ISSUES);
    }

    @Override
    public void refreshSoftwareUpdateAccessibility() {
        // When the session is not ready, the control is disabled without asking OTAVersionManager.
        if (OTAButtonManager.isSessionReadyForUpdate(context, getSession())) {
            updateSoftwareUpdateState();
        } else {
            softwareUpdateEnabled.set(false);
        }
    }

    private void updateSoftwareUpdateState() {
        BeoPlayDeviceSession session = getSession();
        // An update counts as available when OTAVersionManager returns a version for this session;
        // the listener is told each time one is found, so repeated refreshes notify it again.
        boolean available = OTAVersionManager.getInstance().otaVersionForSession(session) != null;
        softwareUpdateEnabled.set(available);
        if (available) {
            listener.onSoftwareUpdateDetected(session);
        }
    }

    /**
     * These static entry points forward to the private click handlers, so code outside the class
     * can trigger them for a given instance.
     */
    public static void dispatchItemClick(UserProductItemViewModel instance, View view) {
        instance.onUserProductClick(view);
    }

    public static void dispatchSettingsClick(UserProductItemViewModel instance, View view) {
        instance.onSettingsClick(view);
    }

    public static void dispatchToneTouchClick(UserProductItemViewModel instance, View view) {
        instance.onToneTouchClick(view);
    }

    public static void dispatchSoftwareUpdateClick(UserProductItemViewModel instance, View view) {
        instance.onSoftwareUpdateClick(view);
    }

    public static void dispatchDiagnosticsClick(UserProductItemViewModel instance, View view) {
        instance.onDiagnosticsClick(view);
    }

}
