/*
 * Runs a firmware update on a connected device and drives the bindable progress, status and result
 * fields of the update screen. performUpdate downloads the image with OTAFileDownloader.
 * prepareTransfer then reads the device's OTA status and either resumes the transfer or sends a
 * start command and waits for READY. After that it waits for DOWNLOAD_FINISHED, commits, and
 * passes the next status to onOTAFinished. Device statuses reach this class only through the bus
 * handler onOTAStatusFetched, which feeds statusSubject, and each step reads that subject with
 * take(1). Connection changes from SessionManager either fail the run as a lost connection or
 * restart it after a reconnect, and every error ends in handleDFUError.
 */
package dk.brarono.beoplay.viewmodels.ota;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.util.Log;
import android.view.View;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.DeviceSession;
import dk.brarono.beoplay.bluetooth.constants.OTA;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.decoding.OTAStatus;
import dk.brarono.beoplay.entities.otto.device.OTAStatusFetchedEvent;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.ota.OTAAPIClient;
import dk.brarono.beoplay.ota.OTAError;
import dk.brarono.beoplay.ota.OTAFileDownloader;
import dk.brarono.beoplay.ota.OTASoftwareVersion;
import dk.brarono.beoplay.ota.OTATransferOperation;
import dk.brarono.beoplay.ota.TransferDataProgress;
import dk.brarono.beoplay.ota.TransferETAEstimator;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.Logger;

import java.text.DecimalFormat;
import java.util.Arrays;

import rx.Observable;
import rx.subjects.PublishSubject;

public class OTAViewModel extends BaseOTAViewModel implements SessionManager.ConnectionStateChangeListener{

    /**
     * The fraction runs from 0 to 1. setProgressInformation forces it to 0 at start and on
     * failure, and to 1 on success.
     */
    public final ObservableField<Float> progress = new ObservableField<>(0.0f);
    public final ObservableField<String> processDescription = new ObservableField<>("");
    public final ObservableField<String> processEstimation = new ObservableField<>("");
    public final ObservableField<Boolean> processDescriptionVisible = new ObservableField<>(true);
    public final ObservableField<Boolean> processEstimationVisible = new ObservableField<>(true);
    public final ObservableField<Boolean> finishButtonVisible = new ObservableField<>(false);
    public final ObservableField<Boolean> supportButtonVisible = new ObservableField<>(false);
    public final ObservableField<String> supportButtonText = new ObservableField<>("");

    public final ObservableField<Boolean> otaCompletedIconVisible = new ObservableField<>(false);
    public final ObservableField<Boolean> otaFailIconVisible = new ObservableField<>(false);
    public final ObservableField<Boolean> otaPercentagesVisible = new ObservableField<>(true);

    /**
     * The percentage is split into an integer text and a decimal text so they can be shown as
     * separate labels. setProgress fills both.
     */
    public final ObservableField<String> processPercentageInt = new ObservableField<>("0");
    public final ObservableField<String> processPercentageDecimal = new ObservableField<>("0");
    public final ObservableField<Boolean> decimalPointVisible = new ObservableField<> (true);
    public final ObservableField<Boolean> decimalPartVisible = new ObservableField<> (true);
    /**
     * Each width is 25 per character: an integer part of "42" gives 50. The decimal width adds 5,
     * so one decimal digit gives 30.
     */
    public final ObservableField<Integer> processPercentageIntMinWidth = new ObservableField<>(0) ;
    public final ObservableField<Integer> processPercentageDecimalMinWidth = new ObservableField<>(0) ;

    /**
     * Every status event other than OTA.ERROR (255) is pushed here. Steps wait with take(1), so
     * each step gets the first status emitted after it subscribes, not an earlier one.
     */
    private PublishSubject<OTAStatus> statusSubject;
    /**
     * These are the download and transfer workers. transferOperation and the progress and ETA
     * subjects are replaced on every startDataTransfer call, so each one belongs to a single
     * transfer attempt.
     */
    OTAAPIClient apiClient;
    OTAFileDownloader fileDownloader;
    OTATransferOperation transferOperation;
    PublishSubject<TransferDataProgress> progressSubject;
    TransferETAEstimator etaEstimator;
    PublishSubject<Long> etaSubject;


    private OTASoftwareVersion softwareVersion;
    private Context context;
    private Listener listener;
    /**
     * The flags work together. cancelled makes the chain steps return early. updating marks a run
     * started by performUpdate. finished stops both the lost-connection failure and any restart
     * after success. navigatedTo and failed decide whether a reconnect restarts the run.
     */
    private boolean cancelled = false;
    private boolean updating = false;
    private boolean finished = false;
    private boolean navigatedTo = false;
    private boolean failed = false;

    private BeoPlayDeviceSession session;

    /**
     * Holds the latest status from any bus event, error statuses included. startDataTransfer
     * passes it to startTransfer.
     */
    private OTAStatus lastOtaStatus;

    /**
     * Builds the downloader from the version's file URL and MD5, and registers for connection
     * changes at once, so a drop is noticed even before performUpdate runs.
     */
    public OTAViewModel(
            Context context,
            Listener listener,
            BeoPlayDeviceSession session,
            OTASoftwareVersion softwareVersion
    ) {
        this.context = context;
        this.listener = listener;
        statusSubject = PublishSubject.create();
        this.session = session;
        this.softwareVersion = softwareVersion;
        SessionManager.getInstance().addConnectionStateChangeListener(this.session, this);
        supportButtonText.set(String.format(this.context.getString(R.string.ota_button_support), this.session.getProduct().getName()));

        apiClient = OTAAPIClient.getInstance();
        fileDownloader = new OTAFileDownloader(apiClient.urlForDFUFileVersion(this.softwareVersion), this.softwareVersion.getDfuFileMD5());
        // Download progress is shown in whole percent. The transfer later uses one decimal place
        // through setProgress(float).
        fileDownloader.getProcessSubject().subscribe(this::updateProgressWhole);
    }

    private void updateProgressWhole(Float progressFraction) {
        DecimalFormat whole = new DecimalFormat("0");
        setProgress(progressFraction, whole);
    }

    /**
     * Formats fraction × 100 with the given pattern and splits the text at the dot. With "0.0",
     * 0.4267 becomes "42.7", giving the labels "42" and "7". With "0" it becomes "43", and the
     * decimal point and decimal part are hidden.
     */
    public void setProgress(float progressFraction, DecimalFormat decimalFormat) {
        String percentageString = decimalFormat.format(progressFraction * 100.0f);
        String[] parts = percentageString.split("\\.");
        // progress is set before the 100 check, so the bar still reaches the end while the labels
        // keep their last values.
        progress.set(progressFraction);

        String intPart;
        if (percentageString.contains(".")) {
            intPart = parts[0];
        } else {
            intPart = percentageString;
        }
        // the percentage labels are left unchanged once 100% is reached
        if (intPart.equals("100")) {
            return;
        }

        //set decimal point
        if (percentageString.contains(".")) {
            decimalPointVisible.set(true);
            decimalPartVisible.set(true);
            processPercentageDecimal.set(parts[1]);
            // The width grows with the decimal text. One digit gives 5 + 25 = 30.
            processPercentageDecimalMinWidth.set( 5 + processPercentageDecimal.get().length() * 25);
        } else {
            decimalPointVisible.set(false);
            decimalPartVisible.set(false);
        }
        processPercentageInt.set(intPart);
        processPercentageIntMinWidth.set(processPercentageInt.get().length() * 25);
    }

    /**
     * Transfer progress uses one decimal place.
     */
    public void setProgress(float progressFraction) {
        setProgress(progressFraction, new DecimalFormat("0.0"));
    }

    /**
     * Each label is hidden when its text is empty. Neither argument may be null, since isEmpty is
     * called on both.
     */
    public void setStatus(String statusDescription, String statusEstimation) {
        processDescription.set(statusDescription);
        processEstimation.set(statusEstimation);
        processDescriptionVisible.set(!statusDescription.isEmpty());
        processEstimationVisible.set(!statusEstimation.isEmpty());
    }

    public void setProgressInformation(float progressFraction,
                                       String statusDescription,
                                       String statusEstimation) {
        setProgress(progressFraction);
        setStatus(statusDescription, statusEstimation);
    }

    /**
     * Stops whichever workers exist and marks the run cancelled. isUpdateInProgress then reports
     * false unless a worker still says it is running.
     */
    public void cancelUpdate() {
        if (fileDownloader != null) {
            fileDownloader.cancel();
        }
        if (transferOperation != null) {
            transferOperation.cancel();
        }
        cancelled = true;
        updating = false;
    }

    /**
     * Cancels the run first, then picks a message by error code. The default is the generic
     * template filled with the code. UNEXPECTED_STATUS with a state other than PAUSED fills the
     * template with "code-state". OTA_STATUS_ERROR fills it with "code-deviceErrorCode" and needs
     * an attached OTA status.
     */
    private void handleDFUError(OTAError updateError) {
        cancelUpdate();
        String template = context.getString(R.string.ota_internal_error_description);
        String message = String.format(template, String.valueOf(updateError.getErrorCode()));
        Log.d(getClass().getName(), "handleDFUError: " + String.valueOf(updateError.getErrorCode()));
        switch (updateError.getErrorCode()) {
            case OTAError.INSUFFICIENT_BATTERY:
                message = context.getString(R.string.ota_product_low_power_error_description);
                break;
            case OTAError.OTA_NOT_FINISHED:
                message = context.getString(R.string.ota_product_unavailable_description) + " (" + updateError.getErrorCode() + ")";
                break;
            case OTAError.UNEXPECTED_STATUS:
                message = (updateError.getAttachedState() == OTA.PAUSED)
                        ? context.getString(R.string.ota_product_unavailable_description)
                        : String.format(template, String.valueOf(updateError.getErrorCode()) + "-" + String.valueOf(updateError.getAttachedState()));
                break;
            case OTAError.DOWNLOADING_ERROR:
                message = context.getString(R.string.ota_downloading_failed_description);
                break;
            case OTAError.CONNECTION_LOST:
                message = context.getString(R.string.ota_connection_lost_description);
                break;
            case OTAError.NOT_CONNECTED:
                message = context.getString(R.string.ota_product_not_connected_description);
                break;
            case OTAError.OTA_STATUS_ERROR:
                message = String.format(template, String.valueOf(updateError.getErrorCode()) + "-" + String.valueOf(updateError.getAttachedOtaStatus().getErrorCode()));
                break;
            default:
                break;
        }
        // The throwable's message is only logged. The user sees the message chosen above.
        String exceptionMessage = (updateError.hasAttachedThrowable()) ? updateError.getAttachedThrowable().getMessage() : "no throwable error";
        Logger.error(OTAViewModel.class, "DFU error throwable: " + exceptionMessage);
        setContentAsFailed(message);
    }


    /**
     * The result is true while the downloader or the transfer is running, or while a run has begun
     * and has not been cancelled.
     */
    private boolean isUpdateInProgress() {
        return (fileDownloader != null && fileDownloader.isRunning()) ||
                (transferOperation != null && transferOperation.isRunning()) ||
                (!cancelled && updating);
    }

    /**
     * Main update function
     * <p/>
     * Steps:
     * 1. Download update
     * 2. Transfer download to BoL
     */
    public void performUpdate() {
        // Calls made while a run is active are ignored, so repeated navigation or reconnect events
        // cannot start a second chain.
        if (isUpdateInProgress()) {
            return;
        }
        // The update runs only while CONNECTED. Otherwise it reconnects, except while CONNECTING,
        // and onConnectionStateChanged restarts the run once CONNECTED is reached.
        if (session.getSessionState() != DeviceSession.CONNECTED) {

            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.addConnectionStateChangeListener(session, this);


            if (session.getSessionState() != DeviceSession.CONNECTING) {
                sessionManager.connect(session);
            }
            return;
        }


        // All flags and result widgets are reset, so a retry after failure or success starts from
        // a clean screen.
        cancelled = false;
        updating = true;
        finished = false;
        setProgressInformation(0, this.context.getString(R.string.ota_downloading_firmware_info), "");
        finishButtonVisible.set(false);
        otaCompletedIconVisible.set(false);
        otaPercentagesVisible.set(true);
        supportButtonVisible.set(false);
        otaFailIconVisible.set(false);
        failed = false;

        // The transfer begins only after the download has emitted the image bytes. The final
        // status goes to onOTAFinished, and any error from either stage goes to handleUpdateError.
        fileDownloader.fetchUpdate().flatMap(this::transferIfNotCancelled).subscribe(this::onOTAFinished,
                this::handleUpdateError);
    }

    /**
     * The cancel flag is read only after the download has delivered its data.
     */
    private Observable<OTAStatus> transferIfNotCancelled(byte[] updateData) {
        return (cancelled) ? null : prepareTransfer(updateData);
    }

    /**
     * A result that arrives after cancelUpdate is ignored. Setting finished stops later connection
     * drops from being reported as failures.
     */
    private void onOTAFinished(OTAStatus otaStatus) {
        if (cancelled) {
            return;
        }
        Logger.info(OTAViewModel.class, "OTA finished successfully");
        finished = true;
        setContentAsFinished();

        session.setFlagJustUpdatedAsTrue();
    }

    /**
     * Throwables that are not OTAError are wrapped as UNKNOWN_ERROR, so handleDFUError always has
     * an error code to show.
     */
    private void handleUpdateError(Throwable throwable) {
        if (throwable instanceof OTAError) {
            handleDFUError((OTAError) throwable);
        } else {
            handleDFUError(new OTAError(OTAError.UNKNOWN_ERROR, throwable));
        }
    }


    @Override
    public void onNavigatedTo() {
        // If the session is not connected, performUpdate only starts connecting. The restart in
        // onConnectionStateChanged then needs navigatedTo, which is set next.
        performUpdate();
        navigatedTo = true;
    }

    @Override
    public void onNavigatedAway() {
        // Leaving the screen cancels the run, and clearing navigatedTo keeps a later reconnect
        // from restarting it.
        cancelUpdate();
        navigatedTo = false;
    }

    /**
     * Registers this object so onOTAStatusFetched receives bus events. Without them, every take(1)
     * step waits for a status that never arrives.
     */
    public void registerForBusProvider() {
        BusProvider.getInstance().register(context, this);
    }

    /**
     * Shows the success layout: full bar, finish button and completed icon, with the percentages
     * hidden.
     */
    public void setContentAsFinished() {
        setProgressInformation(1, this.context.getString(R.string.ota_finish_description), "");
        finishButtonVisible.set(true);
        otaCompletedIconVisible.set(true);
        otaPercentagesVisible.set(false);
        supportButtonVisible.set(false);
        otaFailIconVisible.set(false);
        failed = false;
    }

    /**
     * Shows the failure layout. Setting failed keeps reconnects from restarting the update until
     * performUpdate runs again and clears it.
     */
    public void setContentAsFailed(String message) {
        setProgressInformation(0, message, "");
        finishButtonVisible.set(false);
        otaCompletedIconVisible.set(false);
        otaPercentagesVisible.set(false);
        supportButtonVisible.set(true);
        otaFailIconVisible.set(true);
        failed = true;
    }

    public void onFinishClicked(View view) {
        Intent intent = MainActivity.getActivityIntent(context);
        // The update screen lies above My products, which it returns to.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    public void onSupportClicked(View view) {
        Product product = DataManager.getInstance().getProduct(session.getUserProduct().getProductTypeId());
        listener.onBeolitSupportClicked(product.getSupportUrl());
    }


    @Subscribe
    public void onOTAStatusFetched(OTAStatusFetchedEvent event) {
        Log.d("OTAViewModel", "-------------------");
        OTAStatus status = event.getOtaStatus();
        lastOtaStatus = status;

        Logger.info(OTAViewModel.class, "OTA status received:" + OTA.getStatusStringFromStatus(status.getStatus()));
        int statusCode = status.getStatus();

        if (statusCode == OTA.ERROR) {
            Logger.error(OTAViewModel.class, "OTA Error code: " + status.getErrorCode());
            handleDFUError(new OTAError(OTAError.OTA_STATUS_ERROR, status));
        } else {
            if (statusCode == OTA.DOWNLOADING) {
                Logger.info(OTAViewModel.class, "OTA offset: " + status.getReceivedLength());
            }
            statusSubject.onNext(status);
        }
    }

    @Override
    public void onConnectionStateChanged(BeoPlayDeviceSession deviceSession) {
        // Only this screen's session counts. Any state other than CONNECTED or CONNECTING before
        // success is treated as a lost connection (code 9).
        if (deviceSession == session) {
            if (deviceSession.getSessionState() != DeviceSession.CONNECTED &&
                    deviceSession.getSessionState() != DeviceSession.CONNECTING &&
                    !finished) {
                cancelUpdate();
                handleDFUError(new OTAError(OTAError.CONNECTION_LOST));
            } else if (deviceSession.getSessionState() == DeviceSession.CONNECTED && !isUpdateInProgress() && navigatedTo && !failed) {
                if (!finished)
                    performUpdate();
            }
        }
    }

    /**
     * The screen switches to the updating text with the bar at 0 before the device's current
     * status is read.
     */
    private Observable<OTAStatus> prepareTransfer(byte[] updateData) {
        setProgressInformation(0, this.context.getString(R.string.ota_updating_product_info), "");
        return fetchOtaStatus().flatMap(status -> resumeOrStartTransfer(updateData, status));
    }

    /**
     * A transfer that can be resumed goes straight to startDataTransfer. Otherwise a start command
     * is sent first. Either way, the result is the device state after writing, which
     * onDfuWriteFinished checks.
     */
    private Observable<OTAStatus> resumeOrStartTransfer(byte[] updateData, OTAStatus status) {
        if (cancelled) {
            return null;
        }

        Observable<Integer> obs = canResumeTransfer(status, updateData) ? startDataTransfer(updateData) : prepareOTAStart(updateData);

        return cancelled ? null : obs.flatMap(this::onDfuWriteFinished);
    }

    /**
     * Any state other than DOWNLOAD_FINISHED fails with OTA_NOT_FINISHED carrying that state. On
     * success the commit is sent and the next status becomes the final result, whatever its value.
     */
    private Observable<OTAStatus> onDfuWriteFinished(Integer status) {
        Logger.info(OTAViewModel.class, "Finished writing DFU data");

        if (status != OTA.DOWNLOAD_FINISHED) {
            Logger.info(OTAViewModel.class, "Device is not in OTA finished state: " + OTA.getStatusStringFromStatus(status));
            return Observable.error(new OTAError(OTAError.OTA_NOT_FINISHED, status.intValue()));
        } else {
            Logger.info(OTAViewModel.class, "Kicking off update");
            session.setOTACommit();
            return statusSubject.take(1);
        }
    }

    /**
     * Each call creates a new transfer that reads device statuses from statusSubject. The
     * transfer's progress feeds both the ETA estimator and the progress labels.
     */
    private Observable<Integer> startDataTransfer(byte[] updateData) {
        transferOperation = new OTATransferOperation(session, updateData, statusSubject);
        progressSubject = transferOperation.getProgressSubject();
        etaEstimator = new TransferETAEstimator(progressSubject);
        etaSubject = etaEstimator.getEstimationSubject();
        etaSubject.subscribe(this::updateEstimation);
        progressSubject.subscribe(this::updateTransferProgress);
        return transferOperation.startTransfer(this.lastOtaStatus);
    }

    /**
     * A positive number of minutes shows the minutes estimate. Zero or less shows the finalizing
     * text instead.
     */
    private void updateEstimation(Long interval) {
        int minutes = TransferETAEstimator.getMinutesFromRemainingInterval(interval);

        if (minutes > 0)
            setStatus(this.context.getString(R.string.ota_updating_product_info),
                    String.format(this.context.getString(R.string.ota_updating_product_estimation_minutes), minutes));
        else
            setStatus(this.context.getString(R.string.ota_updating_product_info),
                    this.context.getString(R.string.ota_updating_product_estimation_finalizing));

    }

    private void updateTransferProgress(TransferDataProgress tdp) {
        setProgress(tdp.getProgress());
    }

    /**
     * The start command carries the version identifier, offset 0 and the full image length, so an
     * 8192-byte image is sent as (identifier, 0, 8192). The next status decides whether the
     * transfer begins.
     */
    private Observable<Integer> prepareOTAStart(byte[] updateData) {
        session.setOTAStart(softwareVersion.getOTAIdentifier(), 0, updateData.length);
        setStatus(this.context.getString(R.string.ota_preparing_info), "");
        return statusSubject.take(1).flatMap(status -> checkStartStatus(updateData, status));
    }

    /**
     * Only READY lets the transfer begin. Any other state fails the run with OTA_NOT_READY.
     */
    private Observable<Integer> checkStartStatus(byte[] updateData, OTAStatus status) {
        if (cancelled) {
            return null;
        }

        if (status.getStatus() != OTA.READY) {
            Logger.info(OTAViewModel.class, "Device was not in ready state after sending start command: " + OTA.getStatusStringFromStatus(status.getStatus()));
            return Observable.error(new OTAError(OTAError.OTA_NOT_READY));
        } else {
            Logger.info(OTAViewModel.class, "Starting OTA successful");
            return startDataTransfer(updateData);
        }
    }

    /**
     * Asks the session to read the status. The reply arrives as a bus event and is taken as the
     * next item of statusSubject.
     */
    private Observable<OTAStatus> fetchOtaStatus() {
        session.getOtaStatusFromCharacteristic();
        return statusSubject.take(1);
    }

    private boolean canResumeTransfer(OTAStatus status, byte[] updateData) {
        int stateValue = status.getStatus();

        // Resume needs state DOWNLOADING or PAUSED and fewer bytes received than the image holds.
        // With an 8192-byte image, 4096 received can resume, while 8192 received forces a restart.
        if ((stateValue != OTA.DOWNLOADING && stateValue != OTA.PAUSED) ||
                status.getReceivedLength() >= updateData.length) {
            return false;
        }

        // The identifier is taken from session.getOTAStatus(), not from the status argument, and
        // it must match the version's identifier byte for byte.
        return Arrays.equals(softwareVersion.getOTAIdentifier(), session.getOTAStatus().getIdentifierData());
    }

    /**
     * Implemented by the screen host, which opens the product's support URL.
     */
    public interface Listener {
        void onBeolitSupportClicked(String url);
    }

}
