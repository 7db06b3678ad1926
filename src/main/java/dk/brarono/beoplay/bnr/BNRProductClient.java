/*
 * Controls one network-attached device over its HTTP interface, mostly building each URL from the
 * product's base URL plus a path from BNRURLUtils. Settings are read and written with OkHttp calls
 * that are enqueued asynchronously. Each call hands its response to a separate callback object
 * built with this client and usually the caller's handler. The static accessors give those objects
 * the product, the nested state body builder and the polling flag. Notifications arrive over a
 * long-lived GET whose lines are streamed through RxJava, parsed as JSON and posted as events on
 * the bus.
 */
package dk.brarono.beoplay.bnr;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import dk.brarono.beoplay.entities.DspFilter;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.MainThread;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.aev;
import unnamed.aew;
import unnamed.aex;
import unnamed.afa;
import unnamed.afc;
import unnamed.afd;
import unnamed.aff;
import unnamed.afg;
import unnamed.afh;
import unnamed.afi;
import unnamed.afj;
import unnamed.afk;
import unnamed.afl;
import unnamed.afm;

public class BNRProductClient {

    private final BeoDeviceInfo product;

    /**
     * Within this class only the log line in pollNotifications reads it; other code gets it
     * through isStopPolling.
     */
    private boolean stopPolling;
    /**
     * Every request body built here is a JSON string sent with this UTF-8 content type.
     */
    private final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    // Accessors used by the request callbacks
    public static BeoDeviceInfo productOf(BNRProductClient client) {
        return client.product;
    }

    /**
     * Lets callback objects outside this class build the same nested {"state": {key: value}} map.
     */
    public static HashMap stateParamsOf(BNRProductClient client, String key, Object value) {
        return client.buildStateParams(key, value);
    }

    public static boolean isStopPolling(BNRProductClient client) {
        return client.stopPolling;
    }

    public BNRProductClient(BeoDeviceInfo product) {
        this.product = product;
    }

    public BeoDeviceInfo getProduct() {
        return product;
    }

    public void setStopPolling(boolean stopPolling) {
        this.stopPolling = stopPolling;
    }

    /**
     * The Observable is cold: each subscription opens its own connection, and the blocking read
     * runs on whatever scheduler the subscription uses.
     */
    private Observable<String> pollLines(final String url) {
        return Observable.create(subscriber -> streamLines(url, subscriber));
    }

    /**
     * Emits each non-blank line of the response, trimmed, as it arrives. readLine blocks until the
     * server sends data or closes the stream, so one call can last as long as the connection does.
     * It ends with onCompleted at end of stream or onError on an IOException, and disconnects in
     * finally either way.
     */
    private static void streamLines(String url, Subscriber subscriber) {
        HttpURLConnection connection = null;
        try {
            Log.d("DATA >>>", "pollNotifications, executing: " + url);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");

            BufferedReader reader =
                    new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;

            while ((line = reader.readLine()) != null) {
                String trimmedLine = line.trim();
                if (!trimmedLine.isEmpty() && !trimmedLine.equals("\n")) {
                    subscriber.onNext(trimmedLine);
                }
            }

            subscriber.onCompleted();

        } catch (IOException ioEx) {
            subscriber.onError(ioEx);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The returned Subscription is not kept, so the stream ends only when the connection closes or
     * fails. Reading runs on the io scheduler and each line is handled on the main thread.
     */
    public void pollNotifications() {
        Log.d("DATA >>>", "pollNotifications, stopPolling: " + this.stopPolling);
        final String baseUrl = product.baseUrlFromProduct();
        final String requestUrl = baseUrl + BNRURLUtils.getNotifications();
        Log.d("DATA >>>", "pollNotifications, executing: " + requestUrl);
        pollLines(requestUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(line -> handleNotification(line),
                        error -> Log.d("DATA >>>", "pollNotifications onError: " + error));
    }

    /**
     * A line such as
     * {"notification":{"type":"SOFTWARE_UPDATE_STATE","data":{"state":"downloading","progress":40}}}
     * yields state downloading with progress 40. Type names match case-sensitively, and any other
     * type posts nothing. A line missing a required field ends in the JSONException catch with no
     * event.
     */
    private void handleNotification(String s) {
        try {
            Log.d("DATA >>>", "pollNotifications onNext: " + s);
            JSONObject payload = new JSONObject(s);

            JSONObject resultJson = payload.getJSONObject("notification");
            final BNRSoftwareUpdateNotification data = new BNRSoftwareUpdateNotification();
            data.setType(resultJson.getString("type"));

            // Read before the switch, so a notification of any type that lacks a data object goes
            // no further.
            JSONObject dataJson = resultJson.getJSONObject("data");
            switch (data.getType()) {
                case "SOFTWARE_UPDATE_STATE": {
                    Log.d("DATA >>>", "Software update notification: " + s);

                    data.setState(dataJson.getString("state"));

                    // Progress is required only while downloading; in other states it is neither
                    // read nor set.
                    if (data.getState().equals("downloading")) {
                        int progress = dataJson.getInt("progress");
                        data.setProgress(progress);
                    }
                    MainThread.getInstance().run(() -> postSoftwareUpdateEvent(data));

                    break;
                }
                case "SHUTDOWN": {
                    Log.d("DATA >>>", "Shutdown notification: " + s);
                    // reason is optional; when it is absent the error state is set to null.
                    String reason = dataJson.has("reason") ? dataJson.getString("reason") : null;
                    data.setErrorState(reason);

                    MainThread.getInstance().run(() -> postUpdateStateEvent(data));

                    break;
                }
            }
        } catch (final JSONException e) {
        }
    }

    private void postSoftwareUpdateEvent(BNRSoftwareUpdateNotification data) {
        BusProvider.getInstance().post(new BNRSoftwareUpdateNotificationEvent(this.product, data));
    }

    private void postUpdateStateEvent(BNRSoftwareUpdateNotification data) {
        BusProvider.getInstance().post(new BNRSoftwareUpdateNotificationEvent(this.product, data));

    }

    /**
     * OkHttp runs aev on one of its background threads, not the main thread.
     */
    public void getHardwareInformation(@NonNull final OnHardwareInformationReady callback) {
        Log.d("DATA >>>", "getHardwareInformation");
        String baseUrl = product.baseUrlFromProduct();
        String requestUrl = baseUrl + BNRURLUtils.getHardwareInformation();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get().url(requestUrl).build();
        client.newCall(request).enqueue(new aev(this, callback));
    }

    public void checkForDeviceUpdate() {
        requestSoftwareUpdateState(BNRDeviceSoftwareUpdateStates.checkingForUpdates);
    }

    /**
     * Differs from checkForDeviceUpdate only in the state it sends, idle instead of
     * checkingForUpdates. Neither method opens the notification stream; that is pollNotifications.
     */
    public void startPolling() {
        requestSoftwareUpdateState(BNRDeviceSoftwareUpdateStates.idle);
    }

    public void cancelUpdate() {
        Log.d("DATA >>>", "cancelUpdate");
    }

    public void startDownloadingSoftwareUpdate() {
        Log.d("DATA >>>", "startDownloadingSoftwareUpdate");
        requestSoftwareUpdateState(BNRDeviceSoftwareUpdateStates.downloading);
    }

    public void startInstallingSoftwareUpdate() {
        Log.d("DATA >>>", "startInstallingSoftwareUpdate");
        requestSoftwareUpdateState(BNRDeviceSoftwareUpdateStates.installing);
    }

    /**
     * Sends a flat one-key body by PUT, {"productFriendlyName": "<name>"}, and leaves the response
     * to aff together with completionHandler.
     */
    public void changeDeviceName(String newDeviceName, @NonNull final SimplifiedCompletionBlock completionHandler) {
        Log.d("DATA >>>", "changeDeviceName");
        String baseUrl = product.baseUrlFromProduct();
        String requestUrl = baseUrl + BNRURLUtils.getWifiChangeName();
        final RequestBody body = RequestBody.create(mediaType, new JSONObject(buildParams("productFriendlyName", newDeviceName)).toString());
        final Request request = new Request.Builder().put(body).url(requestUrl).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new aff(this, completionHandler));
    }


    public void changeDeviceCountry(String country, @NonNull final SimplifiedCompletionBlock completionHandler) {
        Log.d("DATA >>>", "changeDeviceCountry");
        String baseUrl = product.baseUrlFromProduct();
        String requestUrl = baseUrl + BNRURLUtils.getDeviceCountry();
        RequestBody body = RequestBody.create(mediaType, new JSONObject(buildParams("country", country)).toString());
        final Request request = new Request.Builder().put(body).url(requestUrl).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new afg(this, completionHandler));
    }


    /**
     * The boolean is written as a JSON literal, for example {"automaticAnonymousLogReporting":
     * false}.
     */
    public void setAnonymousLogReporting(final boolean enabled, @NonNull final SimplifiedCompletionBlock completionHandler) {
        Log.d("DATA >>>", "setAnonymousLogReporting");
        String baseUrl = product.baseUrlFromProduct();
        String requestUrl = baseUrl + BNRURLUtils.getSendAnonymousLogReporting();
        final RequestBody body = RequestBody.create(mediaType, new JSONObject(buildParams("automaticAnonymousLogReporting", enabled)).toString());
        final Request request = new Request.Builder().put(body).url(requestUrl).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new afh(this, completionHandler));
    }

    public void useAutomaticSoftwareUpdates(@NonNull final SimplifiedCompletionBlock completionHandler) {
        Log.d("DATA >>>", "useAutomaticSoftwareUpdates");
        String baseUrl = product.baseUrlFromProduct();
        String requestUrl = baseUrl + BNRURLUtils.getSoftwareUpdateMode();
        // The mode value is always "automatic"; no other mode can be sent from this class.
        final RequestBody body = RequestBody.create(mediaType, new JSONObject(buildParams("mode", "automatic")).toString());
        final Request request = new Request.Builder().put(body).url(requestUrl).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new afi(this, completionHandler));
    }

    /**
     * A plain GET with no body; the response and completionHandler go to afj.
     */
    public void isAnonymousLogReportingEnabled(@NonNull final SimplifiedCompletionBlock completionHandler) {
        String baseUrl = product.baseUrlFromProduct();
        String requestUrl = baseUrl + BNRURLUtils.getAnonymousLogReporting();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get().url(requestUrl).build();
        client.newCall(request).enqueue(new afj(this, completionHandler));
    }

    public void isGoogleCastShareUsageAccepted(@NonNull final SimplifiedCompletionBlock completionHandler) {
        checkSourceSetting("googlecast", "shareUsageData", true, completionHandler);
    }

    public void isGoogleCastAccepted(@NonNull final SimplifiedCompletionBlock completionHandler) {
        checkSourceSetting("googlecast", "termsAndConditions", "accepted", completionHandler);
    }

    public void isLineInLowLatency(@NonNull final SimplifiedCompletionBlock completionHandler) {
        checkSourceSetting("linein", "lowLatency", true, completionHandler);
    }

    /**
     * Fetches the full source list and passes afk the source, key and value to look for. For
     * example, isLineInLowLatency passes ("linein", "lowLatency", true).
     */
    private void checkSourceSetting(final String source, final String key, final Object value, @NonNull final SimplifiedCompletionBlock completionHandler) {
        String baseUrl = product.baseUrlFromProduct();
        String requestUrl = baseUrl + BNRURLUtils.getAllSources();

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get().url(requestUrl).build();
        client.newCall(request).enqueue(new afk(this, source, key, value, completionHandler));
    }

    public void getGoogleCastVersionNumber(String deviceIP, @NonNull final OnResultCallback callback) {
        // Unlike the other requests, the URL is built from the given address rather than the
        // product's base URL, and the string is inserted exactly as passed.
        String requestUrl = String.format("http://%s/page_serviceGoogleCast.fcgi", deviceIP);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get().url(requestUrl).build();
        client.newCall(request).enqueue(new afl(this, callback));
    }

    public void setAcceptGoogleCast(@NonNull final SimplifiedCompletionBlock completionHandler) {
        Log.d("DATA >>>", "setAcceptGoogleCast");
        String baseUrl = product.baseUrlFromProduct();
        // The source id in the path is the source name, a colon and the product's jid.
        String parameterWrapper = "googlecast:" + product.getJid();
        String requestUrl = baseUrl + BNRURLUtils.getSourceAcceptance(parameterWrapper);
        // The body nests the setting under state: {"state": {"termsAndConditions": "accepted"}}.
        RequestBody body = RequestBody.create(mediaType, new JSONObject(buildStateParams("termsAndConditions", "accepted")).toString());
        final Request request = new Request.Builder().put(body).url(requestUrl).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new afm(this, completionHandler));
    }

    public void setShareGoogleCastUsageData(final boolean enabled, @NonNull final SimplifiedCompletionBlock completionHandler) {
        Log.d("DATA >>>", "setShareGoogleCastUsageData");
        String baseUrl = product.baseUrlFromProduct();
        String parameterWrapper = "googlecast:" + product.getJid();
        String requestUrl = baseUrl + BNRURLUtils.getSourceAcceptance(parameterWrapper);
        RequestBody body = RequestBody.create(mediaType, new JSONObject(buildStateParams("shareUsageData", enabled)).toString());
        final Request request = new Request.Builder().put(body).url(requestUrl).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new aew(this, completionHandler));
    }

    public void setUseLineInLowLatency(final boolean enabled, @NonNull final SimplifiedCompletionBlock completionHandler) {
        Log.d("DATA >>>", "setUseLineInLowLatency");
        String baseUrl = product.baseUrlFromProduct();
        String parameterWrapper = "linein:" + product.getJid();
        String requestUrl = baseUrl + BNRURLUtils.getSourceAcceptance(parameterWrapper);
        // The same nested shape carries a boolean here, for example {"state": {"lowLatency":
        // true}}.
        RequestBody body = RequestBody.create(mediaType, new JSONObject(buildStateParams("lowLatency", enabled)).toString());
        final Request request = new Request.Builder().put(body).url(requestUrl).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new aex(this, completionHandler));
    }

    /**
     * Double-brace initialisation makes an anonymous HashMap subclass with one entry, which
     * JSONObject turns into {key: value}.
     */
    private HashMap<String, Object> buildParams(final String key, final Object value) {
        return new HashMap<String, Object>() {{
            put(key, value);
        }};
    }

    /**
     * Builds {"state": {key: value}}, the body shape sent here to the source-acceptance paths.
     */
    private HashMap<String, Object> buildStateParams(final String key, final Object value) {
        return new HashMap<String, Object>() {{
            put("state", new HashMap<String, Object>() {{
                put(key, value);
            }});
        }};
    }

    // DSP

    public void getDspFilters(@NonNull final OnDspCallback callback) {
        String baseUrl = product.baseUrlFromProduct();
        String requestUrl = baseUrl + BNRURLUtils.getDspProfiles();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get().url(requestUrl).build();
        client.newCall(request).enqueue(new afa(this, callback));
    }

    public void setDspFilterActive(String id, @NonNull final SimplifiedCompletionBlock completionHandler) {
        Log.d("DATA >>>", "setDspFilterActive " + id);
        String baseUrl = product.baseUrlFromProduct();
        String requestUrl = baseUrl + BNRURLUtils.activateDsp(id);

        OkHttpClient client = new OkHttpClient();
        // OkHttp's post needs a body, so an empty JSON object {} is sent; the filter id travels
        // only in the URL.
        RequestBody body = RequestBody.create(mediaType, new JSONObject().toString());
        final Request request = new Request.Builder().post(body).url(requestUrl).build();
        client.newCall(request).enqueue(new afc(this, completionHandler));
    }

    /**
     * Sends {"state": "<name()>"}; for example downloading becomes {"state":"downloading"}. The
     * map is rebuilt a second time only for the log line. afd gets no caller handler, so the
     * public methods that call this return no result of their own.
     */
    private void requestSoftwareUpdateState(BNRDeviceSoftwareUpdateStates newState) {
        String baseUrl = product.baseUrlFromProduct();
        String requestUrl = baseUrl + BNRURLUtils.getSoftwareUpdateState();
        RequestBody body = RequestBody.create(mediaType, new JSONObject(buildParams("state", newState.name())).toString());
        final Request request = new Request.Builder().put(body).url(requestUrl).build();

        Log.d("DATA >>>", "Requesting: " + buildParams("state", newState.name()).toString());
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new afd(this));
    }

    /**
     * Accepts two shapes. If a profile object exists, the state comes from
     * profile.softwareUpdate.state.state and nothing else is read. Otherwise state is required at
     * the top level, while progress and the error block are optional.
     */
    public static BNRSoftwareUpdateNotification softwareUpdateNotificationFromPayload(JSONObject payload) throws JSONException {


        JSONObject profile = null;

        BNRSoftwareUpdateNotification data;
        if (payload.has("profile")) {
            profile = payload.getJSONObject("profile");

            data = notificationFromProfile(profile);
        } else {
            data = new BNRSoftwareUpdateNotification();
            data.setState(payload.getString("state"));
            if (payload.has("progress")) {
                data.setProgress(payload.getInt("progress"));
            }

            // When an error object is present, its state, code and text are all required; a
            // missing member throws JSONException to the caller.
            if (payload.has("error")) {
                JSONObject error = payload.getJSONObject("error");
                data.setErrorState(error.getString("state"));
                data.setErrorCode(error.getString("code"));
                data.setErrorText(error.getString("text"));
            }
        }
        return data;
    }

    /**
     * Only the state string is copied; any progress or error details inside the profile are not
     * read.
     */
    private static BNRSoftwareUpdateNotification notificationFromProfile(JSONObject profile) throws JSONException {
        final BNRSoftwareUpdateNotification notification = new BNRSoftwareUpdateNotification();
        JSONObject softwareUpdate = profile.getJSONObject("softwareUpdate");

        JSONObject state = softwareUpdate.getJSONObject("state");

        notification.setState(state.getString("state"));
        return notification;
    }

    public interface SimplifiedCompletionBlock {
        void completed(boolean success);
    }

    public interface OnResultCallback {
        void onResult(@Nullable String result);
    }

    public interface OnHardwareInformationReady {
        void onIPReady(@NonNull String ip);

        void onSerialNumberReady(@NonNull String serialName);

        void onMacAddressReady(@NonNull String macAddress);

        void onSoftwareVersionReady(@NonNull String version);

        void noInfo();
    }

    public interface OnDspCallback {
        void selectedDspFilter(DspFilter selectedDspFilter);

        void onDspFiltersReady(List<DspFilter> allDspFilters);
    }
}
