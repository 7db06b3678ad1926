/*
 * OnSubscribe for an rx Observable: each subscription passes the captured serial and the new
 * Subscriber to BNRProductClient.startStreamingNotifications.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;


import rx.Observable;
import rx.Subscriber;

public final class ProductClientSubscribe implements rx.Observable.OnSubscribe {
    private final String serial;

    private ProductClientSubscribe(String serial) {
        this.serial = serial;
    }

    public static Observable.OnSubscribe create(String serial) {
        return new ProductClientSubscribe(serial);
    }

    @Override
    public void call(Object obj) {
        // Runs once per subscriber, so each subscription starts its own call with the same serial.
        BNRProductClient.startStreamingNotifications(this.serial, (Subscriber) obj);
    }
}
