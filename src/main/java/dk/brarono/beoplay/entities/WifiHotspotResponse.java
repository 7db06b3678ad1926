/*
 * Gson fills _hotspots from the "WifiList" JSON array; getHotspots returns that list, or null when
 * the key is absent.
 */
package dk.brarono.beoplay.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WifiHotspotResponse
{

    @SerializedName("WifiList")
    protected List<WifiHotspot> _hotspots;

    public List<WifiHotspot> getHotspots()
    {
        return _hotspots;
    }
}
