/*
 * Observable source bound to one URL: each subscription calls OTAAPIClient.performDownload with
 * that URL and the new subscriber, so each subscriber triggers its own call.
 */
package unnamed;

import dk.brarono.beoplay.ota.OTAAPIClient;

import rx.Observable;
import rx.Subscriber;

public final class OtaClientSubscribe implements Observable.OnSubscribe {
    private final String url;

    private OtaClientSubscribe(String url) {
        this.url = url;
    }

    public static Observable.OnSubscribe create(String url) {
        return new OtaClientSubscribe(url);
    }

    @Override
    public void call(Object subscriber) {
        OTAAPIClient.performDownload(this.url, (Subscriber) subscriber);
    }
}
