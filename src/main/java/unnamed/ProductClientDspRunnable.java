/*
 * Packages a Gson instance, a JSONObject and an OnDspCallback so the static
 * BNRProductClient.forwardNotifyDspFilters can be invoked later as a plain Runnable.
 */
package unnamed;

import com.google.gson.Gson;

import dk.brarono.beoplay.bonjour.BNRProductClient;


import org.json.JSONObject;

/**
 * Defers BNRProductClient.forwardNotifyDspFilters until run, using the Gson, JSONObject and callback
 * captured at creation. No BNRProductClient instance is held.
 */
public final class ProductClientDspRunnable implements java.lang.Runnable {
    private final Gson gson;
    /**
     * Held by reference, so edits to the JSONObject between creation and run reach the forwarded
     * call.
     */
    private final JSONObject json;
    private final BNRProductClient.OnDspCallback callback;

    private ProductClientDspRunnable(Gson gson, JSONObject object, BNRProductClient.OnDspCallback callback) {
        this.gson = gson;
        this.json = object;
        this.callback = callback;
    }

    public static Runnable create(Gson gson, JSONObject object, BNRProductClient.OnDspCallback callback) {
        return new ProductClientDspRunnable(gson, object, callback);
    }

    @Override
    public void run() {
        // The three values reach forwardNotifyDspFilters in the order gson, json, callback,
        // matching the constructor order.
        BNRProductClient.forwardNotifyDspFilters(this.gson, this.json, this.callback);
    }
}
