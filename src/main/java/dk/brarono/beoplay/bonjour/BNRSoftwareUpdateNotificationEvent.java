/*
 * Pairs a discovered device's info with one software update notification, so a single object
 * carries both the reporting device and what it reported.
 */
package dk.brarono.beoplay.bonjour;

public class BNRSoftwareUpdateNotificationEvent {
    private BeoDeviceInfo product;
    private BNRSoftwareUpdateNotification notification;


    public BNRSoftwareUpdateNotificationEvent(BeoDeviceInfo product, BNRSoftwareUpdateNotification notification) {
        this.product = product;
        this.notification = notification;
    }

    public BeoDeviceInfo getProduct() {
        return product;
    }

    public BNRSoftwareUpdateNotification getNotification() {
        return notification;
    }
}
