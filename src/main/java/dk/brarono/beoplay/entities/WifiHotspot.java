package dk.brarono.beoplay.entities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import dk.brarono.beoplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The WifiHotspot class contains Wifi hotspot info
 *
 */

public class WifiHotspot
{
    // Status values for RSSI values
    private static final float GOOD_RSSI = -50.0f;
    private static final float POOR_RSSI = -100.0f;

    // Supported encryption types
    private static final List<String> SUPPORTED_ENCRYPTION = new ArrayList<String>()
    {{
        // These are matched against the lowercased encryption value, so entries must be lowercase.
        // Both the dash and underscore spellings of wpa-psk are accepted.
        add("wep");
        add("wpa-psk");
        add("wpa_psk");
        add("none");
        add("open");
    }};

    /**
     * The SSID value of the Wifi signal
     */
    @SerializedName("ssid")
    protected String _ssid;

    /**
     * The BSSID of the Wifi hotspot
     */
    @SerializedName("bssid")
    protected String _bssid;

    /**
     * The RSSI value of the Wifi signal
     */
    @SerializedName("rssi")
    protected String _rssi;

    /**
     * The encryption identifiers
     */
    @SerializedName("encryption")
    protected String _encryption;

    /**
     * The default constructor
     * @param ssid Wifi network SSID
     * @param bssid Wifi network BSSID
     * @param rssi Wifi network signal strength
     * @param encryption Wifi network encryption identifier
     */
    public WifiHotspot(String ssid, String bssid, String rssi, String encryption)
    {
        _ssid = ssid;
        _bssid = bssid;
        _rssi = rssi;
        _encryption = encryption;
    }

    /**
     * Returns true if password is encrypted, or false if not.
     * @return Boolean
     */
    public boolean isPasswordEncrypted(){
        // A null encryption counts as unencrypted here, and the comparisons ignore case.
        return _encryption != null && !_encryption.equalsIgnoreCase("none") && !_encryption.equalsIgnoreCase("open");
    }

    /**
     * Returns true if encryption type is supported, otherwise false
     * @return true if encryption type is supported, otherwise false
     */
    public boolean isEncryptionSupported()
    {
        // The match is case-insensitive because of toLowerCase. A null encryption throws
        // NullPointerException here, unlike isPasswordEncrypted.
        return (SUPPORTED_ENCRYPTION.contains(_encryption.toLowerCase()));
    }

    /**
     * Get the Encryption identifier of the network
     * @return the Encryption identifier of the network
     */
    public String getEncryption()
    {
        return _encryption;
    }

    /**
     * Get the SSID of the network
     * @return the SSID of the network
     */
    public String getSSID()
    {
        return _ssid;
    }

    /**
     * Get the BSSID of the network
     * @return the BSSID of the network
     */
    public String getBSSID()
    {
        return _bssid;
    }

    /**
     * Get a drawable showing the strength of the signal from the network (low, medium or strong)
     * @return a drawable for the signal strength of the network
     */
    public Drawable getRSSI(Context context)
    {
        Drawable rssiDrawable;
        // Float.valueOf throws on a null or non-numeric rssi string.
        float rssi = Float.valueOf(this._rssi);
        // The value is clamped to -100..-50 so that q below stays within 0..1.
        rssi = rssi < POOR_RSSI ? POOR_RSSI : rssi;
        rssi = rssi > GOOD_RSSI ? GOOD_RSSI : rssi;
        float rssi_level = Math.abs(GOOD_RSSI);
        // q = 1 - (|rssi| - 50) / 50. For example, -50 gives 1, -75 gives 0.5 and -100 gives 0.
        float q = 1 - ((Math.abs(rssi)-Math.abs(GOOD_RSSI))/rssi_level);

        // The range is split in thirds. For example, -70 gives q 0.6 and shows the medium
        // drawable.
        if (q <= 0.33) {
            rssiDrawable = context.getDrawable(R.drawable.wifi_low);
            Log.d("DATA >>>", "NETWORK: " + this._ssid + " Quality: " + q + " Color: " + "#" + "c0392b");
        }
        else {
            if (q <= 0.66) {
                rssiDrawable = context.getDrawable(R.drawable.wifi_medium);
                Log.d("DATA >>>", "NETWORK: " + this._ssid + " Quality: " + q + " Color: " + "#" + "f1c40f");
            } else {
                rssiDrawable = context.getDrawable(R.drawable.wifi_strong);
                Log.d("DATA >>>", "NETWORK: " + this._ssid + " Quality: " + q + " Color: " + "#" + "1abc9c");
            }
        }
        return rssiDrawable;
    }

}
