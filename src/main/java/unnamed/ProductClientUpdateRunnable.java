/*
 * Runnable that calls BNRProductClient.forwardPostNotificationEvent with the client and
 * notification given to create, so that call can be queued and executed later.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.BNRSoftwareUpdateNotification;


public final class ProductClientUpdateRunnable implements java.lang.Runnable {
    private final BNRProductClient client;
    private final BNRSoftwareUpdateNotification notification;

    private ProductClientUpdateRunnable(BNRProductClient client, BNRSoftwareUpdateNotification notification) {
        this.client = client;
        this.notification = notification;
    }

    public static Runnable create(BNRProductClient client, BNRSoftwareUpdateNotification notification) {
        return new ProductClientUpdateRunnable(client, notification);
    }

    @Override
    public void run() {
        // Both arguments are the references captured at construction; any later change to the
        // notification object is what the call sees.
        BNRProductClient.forwardPostNotificationEvent(this.client, this.notification);
    }
}
