/*
 * The middle layer of the configuration JSON, marking the profile as "automatic" and holding the
 * wireless network.
 */
package dk.brarono.beoplay.javascript;

import com.google.gson.annotations.SerializedName;

public class WirelessNetworkProfile {
    @SerializedName("type")
    public String type = "automatic";

    @SerializedName("wireless")
    public WirelessNetwork wireless;

    public WirelessNetworkProfile(WirelessNetwork wireless) {
        this.wireless = wireless;
    }
}
