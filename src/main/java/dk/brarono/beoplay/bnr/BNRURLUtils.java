package dk.brarono.beoplay.bnr;

import android.annotation.SuppressLint;

/**
 * All the REST api supported urls can be found in here to activate and configure the product
 */
public class BNRURLUtils {

    @SuppressLint("DefaultLocale")
    private static String buildUrl(URLBuilder builder) {
        // The empty base keeps the result a path only, and no query parameters are ever added
        // here, so the query part is empty.
        return builder.build("");
    }

    private static URLBuilder deviceUrl(String sub) {
        return new URLBuilder().subdomain("/BeoDevice/" + sub);
    }

    private static URLBuilder zoneUrl(String sub) {
        return new URLBuilder().subdomain("/BeoZone/" + sub);
    }

    private static URLBuilder dspFilterUrl(String sub) {
        // Helpers nest by string concatenation, so activateDsp("x") yields
        // /BeoZone/Zone/Sound/DspFilter/x/activate.
        return zoneUrl("Zone/Sound/DspFilter/" + sub);
    }

    private static URLBuilder softwareUpdateUrl(String sub) {
        return deviceUrl("softwareUpdate/" + sub);
    }

    private static URLBuilder notifyUrl(String sub) {
        return new URLBuilder().subdomain("/BeoNotify/" + sub);
    }

    private static URLBuilder logReportingUrl(String sub) {
        return deviceUrl("logReporting/" + sub);
    }

    public static String getDevice() {
        return buildUrl(deviceUrl(""));
    }

    public static String getSoftwareUpdateState() {
        return buildUrl(softwareUpdateUrl("state"));
    }

    public static String getSoftwareUpdateMode() {
        return buildUrl(softwareUpdateUrl("mode"));
    }

    public static String getSendAnonymousLogReporting() {
        return buildUrl(logReportingUrl("automaticAnonymousLogReporting"));
    }

    public static String getAnonymousLogReporting() {
        return buildUrl(logReportingUrl(""));
    }

    public static String getDeviceCountry() {
        return buildUrl(deviceUrl("regionalSettings/country"));
    }

    public static String getWifiChangeName() {
        return buildUrl(deviceUrl("productFriendlyName"));
    }

    public static String getNotifications() {
        return buildUrl(notifyUrl("Notifications"));
    }

    public static String getSourceAcceptance(String source) {
        // The source name is inserted verbatim between the prefix and the fixed suffix, with no
        // escaping.
        return buildUrl(zoneUrl("Zone/Sources/" +  source + "@products.example"));
    }

    public static String getAllSources() {
        return buildUrl(zoneUrl("Zone/Sources/"));
    }

    public static String getDspProfiles() {
        return buildUrl(dspFilterUrl(""));
    }

    public static String activateDsp(String codename) {
        return buildUrl(dspFilterUrl(codename + "/activate"));
    }

    public static String getHardwareInformation() {
        // Produces the same /BeoDevice/ path as getDevice.
        return buildUrl(deviceUrl(""));
    }

    public static String getProductManual(String productType) {
        // The product type is substituted into a fixed absolute URL rather than a path.
        return String.format("http://downloads.example/manuals/manual_%s.pdf", productType);
    }
}
