/*
 * One row in a Wi-Fi network list. The constructor copies the WifiHotspot's SSID, password flag,
 * signal-strength drawable and connected state into observable fields, and clicks on the row send
 * that hotspot to the Listener. refreshState is private and only the constructor calls it, so the
 * fields reflect the hotspot as it was when the row was built.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;

import dk.brarono.beoplay.entities.WifiHotspot;

public class WifiHotspotViewModel extends BaseObservable {

    private final Listener listener;
    private final Context context;
    private final WifiHotspot hotspot;
    /**
     * The BSSID of the phone's current network, compared against this row's hotspot.
     */
    private final String connectedBssid;

    public final ObservableField<String> networkName = new ObservableField<>();
    public final ObservableField<Boolean> requiresPassword = new ObservableField<>();
    public final ObservableField<Boolean> isConnected = new ObservableField<>();
    public final ObservableField<Drawable> wifiStrength = new ObservableField<>();

    public View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            listener.onWifiHotspotClicked(hotspot);
        }

    };

    public WifiHotspotViewModel(Context context, WifiHotspot hotspot, Listener listener, String connectedBssid) {
        this.context = context;
        this.hotspot = hotspot;
        this.listener = listener;
        this.connectedBssid = connectedBssid;
        refreshState();
    }

    private void refreshState() {
        networkName.set(hotspot.getSSID());
        requiresPassword.set(hotspot.isPasswordEncrypted());
        // Matches by BSSID, so another access point with the same SSID is not marked as connected;
        // a null connectedBssid gives false.
        isConnected.set(hotspot.getBSSID().equals(connectedBssid));
        wifiStrength.set(hotspot.getRSSI(context));
    }

    public interface Listener {
        void onWifiHotspotClicked(WifiHotspot wifiHotspot);
    }

}
