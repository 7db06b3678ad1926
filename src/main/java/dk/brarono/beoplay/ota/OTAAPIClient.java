/*
 * Fetches update metadata over HTTP in two stages. fetchOTAServerRepresentation reads the vendors
 * index, then fetchOTAProductSoftwareUpdates reads one product file per vendor root and merges the
 * results into a single list. Every download goes through fetchJson, which runs a blocking OkHttp
 * call on an io thread and delivers the result on the main thread. A stored test-mode flag chooses
 * the test or production file name for each vendor. urlForDFUFileVersion builds firmware file URLs
 * from the vendor root that parsing stamps on each version.
 */
package dk.brarono.beoplay.ota;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dk.brarono.beoplay.utils.SaveState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("FieldCanBeLocal")
public class OTAAPIClient {

    /**
     * Created eagerly when the class loads, so getInstance needs no null check or lock.
     */
    private static OTAAPIClient instance = new OTAAPIClient();

    /**
     * commit writes synchronously, and buildOtaUrl reads the flag again on each call, so a change
     * takes effect from the next product fetch.
     */
    public void setOTATestMode(Context c, boolean testModeEnabled) {
        SharedPreferences preferences = SaveState.get(c, ".OTATestMode");
        preferences.edit().putBoolean("key_ota_test_mode_flag", testModeEnabled).commit();
    }

    private boolean isOtaTestMode(Context c) {
        SharedPreferences preferences = SaveState.get(c, ".OTATestMode");
        // Defaults to false, so a device that never set the flag fetches the production file.
        return preferences.getBoolean("key_ota_test_mode_flag", false);
    }

    public static OTAAPIClient getInstance() {
        return instance;
    }

    private OTAAPIClient() {
    }

    private String getVendorsUrl() {
        // The system property points the client at another server, e.g. one on this machine.
        return System.getProperty("ota.vendors.url", "https://firmware.example/dfu-root/vendors.json");
    }

    /**
     * The file name is appended directly, so each vendor root must end with a slash: root "r/" in
     * test mode gives "r/ota_test.json".
     */
    private String buildOtaUrl(Context c, String vendorUrl) {
        boolean isTestMode = isOtaTestMode(c);
        return vendorUrl + (isTestMode ? "ota_test.json" : "ota_production.json");
    }

    public Observable<OTAServerRepresentation> fetchOTAServerRepresentation() {
       // The map runs after fetchJson's observeOn, so the index is parsed on the main thread.
       return fetchJson(getVendorsUrl()).map(OTAAPIClient::parseServerRepresentation);
    }

    private static OTAServerRepresentation parseServerRepresentation(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, OTAServerRepresentation.class);
    }

    public Observable<List<OTAProductSoftwareUpdate>> fetchOTAProductSoftwareUpdates(Context c, List<String> vendors) {
        List<Observable<List<OTAProductSoftwareUpdate>>> observableList = new ArrayList<>();
        for (String vendor : vendors) {
            observableList.add(fetchProductUpdates(c, vendor));
        }

        // combineLatest waits until every vendor fetch has emitted. Each fetch emits one list on
        // success, so the result emits once with all lists merged, and an error in any single
        // fetch fails the whole call.
        return Observable.combineLatest(observableList, OTAAPIClient::mergeUpdateLists)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static List<OTAProductSoftwareUpdate> mergeUpdateLists(Object[] lists) {
        List<OTAProductSoftwareUpdate> updates = new ArrayList<>();

        for (Object o : lists) {
            // Each element is the list produced by one fetchProductUpdates call, in the same order
            // as the vendors.
            ArrayList<OTAProductSoftwareUpdate> list = (ArrayList<OTAProductSoftwareUpdate>) o;
            updates.addAll(list);
        }

        return updates;
    }

    private Observable<List<OTAProductSoftwareUpdate>> fetchProductUpdates(Context c, String vendor) {
        // The vendor root is passed on so each version can later build its firmware URL.
        return fetchJson(buildOtaUrl(c, vendor)).map(json -> parseProductUpdates(vendor, json));
    }

    private List<OTAProductSoftwareUpdate> parseProductUpdates(String vendor, String s) {
        List products;

        // Malformed JSON or a missing products array yields an empty list instead of an error, so
        // one bad vendor file does not fail the combined fetch.
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONArray productArray = jsonObject.getJSONArray("products");
            // Only the products array is serialised again, so that Gson can map just that part
            // onto the typed list.
            String jsonString = productArray.toString();

            Gson gson = new GsonBuilder().create();
            Type listType = new TypeToken<List<OTAProductSoftwareUpdate>>() {
            }.getType();
            products = gson.fromJson(jsonString, listType);

            for (Object product : products) {
                OTAProductSoftwareUpdate p = (OTAProductSoftwareUpdate) product;
                // Drops versions whose identifier cannot be hashed and stamps each kept version
                // with the vendor root.
                p.filterUpdates(vendor);
            }
        } catch (JSONException e) {
            products = new ArrayList<OTAProductSoftwareUpdate>();
        }
        return products;
    }

    // URL

    public String urlForDFUFileVersion(OTASoftwareVersion version) {
        // version must come from fetchOTAProductSoftwareUpdates, which sets its vendor root: root
        // "r/" with identifier "x" gives "r/firmwares/x.dfu".
        return version.getVendorUrl() + "firmwares/" + version.getIdentifier() + ".dfu";
    }

    // Internal Fetch

    private Observable<String> fetchJson(String jsonUrlString) {
        // The observable is cold, so each subscription starts its own download. The blocking call
        // runs on an io thread, results arrive on the main thread, and errors are printed before
        // they reach the subscriber.
        return Observable.<String>create(subscriber -> performDownload(jsonUrlString, subscriber))
                .doOnError(Throwable::printStackTrace)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void performDownload(String jsonUrlString, Subscriber<? super String> subscriber) {
        // A new client is built for each call, with 15-second connect, write and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(jsonUrlString)
                .build();

        // try-with-resources closes the response on every path. A successful body is sent once and
        // followed by completion; failures and exceptions go to onError only while someone is
        // still subscribed.
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                String bodyString = body.string();
                body.close();

                subscriber.onNext(bodyString);
                subscriber.onCompleted();
            } else if (!response.isSuccessful() && !subscriber.isUnsubscribed()) {
                subscriber.onError(new Exception("Response is not successfull or subscriber unsubscribed."));
            }
        } catch (Exception ex) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(ex);
            }
        }
    }
}
