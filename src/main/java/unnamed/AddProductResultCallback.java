/*
 * Hooks an activity, a name and a scan callback into the AltWifiClient result callback, so that
 * arriving results go to AddProductActivity.onScanResultsFor together with that captured context.
 */
package unnamed;

import dk.brarono.beoplay.activities.AddProductActivity;
import dk.brarono.beoplay.javascript.AltWifiClient;

import java.util.List;

public final class AddProductResultCallback implements AltWifiClient.OnResultCallback {
    private final AddProductActivity activity;
    private final String name;
    private final AddProductActivity.ScanResultCallback callback;

    private AddProductResultCallback(AddProductActivity activity, String name, AddProductActivity.ScanResultCallback callback) {
        this.activity = activity;
        this.name = name;
        this.callback = callback;
    }

    public static AltWifiClient.OnResultCallback create(AddProductActivity activity, String name, AddProductActivity.ScanResultCallback callback) {
        return new AddProductResultCallback(activity, name, callback);
    }

    @Override
    public void onResult(Object results) {
        // Results arrive as a plain Object and are cast to List; any other non-null type throws
        // ClassCastException here, before the activity is reached.
        AddProductActivity.onScanResultsFor(this.activity, this.name, this.callback, (List) results);
    }
}
