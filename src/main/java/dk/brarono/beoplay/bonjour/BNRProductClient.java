/*
 * Talks to one networked speaker over HTTP, reading and changing its name, country, log-reporting,
 * cast and line-in source settings, DSP filters, tone-touch configuration and software-update
 * state. Each request builds its URL from product.baseUrlFromProduct() plus a BNRURLUtils path,
 * sends it through a new OkHttpClient with enqueue, and reports back through one of the callback
 * interfaces at the bottom; those callbacks run on OkHttp's worker threads unless handed to
 * MainThread. The software-update flow starts with putSoftwareUpdateState: its PUT reply becomes a
 * BNRSoftwareUpdateNotification, and it then calls pollNotifications to open a long-lived stream.
 * That stream is read line by line by streamNotifications on an io thread, and handleNotification
 * parses each line and dispatches it. The mutable state shared across calls is the product, the
 * stopPolling flag, the single notification subscription and the tone-touch in-progress flag.
 */
package dk.brarono.beoplay.bonjour;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.entities.DspFilter;
import dk.brarono.beoplay.entities.DspFilterResponse;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.MainThread;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ProductClientCallbackRunnable;
import unnamed.ProductClientDspRunnable;
import unnamed.ProductClientNameConsumer;
import unnamed.ProductClientNotificationRunnable;
import unnamed.ProductClientSubscribe;
import unnamed.ProductClientUpdateRunnable;

public class BNRProductClient {
    /**
     * The device every request targets; changeDeviceName updates its name and the tone-touch calls
     * cache their configuration on it, but only after the device accepts the change.
     */
    final BeoDeviceInfo product;
    /**
     * Read only in putSoftwareUpdateState's response handler: when true, the reply is dropped and
     * the notification stream is not reopened.
     */
    boolean stopPolling;

    /**
     * Holds at most one live notification stream; pollNotifications unsubscribes the old one
     * before storing a new one, so repeated calls do not stack open connections.
     */
    private Subscription notificationSubscription;

    public BeoDeviceInfo getProduct() {
        return product;
    }

    /**
     * Shared content type for every PUT and POST body sent by this client.
     */
    private final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    public BNRProductClient(BeoDeviceInfo product) {
        this.product = product;
    }

    public void setStopPolling(boolean stop) {
        stopPolling = stop;
    }

    /**
     * Observable.create is cold, so no connection is opened until pollNotifications subscribes,
     * and each new subscription opens its own connection.
     */
    private Observable<String> pollingObservable(String url) {
        return Observable.create(ProductClientSubscribe.create(url));
    }

    /**
     * Blocks reading a long-lived HTTP response. Every trimmed, non-blank line is emitted as one
     * onNext. onCompleted is sent only when the server closes the stream. An IOException ends the
     * loop with onError.
     */
    private static void streamNotifications(String url, Subscriber<? super String> subscriber) {
        HttpURLConnection con = null;
        BufferedReader in = null;
        try {
            Log.d("DATA >>>", "pollNotifications, executing: " + url);
            URL obj = new URL(url);

            con = (HttpURLConnection) obj.openConnection();
            con.setRequestMethod("GET");

            in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));

            String line;
            // readLine blocks until a full line or end of stream, so the unsubscribe check below
            // runs only after a line arrives; an idle stream keeps its connection until the next
            // line or until the server closes it.
            while ((line = in.readLine()) != null) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // Lines are trimmed and blank ones skipped, so "  {...}  " is emitted as "{...}"
                // and the empty lines between messages never reach subscribers.
                line = line.trim();
                if (!line.isEmpty()) {
                    if (!line.equals("\n")) {
                        subscriber.onNext(line);
                    }
                }
            }
            subscriber.onCompleted();

        } catch (IOException e) {
            subscriber.onError(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }

    }

    /**
     * Rebuilds the notification URL each time, cancels any previous stream, then reads on an io
     * thread because streamNotifications blocks, and delivers lines on the Android main thread to
     * a consumer built from this client. Errors are only logged; this method does not reconnect,
     * so a new stream opens only when it is called again.
     */
    public void pollNotifications() {
        Log.d("DATA >>>", "pollNotifications, stopPolling: " + stopPolling);
        String notificationURL = product.baseUrlFromProduct() + BNRURLUtils.getNotifications();
        Log.d("DATA >>>", "pollNotifications, executing: " + notificationURL);
        if (notificationSubscription != null) {
            notificationSubscription.unsubscribe();
        }
        notificationSubscription = pollingObservable(notificationURL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProductClientNameConsumer.create(this),
                        error -> Log.d("DATA >>>", "pollNotifications onError: " + error));
    }

    /**
     * Expects a line shaped like {"notification":{"type":"...","data":{...}}}. Any missing key or
     * malformed line raises JSONException, which is swallowed, so such lines are ignored without
     * any event.
     */
    private void handleNotification(String notificationLine) {
        try {
            Log.d("DATA >>>", "pollNotifications onNext: " + notificationLine);

            JSONObject object = new JSONObject(notificationLine);
            object = object.getJSONObject("notification");

            BNRSoftwareUpdateNotification n = new BNRSoftwareUpdateNotification();
            n.setType(object.getString("type"));

            JSONObject data = object.getJSONObject("data");

            // Only two notification types are acted on; each builds the notification here and
            // hands the delivery to MainThread so listeners run on the main thread.
            switch (n.getType()) {
                case "SOFTWARE_UPDATE_STATE":
                    Log.d("DATA >>>", "Software update notification: " + notificationLine);
                    n.setState(data.getString("state"));
                    // Progress is read only while downloading, e.g.
                    // {"state":"downloading","progress":40} sets progress 40; for any other state
                    // the data is not asked for progress, so a missing field there does not fail
                    // the parse.
                    if (n.getState().equals("downloading")) {
                        n.setProgress(data.getInt("progress"));
                    }
                    MainThread.getInstance().run(ProductClientNotificationRunnable.create(this, n));
                    return;
                case "SHUTDOWN":
                    Log.d("DATA >>>", "Shutdown notification: " + notificationLine);
                    // The shutdown reason is optional; when absent the error state is set to null
                    // instead of raising an exception.
                    n.setErrorState(data.has("reason") ? data.getString("reason") : null);
                    MainThread.getInstance().run(ProductClientUpdateRunnable.create(this, n));
                    return;
                // Unknown notification types are dropped without any event.
                default:
                    return;
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Wraps the notification with this client's product in a BNRSoftwareUpdateNotificationEvent
     * and posts it on the shared bus.
     */
    private void postNotificationEventFromWorker(BNRSoftwareUpdateNotification notification) {
        BusProvider.getInstance().post(new BNRSoftwareUpdateNotificationEvent(product, notification));
    }

    /**
     * Posts the same kind of event as the method above, pairing the notification with this
     * client's product so receivers know which device it came from.
     */
    private void postNotificationEvent(BNRSoftwareUpdateNotification notification) {
        BusProvider.getInstance().post(new BNRSoftwareUpdateNotificationEvent(product, notification));
    }

    /**
     * Transport failure calls only onFailure. Any HTTP response, whatever its status, calls
     * onIPReady first and then tries three fields in turn: MAC, software version and serial. Each
     * field that fails to parse calls noInfo instead, so one response can produce up to three
     * noInfo calls.
     */
    public void getHardwareInformation(@NonNull final OnHardwareInformationReady listener) {
        Log.d("DATA >>>", "getHardwareInformation");
        final OkHttpClient client = new OkHttpClient();

        String url = product.baseUrlFromProduct() + BNRURLUtils.getHardwareInformation();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body, so the three parses below reuse this one string
                // rather than the stream.
                ResponseBody body = response.body();
                String result = body.string();
                body.close();

                // The IP comes from the stored product, not the response, so it is reported even
                // when the body cannot be parsed.
                listener.onIPReady(product.getIP());

                // Mac
                try {
                    // Each field is parsed in its own try, so a missing object hurts only the
                    // fields under it: with no "hardware" object, MAC and serial each call noInfo
                    // while the version is still reported.
                    JSONObject object = new JSONObject(result);
                    listener.onMacAddressReady(object.getJSONObject("beoDevice").getJSONObject("hardware").getString("mac"));
                } catch (JSONException e) {
                    listener.noInfo();
                    e.printStackTrace();
                }

                // Software Version
                try {
                    JSONObject object = new JSONObject(result);
                    listener.onSoftwareVersionReady(object.getJSONObject("beoDevice").getJSONObject("software").getString("version"));
                } catch (JSONException e) {
                    listener.noInfo();
                    e.printStackTrace();
                }

                try {
                    JSONObject object = new JSONObject(result);
                    listener.onSerialNumberReady(object.getJSONObject("beoDevice").getJSONObject("hardware").getString("serial"));
                } catch (JSONException e) {
                    listener.noInfo();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same PUT as startPolling but with the checkingForUpdates state; like every state PUT, its
     * reply opens the notification stream.
     */
    public void checkForDeviceUpdate() {
        putSoftwareUpdateState(BNRDeviceSoftwareUpdateStates.checkingForUpdates);
    }

    /**
     * Starts the update flow by setting the idle state; the stream is opened from the PUT's
     * response handler, not here, so nothing streams if the PUT fails at transport level.
     */
    public void startPolling() {
        putSoftwareUpdateState(BNRDeviceSoftwareUpdateStates.idle);
    }

    public void cancelUpdate() {
        Log.d("DATA >>>", "cancelUpdate");
    }

    /**
     * Asks the device to enter the downloading state; progress then arrives through the
     * notification stream.
     */
    public void startDownloadingSoftwareUpdate() {
        Log.d("DATA >>>", "startDownloadingSoftwareUpdate");
        putSoftwareUpdateState(BNRDeviceSoftwareUpdateStates.downloading);
    }

    /**
     * Asks the device to enter the installing state through the same state PUT.
     */
    public void startInstallingSoftwareUpdate() {
        Log.d("DATA >>>", "startInstallingSoftwareUpdate");
        putSoftwareUpdateState(BNRDeviceSoftwareUpdateStates.installing);
    }

    /**
     * Sends {"productFriendlyName":{"productFriendlyName":name}}. The local product name changes
     * only on a 2xx reply, so it never shows a name the device refused; completion gets false on
     * transport error or any non-2xx status.
     */
    public void changeDeviceName(final String name, @NonNull final SimplifiedCompletionBlock completion) {
        Log.d("DATA >>>", "changeDeviceName");

        final OkHttpClient client = new OkHttpClient();

        String url = product.baseUrlFromProduct() + BNRURLUtils.getWifiChangeName();

        JSONObject params = new JSONObject(buildNestedParams("productFriendlyName", name));

        RequestBody body = RequestBody.create(jsonMediaType, params.toString());
        Request request = new Request.Builder()
                .put(body)
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completion.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed at once because nothing in it is used; the status read below
                // stays available after closing.
                response.body().close();
                if (response.isSuccessful()) {
                    product.setName(name);
                }
                completion.completed(response.isSuccessful());
            }
        });
    }

    /**
     * Sends {"country":{"country":country}}; completion reports only whether the device returned
     * 2xx, and nothing is stored locally.
     */
    public void changeDeviceCountry(final String country, @NonNull final SimplifiedCompletionBlock completion) {
        Log.d("DATA >>>", "changeDeviceCountry");

        final OkHttpClient client = new OkHttpClient();

        String url = product.baseUrlFromProduct() + BNRURLUtils.getDeviceCountry();
        JSONObject params = new JSONObject(buildNestedParams("country", country));

        RequestBody body = RequestBody.create(jsonMediaType, params.toString());
        Request request = new Request.Builder()
                .put(body)
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completion.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.body().close();
                completion.completed(response.isSuccessful());
            }
        });
    }

    public void setAnonymousLogReporting(boolean value, @NonNull final SimplifiedCompletionBlock completion) {
        // Body: {"automaticAnonymousLogReporting": {"automaticAnonymousLogReporting": true}}
        Log.d("DATA >>>", "setAnonymousLogReporting");
        final OkHttpClient client = new OkHttpClient();

        // Completion reports whether the PUT got a 2xx reply, not the reporting value that was
        // set.
        String url = product.baseUrlFromProduct() + BNRURLUtils.getSendAnonymousLogReporting();
        JSONObject params = new JSONObject(buildNestedParams("automaticAnonymousLogReporting", value));

        RequestBody body = RequestBody.create(jsonMediaType, params.toString());
        Request request = new Request.Builder()
                .put(body)
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completion.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.body().close();
                completion.completed(response.isSuccessful());
            }
        });
    }

    /**
     * Always sends the mode "automatic"; no other mode can be chosen through this method.
     */
    public void useAutomaticSoftwareUpdates(@NonNull final SimplifiedCompletionBlock completion) {
        Log.d("DATA >>>", "useAutomaticSoftwareUpdates");
        final OkHttpClient client = new OkHttpClient();

        String url = product.baseUrlFromProduct() + BNRURLUtils.getSoftwareUpdateMode();
        JSONObject params = new JSONObject(buildNestedParams("mode", "automatic"));

        RequestBody body = RequestBody.create(jsonMediaType, params.toString());
        Request request = new Request.Builder()
                .put(body)
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completion.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.body().close();
                completion.completed(response.isSuccessful());
            }
        });
    }

    /**
     * Walks profile.logReporting.automaticAnonymousLogReporting.automaticAnonymousLogReporting to
     * a boolean. Transport failure, a missing level or a non-boolean value all complete with
     * false, so false covers both disabled and unknown.
     */
    public void isAnonymousLogReportingEnabled(@NonNull final SimplifiedCompletionBlock completion) {
        OkHttpClient client = new OkHttpClient();

        String url = product.baseUrlFromProduct() + BNRURLUtils.getAnonymousLogReporting();

        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completion.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean on = false;
                try {
                    ResponseBody body = response.body();
                    String result = body.string();
                    body.close();

                    JSONObject object = new JSONObject(result);
                    object = object.getJSONObject("profile");

                    object = object.getJSONObject("logReporting");

                    object = object.getJSONObject("automaticAnonymousLogReporting");

                    on = object.getBoolean("automaticAnonymousLogReporting");
                } catch (JSONException e) {

                }
                completion.completed(on);
            }
        });
    }

    /**
     * The expected value is Boolean true, so a stored string "true" would not match.
     */
    public void isGoogleCastShareUsageAccepted(@NonNull final SimplifiedCompletionBlock completion) {
        checkSourceSetting("googlecast", "shareUsageData", true, completion);
    }

    /**
     * The expected value is the string "accepted", matched exactly.
     */
    public void isGoogleCastAccepted(@NonNull final SimplifiedCompletionBlock completion) {
        checkSourceSetting("googlecast", "termsAndConditions", "accepted", completion);
    }

    /**
     * Same lookup as the cast checks but on the line-in source; the expected value is Boolean
     * true.
     */
    public void isLineInLowLatency(@NonNull final SimplifiedCompletionBlock completion) {
        checkSourceSetting("linein", "lowLatency", true, completion);
    }

    /**
     * Reads {"sources":[[id,{settings}], ...]} and finds the first entry whose id starts with
     * source + ":" + the product's jid. Only that first match is checked: if it lacks the key the
     * answer is false, even when a later entry has it. A JSON error or no matching entry also
     * completes with false.
     */
    private void checkSourceSetting(final String source, final String key, final Object value, @NonNull final SimplifiedCompletionBlock completion) {
        OkHttpClient client = new OkHttpClient();

        String url = product.baseUrlFromProduct() + BNRURLUtils.getAllSources();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completion.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean result = false;
                try {
                    ResponseBody body = response.body();
                    String responseString = body.string();
                    body.close();

                    JSONArray array = new JSONObject(responseString).getJSONArray("sources");

                    final String jid = source + ":" + product.getJid();


                    for (int i = 0; i < array.length(); i++) {
                        JSONArray arr = array.getJSONArray(i);
                        String jidFromProduct = arr.getString(0);
                        // A prefix match, so an id that adds text after the jid still counts as
                        // this product's source.
                        if (jidFromProduct.startsWith(jid)) {
                            JSONObject sourceObject = arr.getJSONObject(1);
                            if (sourceObject.has(key)) {
                                Object obj = sourceObject.get(key);
                                // equals needs the same type as well as value: a JSON true is a
                                // Boolean and matches true, but a JSON 1 or "true" does not.
                                result = obj.equals(value);
                            }
                            break;
                        }
                    }
                } catch (JSONException e) {

                }

                completion.completed(result);
            }
        });
    }

    /**
     * Uses the given ip instead of the product's base URL. Any response body, whatever its status,
     * goes to the callback as a raw string; null is passed only on transport failure.
     */
    public void getGoogleCastVersionNumber(final String ip, @NonNull final OnResultCallback callback) {
        /*
        GET /page_serviceGoogleCast.fcgi HTTP/1.1
        Host: <ipaddress>
        */
        OkHttpClient client = new OkHttpClient();

        // Builds a plain-HTTP URL with the ip as host; the ip must be a bare host with no scheme
        // or port path added by the caller.
        String url = String.format("http://%s/page_serviceGoogleCast.fcgi", ip);

        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String responseString = body.string();

                body.close();

                callback.onResult(responseString);
            }
        });
    }

    public void setAcceptGoogleCast(@NonNull final SimplifiedCompletionBlock completion) {
        Log.d("DATA >>>", "setAcceptGoogleCast");
        final OkHttpClient client = new OkHttpClient();

        // Targets the googlecast source of this product, and the body is flat:
        // {"termsAndConditions":"accepted"}, with no repeated outer key.
        String url = product.baseUrlFromProduct() + BNRURLUtils.getSourceAcceptance("googlecast:" + product.getJid());
        JSONObject params = new JSONObject(buildParams("termsAndConditions", "accepted"));

        RequestBody body = RequestBody.create(jsonMediaType, params.toString());
        Request request = new Request.Builder()
                .put(body)
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completion.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
               response.body().close();
               completion.completed(response.isSuccessful());
            }
        });
    }

    public void setShareGoogleCastUsageData(boolean value, @NonNull final SimplifiedCompletionBlock completion) {
        Log.d("DATA >>>", "setShareGoogleCastUsageData");
        final OkHttpClient client = new OkHttpClient();

        String url = product.baseUrlFromProduct() + BNRURLUtils.getSourceAcceptance("googlecast:" + product.getJid());
        // Flat body {"shareUsageData": value} sent to the same googlecast acceptance path as
        // setAcceptGoogleCast.
        JSONObject params = new JSONObject(buildParams("shareUsageData", value));

        RequestBody body = RequestBody.create(jsonMediaType, params.toString());
        Request request = new Request.Builder()
                .put(body)
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completion.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
               response.body().close();
               completion.completed(response.isSuccessful());
            }
        });
    }

    public void setUseLineInLowLatency(boolean value, @NonNull final SimplifiedCompletionBlock completion) {
        // Body: {"lowLatency": true}
        Log.d("DATA >>>", "setUseLineInLowLatency");
        final OkHttpClient client = new OkHttpClient();

        // Same acceptance path pattern as the cast setters, but for the product's line-in source.
        String url = product.baseUrlFromProduct() + BNRURLUtils.getSourceAcceptance("linein:" + product.getJid());
        JSONObject params = new JSONObject(buildParams("lowLatency", value));

        RequestBody body = RequestBody.create(jsonMediaType, params.toString());
        Request request = new Request.Builder()
                .put(body)
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completion.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.body().close();
                completion.completed(response.isSuccessful());
            }
        });
    }

    /**
     * Repeats the key as an outer wrapper: ("country","DK") gives {"country":{"country":"DK"}}
     * once wrapped in a JSONObject. The double-brace form creates an anonymous HashMap subclass
     * filled at construction.
     */
    private HashMap<String, Object> buildNestedParams(final String key, final Object value) {
        return new HashMap<String, Object>() {
            {
                put(key, buildParams(key, value));
            }
        };
    }

    /**
     * Single-entry map, e.g. ("lowLatency", true) gives {"lowLatency":true}; used by the source
     * setters, whose bodies are not nested.
     */
    private HashMap<String, Object> buildParams(final String param, final Object value) {
        return new HashMap<String, Object>() {
            {
                put(param, value);
            }
        };
    }

    /**
     * dspCallback is called only when the body parses and holds a DspFilterList object. Transport
     * errors reach an empty onFailure, and parse errors call that same empty onFailure, so neither
     * case produces a callback.
     */
    public void getDspFilters(@NonNull final OnDspCallback dspCallback) {
        String url = product.baseUrlFromProduct() + BNRURLUtils.getDspProfiles();

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ResponseBody body = response.body();
                    String s = body.string();
                    body.close();

                    // Only the DspFilterList object is kept. Turning it into Java objects with
                    // Gson is left to the runnable passed to MainThread, so that work runs there
                    // rather than on the OkHttp thread.
                    JSONObject object = new JSONObject(s).getJSONObject("DspFilterList");
                    Gson gson = new GsonBuilder().create();

                    Log.d("DATA >>>", object.toString());

                    MainThread.getInstance().run(ProductClientDspRunnable.create(gson, object, dspCallback));
                } catch (JSONException e) {
                    onFailure(call, null);
                }
            }
        });
    }

    /**
     * Gson maps the JSON to DspFilterResponse. The full list is reported first, then at most one
     * selection: the first filter marked active. If no filter is active, selectedDspFilter is not
     * called.
     */
    private static void notifyDspFilters(Gson gson, JSONObject object, OnDspCallback dspCallback) {
        DspFilterResponse response = gson.fromJson(object.toString(), DspFilterResponse.class);
        List<DspFilter> dspFilters = response.getDspFilters();
        dspCallback.onDspFiltersReady(dspFilters);
        for (DspFilter dspFilter : dspFilters) {
            if (dspFilter.isActive()) {
                dspCallback.selectedDspFilter(dspFilter);
                break;
            }
        }
    }

    /**
     * Activates the named filter by POSTing to a path built from its name; completion reports only
     * whether the reply was 2xx.
     */
    public void setDspFilterActive(String name, @NonNull final SimplifiedCompletionBlock completion) {
        Log.d("DATA >>>", "setDspFilterActive " + name);
        String url = product.baseUrlFromProduct() + BNRURLUtils.activateDsp(name);

        OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();
        // An OkHttp POST needs a body, so an empty JSON object "{}" is sent.
        RequestBody body = RequestBody.create(jsonMediaType, jsonObject.toString());
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completion.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.body().close();
                completion.completed(response.isSuccessful());
            }
        });
    }


    /**
     * PUTs {"state":{"state":name}} using the enum constant's name, e.g. downloading gives
     * "downloading". A transport failure is only logged, so no notification is produced and no
     * stream is opened. On any response the reply is parsed, handed to the main thread, and then
     * pollNotifications is called.
     */
    private void putSoftwareUpdateState(final BNRDeviceSoftwareUpdateStates state) {
        String url = product.baseUrlFromProduct() + BNRURLUtils.getSoftwareUpdateState();

        // {"state": {"state": "checkingForUpdates"}}
        JSONObject params = new JSONObject(buildNestedParams("state", state.name()));

        final OkHttpClient client = new OkHttpClient();

        RequestBody body = RequestBody.create(jsonMediaType, params.toString());
        Request request = new Request.Builder()
                .put(body)
                .url(url)
                .build();

        // The map is rebuilt only to log the same body that was sent.
        Log.d("DATA >>>", "Requesting: " + buildNestedParams("state", state.name()).toString());

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.d("DATA >>>", "" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // With stopPolling set, the body is left unread and both the callback and the
                // stream reopen are skipped.
                if (stopPolling) {
                    return;
                }

                try {
                    ResponseBody body = response.body();
                    String result = body.string();
                    body.close();

                    JSONObject object = new JSONObject(result);
                    BNRSoftwareUpdateNotification n = softwareUpdateNotificationFromPayload(object);
                    // The PUT reply is not wrapped in a notification envelope, so its type is set
                    // here to match the stream's SOFTWARE_UPDATE_STATE events.
                    n.setType("SOFTWARE_UPDATE_STATE");
                    Log.d("DATA >>>", "SW - " + n.getState() + ", " + n.getType() + ", " +  object.toString());

                    MainThread.getInstance().run(ProductClientCallbackRunnable.create(BNRProductClient.this, n));
                } catch (JSONException e) {
                }
                // Placed after the catch, so the stream reopens even when the reply could not be
                // parsed.
                pollNotifications();
            }
        });
    }

    /**
     * success is true only when the body is JSON and has no "error" key. When an "error" key is
     * present, the configuration built from that payload is still cached on the product and passed
     * to the callback. A non-JSON body leaves config null; transport failure gives (false, null).
     */
    public void getToneTouchConfig(@NonNull final ToneTouchCompletionBlock completionBlock) {
        Log.d("DATA >>>", "getToneTouchConfig");
        final OkHttpClient client = new OkHttpClient();

        String url = product.baseUrlFromProduct() + BNRURLUtils.getToneTouch();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completionBlock.completed(false, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean success = false;
                ToneTouchConfiguration config = null;
                try {
                    ResponseBody body = response.body();
                    String result = body.string();
                    body.close();

                    JSONObject payload = new JSONObject(result);
                    config = new ToneTouchConfiguration(payload);
                    success = !payload.has("error");

                    product.setToneTouchConfiguration(config);

                } catch (JSONException e) {
                }
                completionBlock.completed(success, config);
            }
        });
    }

    /**
     * Set true just before the tone-touch PUT is queued and cleared in both of its callbacks, so
     * it reflects one request in flight; it is written on an OkHttp thread and read by callers.
     */
    private boolean toneTouchConfigInProgress = false;

    public boolean isSettingToneTouchConfig() {
        return toneTouchConfigInProgress;
    }
    /**
     * Sends config's JSON as a PUT and stores config on the product only after a 2xx reply. The
     * in-progress flag is cleared before the completion runs, so isSettingToneTouchConfig already
     * returns false inside the callback.
     */
    public void setToneTouchConfig(final ToneTouchConfiguration config, @NonNull final SimplifiedCompletionBlock completionBlock) {
        Log.d("DATA >>>", "setToneTouchConfig");
        final OkHttpClient client = new OkHttpClient();

        String url = product.baseUrlFromProduct() + BNRURLUtils.getToneTouch();

        RequestBody body = RequestBody.create(jsonMediaType, config.getJSON().toString());
        Request request = new Request.Builder()
                .put(body)
                .url(url)
                .build();

        toneTouchConfigInProgress = true;
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                toneTouchConfigInProgress = false;
                completionBlock.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.body().close();
                toneTouchConfigInProgress = false;
                if (response.isSuccessful()) {
                    product.setToneTouchConfiguration(config);
                }
                if (completionBlock != null) {
                    completionBlock.completed(response.isSuccessful());
                }
            }
        });
    }


    /**
     * Accepts two reply shapes. With a "profile" key, only profile.softwareUpdate.state.state is
     * read. Otherwise state is required, with optional progress and an optional error object that
     * needs state, code and text; e.g. {"state":"downloading","progress":25} gives state
     * downloading and progress 25. Any required key that is missing throws JSONException to the
     * caller.
     */
    public static BNRSoftwareUpdateNotification softwareUpdateNotificationFromPayload(JSONObject object) throws JSONException {
        BNRSoftwareUpdateNotification notification;
        if (object.has("profile")) {
            JSONObject profile = object.getJSONObject("profile");
            notification = notificationFromProfile(profile);
        } else {
            notification = new BNRSoftwareUpdateNotification();

            notification.setState(object.getString("state"));
            if (object.has("progress")) {
                notification.setProgress(object.getInt("progress"));
            }

            if (object.has("error")) {
                JSONObject errorObject = object.getJSONObject("error");
                notification.setErrorState(errorObject.getString("state"));
                notification.setErrorCode(errorObject.getString("code"));
                notification.setErrorText(errorObject.getString("text"));
            }
        }

        return notification;
    }

    /**
     * Reads only the state string nested under softwareUpdate.state; progress and error fields are
     * not set on this path.
     */
    private static BNRSoftwareUpdateNotification notificationFromProfile(JSONObject profile) throws JSONException {
        BNRSoftwareUpdateNotification notification = new BNRSoftwareUpdateNotification();
        JSONObject sw = profile.getJSONObject("softwareUpdate");
        JSONObject state = sw.getJSONObject("state");
        notification.setState(state.getString("state"));

        return notification;
    }

    /**
     * When p is non-null, answers from p's stored software info without any request, even if p is
     * not this client's product. Otherwise it GETs the device, reads beoDevice.software.version
     * and compares it with requiredRevision one dotted part at a time. Both strings need at least
     * three numeric parts, e.g. "2.1.10" against "2.1.9" is true because 10 > 9, and "1.9.0"
     * against "2.0.0" is false.
     */
    public void hasMinimumRequiredRevision(BeoDeviceInfo p, final String requiredRevision, @NonNull final SimplifiedCompletionBlock completion) {
        if (p != null) {
            boolean has = p.getDeviceSoftware().hasMinimumRequiredRevision(requiredRevision);
            completion.completed(has);
            return;
        }
        String url = product.baseUrlFromProduct() + BNRURLUtils.getDevice();

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                completion.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed unread and answered false, the same as a transport
                // failure.
                if (!response.isSuccessful()) {
                    response.close();
                    completion.completed(false);
                    return;
                }
                try {
                    ResponseBody body = response.body();
                    String s = body.string();
                    body.close();

                    JSONObject object = new JSONObject(s);
                    object = object.getJSONObject("beoDevice");
                    object = object.getJSONObject("software");
                    String revision = object.getString("version");

                    String[] required = requiredRevision.split("\\.");
                    String[] split = revision.split("\\.");

                    // Parts are compared as integers, not text, so "2.10.0" counts as newer than
                    // "2.9.0"; the first differing part decides.
                    if (Integer.parseInt(split[0]) != Integer.parseInt(required[0])) {
                        completion.completed(Integer.parseInt(split[0]) > Integer.parseInt(required[0]));
                        return;
                    }
                    if (Integer.parseInt(split[1]) != Integer.parseInt(required[1])) {
                        completion.completed(Integer.parseInt(split[1]) > Integer.parseInt(required[1]));
                        return;
                    }
                    if (Integer.parseInt(split[2]) != Integer.parseInt(required[2])) {
                        completion.completed(Integer.parseInt(split[2]) > Integer.parseInt(required[2]));
                        return;
                    }
                    if (split.length > 3) {
                        completion.completed(true);
                        return;
                    }
                    completion.completed(true);
                    return;

                } catch (JSONException e) {

                }

                // Reached when the JSON cannot be parsed, which reports false.
                completion.completed(false);
            }
        });
    }

    /**
     * config may be null when success is false, for example after a transport failure.
     */
    public interface ToneTouchCompletionBlock {
        void completed(boolean success, ToneTouchConfiguration config);
    }


    /**
     * Static entry point to postNotificationEventFromWorker, so code outside this class can
     * trigger it while the method stays private.
     */
    public static void forwardNotificationEvent(BNRProductClient bnrProductClient, BNRSoftwareUpdateNotification n) {
        bnrProductClient.postNotificationEventFromWorker(n);
    }

    /**
     * Static entry point to handleNotification for one raw line from the notification stream.
     */
    public static void forwardNotificationPayload(BNRProductClient bnrProductClient, String result) {
        bnrProductClient.handleNotification(result);
    }

    /**
     * Static entry point to the blocking stream reader; it must be called off the main thread
     * because it blocks until the stream ends.
     */
    public static void startStreamingNotifications(String url, Subscriber<? super String> s) {
        streamNotifications(url, s);
    }

    /**
     * Static entry point to postNotificationEvent for a notification already built.
     */
    public static void forwardPostNotificationEvent(BNRProductClient bnrProductClient, BNRSoftwareUpdateNotification n) {
        bnrProductClient.postNotificationEvent(n);
    }

    /**
     * Static entry point to notifyDspFilters with the Gson instance and DspFilterList object
     * prepared in getDspFilters.
     */
    public static void forwardNotifyDspFilters(Gson gson, JSONObject object, OnDspCallback call) {
        notifyDspFilters(gson, object, call);
    }

    /**
     * onDspFiltersReady always comes first; selectedDspFilter follows at most once, only when some
     * filter is active.
     */
    public interface OnDspCallback {
        void onDspFiltersReady(List<DspFilter> dspFilters);

        void selectedDspFilter(DspFilter selected);
    }

    /**
     * Per response, onIPReady comes first, then MAC, version and serial in that order, each
     * replaced by noInfo if it fails to parse; onFailure is used only when no response arrives.
     */
    public interface OnHardwareInformationReady {
        void noInfo();

        void onFailure();

        void onIPReady(String ip);
        void onMacAddressReady(String macAddress);
        void onSoftwareVersionReady(String softwareVersion);
        void onSerialNumberReady(String serialNumber);
    }

    /**
     * result is the raw response body, or null when the request failed at transport level.
     */
    public interface OnResultCallback {
        void onResult(String result);
    }

    /**
     * ok means request success for setters, but the queried setting's value for the is... checks,
     * where false also covers errors.
     */
    public interface SimplifiedCompletionBlock {
        void completed(boolean ok);
    }
}
