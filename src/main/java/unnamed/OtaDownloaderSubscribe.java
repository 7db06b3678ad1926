/*
 * Observable source for an OTAFileDownloader: each subscription calls
 * OTAFileDownloader.downloadFileWith with the captured downloader and that subscriber, so
 * subscribing twice makes two calls on the same downloader.
 */
package unnamed;

import dk.brarono.beoplay.ota.OTAFileDownloader;

import rx.Observable;
import rx.Subscriber;

public final class OtaDownloaderSubscribe implements Observable.OnSubscribe {
    private final OTAFileDownloader downloader;

    private OtaDownloaderSubscribe(OTAFileDownloader downloader) {
        this.downloader = downloader;
    }

    public static Observable.OnSubscribe create(OTAFileDownloader downloader) {
        return new OtaDownloaderSubscribe(downloader);
    }

    @Override
    public void call(Object subscriber) {
        OTAFileDownloader.downloadFileWith(this.downloader, (Subscriber) subscriber);
    }
}
