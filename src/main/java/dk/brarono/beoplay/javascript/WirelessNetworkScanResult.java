/*
 * Gson target for each scan row's inner object; the numeric fields are boxed Doubles, so a missing
 * value stays null instead of becoming zero.
 */
package dk.brarono.beoplay.javascript;

import com.google.gson.annotations.SerializedName;

public class WirelessNetworkScanResult {
    @SerializedName("encryption")
    public String encryption;

    @SerializedName("ssid")
    public String ssid;

    @SerializedName("channel")
    public Double channel;

    @SerializedName("frequency")
    public Double frequency;

    @SerializedName("signal")
    public Double signal;

    @SerializedName("bssid")
    public String bssid;
}
