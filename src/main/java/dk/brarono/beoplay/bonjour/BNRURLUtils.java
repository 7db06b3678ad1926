/*
 * Builds the request paths for a device's HTTP API by putting a section prefix ("/BeoDevice/",
 * "/BeoZone/" or "/BeoNotify/") in front of a suffix and passing it through URLBuilder. The
 * private helpers nest: softwareUpdateUrl and logReportingUrl build on deviceUrl, toneTouchUrl and
 * dspFilterUrl build on zoneUrl, and each public getter except getProductManual hands its builder
 * to buildUrl. Callers add scheme, host and port themselves, as
 * BeoBonjourService.fetchBeoDeviceInfo does with getDevice. getProductManual is the one getter
 * that returns a full http URL and does not use URLBuilder.
 */
package dk.brarono.beoplay.bonjour;

import android.annotation.SuppressLint;

import dk.brarono.beoplay.utils.URLBuilder;

public class BNRURLUtils {

    @SuppressLint("DefaultLocale")
    private static String buildUrl(URLBuilder builder) {
            return builder.build("");
    }

    private static URLBuilder deviceUrl(String suffix){
        return new URLBuilder()
                .subdomain("/BeoDevice/" + suffix);
    }

    private static URLBuilder zoneUrl(String suffix){
        return new URLBuilder()
                .subdomain("/BeoZone/" + suffix);
    }

    private static URLBuilder toneTouchUrl(){
        return zoneUrl("Zone/Sound/ToneTouch");
    }

    private static URLBuilder dspFilterUrl(String suffix){
        // Example: activateDsp("2") nests down to the subdomain
        // "/BeoZone/Zone/Sound/DspFilter/2/activate".
        return zoneUrl("Zone/Sound/DspFilter/" + suffix);
    }

    private static URLBuilder softwareUpdateUrl(String suffix){
        return deviceUrl("softwareUpdate/" + suffix);
    }

    private static URLBuilder notificationsUrl(String suffix){
        return new URLBuilder()
                .subdomain("/BeoNotify/" + suffix);
    }

    private static URLBuilder logReportingUrl(String suffix){
        return deviceUrl("logReporting/" + suffix);
    }

    //Device
    public static String getDevice() {
        return buildUrl(deviceUrl(""));
    }

    // Software update
    public static String getSoftwareUpdateState() {
        return buildUrl(softwareUpdateUrl("state"));
    }

    public static String getSoftwareUpdateMode() {
        return buildUrl(softwareUpdateUrl("mode"));
    }

    // ToneTouch
    public static String getToneTouch() {
        return buildUrl(toneTouchUrl());
    }

    // Logging
    public static String getSendAnonymousLogReporting() {
        return buildUrl(logReportingUrl("automaticAnonymousLogReporting"));
    }

    public static String getAnonymousLogReporting() {
        return buildUrl(logReportingUrl(""));
    }

    // Settings

    public static String getDeviceCountry() {
        return buildUrl(deviceUrl("regionalSettings/country"));
    }

    public static String getWifiChangeName() {
        return buildUrl(deviceUrl("productFriendlyName"));
    }

    // Notifications
    public static String getNotifications() {
        return buildUrl(notificationsUrl("Notifications"));
    }

    // Sources
    public static String getSourceAcceptance(String itemNo) {
        // itemNo is joined unescaped between "Zone/Sources/" and a fixed domain suffix.
        return buildUrl(zoneUrl("Zone/Sources/" + itemNo + "@products.vendor.example"));
    }

    public static String getAllSources() {
        return buildUrl(zoneUrl("Zone/Sources/"));
    }

    public static String getDspProfiles() {
        return buildUrl(dspFilterUrl(""));
    }

    public static String activateDsp(String index) {
        return buildUrl(dspFilterUrl(index + "/activate"));
    }

    public static String getHardwareInformation() {
        // Gives exactly the same path as getDevice.
        return buildUrl(deviceUrl(""));
    }

    public static String getProductManual(String productNo) {
        // productNo is placed into the file name as given.
        return String.format("http://manuals.vendor.example/manuals/manual_%s.pdf", productNo);
    }
}
