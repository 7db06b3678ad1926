/*
 * Holds the hotspot list for Wi‑Fi setup. The adapter, layout manager, item listener and phone
 * BSSID are published only in onNavigatedTo, so bindings see them only after the screen is shown.
 * setData appends a list as it is, and setAltWifiData merges in extra scanned networks whose SSID
 * is not already listed.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import dk.brarono.beoplay.entities.WifiHotspot;
import dk.brarono.beoplay.javascript.WirelessNetworkScanResult;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

import java.util.List;

public class SetupHotspotViewModel extends BaseAddProductViewModel {

    public final ObservableField<RecyclerAdapter> adapter = new ObservableField<>();

    public final ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>();

    public final ObservableField<WifiHotspotViewModel.Listener> wifiItemlistener = new ObservableField<>();

    public final ObservableArrayList<WifiHotspot> wifiHotspots = new ObservableArrayList<>();

    public final ObservableField<String> phoneBSSID = new ObservableField<>();

    private final Context context;
    private final WifiHotspotViewModel.Listener wifiListener;
    private final String bssid;


    public SetupHotspotViewModel(Context context, WifiHotspotViewModel.Listener wifiListener, String bssid) {
        this.context = context;
        this.wifiListener = wifiListener;
        this.bssid = bssid;
    }

    @Override
    public void onNavigatedTo() {
        super.onNavigatedTo();
        adapter.set(new RecyclerAdapter());
        layoutManager.set(new LinearLayoutManager(context));
        wifiItemlistener.set(wifiListener);
        // The BSSID given to the constructor is exposed to the view only from here.
        phoneBSSID.set(bssid);
    }


    public void setData(List<WifiHotspot> input) {
        // Does not clear first, so calling it twice lists the same hotspots twice.
        wifiHotspots.addAll(input);
    }

    public void setAltWifiData(final List<WirelessNetworkScanResult> networks) {
        // Each network is checked against the whole list, including entries added earlier in this
        // loop. So if the input holds "Home" and "HOME", only the first is added, and the cost
        // grows with list size times input size.
        for (WirelessNetworkScanResult n : networks) {
            boolean isDuplicate = false;
            for (WifiHotspot hotspot : wifiHotspots) {
                if (hotspot.getSSID().equalsIgnoreCase(n.ssid)) {
                    isDuplicate = true;
                    break;
                }
            }

            if (!isDuplicate) {
                // The numeric signal is stored as its decimal string.
                wifiHotspots.add(new WifiHotspot(n.ssid, n.bssid, String.valueOf(n.signal), n.encryption));
            }
        }
    }

}
