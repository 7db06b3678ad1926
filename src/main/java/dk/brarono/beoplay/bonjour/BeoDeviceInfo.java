/*
 * Holds a device's identity, network address, software and hardware details and an optional tone
 * configuration, built from the device's JSON description by getFromJson. getFromJson reads the
 * "beoDevice" object, maps its "productId", "hardware" and "software" parts with Gson and takes
 * the friendly name separately, while the IP is set afterwards by the caller. The two jid helpers
 * build or match the form type.item.serial from the type number, item number and serial number.
 */
package dk.brarono.beoplay.bonjour;

import android.text.TextUtils;

import com.github.zafarkhaja.semver.Version;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BeoDeviceInfo {

    protected String name;

    protected String ip;

    @SerializedName("serialNumber")
    protected String serialNumber;

    @SerializedName("itemNumber")
    protected String itemNumber;

    @SerializedName("typeNumber")
    protected String typeNumber;

    @SerializedName("productType")
    protected String productType;

    protected BeoDeviceSoftware deviceSoftware;

    protected BeoDeviceHardware deviceHardware;

    protected ToneTouchConfiguration _toneTouchConfiguration;

    public static boolean serialNumberAndJIDMatches(String serial, String jid) {
        // The trimmed serial is inserted into the regex as is, each "." there matches any
        // character, and find() searches anywhere in the jid. Example: serial "123" against
        // "2000.1234.123@host" finds "2000.1234.123" and returns true.
        Pattern p = Pattern.compile(String.format("\\d*.\\d*.%s", serial.trim()));
        Matcher matcher = p.matcher(jid);
        return matcher.find();
    }

    public static String getJid(String serial, String itemNumber, String typeNumber) {
        // Example: getJid(" 555 ", "1234", "2000") gives "2000.1234.555", with the spaces around
        // the serial removed.
        return String.format("%s.%s.%s", typeNumber, itemNumber, serial.trim());
    }

    public void setIP(String ip) {
        this.ip = ip;
    }

    public String getIP() {
        return this.ip;
    }

    public String baseUrlFromProduct() {
        // The port is fixed at 8080, regardless of the port the Bonjour service advertised.
        return String.format("http://%s:8080", ip);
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

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setDeviceSoftware(BeoDeviceSoftware deviceSoftware) {
        this.deviceSoftware = deviceSoftware;
    }

    public BeoDeviceSoftware getDeviceSoftware() {
        return deviceSoftware;
    }

    public void setDeviceHardware(BeoDeviceHardware deviceHardware) {
        this.deviceHardware = deviceHardware;
    }

    public BeoDeviceHardware getDeviceHardware() {
        return deviceHardware;
    }

    public ToneTouchConfiguration getToneTouchConfiguration() {
        return _toneTouchConfiguration;
    }

    public void clearToneTouchConfiguration() {
        _toneTouchConfiguration = null;
    }

    public void setToneTouchConfiguration(final ToneTouchConfiguration toneTouchConfiguration) {
        _toneTouchConfiguration = toneTouchConfiguration;
    }

    public static BeoDeviceInfo getFromJson(String json) throws JSONException{
        JSONObject object = new JSONObject(json);
        // getJSONObject throws JSONException when "beoDevice" is absent, and get does the same for
        // each missing part below, so a partial description fails the whole parse.
        JSONObject innerObject = object.getJSONObject("beoDevice");

        Gson gson = new GsonBuilder()
                .create();

        // The productId object fills serialNumber, itemNumber, typeNumber and productType through
        // their SerializedName keys; hardware and software go into the nested classes.
        BeoDeviceInfo product = gson.fromJson(innerObject.get("productId").toString(), BeoDeviceInfo.class);
        product.setDeviceHardware(gson.fromJson(innerObject.get("hardware").toString(), BeoDeviceHardware.class));
        product.setDeviceSoftware(gson.fromJson(innerObject.get("software").toString(), BeoDeviceSoftware.class));
        // The friendly name sits one level deeper: an object named productFriendlyName that holds
        // a string of the same name.
        product.setName(innerObject.getJSONObject("productFriendlyName").getString("productFriendlyName"));

        return product;
    }

    public class BeoDeviceSoftware {
        @SerializedName("version")
        protected String version;

        @SerializedName("softwareUpdateProductTypeId")
        protected String softwareUpdateProductTypeId;

        public boolean hasMinimumRequiredRevision(String requiredVersion) {
            // Only the first three version parts are compared; the stored version is trimmed to them
            String[] currentVersionSplits = version.split("\\.", -1);
            if (currentVersionSplits.length > 3) {
                version = TextUtils.join(".", Arrays.asList(currentVersionSplits).subList(0, 3));
            }
            String[] requiredVersionSplits = requiredVersion.split("\\.", -1);
            if (requiredVersionSplits.length > 3) {
                requiredVersion = TextUtils.join(".", Arrays.asList(requiredVersionSplits).subList(0, 3));
            }

            return Version.valueOf(version).satisfies(">=". concat(requiredVersion));
        }
    }

    public class BeoDeviceHardware {
        @SerializedName("mac")
        protected String mac;

        public String getAddress() {
            return mac;
        }
    }
}
