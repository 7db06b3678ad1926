/*
 * One product's entry in a vendor update file, as parsed by Gson: its identifier and the list of
 * offered versions. After parsing, filterUpdates prunes that list and tags each kept version with
 * its vendor root.
 */
package dk.brarono.beoplay.ota;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OTAProductSoftwareUpdate {

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("ota_updates")
    private List<OTASoftwareVersion> updates;

    public void filterUpdates(String vendorUrl) {
        List<OTASoftwareVersion> filteredList = new ArrayList<>();
        for (OTASoftwareVersion version : updates) {
            try {
                // The result is discarded; the call only throws for versions whose identifier
                // cannot be hashed, including a null one, and those versions are left out.
                version.getOTAIdentifier();
                version.setVendorUrl(vendorUrl);

                filteredList.add(version);
            } catch (RuntimeException exception) {
                continue;
            }
        }
        updates = filteredList;
    }

    public String getIdentifier() {
        return identifier;
    }

    // Updates

    public List<OTASoftwareVersion> getUpdates() {
        return updates;
    }
}
