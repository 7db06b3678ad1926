/*
 * One offered firmware version, as parsed by Gson from a vendor file, with its version bounds,
 * supported hardware, release notes and MD5. vendorUrl is not in the JSON; filterUpdates sets it
 * so that OTAAPIClient can build the firmware URL. getOTAIdentifier derives a 4-byte identifier
 * from the text identifier.
 */
package dk.brarono.beoplay.ota;

import com.google.gson.annotations.SerializedName;

import dk.brarono.beoplay.utils.HexUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

public class OTASoftwareVersion {
    @SerializedName("identifier")
    private String identifier;

    @SerializedName("version")
    private String version;

    @SerializedName("minimum_existing_version")
    private String minimumExistingVersion;

    @SerializedName("maximum_existing_version")
    private String maximumExistingVersion;

    @SerializedName("release_notes")
    private String releaseNotes;

    @SerializedName("hardware_versions")
    private ArrayList<String> supportedHardwareVersions;

    @SerializedName("md5")
    private String dfuFileMd5;

    // Fields

    private String vendorUrl;

    // Getters & Setters

    public String getVersion() {
        return version;
    }

    public String getMinimumExistingVersionString() {
        return minimumExistingVersion;
    }

    public String getMaximumExistingVersionString() {
        return maximumExistingVersion;
    }

    public ArrayList<String> getSupportedHardwareVersions() {
        return supportedHardwareVersions;
    }

    public String getDfuFileMD5() { return dfuFileMd5; }

    /**
     * Hashes the UTF-8 identifier with SHA-1 and turns the digest into a string with HexUtils. It
     * returns the first four bytes of that string's UTF-8 form. Any failure, such as a null
     * identifier, becomes a bare RuntimeException, which filterUpdates takes as the signal to drop
     * the version.
     */
    public byte[] getOTAIdentifier() {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] identifierBytes = identifier.getBytes("UTF-8");
            byte[] sha1Bytes = sha1.digest(identifierBytes);
            String identifierString = HexUtils.bytesToHex(sha1Bytes);
            byte[] identifierStringBytes = identifierString.getBytes("UTF-8");
            int identifierMaxLength = 4;
            return Arrays.copyOfRange(identifierStringBytes, 0, identifierMaxLength);
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

    public void setVendorUrl(String vendorUrl) {
        this.vendorUrl = vendorUrl;
    }

    public String getVendorUrl() {
        return vendorUrl;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public String getIdentifier() {
        return identifier;
    }
}
