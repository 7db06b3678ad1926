/*
 * The top-level JSON sent by configureNetwork, whose "type" value names the key that holds the
 * profile.
 */
package dk.brarono.beoplay.javascript;

import com.google.gson.annotations.SerializedName;

public class WirelessNetworkConfiguration {
    @SerializedName("type")
    public String type = "networkProfile";

    @SerializedName("networkProfile")
    public WirelessNetworkProfile networkProfile;

    public WirelessNetworkConfiguration(WirelessNetwork wirelessNetwork) {
        networkProfile = new WirelessNetworkProfile(wirelessNetwork);
    }
}
