/*
 * Index of update sources parsed by Gson: vendor root URLs and a minimum app version, which
 * hasRequiredAppVersion compares with the fixed value 1527.
 */
package dk.brarono.beoplay.ota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OTAServerRepresentation {

    @SerializedName("vendor_roots")
    private List<String> vendors;

    @SerializedName("ota_min_version_android")
    private int minimumAppVersion;

    public List<String> getVendors() {
        return vendors;
    }

    public boolean hasRequiredAppVersion() {
        return (1527 >= minimumAppVersion);
    }
}
