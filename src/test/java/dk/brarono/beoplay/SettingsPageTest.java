/*
 * Opens the settings tab with a saved product and checks its texts, once with no server and once
 * with a local HTTP server that answers the connectivity check URL.
 */
package dk.brarono.beoplay;

import android.Manifest;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

import dk.brarono.beoplay.activities.AcknowledgementActivity;
import dk.brarono.beoplay.utils.DeviceUtils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A6: the settings page shows the version and opens the licences; its Cast links show only when
 * ChinaService reaches the connectivity check.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    private AppDriver openSettings() throws InterruptedException {
        // A saved product makes the app open on My products with its tabs instead of the welcome
        // screen.
        StartTest.saveProduct("Kitchen", "00:11:22:33:44:55");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver app = new AppDriver();
        app.launch();
        // ChinaService checks the connection on its own thread shortly after it is bound.
        app.waitFor(200);
        // waitFor only advances looper time; the sleep gives that thread real time to finish its
        // check.
        Thread.sleep(500);
        app.tap("tab_settings");
        app.waitFor(1000);
        return app;
    }

    @Test
    public void showsVersionAndLicencesWithoutCastLinksOffline() throws Exception {
        AppDriver app = openSettings();
        assertTrue(app.texts().contains(DeviceUtils.getVersionNiceName(app.current())));
        assertFalse(app.texts().contains("Learn how to cast"));
        // tapText returns the activity it leads to; the licence list must name RxJava.
        assertTrue(app.tapText("Licences") instanceof AcknowledgementActivity);
        assertTrue(app.texts().toString().contains("RxJava"));

        // Back from the web page, My products still lists the product.
        app.back();
        // Switching to the web tab and back to products checks that the list is shown again with
        // the product.
        app.tap("tab_web");
        app.tap("tab_products");
        assertTrue(app.texts().toString(), app.texts().contains("Kitchen"));
    }

    @Test
    public void showsCastLinksWhenOnline() throws Exception {
        // Port 0 lets the system choose a free port, read back later from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets 200 with no body, -1 meaning no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("connectivity.check.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            AppDriver app = openSettings();
            assertTrue(app.texts().toString(), app.texts().contains("Learn how to cast"));
        } finally {
            // Stopped in finally so a failed assertion does not leave the server bound.
            server.stop(0);
        }
    }
}
