/*
 * Backs the Wi-Fi credentials form. It shows the product's icon images, holds the chosen network's
 * SSID and BSSID and the password the user types, and builds a WifiConnectRequest from them. The
 * network comes either from an explicit pick through setCurrentNetworkSSID(ssid, bssid) or from
 * the phone's current connection through the WifiManager overload, while passwordWatcher captures
 * the password on every edit. The constructor registers with the Otto bus so that
 * ButtonFullHeightEvent sets bottomOffset. A static binding adapter for android:text also resizes
 * wrap-content EditTexts to fit new text.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.annotations.SerializedName;
import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.otto.ButtonFullHeightEvent;
import dk.brarono.beoplay.managers.BeoWifiManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.utils.ProductUtils;

public class WifiSetupViewModel extends BaseAddProductViewModel {

    private final Listener listener;
    public final ObservableInt deviceIcon = new ObservableInt();
    public final ObservableInt deviceModification = new ObservableInt();
    public final ObservableInt deviceIconMask = new ObservableInt();
    /**
     * A null name means no network has been chosen yet, which hasWifiSSSID checks.
     */
    public final ObservableField<String> networkName = new ObservableField<>(null);
    public final ObservableField<String> networkPassword = new ObservableField<>();
    public final ObservableField<String> buttonText = new ObservableField<>();
    public final ObservableField<Boolean> isLoading = new ObservableField<>(false);
    public final ObservableField<Boolean> fixedHeight = new ObservableField<>(true);
    public final ObservableField<TextWatcher> passwordWatcher = new ObservableField<>();
    public final ObservableField<Boolean> hasPassword = new ObservableField<>(true);
    public final ObservableFloat bottomOffset = new ObservableFloat(0);

    /**
     * Filled only by passwordWatcher; it stays null until the first edit, and WifiConnectRequest
     * turns null into "".
     */
    private String password;
    /**
     * BSSID of the chosen network, passed to the listener and placed in the connect request.
     */
    private String currentBssid;
    private InputMethodManager inputMethodManager;

    public WifiSetupViewModel(Context context, String productId, @NonNull Listener listener) {
        BusProvider.getInstance().register(context, this);
        buttonText.set(context.getString(R.string.toolbar_connect));
        this.listener = listener;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        passwordWatcher.set(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Replaces the whole stored password with the field's full text on every change.
                password = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        deviceIcon.set(ProductUtils.getDeviceIconRes(context, productId, ProductUtils.ICON_LARGE));
        deviceModification.set(context.getResources()
                                      .getIdentifier("connect_" + productId, "drawable", context.getPackageName()));
        deviceIconMask.set(context.getResources()
                                  .getIdentifier(productId + "_icon_large_mask", "drawable", context.getPackageName()));
    }

    @Subscribe
    public void onButtonFullHeight(ButtonFullHeightEvent event) {
        bottomOffset.set(event.getFullHeight());
    }

    @BindingAdapter("android:text")
    public static void setText(EditText editText, String text) {
        editText.setText(text);
        // Measures with the current width fixed and the height unconstrained, so the measured
        // height is what the new text needs.
        editText.measure(View.MeasureSpec.makeMeasureSpec(editText.getWidth(), View.MeasureSpec.EXACTLY),
                         View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        );
        // Applies only once the view has a width and a wrap-content height; e.g. before layout the
        // width is 0 and the height is left alone.
        if (editText.getWidth() > 0 && editText.getLayoutParams() != null
                && editText.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            ViewGroup.LayoutParams params = editText.getLayoutParams();
            params.height = editText.getMeasuredHeight();
            editText.setLayoutParams(params);
        }
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword.set(hasPassword);
    }

    public void setCurrentNetworkSSID(String ssid, String bssid) {
        currentBssid = bssid;
        networkName.set(ssid);
    }

    public void setCurrentNetworkSSID(WifiManager manager) {
        try {
            Pair<WifiInfo, String> currentNetwork = getCurrentNetwork(manager);
            currentBssid = currentNetwork.second;
            // WifiInfo reports SSIDs in double quotes, so they are stripped before display.
            networkName.set(BeoWifiManager.trimQuotesInSSID(currentNetwork.first.getSSID()));
        } catch (IllegalStateException e) {
            // Wifi is disabled; keep the current values
        }
    }

    public static Pair<WifiInfo, String> getCurrentNetwork(WifiManager manager) {
        // Signals disabled Wi-Fi with an exception; the WifiManager overload of
        // setCurrentNetworkSSID catches it and keeps its previous values.
        if (!manager.isWifiEnabled()) {
            throw new IllegalStateException();
        }
        WifiInfo wifiInfo = manager.getConnectionInfo();
        return new Pair<>(wifiInfo, wifiInfo.getBSSID());
    }

    public String getWifiSSID() {
        return networkName.get();
    }

    public boolean hasWifiSSSID() {
        return networkName.get() != null;
    }

    public void onSelectNetworkClicked(View view) {
        // The value passed is the BSSID of the current network.
        listener.onSelectNetworkClicked(currentBssid);
    }

    public WifiConnectRequest getConnectResponse() {
        return new WifiConnectRequest(networkName.get(), currentBssid, password);
    }

    public static class WifiConnectRequest {

        @SerializedName("ssid")
        protected String ssid;
        @SerializedName("bssid")
        protected String bssid;
        @SerializedName("password")
        protected String password;

        public WifiConnectRequest(String ssid, String bssid, String password) {
            this.ssid = ssid;
            this.bssid = bssid;
            // A missing password becomes "", so the request always carries a string password.
            this.password = password == null ? "" : password;
        }

        public String getSSID() {
            return ssid;
        }

        public String getBSSID() {
            return bssid;
        }

        public String getPassword() {
            return password;
        }

    }

    public interface Listener {
        void onSelectNetworkClicked(String bssid);
    }

    private void setLoadingState(boolean loading) {
        isLoading.set(loading);
    }

    public void setLoading(boolean loading) {
        // Routes the update through MainThread instead of setting isLoading directly.
        MainThread.getInstance().run(() -> setLoadingState(loading));
    }

    public void onEnterWifiPasswordParentClicked(View view) {
        // Focus is cleared, made touch-focusable and requested again before the soft keyboard is
        // asked to appear for the field.
        EditText networkPassword = (EditText) view.findViewById(R.id.networkPassword);
        networkPassword.clearFocus();
        networkPassword.setFocusableInTouchMode(true);
        networkPassword.setFocusable(true);
        networkPassword.requestFocus();
        inputMethodManager.showSoftInput(networkPassword, InputMethodManager.SHOW_IMPLICIT);
    }

    public void onEnterWifiPasswordClicked(View view) {
        // Clicks on the field itself go through its parent, because the handler looks up the
        // networkPassword field among the clicked view's children.
        onEnterWifiPasswordParentClicked((View) view.getParent());
    }

}
