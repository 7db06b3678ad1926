/*
 * Wraps one deferred call to a BNRProductClient static method in a Runnable; the client and
 * notification are fixed when create builds the object and are read each time run is invoked.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.BNRSoftwareUpdateNotification;


/**
 * When run, passes the captured notification to BNRProductClient.forwardPostNotificationEvent
 * together with the client this was created with.
 */
public final class ProductClientCallbackRunnable implements java.lang.Runnable {
    private final BNRProductClient client;
    /**
     * Only the reference is stored, so changes made to the notification before run executes are
     * seen by the forwarded call.
     */
    private final BNRSoftwareUpdateNotification notification;

    private ProductClientCallbackRunnable(BNRProductClient client, BNRSoftwareUpdateNotification notification) {
        this.client = client;
        this.notification = notification;
    }

    public static Runnable create(BNRProductClient client, BNRSoftwareUpdateNotification notification) {
        return new ProductClientCallbackRunnable(client, notification);
    }

    @Override
    public void run() {
        BNRProductClient.forwardPostNotificationEvent(this.client, this.notification);
    }
}
