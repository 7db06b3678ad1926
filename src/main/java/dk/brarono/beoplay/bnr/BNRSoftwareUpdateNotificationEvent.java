/*
 * Pairs a product with one software update notification about it; both are set once in the
 * constructor and only read afterwards.
 */
package dk.brarono.beoplay.bnr;

public class BNRSoftwareUpdateNotificationEvent {
    private BeoDeviceInfo product;
    private BNRSoftwareUpdateNotification notification;

    public BNRSoftwareUpdateNotificationEvent(BeoDeviceInfo product, BNRSoftwareUpdateNotification notification) {
        this.product = product;
        this.notification = notification;
    }

    public BeoDeviceInfo getProduct() {
        return this.product;
    }

    public BNRSoftwareUpdateNotification getNotification() {
        return this.notification;
    }
}
