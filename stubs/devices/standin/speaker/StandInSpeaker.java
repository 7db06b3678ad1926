// Stands in for a Wi-Fi speaker on the home network: an HTTP server on 127.0.0.1 answering the
// device API that BNRProductClient and BeoBonjourService call (device info, name, software update
// state with its notification stream, log reporting, country, update mode, DSP filters, sources,
// the Cast page) from the state it keeps, and an mDNS advertisement of _beoremote._tcp with the
// TXT keys BeoBonjourService reads (name, productType, jid), through JmDNS bound to 127.0.0.1.
// Before it is set up, its access point: a Wi-Fi network named the way BeoWifiValidator expects,
// serving the setup API AltWifiClient calls (the networks the speaker sees, the network to join)
// on 127.0.0.1:SETUP_PORT; with the right password it joins that network and comes up as above.
package standin.speaker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dk.brarono.beoplay.alt.BeoWifiValidator;
import dk.brarono.beoplay.bonjour.BNRURLUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import standin.wifi.StandInWifi;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A speaker on the network: start() serves its API on 127.0.0.1:8080 (the port the app's client
 * always uses) and its Cast page on port 80, and advertises it. A software update runs by itself
 * once the app asks for it: checking, then an update when one is pending (setPendingUpdate),
 * downloading in steps, downloaded, installing, a reboot, idle. The notification stream sends the
 * current update state when it opens and then every change; a new stream ends the one before.
 */
public class StandInSpeaker {

    public static final int PORT = 8080;
    public static final int SETUP_PORT = 8081;
    private static final String TYPE = "_beoremote._tcp.local.";
    private static final Gson GSON = new Gson();

    private final String productType;
    private final String serial;
    private final String jid;
    private final String mac;
    private final Map<String, String> dspFilters = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> sources = new HashMap<>();
    private final List<OutputStream> streams = new ArrayList<>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();

    private String name;
    private String version = "1.8.0";
    private String pendingVersion;
    private String updateState = "idle";
    private int progress;
    private String updateMode = "manual";
    private String activeDspFilter = "1";
    private boolean logReporting;
    private String country;

    private HttpServer server;
    private HttpServer castPage;
    private HttpServer accessPoint;
    private String network;
    private boolean internet = true;
    private boolean weakSignal;
    private JmDNS jmdns;
    private ServiceInfo service;

    public StandInSpeaker(String productType, String serial, String name) {
        this.productType = productType;
        this.serial = serial;
        this.name = name;
        String sourcePath = BNRURLUtils.getSourceAcceptance("");
        jid = "2714.1200298." + serial + sourcePath.substring(sourcePath.lastIndexOf('@'));
        long n = Long.parseLong(serial);
        mac = String.format("02:00:%02X:%02X:%02X:%02X", n >> 24 & 255, n >> 16 & 255, n >> 8 & 255, n & 255);
        dspFilters.put("1", "Free");
        dspFilters.put("2", "Wall");
        dspFilters.put("3", "Corner");
        sources.put("googlecast", new HashMap<>(Map.of("termsAndConditions", "accepted", "shareUsageData", false)));
        sources.put("linein", new HashMap<>(Map.of("lowLatency", false)));
    }

    /**
     * Starts a speaker serving and advertising its API on the home network.
     */
    public static StandInSpeaker start(String productType, String serial, String name) throws IOException {
        StandInSpeaker speaker = new StandInSpeaker(productType, serial, name);
        speaker.network = StandInWifi.HOME;
        speaker.serve();
        speaker.advertise();
        return speaker;
    }

    /**
     * Starts a speaker that is not set up: its access point is on the air (StandInWifi) and
     * serves the setup API until the speaker has joined a network. Not set up, it has not
     * accepted the Cast terms either.
     */
    public static StandInSpeaker startAccessPoint(String productType, String serial, String name) throws IOException {
        StandInSpeaker speaker = new StandInSpeaker(productType, serial, name).setCastTermsAccepted(false);
        speaker.accessPoint = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), SETUP_PORT), 0);
        speaker.accessPoint.createContext("/api/", speaker::handleSetup);
        speaker.accessPoint.start();
        // The app reaches the access point's fixed setup address here.
        System.setProperty("speaker.setup.url", "http://127.0.0.1:" + SETUP_PORT);
        StandInWifi.on(speaker.getAccessPointSsid(), "none", null);
        return speaker;
    }

    /**
     * The app's SSID pattern's fixed prefix, a space, the product and the serial: "<prefix> CA16_123".
     */
    public String getAccessPointSsid() {
        String prefix = BeoWifiValidator.SSID_REGEXP.split("\\\\s")[0].replaceAll("[^a-z]", "");
        return Character.toUpperCase(prefix.charAt(0)) + prefix.substring(1) + " " + productType.toUpperCase() + "_" + serial;
    }

    /**
     * getRows of network:scan_results lists the networks the speaker sees; setData of
     * BeoWeb:/network takes the network to join, which the speaker tries once it has answered.
     */
    private void handleSetup(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], UTF_8), URLDecoder.decode(parts[1], UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/api/getRows") && "network:scan_results".equals(query.get("path"))) {
            List<Object> rows = new ArrayList<>();
            for (StandInWifi.Station station : StandInWifi.stations()) {
                if (!station.ssid.equals(getAccessPointSsid())) {
                    rows.add(List.of(station.ssid, Map.of("type", "wirelessScanResult", "wirelessScanResult", Map.of("ssid", station.ssid,
                            "bssid", station.bssid, "encryption", station.encryption, "signal", -48, "channel", 6, "frequency", 2437))));
                }
            }
            reply(exchange, 200, GSON.toJson(Map.of("rowsCount", rows.size(), "rows", rows)));
        } else if (path.equals("/api/setData") && "BeoWeb:/network".equals(query.get("path"))) {
            JsonObject wireless = JsonParser.parseString(query.get("value")).getAsJsonObject()
                    .getAsJsonObject("networkProfile").getAsJsonObject("wireless");
            reply(exchange, 200, "{}");
            configure(wireless.get("ssid").getAsString(), wireless.has("key") ? wireless.get("key").getAsString() : null);
        } else {
            reply(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    /**
     * The network to join and its key. The speaker tries it half a second later: when the key
     * opens it, it closes its access point and comes up on that network (or moves to it), with a
     * new connection that reaches the internet; otherwise it stays as it is. Returns whether the
     * key opens the network.
     */
    public boolean configure(String ssid, String key) {
        boolean opens = StandInWifi.opens(ssid, key);
        if (opens) {
            later(500, () -> join(ssid));
        }
        return opens;
    }

    private void join(String ssid) {
        try {
            if (accessPoint != null) {
                accessPoint.stop(0);
                accessPoint = null;
                StandInWifi.off(getAccessPointSsid());
                serve();
                advertise();
            }
            network = ssid;
            internet = true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The network the speaker has joined, or null.
     */
    public synchronized String getNetwork() {
        return network;
    }

    /**
     * Its connection to its network: whether the internet answers through it, and whether the
     * router's signal is weak where the speaker stands.
     */
    public synchronized StandInSpeaker setConnection(boolean internet, boolean weakSignal) {
        this.internet = internet;
        this.weakSignal = weakSignal;
        return this;
    }

    public synchronized boolean hasInternet() {
        return internet;
    }

    public synchronized boolean isSignalWeak() {
        return weakSignal;
    }

    public String getProductType() {
        return productType;
    }

    public String getSerial() {
        return serial;
    }

    public void serve() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
        castPage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        castPage.createContext("/page_serviceGoogleCast.fcgi", exchange -> reply(exchange, 200, "Cast version: 1.28.100 <br/>"));
        castPage.start();
    }

    /**
     * The speaker stops answering (its server is gone) but stays advertised.
     */
    public synchronized void silence() {
        for (OutputStream stream : streams) {
            close(stream);
        }
        streams.clear();
        server.stop(0);
        castPage.stop(0);
    }

    public void advertise() throws IOException {
        jmdns = JmDNS.create(InetAddress.getLoopbackAddress(), productType + "-" + serial);
        service = ServiceInfo.create(TYPE, productType.toUpperCase() + "-" + serial, PORT, 0, 0, txt());
        jmdns.registerService(service);
    }

    public void stop() throws IOException {
        if (accessPoint != null) {
            accessPoint.stop(0);
        }
        if (server != null) {
            silence();
        }
        clock.shutdownNow();
        if (jmdns != null) {
            jmdns.close();
        }
    }

    private Map<String, String> txt() {
        Map<String, String> txt = new HashMap<>();
        txt.put("name", name);
        txt.put("productType", productType);
        txt.put("jid", jid);
        return txt;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        synchronized (this) {
            if (path.equals("/BeoNotify/Notifications")) {
                exchange.sendResponseHeaders(200, 0);
                for (OutputStream stream : streams) {
                    close(stream);
                }
                streams.clear();
                streams.add(exchange.getResponseBody());
                send(exchange.getResponseBody(), stateNotification());
                return;
            }
            if (path.equals("/BeoDevice/") && method.equals("GET")) {
                reply(exchange, 200, GSON.toJson(deviceInfo()));
            } else if (path.equals("/BeoDevice/productFriendlyName") && method.equals("PUT")) {
                name = in.getAsJsonObject("productFriendlyName").get("productFriendlyName").getAsString();
                service.setText(txt());
                reply(exchange, 200, "{}");
            } else if (path.equals("/BeoDevice/softwareUpdate/state") && method.equals("PUT")) {
                requestState(in.getAsJsonObject("state").get("state").getAsString());
                reply(exchange, 200, GSON.toJson(Map.of("state", updateState, "progress", progress)));
            } else if (path.equals("/BeoDevice/softwareUpdate/mode") && method.equals("PUT")) {
                updateMode = in.getAsJsonObject("mode").get("mode").getAsString();
                reply(exchange, 200, "{}");
            } else if (path.equals("/BeoDevice/regionalSettings/country") && method.equals("PUT")) {
                country = in.getAsJsonObject("country").get("country").getAsString();
                reply(exchange, 200, "{}");
            } else if (path.equals("/BeoDevice/logReporting/automaticAnonymousLogReporting") && method.equals("PUT")) {
                logReporting = in.getAsJsonObject("automaticAnonymousLogReporting").get("automaticAnonymousLogReporting").getAsBoolean();
                reply(exchange, 200, "{}");
            } else if (path.equals("/BeoDevice/logReporting/") && method.equals("GET")) {
                reply(exchange, 200, GSON.toJson(Map.of("profile", Map.of("logReporting", nested("automaticAnonymousLogReporting", logReporting)))));
            } else if (path.equals("/BeoZone/Zone/Sound/DspFilter/") && method.equals("GET")) {
                List<Object> list = new ArrayList<>();
                dspFilters.forEach((id, friendlyName) -> list.add(Map.of("id", id, "friendlyName", friendlyName, "active", id.equals(activeDspFilter))));
                reply(exchange, 200, GSON.toJson(Map.of("DspFilterList", Map.of("DspFilter", list))));
            } else if (path.matches("/BeoZone/Zone/Sound/DspFilter/[^/]+/activate") && method.equals("POST")
                    && dspFilters.containsKey(path.split("/")[5])) {
                activeDspFilter = path.split("/")[5];
                reply(exchange, 200, "{}");
            } else if (path.equals("/BeoZone/Zone/Sources/") && method.equals("GET")) {
                List<Object> list = new ArrayList<>();
                sources.forEach((type, settings) -> list.add(List.of(type + ":" + jid, settings)));
                reply(exchange, 200, GSON.toJson(Map.of("sources", list)));
            } else if (path.startsWith("/BeoZone/Zone/Sources/") && method.equals("PUT")
                    && sources.containsKey(path.substring(22).split(":")[0]) && path.endsWith(":" + jid)) {
                Map<String, Object> settings = sources.get(path.substring(22).split(":")[0]);
                in.entrySet().forEach(entry -> settings.put(entry.getKey(), GSON.fromJson(entry.getValue(), Object.class)));
                reply(exchange, 200, "{}");
            } else {
                reply(exchange, 404, "{\"error\":\"not found\"}");
            }
        }
    }

    private Map<String, Object> deviceInfo() {
        return Map.of("beoDevice", Map.of(
                "productId", Map.of("productType", productType, "serialNumber", serial,
                        "itemNumber", jid.split("\\.")[1], "typeNumber", jid.split("\\.")[0]),
                "hardware", Map.of("mac", mac, "serial", serial),
                "software", Map.of("version", version, "softwareUpdateProductTypeId", productType),
                "productFriendlyName", Map.of("productFriendlyName", name)));
    }

    /**
     * What the app asks for starts the next step of an update, when the speaker is where that
     * step begins; anything else leaves the state as it is.
     */
    private void requestState(String wanted) {
        if (wanted.equals("checkingForUpdates") && !busy()) {
            setUpdateState("checkingForUpdates");
            later(300, () -> setUpdateState(pendingVersion != null ? "updateAvailable" : "idle"));
        } else if (wanted.equals("downloading") && updateState.equals("updateAvailable")) {
            progress = 0;
            setUpdateState("downloading");
            later(100, this::download);
        } else if (wanted.equals("installing") && updateState.equals("downloaded")) {
            setUpdateState("installing");
            later(300, this::reboot);
        } else if (wanted.equals("idle") && !busy()) {
            setUpdateState("idle");
        }
    }

    private boolean busy() {
        return updateState.equals("checkingForUpdates") || updateState.equals("downloading") || updateState.equals("installing");
    }

    private void download() {
        progress += 25;
        setUpdateState(progress < 100 ? "downloading" : "downloaded");
        if (progress < 100) {
            later(100, this::download);
        }
    }

    /**
     * The new software is in place: the speaker says it reboots, drops its streams and comes back
     * idle with the new version.
     */
    private void reboot() {
        broadcast(Map.of("type", "SHUTDOWN", "data", Map.of("reason", "rebootAfterUpdate")));
        for (OutputStream stream : streams) {
            close(stream);
        }
        streams.clear();
        version = pendingVersion;
        pendingVersion = null;
        progress = 0;
        updateState = "idle";
    }

    private void later(long millis, Runnable step) {
        clock.schedule(() -> {
            synchronized (this) {
                step.run();
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    private void setUpdateState(String state) {
        updateState = state;
        broadcast(stateNotification());
    }

    private Map<String, Object> stateNotification() {
        return Map.of("type", "SOFTWARE_UPDATE_STATE", "data", Map.of("state", updateState, "progress", progress));
    }

    private void broadcast(Map<String, Object> notification) {
        for (OutputStream stream : new ArrayList<>(streams)) {
            send(stream, notification);
        }
    }

    private void send(OutputStream stream, Map<String, Object> notification) {
        try {
            stream.write((GSON.toJson(Map.of("notification", notification)) + "\n").getBytes(UTF_8));
            stream.flush();
        } catch (IOException e) {
            streams.remove(stream);
        }
    }

    private static void close(OutputStream stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    private static Map<String, Object> nested(String key, Object value) {
        return Map.of(key, Map.of(key, value));
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public synchronized String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public synchronized String getVersion() {
        return version;
    }

    public synchronized void setPendingUpdate(String version) {
        pendingVersion = version;
    }

    public synchronized String getUpdateMode() {
        return updateMode;
    }

    public synchronized String getActiveDspFilter() {
        return activeDspFilter;
    }

    public synchronized boolean isLogReporting() {
        return logReporting;
    }

    public synchronized String getCountry() {
        return country;
    }

    public synchronized boolean isLineInLowLatency() {
        return (Boolean) sources.get("linein").get("lowLatency");
    }

    public synchronized StandInSpeaker setCastTermsAccepted(boolean accepted) {
        sources.get("googlecast").put("termsAndConditions", accepted ? "accepted" : "declined");
        return this;
    }

    public synchronized boolean isCastShareUsage() {
        return (Boolean) sources.get("googlecast").get("shareUsageData");
    }

    public synchronized String getDeviceInfo() {
        return GSON.toJson(deviceInfo());
    }
}
