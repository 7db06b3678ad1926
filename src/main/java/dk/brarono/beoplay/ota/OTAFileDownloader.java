/*
 * Downloads one firmware file into memory and checks it against an expected MD5. fetchUpdate
 * resets the state flags and returns a cold observable. On subscription, downloadFile streams the
 * body on an io thread and publishes progress from 0 to 1 on processSubject. It then sends either
 * the bytes or an OTAError with DOWNLOADING_ERROR on the main thread. cancel sets a volatile flag
 * that the download polls; once the flag is seen, no bytes and no completion are sent.
 */
package dk.brarono.beoplay.ota;

import android.util.Log;

import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.viewmodels.ota.OTAViewModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class OTAFileDownloader {

    private String url;
    private String expectedMd5;
    /**
     * The last progress value sent, used to skip repeats; fetchUpdate does not reset it.
     */
    private float progress = 0;

    /**
     * volatile because cancel runs on the caller's thread while downloadFile reads the flag on an
     * io thread.
     */
    private volatile boolean cancelled = false;
    private boolean started = false;
    private boolean finished = false;

    private byte[] downloadedBytes;

    /**
     * Progress stream of values from 0 to 1, rounded to two decimals. It never completes or
     * errors, so listeners must unsubscribe themselves.
     */
    private PublishSubject<Float> processSubject = PublishSubject.create();

    public OTAFileDownloader(String url, String expectedMd5) {
        this.url = url;
        this.expectedMd5 = expectedMd5;
    }

    public PublishSubject<Float> getProcessSubject() {
        return processSubject;
    }

    /**
     * True from fetchUpdate until the download ends or cancel is called.
     */
    public boolean isRunning() {
        return !cancelled && started && !finished;
    }

    public void cancel() {
        if (!cancelled) {
            cancelled = true;
        }
    }

    public Observable<byte[]> fetchUpdate() {
        // The flags reset at call time, before anyone subscribes, so isRunning is already true
        // before the download begins.
        cancelled = false;
        started = true;
        finished = false;

        return Observable.<byte[]>create(subscriber -> downloadFile(subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void downloadFile(Subscriber<? super byte[]> subscriber) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(this.url)
                .build();

        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        Logger.info(getClass(), "Downloading DFU from: " + url);

        try {
            // Blocking call; an IOException here, such as a timeout, ends in DOWNLOADING_ERROR
            // through the catch below.
            Response response = client.newCall(request).execute();

            if (response.isSuccessful() && !cancelled) {
                ResponseBody body = response.body();
                inputStream = body.byteStream();

                // -1 when the server sends no length. Progress is then not reported beyond the
                // initial 0.
                long bytesTotal = body.contentLength();
                long bytesDownloaded = 0;
                float nextProgress;
                int bytesRead;
                byte[] buffer = new byte[1024];
                // 0 is sent first so listeners see the start even when progress cannot be
                // computed.
                processSubject.onNext(0f);

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    // Checked once per 1 KB chunk, so a cancel stops the transfer within one read.
                    if (cancelled) {
                        break;
                    }

                    bytesDownloaded += bytesRead;

                    nextProgress = (float) bytesDownloaded / bytesTotal;
                    // Rounds to two decimals: with 200000 bytes in total, 3072 bytes read gives
                    // 0.01536, which becomes 0.02.
                    nextProgress = Math.round(nextProgress * 100.f) / 100f;

                    double progressPercentage = 100.0 * bytesDownloaded / bytesTotal;
                    Log.d(getClass().getName(), "Downloading DFU file (" + progressPercentage + "%)");

                    // only report progress change as to not overburden the Rx framework
                    if (bytesTotal > 0 && nextProgress != progress) {
                        progress = nextProgress;
                        processSubject.onNext(nextProgress);
                    }

                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }

                byteArrayOutputStream.flush();
                downloadedBytes = byteArrayOutputStream.toByteArray();

                byteArrayOutputStream.close();
                inputStream.close();
                body.close();
            } else {
                // Reached on a failed HTTP status or on a cancel before reading. Only the failure
                // becomes an error, via the catch below.
                response.close();
                if (!response.isSuccessful() && !cancelled) {
                    throw new IOException("Unexpected HTTP status " + response.code());
                }
            }

        } catch (IOException e) {
            // Wraps the IOException so callers can inspect it with getAttachedThrowable.
            finished = true;
            subscriber.onError(new OTAError(OTAError.DOWNLOADING_ERROR, e));
            return;
        } finally {
            // Closes whatever the success path did not reach when an exception cut it short.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        finished = true;

        if (!cancelled) {
            // Digest of the whole file. toHex writes lowercase, so expectedMd5 must be lowercase
            // hex to match.
            String downloadedMd5 = md5Hex(downloadedBytes);
            Logger.info(OTAViewModel.class, "MD5 of downloaded file:" + downloadedMd5);

            // With no expected MD5, the file is accepted without a check.
            if (expectedMd5 != null) {
                Logger.info(OTAViewModel.class, "Correct file MD5:" + expectedMd5);
                if (!expectedMd5.equals(downloadedMd5)) {
                    // No throwable is attached, which tells a checksum mismatch apart from a
                    // network failure.
                    subscriber.onError(new OTAError(OTAError.DOWNLOADING_ERROR));
                    return;
                }
            }

            subscriber.onNext(downloadedBytes);
            subscriber.onCompleted();
        }
    }

    private static String md5Hex(byte[] bArray) {
        String res = "";
        try {
            res = toHex(MessageDigest.getInstance("MD5").digest(bArray));
        } catch (Exception e) {
            // Do nothing -- md5Hex fallback result will be ""
        }
        return res;
    }

    private static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, so each
            // byte becomes two zero-padded digits: 0x0a gives "10a" and then "0a", while -1 gives
            // 511, "1ff" and then "ff".
            buffer.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
        }
        return buffer.toString();
    }
}
