/*
 * One Wi-Fi network as Gson writes it, nested under "wireless" in a network profile.
 */
package dk.brarono.beoplay.javascript;

import com.google.gson.annotations.SerializedName;

public class WirelessNetwork {
    @SerializedName("ssid")
    public String ssid;

    @SerializedName("key")
    public String key;

    @SerializedName("encryption")
    public String encryption = "open";

    @SerializedName("dhcp")
    public boolean dhcp = true;

    /**
     * The key stays null, and encryption and dhcp keep their defaults.
     */
    public WirelessNetwork(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Encryption is replaced by the argument; dhcp stays true either way.
     */
    public WirelessNetwork(String ssid, String key, String encryption) {
        this.ssid = ssid;
        this.key = key;
        this.encryption = encryption;
    }
}
