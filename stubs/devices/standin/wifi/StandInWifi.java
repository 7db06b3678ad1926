// Stands in for the Wi-Fi networks around the phone and for the phone's Wi-Fi radio, through
// Robolectric's ShadowWifiManager and ShadowConnectivityManager: a scan finds the networks on the
// air, and a network the app enables is joined the way a phone joins it: the connection info
// reports it and the app's network callbacks hear that it is available.
package standin.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * start() puts the home network and a guest network on the air, with the phone on its home
 * network, which it has saved. Speakers put their access points on the air and take them off.
 */
public final class StandInWifi {

    public static final String HOME = "Home";
    public static final String HOME_PASSWORD = "kitchen-table-42";

    /**
     * The radio looks for a newly enabled network about every tenth of a second.
     */
    private static final long RADIO_INTERVAL = 100;

    private static final Map<String, Station> AIR = new LinkedHashMap<>();
    private static Handler main;
    private static Pair<Integer, Boolean> joinedEnable;
    private static int netId = 100;

    private StandInWifi() {
    }

    /**
     * A network on the air: encryption as a speaker's scan names it ("wpa_psk", "none"), no
     * password for an open one.
     */
    public static final class Station {
        public final String ssid;
        public final String bssid;
        public final String encryption;
        private final String password;

        Station(String ssid, String bssid, String encryption, String password) {
            this.ssid = ssid;
            this.bssid = bssid;
            this.encryption = encryption;
            this.password = password;
        }
    }

    public static void start() {
        main = new Handler(Looper.getMainLooper());
        synchronized (AIR) {
            AIR.clear();
        }
        on(HOME, "wpa_psk", HOME_PASSWORD);
        on("Guest", "none", null);
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"" + HOME + "\"";
        join(wifi().addNetwork(home), HOME);
        joinedEnable = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                follow();
                main.postDelayed(this, RADIO_INTERVAL);
            }
        });
    }

    public static void on(String ssid, String encryption, String password) {
        synchronized (AIR) {
            AIR.put(ssid, new Station(ssid, String.format("02:00:00:00:00:%02x", AIR.size() + 1), encryption, password));
        }
        main.post(StandInWifi::scan);
    }

    public static void off(String ssid) {
        synchronized (AIR) {
            AIR.remove(ssid);
        }
        main.post(StandInWifi::scan);
    }

    public static List<Station> stations() {
        synchronized (AIR) {
            return new ArrayList<>(AIR.values());
        }
    }

    /**
     * Whether the network is on the air and the key opens it: its password, or none for an open
     * network.
     */
    public static boolean opens(String ssid, String key) {
        synchronized (AIR) {
            Station station = AIR.get(ssid);
            return station != null && (station.password == null || station.password.equals(key));
        }
    }

    private static void scan() {
        List<ScanResult> results = new ArrayList<>();
        for (Station station : stations()) {
            results.add(ShadowScanResult.newInstance(station.ssid, station.bssid,
                    station.password == null ? "[ESS]" : "[WPA2-PSK-CCMP][ESS]", -48, 2437));
        }
        shadowOf(wifi()).setScanResults(results);
    }

    /**
     * Joins the network the app enabled last, once it is on the air.
     */
    private static void follow() {
        Pair<Integer, Boolean> enabled = shadowOf(wifi()).getLastEnabledNetwork();
        WifiConfiguration config = enabled == null || enabled == joinedEnable ? null : shadowOf(wifi()).getWifiConfiguration(enabled.first);
        String ssid = config == null ? null : config.SSID.replace("\"", "");
        boolean onAir;
        synchronized (AIR) {
            onAir = AIR.containsKey(ssid);
        }
        if (onAir) {
            joinedEnable = enabled;
            join(enabled.first, ssid);
        }
    }

    private static void join(int networkId, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        synchronized (AIR) {
            shadowOf(info).setBSSID(AIR.get(ssid).bssid);
        }
        shadowOf(info).setNetworkId(networkId);
        shadowOf(wifi()).setConnectionInfo(info);
        Network network = ShadowNetwork.newInstance(++netId);
        NetworkInfo networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(networkInfo).setExtraInfo("\"" + ssid + "\"");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).addNetwork(network, networkInfo);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onAvailable(network);
        }
    }

    private static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }
}
