/*
 * Runnable that, when executed, calls BNRProductClient.forwardNotificationEvent with the client
 * and BNRSoftwareUpdateNotification captured by create, letting that event be scheduled for later
 * execution.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.BNRSoftwareUpdateNotification;


public final class ProductClientNotificationRunnable implements java.lang.Runnable {
    private final BNRProductClient client;
    private final BNRSoftwareUpdateNotification notification;

    private ProductClientNotificationRunnable(BNRProductClient client, BNRSoftwareUpdateNotification notification) {
        this.client = client;
        this.notification = notification;
    }

    public static Runnable create(BNRProductClient client, BNRSoftwareUpdateNotification notification) {
        return new ProductClientNotificationRunnable(client, notification);
    }

    @Override
    public void run() {
        // The same pair is forwarded on every run; the runnable keeps no flag marking that it
        // already ran.
        BNRProductClient.forwardNotificationEvent(this.client, this.notification);
    }
}
