package dk.brarono.beoplay.activities;

import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.MainThread;

import unnamed.ListenerProductAddTask;
import unnamed.ListenerProductDiagnosticsTask;
import unnamed.ListenerProductRefreshTask;

/**
 * My products' listener for advertisements seen while scanning: a saved product that advertises
 * is added to or refreshed in the list on the main thread, and its diagnostics follow its state.
 */
public class MainActivity$4 implements SessionManager.AdvertisementDataListener {

    private final MainActivity activity;

    MainActivity$4(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdvertisementData(String address, byte[] data) {
        UserProduct product = RealmManager.getInstance().getUserProduct(address);
        if (product == null) {
            return;
        }
        if (activity.productList.userProducts.contains(product)) {
            MainThread.getInstance().run(ListenerProductRefreshTask.create(this, product));
        } else {
            MainThread.getInstance().run(ListenerProductAddTask.create(this, product));
        }
        MainThread.getInstance().run(ListenerProductDiagnosticsTask.create(this, address, product));
    }

    static DiagnosticsActivity.DiagnosticsFlag diagnosticsFor(UserProduct product) {
        ManufacturerData manufacturerData = product.getManufacturerData();
        if (manufacturerData == null || manufacturerData.getConnectionState().isConnected()) {
            return DiagnosticsActivity.DiagnosticsFlag.NO_ISSUES;
        }
        return DiagnosticsActivity.DiagnosticsFlag.NO_WIFI_OR_ETHERNET_CONNECTION;
    }

    public static void addProduct(MainActivity$4 listener, UserProduct product) {
        listener.activity.productList.userProducts.add(product);
    }

    public static void refreshListenerProduct(MainActivity$4 listener, UserProduct product) {
        MainActivity.refreshProduct(listener.activity, product);
    }

    public static void runListenerProductDiagnostics(MainActivity$4 listener, String address, UserProduct product) {
        MainActivity.runProductDiagnostics(listener.activity, product, diagnosticsFor(product));
    }
}
