/*
 * Builds the device API URLs as strings: each command is passed to URLBuilder.subdomain as "/api/"
 * plus the command name, with query parameters added, and then built against the given address.
 */
package dk.brarono.beoplay.javascript;

import com.google.gson.Gson;

import dk.brarono.beoplay.utils.URLBuilder;

public class JSURLUtils {
    private static String buildUrl(String ipAddress, URLBuilder builder) {
        return builder.build(ipAddress);
    }

    private static URLBuilder apiUrlBuilder(String command) {
        return new URLBuilder().subdomain("/api/" + command);
    }

    /**
     * Gson turns the nested configuration into
     * {"type":"networkProfile","networkProfile":{"type":"automatic","wireless":{...}}}, which is
     * sent as the "value" parameter of setData.
     */
    public static String configureNetwork(String ipAddress, WirelessNetworkConfiguration configuration) {
        Gson gson = new Gson();

        return buildUrl(ipAddress, apiUrlBuilder("setData")
                .addParameter("path", "BeoWeb:/network")
                .addParameter("roles", "activate")
                .addParameter("value", gson.toJson(configuration)));
    }

    /**
     * Reads the value of the same BeoWeb:/network path that configureNetwork writes to.
     */
    public static String getConfiguredNetworks(String ipAddress) {
        return buildUrl(ipAddress, apiUrlBuilder("getData")
                .addParameter("path", "BeoWeb:/network")
                .addParameter("roles", "value"));
    }

    /**
     * Asks for rows 0 to 999 of the scan results in a single call; AltWifiClient parses the reply
     * row by row.
     */
    public static String scanForNetwork(String ipAddress) {
        return buildUrl(ipAddress, apiUrlBuilder("getRows")
                .addParameter("path", "network:scan_results")
                .addParameter("roles", "title,value")
                .addParameter("from", String.valueOf(0))
                .addParameter("to", String.valueOf(999)));
    }

    /**
     * Build the URL of the fixed setup IP address; the system property speaker.setup.url points it
     * elsewhere.
     */
    public static String getBeoWifiSetupIp() {
        return buildUrl(System.getProperty("speaker.setup.url", "http://192.168.1.1"), new URLBuilder());
    }
}
