/*
 * Finds one Beo device on the local network by its serial number using DNS-SD through RxDnssd, and
 * hands the result or a failure to a BeoServiceListener. A search browses the _beoremote._tcp
 * service type in the local. domain, resolves each hit and queries its IPv4 records. It keeps the
 * first service that matches the serial and has a host address, and gives up after a timeout. The
 * Rx work subscribes on the io scheduler and is observed on the Android main thread. Public static
 * forwarding methods let the helper objects passed to Observable.create and subscribe reach the
 * private steps, and the one shared instance holds the RxDnssd client.
 */
package dk.brarono.beoplay.bonjour.refactored;

import android.content.Context;

import com.github.druk.rxdnssd.BonjourService;
import com.github.druk.rxdnssd.RxDnssd;
import com.github.druk.rxdnssd.RxDnssdBindable;

import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.MainThread;

import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.BeoServiceFoundConsumer;
import unnamed.BonjourProviderEmitterConsumer;
import unnamed.BonjourProviderErrorConsumer;
import unnamed.BonjourProviderListenerErrorConsumer;
import unnamed.BonjourProviderServiceMapper;
import unnamed.BonjourServiceEmitAction;
import unnamed.BonjourServiceSubscribeAction;
import unnamed.BeoServiceListenerErrorTask;
import unnamed.EmitterErrorAction;
import unnamed.EmitterServiceAction;

public class BeoBonjourServiceProvider {

    /**
     * Default search timeout in milliseconds (35000 ms = 35 s). The two-argument overload uses it,
     * and it ends up in timeout() inside browseForDevice.
     */
    public static final int DISCOVERY_TIMEOUT_DURATION = 35000;

    private static BeoBonjourServiceProvider instance;

    /**
     * Creates the instance on the first call only, so the context given on that call is the one
     * the RxDnssd client is built from; the context argument of any later call is ignored.
     */
    public static BeoBonjourServiceProvider getInstance(Context context) {
        if (instance == null) {
            instance = new BeoBonjourServiceProvider(context);
        }
        return instance;
    }

    private RxDnssd rxDnssd;

    private BeoBonjourServiceProvider(Context context) {
        this.rxDnssd = new RxDnssdBindable(context);
    }

    public Subscription bindBeoSearchSubscriptionToListener(String serialNumber, BeoServiceListener listener) {
        // Same search with the default 35 s timeout.
        return bindBeoSearchSubscriptionToListener(serialNumber, DISCOVERY_TIMEOUT_DURATION, listener);
    }

    public Subscription bindBeoSearchSubscriptionToListener(String serialNumber, int timeOut, BeoServiceListener listener) {
        Logger.debug(getClass(), "Started looking for a Beo device on network that has serial number: " + serialNumber);

        // The outer observable is built from a helper holding this provider, the serial and the
        // timeout. take(1) ends it after the first device, and the caller can cancel the search
        // with the returned Subscription, for example through unsubscribeIfNeeded. LATEST keeps
        // only the newest value if the subscriber falls behind.
        return Observable.create(BonjourProviderEmitterConsumer.create(this, serialNumber, timeOut), Emitter.BackpressureMode.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe(BeoServiceFoundConsumer.create(listener), BonjourProviderListenerErrorConsumer.create(this, listener));
    }

    private void browseForDevice(String serialNumber, int timeOut, Emitter emitter) {
        // The order matters: browse yields services by name, resolve adds host and port, and
        // queryIPV4Records adds the address, so the serial filter can already check the host
        // address. take(1) comes before timeout, so the timeout only fires if no match arrives
        // within timeOut ms, and its error goes to the emitter's error action.
        Subscription browseSubscription = rxDnssd.browse("_beoremote._tcp", "local.")
                .compose(rxDnssd.resolve())
                .compose(rxDnssd.queryIPV4Records())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(filterBySerialNumber(serialNumber))
                .take(1)
                .timeout(timeOut, TimeUnit.MILLISECONDS)
                .subscribe(BonjourServiceEmitAction.create(this, emitter), EmitterErrorAction.create(emitter));
        // Ties the browse subscription to the emitter, so unsubscribing the outer search also
        // stops the DNS-SD browse.
        emitter.setSubscription(browseSubscription);
    }

    private static Func1<BonjourService, Boolean> filterBySerialNumber(String serialNumber) {
        return BonjourProviderServiceMapper.create(serialNumber);
    }

    /**
     * Returns true only when the service wraps into a BeoBonjourService that reports the given
     * serial and has a non-null host address. Any exception while wrapping or checking counts as
     * no match, so one bad record is skipped instead of ending the filtered stream with an error.
     */
    private static Boolean checkSerialNumber(String serialNumber, BonjourService bonjourService) {
        Logger.debug(BeoBonjourServiceProvider.class, "Filtering: " + bonjourService.getServiceName() + ", looking for serial: " + serialNumber);
        try {
            BeoBonjourService beoBonjourService = new BeoBonjourService(bonjourService);

            Logger.debug(BeoBonjourServiceProvider.class, "Filtering: 1");
            if (!beoBonjourService.isDeviceWithSerialNumber(serialNumber))
                return false;

            Logger.debug(BeoBonjourServiceProvider.class, "Filtering: 2");
            if (beoBonjourService.getHostAddress() == null)
                return false;

            Logger.debug(BeoBonjourServiceProvider.class, "Filtering: true");
            return true;
        } catch (Exception exc) {
            Logger.debug(BeoBonjourServiceProvider.class, "Filtering: 3");
            exc.printStackTrace();
            return false;
        }
    }

    private Observable<BeoBonjourService> fetchDeviceInfo(BonjourService bonjourService) {
        Logger.debug(getClass(), "Started fetching beo device info for serial number: " + new BeoBonjourService(bonjourService).getSerialNumber());
        // Turns the callback-based device-info fetch into an Observable. The log line above builds
        // a separate BeoBonjourService just to read the serial.
        return Observable.create(BonjourServiceSubscribeAction.create(this, bonjourService), Emitter.BackpressureMode.LATEST);
    }

    private void emitDeviceInfo(BonjourService bonjourService, Emitter emitter) {
        BeoBonjourService beoBonjourService = new BeoBonjourService(bonjourService);

        // On success it emits the fetched service and then completes. On failure it errors with a
        // plain Exception carrying a fixed message.
        beoBonjourService.fetchBeoDeviceInfo(new BeoBonjourService.BeoDeviceInfoFetchedListener() {
            @Override
            public void onBeoDeviceInfoFetched(BeoBonjourService service) {
                emitter.onNext(service);
                emitter.onCompleted();
            }

            @Override
            public void onFetchingBeoDeviceInfoFailed(BeoBonjourService service) {
                emitter.onError(new Exception("Fetching Beo service info failed"));
            }
        });
    }

    private static void emitDiscoveryFailure(Emitter emitter, Throwable e) {
        // The cause is swapped for a DiscoveryFailureException so that notifyListenerOfError can
        // map it to Error.DISCOVERY_FAILURE. The throwable e is not passed on.
        emitter.onError(new DiscoveryFailureException());
    }

    private static void emitFetchFailure(Emitter emitter, Throwable e) {
        // Same as above, but maps to Error.FETCHING_BEO_DATA_FAIL.
        emitter.onError(new FetchingBeoDataException());
    }

    private static void emitDeviceResult(Emitter emitter, BeoBonjourService service) {
        emitter.onNext(service);
        emitter.onCompleted();
    }

    /**
     * Only the two marker exception types are mapped to a listener callback. Any other throwable
     * type produces no callback.
     */
    private void notifyListenerOfError(BeoServiceListener listener, Throwable throwable) {
        if (throwable instanceof DiscoveryFailureException) {
            reportError(Error.DISCOVERY_FAILURE, listener);
        }

        if (throwable instanceof FetchingBeoDataException) {
            reportError(Error.FETCHING_BEO_DATA_FAIL, listener);
        }
    }

    private void reportError(Error error, BeoServiceListener listener) {
        reportErrorWithCause(error, null, listener);
    }

    /**
     * Error constants are enum singletons, so setThrowable stores the cause on the shared
     * constant, and it stays there for later reports. reportError passes null, which leaves any
     * earlier cause in place. The listener callback is posted through MainThread.
     */
    private void reportErrorWithCause(Error error, Throwable cause, BeoServiceListener listener) {
        if (cause != null) {
            error.setThrowable(cause);
        }

        Logger.debug(getClass(), "Looking for Beo device failed with error: " + error.name());

        if (error.hasThrowable()) {
            error.getThrowable().printStackTrace();
        }

        MainThread.getInstance().run(BeoServiceListenerErrorTask.create(listener, error));
    }

    /**
     * Does nothing for null or for a subscription that is already unsubscribed.
     */
    public static void unsubscribeIfNeeded(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Receives either the found device or an Error value. Failures arrive through
     * reportErrorWithCause and notifySearchFailed.
     */
    public interface BeoServiceListener {
        void onBeoServiceFound(BeoBonjourService beoService);

        void onSearchingForBeoServiceFailed(Error error);
    }

    /**
     * Failure kinds. The throwable field belongs to the enum constant, so every report of the same
     * kind shares it.
     */
    public enum Error {
        DISCOVERY_FAILURE,
        FETCHING_BEO_DATA_FAIL;

        private Throwable throwable;

        public Throwable getThrowable() {
            return throwable;
        }

        public void setThrowable(Throwable throwable) {
            this.throwable = throwable;
        }

        public boolean hasThrowable() {
            return throwable != null;
        }
    }

    /**
     * Marker exception; notifyListenerOfError tells failure kinds apart by its type.
     */
    public static class DiscoveryFailureException extends Exception {
    }

    public static class FetchingBeoDataException extends Exception {
    }

    /**
     * The public static methods from here on forward to private members, so that the helper
     * objects given to Observable.create and subscribe can call them.
     */
    public static Boolean matchesSerialNumber(String serialNumber, BonjourService service) {
        return checkSerialNumber(serialNumber, service);
    }

    public static void emitDeviceInfoFor(BeoBonjourServiceProvider provider, BonjourService service, Emitter emitter) {
        provider.emitDeviceInfo(service, emitter);
    }

    public static void reportErrorFor(BeoBonjourServiceProvider provider, BeoServiceListener listener, Throwable e) {
        provider.notifyListenerOfError(listener, e);
    }

    public static void notifySearchFailed(BeoServiceListener listener, Error error) {
        invokeSearchFailed(listener, error);
    }

    private static void invokeSearchFailed(BeoServiceListener listener, Error error) {
        listener.onSearchingForBeoServiceFailed(error);
    }

    public static void browseForDeviceFor(BeoBonjourServiceProvider provider, String serialNumber, int timeOut, Emitter emitter) {
        provider.browseForDevice(serialNumber, timeOut, emitter);
    }

    public static void subscribeToDeviceInfoFor(BeoBonjourServiceProvider provider, Emitter emitter, BonjourService service) {
        provider.subscribeToDeviceInfo(emitter, service);
    }

    private void subscribeToDeviceInfo(Emitter emitter, BonjourService service) {
        // Subscribes to the fetch observable and forwards its value or error to the outer emitter
        // through the two helper actions.
        fetchDeviceInfo(service)
                .subscribe(EmitterServiceAction.create(emitter), BonjourProviderErrorConsumer.create(emitter));
    }

    public static void forwardDeviceResult(Emitter emitter, BeoBonjourService service) {
        emitDeviceResult(emitter, service);
    }

    public static void forwardDiscoveryFailure(Emitter emitter, Throwable e) {
        emitDiscoveryFailure(emitter, e);
    }

    public static void forwardFetchFailure(Emitter emitter, Throwable e) {
        emitFetchFailure(emitter, e);
    }
}
