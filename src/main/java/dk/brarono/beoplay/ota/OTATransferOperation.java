/*
 * Sends a firmware image to a device in chunks of at most 90 bytes, with the device's status
 * reports driving each step. startTransfer passes the first status to sendNextPart, which writes
 * the chunk starting at the device's received length and then waits for the next status, asking
 * for a status read if none comes within 3000 ms. onPartWritten then either sends the next chunk
 * on DOWNLOADING or ends the transfer. Callers get the final status code or an OTAError from the
 * observable that startTransfer returns, and a progress snapshot before each chunk.
 */
package dk.brarono.beoplay.ota;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.constants.OTA;
import dk.brarono.beoplay.entities.decoding.OTAStatus;
import dk.brarono.beoplay.utils.Logger;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;

public class OTATransferOperation {

    public static final int MTU_BUFFER_SIZE = 90;
    /**
     * Milliseconds to wait for a status notification after a chunk before asking the device for
     * one.
     */
    public static final int STATUS_TIMEOUT = 3000;

    private BeoPlayDeviceSession session;
    private byte[] data;
    /**
     * Set by cancel and checked only when a status arrives after a write, so a chunk already
     * written still gets its status but no follow-up chunk.
     */
    private boolean cancelled = false;
    private boolean started = false;
    private int resumeOffset = -1;

    private Observable<OTAStatus> statusObservable;
    private PublishSubject<Integer> resultSubject;
    private PublishSubject<TransferDataProgress> progressSubject;


    public OTATransferOperation(BeoPlayDeviceSession session, byte[] data, Observable<OTAStatus> statusObservable) {
        this.session = session;
        this.data = data;
        this.statusObservable = statusObservable;
        this.resultSubject = PublishSubject.create();
        this.progressSubject = PublishSubject.create();
    }

    public PublishSubject<TransferDataProgress> getProgressSubject() {
        return progressSubject;
    }

    /**
     * The returned PublishSubject does not replay what it has emitted. A failure found
     * synchronously inside the first sendNextPart, such as low battery, is therefore emitted
     * before the caller can subscribe.
     */
    public Observable<Integer> startTransfer(OTAStatus startStatus) {
        this.started = true;
        sendNextPart(startStatus);
        return resultSubject;
    }

    
    /**
     * Becomes true once startTransfer runs and false only after cancel; finishing or failing does
     * not change it.
     */
    public boolean isRunning() {
        return !cancelled && started;
    }

    public void cancel() {
        if (!cancelled) {
            cancelled = true;
        }
    }


    /**
     * Only READY or DOWNLOADING lets a chunk be sent. The battery check runs before every chunk.
     * Example: 1000 bytes of data and a reported offset of 950 give partLength min(90, 50) = 50,
     * covering bytes 950..999.
     */
    private void sendNextPart(OTAStatus status) {
        int statusCode = status.getStatus();
        if (this.session.hasInsufficientBatteryForOTA()) {
            failWith(new OTAError(OTAError.INSUFFICIENT_BATTERY));
        } else if (statusCode != OTA.READY && statusCode != OTA.DOWNLOADING) {
            failWith(new OTAError(OTAError.UNEXPECTED_STATUS, statusCode));
        } else {
            // The device's received length is the offset, so each chunk continues where the device
            // says it is, not where this side last wrote.
            int offset = status.getReceivedLength();
            this.resumeOffset = offset;
            Logger.info(OTATransferOperation.class, "Writing from offset " + offset + " (" + 100.0 * offset / this.data.length + "%)");
            this.progressSubject.onNext(new TransferDataProgress(this.data.length, offset));
            int partLength = Math.min(OTATransferOperation.MTU_BUFFER_SIZE, this.data.length - offset);
            byte[] part;
            Logger.info(getClass(), "DFU file data length: " + data.length);
            Logger.info(getClass(), "offset: " + offset);
            Logger.info(getClass(), "partLength: " + partLength);

            part = Arrays.copyOfRange(this.data, offset, offset + partLength);
            try {
                this.session.setOTAFileData(part);
            } catch (Exception ex) {
                Logger.error(OTATransferOperation.class, "error: " + ex.getMessage());
                failWith(new OTAError(OTAError.CHUNK_WRITING_EXCEPTION, ex));
                return;
            }

            // Wait for the next status notification, or for the timeout to pass
            Observable<Object> statusTimeoutObservable = Observable.just(null).delay(STATUS_TIMEOUT, TimeUnit.MILLISECONDS);
            // wrapStatus only widens the type to Object so this stream can merge with the
            // null-emitting timer; take(1) keeps whichever of the two emits first.
            Observable<Object> sampleObservable = statusObservable.take(1).map(OTATransferOperation::wrapStatus);

            final Observable<OTAStatus> observable = Observable.merge(sampleObservable, statusTimeoutObservable).take(1)
                    // on timeout, make a status read
                    .flatMap(this::waitForStatus);

            observable.subscribe(o -> onPartWritten(offset, o), this::onTransferError);
        }
    }

    /**
     * A non-null value is a status that arrived in time and passes straight through. Null means
     * the timer won: a characteristic read is triggered, and the first status after a 1000 ms
     * quiet period on statusObservable is used, so a burst of notifications collapses to its last
     * one.
     */
    private Observable<OTAStatus> waitForStatus(Object o) {
        
        Observable<OTAStatus> observable;
        boolean statusWasRead = o != null;
        if (statusWasRead) {
            observable = Observable.just((OTAStatus)o);
        } else {
            Logger.info(OTATransferOperation.class, "Waiting for OTA status timed out. Making read...");
            session.getOtaStatusFromCharacteristic();
            observable = statusObservable.debounce(1000, TimeUnit.MILLISECONDS).take(1)
                    .map(OTATransferOperation::unwrapStatus);
        }
        return observable;
    }

    /**
     * DOWNLOADING means the device wants more data. Every other code ends the transfer through
     * completeWith and is reported as a result, not as an error.
     */
    private void onPartWritten(int offset, Object o) {
        if (cancelled) {
            return;
        }
        OTAStatus status = (OTAStatus) o;
        int statusCode = status.getStatus();
        if (statusCode == OTA.DOWNLOADING) {
            // Continue transferring
            if (status.getReceivedLength() >= this.data.length) {
                failWith(new OTAError(OTAError.DFU_UNEXPECTED_LENGTH));
                return;
            }

            sendNextPart(status);
        } else {
            // Transfer finished; report the final status
            completeWith(status.getStatus());
        }
    }

    /**
     * Any error while waiting for a status becomes an OTAError with UNKNOWN_ERROR.
     */
    private void onTransferError(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        failWith(new OTAError(OTAError.UNKNOWN_ERROR, throwable));
    }

    // Result callback helpers
    private void completeWith(Integer status) {
        this.resultSubject.onNext(status);
        this.resultSubject.onCompleted();
    }

    private void failWith(Throwable error) {
        this.resultSubject.onError(error);
    }

    private static OTAStatus unwrapStatus(OTAStatus s) {
        return s;
    }

    private static Object wrapStatus(OTAStatus s) {
        return s;
    }

}
