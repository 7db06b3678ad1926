package dk.brarono.beoplay.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Pattern;

/**
 * Model object describing a product on the network
 */
public class BeoDeviceInfo {
    /**
     * ip and name are filled in after parsing, from the bonjour hostname and service name.
     */
    protected String ip;
    protected String name;

    @SerializedName("serialNumber")
    protected String serialNumber;

    @SerializedName("typeNumber")
    protected String typeNumber;

    @SerializedName("itemNumber")
    protected String itemNumber;

    @SerializedName("productType")
    protected String productType;


    /**
     * This functions returns true if the jid contains the type number and the trimmed serial number
     * @param serialNumber serial number of the product
     * @param typeNumber type number of the product
     * @param jid the jid to match against
     * @return true if the jid belongs to the product
     */
    public static boolean isEqual(String serialNumber, String typeNumber, String jid) {
        // A null typeNumber becomes "null", and a null serialNumber throws. The unescaped dots
        // match any character, and find() matches anywhere in the jid. Type "1200" with serial "
        // 12345 " matches "1200.3000.12345".
        String pattern = String.format("%s.\\d*.%s", Pattern.quote(String.valueOf(typeNumber)), Pattern.quote(serialNumber.trim()));

        return Pattern
                .compile(pattern)
                .matcher(jid)
                .find();
    }

    public static String getJid(String serialNumber, String itemNumber, String typeNumber) {
        // Type "1200", item "3000" and serial " 12345 " give "1200.3000.12345". A null item number
        // becomes "null".
        return String.format("%s.%s.%s", typeNumber, itemNumber, serialNumber.trim());
    }

    public void setIP(String ip) {
        this.ip = ip;
    }
    public String getIP() {
        return this.ip;
    }

    public String baseUrlFromProduct() {
        // Port 8080 matches the one used during discovery.
        return String.format("http://%s:8080", this.ip);
    }

    public String getJid() {
        return getJid(serialNumber, itemNumber, typeNumber);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String getSerialNumber() { return this.serialNumber; }

    public String getTypeNumber() { return this.typeNumber; }

    public String getItemNumber() { return this.itemNumber; }
}
