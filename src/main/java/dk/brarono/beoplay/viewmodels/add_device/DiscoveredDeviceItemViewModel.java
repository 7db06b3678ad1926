/*
 * Wraps one DiscoveredDevice for a list row. The constructor fills its name, product icon, text
 * colour and a Wi‑Fi badge once, and a tap on the row hands the same device object back to the
 * Listener.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.DiscoveredDevice;
import dk.brarono.beoplay.utils.ProductUtils;

public class DiscoveredDeviceItemViewModel extends BaseObservable {

    public final ObservableField<String> deviceName = new ObservableField<>();
    public final ObservableInt deviceIcon = new ObservableInt();
    public final ObservableInt textColor = new ObservableInt();
    public final ObservableInt networkIdentifier = new ObservableInt();
    private Listener listener;
    private DiscoveredDevice device;
    private Context context;

    public DiscoveredDeviceItemViewModel(Context context, Listener listener, DiscoveredDevice device) {
        this.context = context;
        this.listener = listener;
        this.device = device;
        bindDeviceInfo();
    }

    private void bindDeviceInfo() {
        // Apply network identifier for the device
        if (device.getProduct().isWifiProduct()) {
            // For other products networkIdentifier stays 0, so no badge resource is set.
            networkIdentifier.set(R.drawable.connect_devices_wifi_icon);
        }

        textColor.set(ContextCompat.getColor(context, R.color.text_discovered_device_item));
        deviceName.set(device.getDiscoveryName());
        // The icon is looked up by product id at the 46 size.
        deviceIcon.set(ProductUtils.getDeviceIconRes(context, device.getProduct().getId(), ProductUtils.ICON_46));
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the stored context.
     */
    public void setTextColor(@ColorRes int colorRes) {
        this.textColor.set(ContextCompat.getColor(context, colorRes));
    }

    public void onDeviceClicked(View v) {
        listener.onClickOnDiscoveredDevice(device);
    }

    public DiscoveredDevice getDiscoveredDevice() {
        return device;
    }

    public interface Listener {
        void onClickOnDiscoveredDevice(DiscoveredDevice device);
    }


}
