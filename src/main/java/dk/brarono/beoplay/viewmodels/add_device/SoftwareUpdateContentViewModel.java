/*
 * Runs the software-update step of adding a product. It finds the product through the OnUpdateData
 * host, then reacts to update notifications from the bus, or ones it builds itself, by moving the
 * device through checking, downloading, installing and the final idle. Each step is shown through
 * the observable title, subtitle and progress fields and through one action button driven by
 * UpdateUIListener. handleNotification is the hub: bus events, retries, timeouts and the
 * automatic-update callback all feed into it. Flags such as checkedForUpdate, installFailed,
 * rebooting, automaticUpdateStarted and stopPolling persist between notifications and decide how
 * an idle state is read. setListener must run before setData, and setData must run before retry,
 * help or failure tracking, because those read product and serialNumber.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.app.Activity;
import android.databinding.ObservableField;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.View;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;
import dk.brarono.beoplay.bonjour.BNRDeviceSoftwareUpdateStates;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.BNRSoftwareUpdateNotification;
import dk.brarono.beoplay.bonjour.BNRSoftwareUpdateNotificationEvent;
import dk.brarono.beoplay.bonjour.BeoDeviceInfo;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.MainThread;

import java.util.concurrent.TimeUnit;

import unnamed.SoftwareUpdateNextClickListener;

public class SoftwareUpdateContentViewModel extends BaseAddProductViewModel {
    /**
     * Used as the delay before the product is looked up again after an install starts, and as the
     * base of the install countdown.
     */
    private static final long FIND_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(4);
    /**
     * Added to the install countdown and subtracted again when minutes are shown, so the displayed
     * time reaches zero two minutes before the install is declared failed.
     */
    private static final long INSTALL_TIME_MARGIN_MS = TimeUnit.MINUTES.toMillis(2);
    /**
     * Delay between install progress polls, and also the amount each poll subtracts from the
     * countdown.
     */
    private static final long PROGRESS_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);
    /**
     * Time a retry waits for a real notification before it reports a failure.
     */
    private static final long RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(15);

    /**
     * Bound by the screen; updateUi replaces it with the description of each state that has a
     * title.
     */
    public final ObservableField<String> subtitle = new ObservableField<>(" ");
    /**
     * Holds either the download percentage or the remaining-install-time text.
     */
    public final ObservableField<String> progress = new ObservableField<>(" ");
    /**
     * Shown for downloading and downloaded, and set visible on every install poll.
     */
    public final ObservableField<Boolean> isProgressVisible = new ObservableField<>(false);

    private final Activity activity;

    /**
     * Only decides which failure text setFailedToDiscover shows.
     */
    private boolean partOfAltWifiSetup = false;
    private final UpdateUIListener UIListener;
    private OnUpdateData updateListener;
    private String serialNumber;
    private BNRDeviceSoftwareUpdateStates updateState;
    /**
     * Milliseconds left before an install counts as failed; zero or less means no countdown is
     * running, which startInstallTimer checks.
     */
    private long installTimeRemaining;
    /**
     * Set by checkingForUpdates, installing and the automatic-update callback, and cleared by
     * updateAvailable, so an idle arriving between updateAvailable and installing takes the
     * initial branch and asks for a new check.
     */
    private boolean checkedForUpdate;
    /**
     * Set when the install countdown expires so the next idle shows failure; cleared when a new
     * check starts.
     */
    private boolean installFailed;
    /**
     * Set by an expected reboot; while set, the initial idle branch does not request another
     * check.
     */
    private boolean rebooting;

    /**
     * Set when the automatic-update callback returns, which moves later idles from the completing
     * branch to the final branch.
     */
    private boolean automaticUpdateStarted;

    private Product product;
    /**
     * Set on the first failure; a second failure while retrying checks the device revision instead
     * of showing Retry.
     */
    private boolean failedBefore;
    /**
     * Set by onRetryClicked and cleared only when the retry timeout finds no notification.
     */
    private boolean retrying;
    /**
     * Cleared by scheduleTimeoutCheck and set by every handled state except failed; onTimeoutCheck
     * reads it.
     */
    private boolean notificationReceived;
    /**
     * Only cancelByUser sets it; it makes the next onProductFound request a check explicitly.
     */
    private boolean shouldCheckForUpdate;
    /**
     * Once set, handleNotification drops every notification and tells the client to stop polling.
     * The final idle and an accepted revision check set it; retry and cancel clear it.
     */
    private boolean stopPolling;
    /**
     * Chooses whether the final idle shows the up-to-date text or leaves the title as it is.
     */
    private boolean autoUpdating;

    public SoftwareUpdateContentViewModel(Activity activity, UpdateUIListener UIListener,
                                          boolean partOfAltWifiSetup) {
        this.activity = activity;
        this.UIListener = UIListener;
        this.partOfAltWifiSetup = partOfAltWifiSetup;
        stopPolling = false;
        subtitle.set(this.activity.getString(R.string.software_update_connecting_desc));
        // Registration makes the bus deliver update events to onBNRSoftwareUpdateNotification.
        BusProvider.getInstance().register(activity, this);
    }

    /**
     * Cancels any running update on the client if a listener is set, and records the failure,
     * which reads product. It then re-arms polling and makes the next product lookup request a
     * check.
     */
    void cancelByUser() {
        if (updateListener != null) {
            updateListener.getBNRClient().cancelUpdate();
        }
        trackUpdateFailure(BeoTrackingManager.SoftwareUpdateFailedState.CANCELLED_BY_THE_USER);
        stopPolling = false;
        shouldCheckForUpdate = true;
        //TODO: UPDATE THE UI??
    }

    /**
     * Needs setListener first. onProductFound runs when the lookup completes, whatever its success
     * value.
     */
    public void setData(String serialNumber, String productName, String productId) {
        this.serialNumber = serialNumber;
        product = DataManager.getInstance().getProduct(productId);
        updateListener.findProduct(serialNumber, productName, success -> onProductFound(serialNumber, success));
    }

    private void onProductFound(String foundSerialNumber, boolean success) {
        Log.d("DATA >>>", "SoftwareUpdateContent found product: " + foundSerialNumber + " gotback: " +
                shouldCheckForUpdate);
        // Polling is turned back on because installing and the final idle turn it off.
        updateListener.getBNRClient().setStopPolling(false);

        // An explicit check is only asked for after a cancel; otherwise the polled state drives
        // the flow, and an initial idle requests the check itself.
        if (shouldCheckForUpdate) {
            updateListener.getBNRClient().checkForDeviceUpdate();
        }
        updateListener.getBNRClient().pollNotifications();
    }

    public void setPartOfAltWifiSetup(boolean partOfAltWifiSetup) {
        this.partOfAltWifiSetup = partOfAltWifiSetup;
    }

    /**
     * Shows the failure text and turns the button into Need help; tracking reads product, so
     * setData must have run.
     */
    public void setFailedToDiscover() {
        trackUpdateFailure(BeoTrackingManager.SoftwareUpdateFailedState.TIMEOUT);

        if(partOfAltWifiSetup) {
            subtitle.set(activity.getString(R.string.software_update_failed_alt_wifi_desc));
        } else {
            subtitle.set(activity.getString(R.string.software_update_failed_wifi_desc));
        }

        UIListener.setShouldBeVisible(true);
        UIListener.setButtonState(activity.getString(R.string.need_help));
        UIListener.setOnClicked(this::onHelpClick);
    }

    private void onHelpClick(View button) {
        onNeedHelpClicked();
    }


    public void onNeedHelpClicked() {
        // Reads product, so it fails with a null pointer if setData has not run.
        updateListener.onOpenNeedHelp(product.getSupportUrl());


    }

    /**
     * Starts a fresh lookup, shows the checking state at once through a locally built
     * notification, then arms the retry watchdog.
     */
    public void onRetryClicked() {
        retrying = true;

        // Must be cleared before the local notification, or handleNotification would drop it at
        // the stopPolling gate.
        stopPolling = false;
        setData(serialNumber, product.getName(), product.getId());
        BNRSoftwareUpdateNotification notification = new BNRSoftwareUpdateNotification();
        notification.setState("checkingForUpdates");
        notification.setType("SOFTWARE_UPDATE_STATE");
        handleNotification(notification);
        // Runs after the local notification has set notificationReceived, so the watchdog clears
        // it again and only a real notification within fifteen seconds counts.
        scheduleTimeoutCheck();
    }

    private void scheduleTimeoutCheck() {
        notificationReceived = false;
        // A Handler created this way uses the calling thread's looper, so this must run on a
        // thread that has one.
        new Handler().postDelayed(this::runTimeoutOnMainThread, RETRY_DELAY_MS);
    }

    private void runTimeoutOnMainThread() {
        MainThread.getInstance().run(this::onTimeoutCheck);
    }

    private void onTimeoutCheck() {
        // retrying is cleared first, so this failure takes the plain branch, which sets
        // failedBefore and shows Retry.
        if (!notificationReceived) {
            // for some reason we did not get a notification from the speaker
            retrying = false;
            BNRSoftwareUpdateNotification notification = new BNRSoftwareUpdateNotification();
            notification.setState("failed");
            notification.setType("SOFTWARE_UPDATE_STATE");
            handleNotification(notification);
        }
    }

    private void handleNotificationEvent(BNRSoftwareUpdateNotificationEvent event) {
        handleNotification(event.getNotification());
    }

    @Subscribe
    public void onBNRSoftwareUpdateNotification(BNRSoftwareUpdateNotificationEvent event) {
        // Bus events can arrive off the main thread, so handling is moved to the main thread
        // before it touches UI fields.
        MainThread.getInstance().run(() -> handleNotificationEvent(event));
    }

    public void setListener(OnUpdateData listener) {
        this.updateListener = listener;
    }

    private void cancelOrStartDownload() {
        // Called only from the updateAvailable case, where updateState has just been set to
        // updateAvailable, so there it starts the download.
        if (updateState != BNRDeviceSoftwareUpdateStates.updateAvailable) {
            updateListener.getBNRClient().cancelUpdate();
        } else {
            updateListener.getBNRClient().startDownloadingSoftwareUpdate();
        }
    }

    private void scheduleProgressPoll() {
        new Handler().postDelayed(this::postInstallCheck, PROGRESS_INTERVAL_MS);
    }

    private void postInstallCheck() {
        // The handler callback hands the poll to MainThread, like the other timers here.
        MainThread.getInstance().run(this::pollInstallProgress);
    }

    /**
     * The countdown is decremented before it is checked. Any state other than installing ends the
     * polling loop, because nothing reschedules it, and clears the countdown for the next install.
     */
    private void pollInstallProgress() {
        boolean continuePolling = true;
        // With the six-minute start, polls leave 330 000, 300 000 and so on down to 0 ms. Shown
        // minutes run 3, 3, 2, 2, 1, 1 and then done, and failure comes on the twelfth poll.
        installTimeRemaining -= PROGRESS_INTERVAL_MS;

        if (updateState == BNRDeviceSoftwareUpdateStates.installing) {
            // Update the text
            isProgressVisible.set(true);

            // Reached six minutes after the timer started if the state is still installing.
            if (installTimeRemaining <= 0) {
                // The install did not finish in time, stop updating
                Log.d("DATA >>>", "Update failed");
                updateListener.getBNRClient().cancelUpdate();
                installFailed = true;
                // We cancelled the update so we either need to get a new notification or force it
                BNRSoftwareUpdateNotification notification = new BNRSoftwareUpdateNotification();
                notification.setState("failed");
                notification.setType("SOFTWARE_UPDATE_STATE");
                handleNotification(notification);
                continuePolling = false;
            } else if (installTimeRemaining - INSTALL_TIME_MARGIN_MS <= 0) {
                progress.set(activity.getString(R.string.software_update_installing_time_done));
            } else {
                // toMinutes truncates: 150 000 − 120 000 = 30 000 ms gives 0, which shows done; 90
                // 000 ms gives 1, which shows the single-minute text.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(
                        installTimeRemaining - INSTALL_TIME_MARGIN_MS);
                if (minutes < 1) {
                    progress.set(activity.getString(R.string.software_update_installing_time_done));
                } else if (minutes < 2) {
                    progress.set(
                            activity.getString(R.string.software_update_installing_time_single));
                } else {
                    progress.set(activity.getString(R.string.software_update_installing_time_plural,
                            minutes));
                }
            }

            Log.d("DATA >>>", "Install progress: " + progress.get() + ", polling again: " + continuePolling);

            if (continuePolling) {
                scheduleProgressPoll();
            }
        } else {
            // Clearing the countdown lets startInstallTimer start a new one for a later install.
            installTimeRemaining = 0;
        }
    }

    private void startInstallTimer() {
        // One countdown per install: the speaker repeats its installing state on each stream the
        // app opens, and those notifications leave a running countdown as it is.
        if (updateState == BNRDeviceSoftwareUpdateStates.installing && installTimeRemaining <= 0) {
            // Six minutes in total; the first text shows 4 minutes, the countdown minus the
            // margin.
            installTimeRemaining = FIND_TIMEOUT_MS + INSTALL_TIME_MARGIN_MS;
            progress.set(activity.getString(R.string.software_update_installing_time_plural,
                    TimeUnit.MILLISECONDS.toMinutes(
                            installTimeRemaining - INSTALL_TIME_MARGIN_MS)));
            scheduleProgressPoll();
        }
    }

    /**
     * Collects a title resource, a subtitle resource, a progress text and three button flags, then
     * passes them to updateUi. A state of -1 leaves the title and subtitle unchanged.
     */
    private synchronized void handleNotification(BNRSoftwareUpdateNotification notification) {
        String progressString = null;
        boolean OK = false;
        boolean didFinish = false;
        boolean nextDown = false;

        // Kept as the title by updateAvailable and downloading, which set only a subtitle.
        int state = R.string.software_update_downloading;
        // updateUi reads subtitleRes only when state is not -1, and each path here that keeps a
        // title also sets a subtitle.
        int subtitleRes = -1;

        try {
            // Once polling is stopped, every notification, including ones built locally, is
            // dropped here.
            if (stopPolling) {
                updateListener.getBNRClient().setStopPolling(true);
                return;
            }

            switch (notification.getType()) {
                case "SOFTWARE_UPDATE_STATE":
                    // Completion for the automatic-update request; it feeds this same notification
                    // back in through onAutomaticUpdateReady.
                    BNRProductClient.SimplifiedCompletionBlock block =
                            success -> onAutomaticUpdateReady(notification, success);
                    Log.d("DATA >>>", "handleNotification: " + notification.getState());
                    // valueOf throws IllegalArgumentException for an unknown state name; the catch
                    // below handles it by polling again.
                    updateState = BNRDeviceSoftwareUpdateStates.valueOf(notification.getState());
                    boolean hideProgress = true;

                    // Idle branches in order: a timed-out install gives failure, the first idle
                    // after a check enables automatic updates, the idle after that finishes, and
                    // otherwise the initial idle requests a check.
                    switch (updateState) {
                        case idle:
                            notificationReceived = true;
                            if (installFailed) {
                                state = R.string.software_update_failed;
                                subtitleRes = R.string.software_update_failed_desc;
                                OK = true;
                                didFinish = false;
                                nextDown = true;
                            } else if (checkedForUpdate && !automaticUpdateStarted) {
                                state = R.string.software_update_completing;
                                subtitleRes = R.string.software_update_completing_desc;
                                // When the request completes, the same idle comes back with
                                // automaticUpdateStarted set and takes the finishing branch,
                                // showing up to date because autoUpdating is now true.
                                updateListener.getBNRClient().useAutomaticSoftwareUpdates(block);
                                autoUpdating = true;
                                OK = true;
                                didFinish = true;
                                nextDown = true;
                            } else if (checkedForUpdate) {
                                //the update has proceeded at a point but got back to the idle
                                //state so it has to be a uptodate notification
                                if (autoUpdating) {
                                    state = R.string.software_update_uptodate;
                                    subtitleRes = R.string.software_update_uptodate_desc;
                                } else {
                                    // Keeps the title that is already shown.
                                    state = -1;
                                }
                                OK = true;
                                didFinish = true;
                                nextDown = false;

                                // Stops both this model and the client, so nothing further updates
                                // the screen.
                                stopPolling = true;
                                updateListener.getBNRClient().setStopPolling(true);
                            } else {
                                state = R.string.software_update_idle;
                                subtitleRes = R.string.software_update_idle_desc;
                                OK = true;
                                didFinish = true;
                                nextDown = true;
                                // An unexpected reboot clears rebooting, so its following idle
                                // asks for a check again.
                                if (!rebooting) {
                                    updateListener.getBNRClient().checkForDeviceUpdate();
                                }
                            }
                            break;
                        case checkingForUpdates:
                            state = R.string.software_update_checking_for_update;
                            subtitleRes = R.string.software_update_checking_for_update_desc;
                            checkedForUpdate = true;
                            installFailed = false;
                            notificationReceived = true;
                            OK = true;
                            didFinish = true;
                            nextDown = true;
                            break;
                        case updateAvailable:
                            checkedForUpdate = false;
                            notificationReceived = true;
                            // In this call the download is started.
                            cancelOrStartDownload();
                            OK = true;
                            didFinish = true;
                            nextDown = true;
                            subtitleRes = R.string.software_update_downloading_desc;
                            break;
                        case downloading:
                            // getProgress is already a whole percentage: 42 becomes "42%".
                            progressString = notification.getProgress() + "%";
                            notificationReceived = true;
                            hideProgress = false;
                            OK = true;
                            didFinish = true;
                            nextDown = true;
                            subtitleRes = R.string.software_update_downloading_desc;
                            break;
                        case downloaded:
                            state = R.string.software_update_downloaded;
                            subtitleRes = R.string.software_update_downloaded_desc;
                            progressString = "100%";
                            // The install is requested as soon as the download completes.
                            updateListener.getBNRClient().startInstallingSoftwareUpdate();
                            notificationReceived = true;
                            hideProgress = false;
                            OK = true;
                            didFinish = true;
                            nextDown = true;
                            break;
                        case installing:
                            state = R.string.software_update_installing;
                            subtitleRes = R.string.software_update_installing_desc;
                            checkedForUpdate = true;
                            // Posted so that the timer starts after this notification is handled.
                            // It only starts if updateState is still installing at that point,
                            // and no countdown runs yet. Each installing notification schedules
                            // its own find timeout.
                            new Handler().post(this::startInstallTimer);
                            // Client polling stays off during the install; resumeUpdateCheck turns
                            // it back on after the find timeout.
                            updateListener.getBNRClient().setStopPolling(true);

                            // Look the product up again after the install timeout and resume checking for updates
                            scheduleFindTimeout(success -> resumeUpdateCheck(success));

                            notificationReceived = true;
                            OK = true;
                            didFinish = true;
                            nextDown = true;
                            break;
                        case failed:
                            trackUpdateFailure(BeoTrackingManager.SoftwareUpdateFailedState.SOFTWARE_UPDATE_FAILED);
                            state = R.string.software_update_failed;
                            subtitleRes = R.string.software_update_failed_desc;
                            // On a repeated failure while retrying, check the device revision first
                            if (failedBefore && retrying) {
                                BeoDeviceInfo devInfo =
                                        updateListener.getBNRClient().getProduct();
                                updateListener.getBNRClient().hasMinimumRequiredRevision(devInfo,
                                        "1.7.110",
                                        success -> onAutomaticUpdateChoice(block,
                                                R.string.software_update_failed,
                                                R.string.software_update_failed_desc, success));
                                // Returns before updateUi; onAutomaticUpdateChoice updates the
                                // screen when the revision check answers.
                                return;
                            } else {
                                failedBefore = true;
                            }
                            // OK false makes updateUi show Retry.
                            OK = false;
                            nextDown = true;
                            didFinish = true;
                            break;
                        default:
                            // Any other state value leaves the screen untouched.
                            return;
                    }
                    // Only downloading and downloaded leave the progress visible.
                    isProgressVisible.set(!hideProgress);
                    break;
                case "SHUTDOWN":
                    int errorRes;
                    switch (notification.getErrorState()) {
                        // Expected reboot: all three flags are true, so the button is hidden while
                        // the device restarts.
                        case "rebootAfterUpdate":
                            errorRes = R.string.software_update_reboot;
                            subtitleRes = R.string.software_update_reboot_desc;
                            rebooting = true;
                            OK = true;
                            didFinish = true;
                            nextDown = true;
                            break;
                        default:
                            // Any other shutdown sets didFinish false, so updateUi offers Need
                            // help.
                            errorRes = R.string.software_update_unexpected_reboot;
                            subtitleRes = R.string.software_update_unexpected_reboot_desc;
                            rebooting = false;
                            OK = true;
                            didFinish = false;
                            nextDown = true;
                            break;
                    }
                    state = errorRes;
                    break;
                default:
                    // Unknown types hide the button and keep the title, because state is -1.
                    OK = true;
                    didFinish = true;
                    nextDown = true;
                    state = -1;
                    break;
            }

            updateUi(state, subtitleRes, progressString, OK, didFinish, nextDown);

        } catch (Exception e) {
            Log.d("DATA >>>", "Exception: " + e.getMessage());
            if (updateListener != null && updateListener.getBNRClient() != null) {
                updateListener.getBNRClient().pollNotifications();
            }
        }
    }

    /**
     * Ignores OK; it sets the flags that move the next idle to the finishing branch and re-handles
     * the notification on the main thread.
     */
    private void onAutomaticUpdateReady(BNRSoftwareUpdateNotification notification,
                                        boolean OK) {
        checkedForUpdate = true;
        automaticUpdateStarted = true;
        MainThread.getInstance().run(() -> forwardNotification(notification));
    }

    private void forwardNotification(BNRSoftwareUpdateNotification notification) {
        handleNotification(notification);
    }

    /**
     * Runs after the post-install lookup whatever its result; it re-enables polling and asks for a
     * check.
     */
    private void resumeUpdateCheck(boolean OK) {
        updateListener.getBNRClient().setStopPolling(false);
        updateListener.getBNRClient().checkForDeviceUpdate();
    }

    /**
     * OK sets stopPolling before enabling automatic updates, so the notification fed back by block
     * is dropped at the gate. The screen shows Next with OK, or Need help without it.
     */
    private void onAutomaticUpdateChoice(BNRProductClient.SimplifiedCompletionBlock block,
                                         int state, int subtitleRes, boolean OK) {
        if (OK) {
            stopPolling = true;
            updateListener.getBNRClient().useAutomaticSoftwareUpdates(block);
            autoUpdating = false;
            updateUi(state, subtitleRes, null, true, true, false);
        } else {
            updateUi(state, subtitleRes, null, true, false, true);
        }
    }


    /**
     * Button rule: Next if nextDown is false, otherwise Retry if OK is false, otherwise Need help
     * if didFinish is false, otherwise none. For example, a plain failure (OK false, nextDown
     * true) shows Retry.
     */
    private void updateUi(@StringRes int state, @StringRes int subtitleRes, String progressString,
                          boolean OK, boolean didFinish, boolean nextDown) {
        // Makes the activity rebuild its options menu for the new state.
        activity.invalidateOptionsMenu();

        // The button is shown unless everything went fine and there is nothing left to do
        boolean buttonVisible = !OK || !didFinish || !nextDown;
        int buttonTextRes;

        if (!nextDown) {
            buttonTextRes = R.string.toolbar_next;
            UIListener.setOnClicked(SoftwareUpdateNextClickListener.create(this));
        } else if (!OK) {
            buttonTextRes = R.string.software_update_retry;
            UIListener.setOnClicked(this::onRetryClick);
        } else if (!didFinish) {
            buttonTextRes = R.string.need_help;
            UIListener.setOnClicked(this::onHelpTap);
        } else {
            UIListener.setOnClicked(null);
            buttonTextRes = -1;
        }


        UIListener.setShouldBeVisible(buttonVisible);

        // -1 means no button text, which only the no-button branch sets.
        if (buttonTextRes != -1) {
            UIListener.setButtonState(activity.getResources().getString(buttonTextRes));
        }
        if (state != -1) {
            updateListener.setTitle(state);
            subtitle.set(activity.getResources().getString(subtitleRes));
            Log.d("DATA >>>", "Title: " + activity
                    .getResources().getString(state));
            Log.d("DATA >>>", "Subtitle: " + activity
                    .getResources().getString(subtitleRes));

        }
        // A null progress keeps the previous text, so states without one do not erase the
        // countdown or percentage.
        if (progressString != null) {
            progress.set(progressString);
        }

    }

    private void onRetryClick(View button) {
        onRetryClicked();
    }

    private void onHelpTap(View button) {
        onNeedHelpClicked();
    }

    private void scheduleFindTimeout(BNRProductClient.SimplifiedCompletionBlock block) {
        // Each call schedules its own lookup, so repeated installing notifications each start one
        // four minutes later.
        new Handler().postDelayed(() -> refindProduct(block), FIND_TIMEOUT_MS);
    }

    private void refindProduct(BNRProductClient.SimplifiedCompletionBlock block) {
        // Requires setData to have run, because it reuses the stored serial number and product.
        updateListener.findProduct(serialNumber, product.getName(), block);
    }

    private void trackUpdateFailure(BeoTrackingManager.SoftwareUpdateFailedState reason) {
        // Reads product, so setData must have run before any failure is tracked.
        BeoTrackingManager.getInstance().trackEvent("Software Update Failed",
                BeoTrackingManager.getSoftwareUpdateFailedAttributes(product.getId(), serialNumber,
                        product.getName(), reason));
    }


    /**
     * Host side of the screen: product lookup, the product client, help pages and the title. Only
     * the serial-number lookup is used here.
     */
    public interface OnUpdateData {
        void findProduct(RxBluetoothSession session,
                         BNRProductClient.SimplifiedCompletionBlock block);

        void findProduct(String serialNumber, String productName,
                         BNRProductClient.SimplifiedCompletionBlock block);

        BNRProductClient getBNRClient();

        void onOpenNeedHelp(String url);

        void setTitle(@StringRes int title);
    }

    /**
     * Controls the single action button under the update content.
     */
    public interface UpdateUIListener {
        void setShouldBeVisible(boolean visible);

        void setButtonState(String buttonText);

        void setOnClicked(View.OnClickListener onClickListener);
    }

}
