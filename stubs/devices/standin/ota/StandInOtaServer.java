// Stands in for the firmware update (OTA) server: serves over HTTP on 127.0.0.1 the files it holds
// in stubs/devices/standin/ota/files: the vendor list, each vendor's update catalogue
// (ota_production.json) and the firmware files (firmwares/<identifier>.dfu), each image starting
// with the line "<product> <version>" that a product reads its new version from.
package standin.ota;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInOtaServer {

    private static final File FILES = new File("stubs/devices/standin/ota/files");

    private static HttpServer server;

    private StandInOtaServer() {
    }

    /**
     * Starts the server once, on a free port, and points the app's vendor list address at it.
     */
    public static synchronized void start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", StandInOtaServer::serve);
            server.start();
        }
        System.setProperty("ota.vendors.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/vendors.json");
    }

    /**
     * Answers a path with the file under FILES, 404 when there is none. "${base}" in a JSON file
     * is served as the server's address, so the vendor list can name the catalogues it serves.
     */
    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(FILES, path);
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (path.endsWith(".json")) {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            body = new String(body, UTF_8).replace("${base}", base).getBytes(UTF_8);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
