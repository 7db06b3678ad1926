package dk.brarono.beoplay.bnr;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import dk.brarono.beoplay.utils.MainThread;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rxbonjour.RxBonjour;
import rxbonjour.model.BonjourEvent;
import rxbonjour.model.BonjourService;

/**
 * This class is responsible for the discovery of a product on the network based on its jid
 */
public class BNRProductClientDiscovery {
    /**
     * Created lazily by getInstance and then shared by every caller, so the cache and both
     * listeners are shared too.
     */
    private static BNRProductClientDiscovery instance = null;

    /**
     * Keyed by (jid, hostname). Lookups scan every entry and match either by serial and type
     * number through isEqual, or by hostname ignoring case.
     */
    private Map<Pair<String, String>, BeoDeviceInfo> productCache = new HashMap<>();

    private RequestProductListener requestProductListener;
    private ProductStateListener productStateListener;

    private Subscription browseSubscription;

    /**
     * Returns the shared discovery instance, creating it on first use.
     * @return Reference to the BNRProductClientDiscovery instance
     */
    public static BNRProductClientDiscovery getInstance() {
        if (instance == null) {
            instance = new BNRProductClientDiscovery();
        }

        return instance;
    }

    private BNRProductClientDiscovery() {
    }

    /**
     * Clears the internal cache object for discovered products
     */
    public void clearCache() {
        // Replaces the map instead of emptying it. Listeners stay attached and no browse
        // subscription is stopped.
        productCache = new HashMap<>();
    }

    /**
     * This function sets the specific listener object to listen to all products being discovered, and disappeared
     * It starts a bonjour scan
     */
    public void notify(Context context, @NonNull ProductStateListener listener) {
        // Only one state listener is kept, so a later call replaces the earlier one. Every call
        // starts another bonjour discovery.
        this.productStateListener = listener;
        startBrowsing(context);
    }

    /**
     * Used every time something wants to search for a specific product (or write to it)
     * On a cache miss this creates a subscription to all changes on the network using rx-bonjour
     */
    public void search(Context context, @NonNull RequestProductListener listener) {
        // Only one request listener is kept, so a new search replaces any pending one. On a cache
        // hit it stays registered after found is called.
        this.requestProductListener = listener;
        Log.d("DATA >>>", "ClientDiscovery Search");

        try {
            // We have a cache hit, so we don't need to subscribe to the network
            final Pair<Pair<String, String>, BeoDeviceInfo> product = findCachedProduct(listener.getSearchForJid(), true);

            // On a hit found is called synchronously on the caller's thread, before search
            // returns.
            listener.found(new BNRProductClient(product.second));

        } catch (NoSuchFieldException e) {
            /// If no product is found we start a bonjour scan
            scheduleTimeout();
            startBrowsing(context);
        }

    }

    // Detaches the current request listener
    public void removeListener() {
        this.requestProductListener = null;
    }

    /**
     * Any earlier discovery subscription is stopped before a new one starts. Stream errors go to
     * logError.
     */
    private void startBrowsing(Context context) {
        Log.d("DATA >>>", "ClientDiscovery Browse");

        if (browseSubscription != null) {
            browseSubscription.unsubscribe();
        }

        // We currently only care about devices that use http
        browseSubscription = RxBonjour.newDiscovery(context, "_http._tcp")
                .subscribe(
                        this::handleEvent,
                        BNRProductClientDiscovery::logError
                );
    }

    /**
     * Null events are ignored. While a search is pending, every event schedules another 45 second
     * timeout, so several may fire for one search.
     */
    private void handleEvent(BonjourEvent bonjourEvent) {
        if (bonjourEvent != null) {
            if (requestProductListener != null) {
                // Start the timeout after which the search is reported as failed
                MainThread.getInstance().run(() -> scheduleTimeout());
            }

            final BonjourService bonjourService = bonjourEvent.getService();
            final String hostname = bonjourService.getHost().getHostName();
            Log.d("DATA >>>", "ClientDiscovery new hostname: " + hostname);

            // As soon as we have a valid hit on mDNS we use the hostname from bonjour to create the base url for our communication
            String base = String.format("http://%s:8080%s", hostname, BNRURLUtils.getDevice());
            Log.d("DATA >>>", "Testing product: " + bonjourService.getName() + " with url: " + base);

            switch (bonjourEvent.getType()) {
                case ADDED: {
                    // Hosts that are already cached are skipped
                    if (cacheHasKey(hostname, false)) {
                        break;
                    }

                    // If an item is added we have to check if it is actually a product with BnR
                    // If it is we add it to the internal cache so we don't have to go through the network everytime
                    Request deviceRequest = new Request.Builder().get().url(base).build();
                    // The callback runs on an OkHttp background thread, so nothing in it may touch
                    // the cache directly.
                    new OkHttpClient().newCall(deviceRequest).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // No device info, wrong ip or no REST api
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (!response.isSuccessful()) {
                                // Closing the body on a failed status releases the connection.
                                response.body().close();
                                return;
                            }

                            final BeoDeviceInfo info;
                            try {
                                // string() reads and closes the body. An empty body gives null,
                                // which the next check rejects.
                                info = new Gson().fromJson(response.body().string(), BeoDeviceInfo.class);
                            } catch (JsonSyntaxException ignored) {
                                return;
                            }

                            // A serial number is required because isEqual and getJid both call
                            // trim on it.
                            if (info == null || info.getSerialNumber() == null) {
                                return;
                            }

                            info.setIP(hostname);
                            info.setName(bonjourService.getName());

                            // Cache writes and listener callbacks happen only on the main thread.
                            // The hostname is checked again because another response for the same
                            // host may have been cached since the first check.
                            MainThread.getInstance().run(() -> {
                                if (!cacheHasKey(hostname, false)) {
                                    productCache.put(new Pair<>(info.getJid(), hostname), info);

                                    if (productStateListener != null) {
                                        productStateListener.onDiscovered(info);
                                    }

                                    // The listener is cleared before found runs, so found can
                                    // start a new search, and pending timeouts then find no
                                    // listener to report to.
                                    RequestProductListener listener = requestProductListener;
                                    // Only the type and serial numbers are compared with the jid.
                                    // The item number plays no part.
                                    if (listener != null && BeoDeviceInfo.isEqual(info.getSerialNumber(), info.getTypeNumber(), listener.getSearchForJid())) {
                                        requestProductListener = null;
                                        listener.found(new BNRProductClient(info));
                                    }
                                }
                            });
                        }
                    });
                }
                break;
                case REMOVED: {
                    try {
                        // Looked up by hostname. Hosts that are not cached throw, and the event is
                        // dropped.
                        Pair<Pair<String, String>, BeoDeviceInfo> product = findCachedProduct(hostname, false);
                        productCache.remove(product.first);

                        if (productStateListener != null) {
                            productStateListener.onDisappeared(product.second);
                        }
                    } catch (NoSuchFieldException ignored) {
                    }
                }
                break;
            }
        }
    }

    /**
     * The jid is captured now, so the timeout checks the product searched for at scheduling time
     * even if the listener is replaced later. Requires requestProductListener to be non-null when
     * this runs.
     */
    private void scheduleTimeout() {
        final String searchForJid = requestProductListener.getSearchForJid();

        // Empty completes only after the 45 second delay. The result is moved to the main thread,
        // where the cache is written.
        Observable.empty()
                .delay(45, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> reportFailure(searchForJid)).subscribe();
    }

    /**
     * Failure is reported only if the captured jid is still not cached, and only to whichever
     * listener is registered at that moment.
     */
    private void reportFailure(String jid) {
        // We also check here if we have anything in the cache.
        if (!cacheHasKey(jid, true)) {
            if (requestProductListener != null) {
                requestProductListener.failedToDiscoverProduct();
            }
        }
    }

    /**
     * Discovery errors end the stream and are otherwise dropped.
     */
    private static void logError(Throwable throwable) {
    }

    /**
     * Returns the first match in HashMap iteration order, which is unspecified. Entries with a
     * null hostname never match. Throws NoSuchFieldException when nothing matches.
     */
    private Pair<Pair<String, String>, BeoDeviceInfo> findCachedProduct(String needle, boolean bySerialNumber) throws NoSuchFieldException {
        for (Pair<String, String> key : productCache.keySet()) {
            Pair<Pair<String, String>, BeoDeviceInfo> item = new Pair<>(key, productCache.get(key));

            if (bySerialNumber) {
                // let's search by jid
                if (key.second != null && BeoDeviceInfo.isEqual(item.second.getSerialNumber(), item.second.getTypeNumber(), needle)) {
                    return item;
                }
            } else {
                // let's search by hostname:
                if (key.second != null && key.second.equalsIgnoreCase(needle)) {
                    return item;
                }
            }
        }

        throw new NoSuchFieldException();
    }

    /**
     * Removes only the first matching entry. A miss leaves the cache unchanged.
     */
    public void removeKey(String jid, boolean bySerialNumber) {
        try {
            Pair<Pair<String, String>, BeoDeviceInfo> info = findCachedProduct(jid, bySerialNumber);
            productCache.remove(info.first);
        } catch (NoSuchFieldException e) {
            // Do nothing
        }
    }

    /**
     * When bySerialNumber is false, the jid argument is compared as a hostname.
     */
    public boolean cacheHasKey(String jid, boolean bySerialNumber) {
        try {
            findCachedProduct(jid, bySerialNumber);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    /**
     * This is a special listener (Observer pattern) which observes products being either discovered or disappeared (which means won't respond when you want to send data to them)
     */
    public interface ProductStateListener {
        /**
         * Called on the main thread after the product has been added to the cache.
         */
        void onDiscovered(BeoDeviceInfo product);
        /**
         * Called after the entry has been removed from the cache.
         */
        void onDisappeared(BeoDeviceInfo product);
    }

    /**
     * This is the listener interface that should be implemented when you want to write to a specific product
     */
    public interface RequestProductListener {
        /**
         * This method is called when the requested product is found on the network. It simply returns a BNRProduct that can then be used to write to the product
         * @param product the client for the found product
         */
        void found(BNRProductClient product);

        /**
         * This method is called when the product was not found on the network before the search timed out
         */
        void failedToDiscoverProduct();

        /**
         * This methods returns the jid of the product that you are looking to "catch"
         * @return a String object with the product jid
         */
        @NonNull
        String getSearchForJid();
    }
}
