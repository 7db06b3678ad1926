/*
 * Sends HTTP GET requests to a device at a given address, either to apply a Wi-Fi network
 * configuration or to fetch its network scan results, and reports the outcome through callbacks.
 * Each call builds a new OkHttpClient, takes its URL from JSURLUtils and enqueues the request, so
 * the callback runs later on an OkHttp worker thread, not the caller's. Failures are never thrown
 * to the caller: configuring reports false, and scanning reports null.
 */
package dk.brarono.beoplay.javascript;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AltWifiClient {
    /**
     * A single shared instance; the private constructor prevents others, and the class keeps no
     * fields, so calls do not affect one another.
     */
    private static final AltWifiClient INSTANCE = new AltWifiClient();
    private AltWifiClient() { }
    public static AltWifiClient getInstance() {
        return INSTANCE;
    }

    public interface OnResultCallback<T> {
        void onResult(T t);
    }

    public interface SimplifiedCompletionBlock {
        void completed(boolean successful);
    }

    public void configureNetwork(String ipAddress, String ssid,
                                 @NonNull final SimplifiedCompletionBlock block) {
        // Shortcut for an open network: the key is null, which Gson leaves out of the JSON by
        // default, and encryption is "open".
        configureNetwork(ipAddress, ssid, null, "open", block);
    }

    public void configureNetwork(String ipAddress, String ssid, @Nullable String key,
                                 String encryption, @NonNull final SimplifiedCompletionBlock block) {
        OkHttpClient client = new OkHttpClient();

        // The whole configuration travels as JSON inside the URL query built by
        // JSURLUtils.configureNetwork; the GET itself has no body.
        Request request = new Request.Builder()
                .get()
                .url(JSURLUtils.configureNetwork(ipAddress, new WirelessNetworkConfiguration(new WirelessNetwork(ssid, key, encryption))))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.d("url", call.request().url().toString());

                // A connection-level failure such as a timeout maps to false, after the request
                // URL is logged.
                block.completed(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is closed to release the connection; only the HTTP status decides the
                // result, so any 2xx response gives true.
                response.body().close();
                block.completed(response.isSuccessful());
            }
        });
    }

    /**
     * The url argument is passed where JSURLUtils.scanForNetwork expects the device address.
     */
    public void scanForNetwork(String url, @NonNull final OnResultCallback<List<WirelessNetworkScanResult>> callback) {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .get()
                .url(JSURLUtils.scanForNetwork(url))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.d("url", call.request().url().toString());

                callback.onResult(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.body().close();
                    callback.onResult(null);
                } else {
                    try {
                        ResponseBody body = response.body();
                        String jsonString = body.string();
                        body.close();
                        Gson gson = new Gson();

                        // The list starts empty, so a successful reply whose rowsCount is 0 gives
                        // an empty list rather than null.
                        List<WirelessNetworkScanResult> result = new ArrayList<>();

                        JSONObject json = new JSONObject(jsonString);
                        if (json.getInt("rowsCount") > 0) {
                            JSONArray combinedArray = json.getJSONArray("rows");
                            for (int i = 0; i < combinedArray.length(); i++) {
                                JSONArray smallArray = combinedArray.getJSONArray(i);
                                JSONObject obj = smallArray.getJSONObject(1);
                                String key = obj.getString("type");
                                obj = obj.getJSONObject(key);

                                // Gson fills the scan result from the inner object's fields, and
                                // any key it lacks stays null.
                                WirelessNetworkScanResult gResponse = gson.fromJson(obj.toString(), WirelessNetworkScanResult.class);

                                result.add(gResponse);
                            }
                        }

                        callback.onResult(result);

                    } catch (JSONException e) {
                        // One missing or malformed field abandons the whole scan and reports null,
                        // so rows parsed before it are discarded.
                        callback.onResult(null);
                    }
                }
            }
        });
    }
}
