package dk.brarono.beoplay.activities;

import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.bluetooth.constants.WifiBLEModelNumber;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.MainThread;

import unnamed.ListenerProductAddTask;
import unnamed.ListenerProductDiagnosticsTask;
import unnamed.ListenerProductRefreshTask;
import unnamed.ProductDataSyncTask;
import unnamed.ProductDataUpdateTask;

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
        if (!activity.productList.userProducts.contains(product)) {
            // Its row comes with the next binding; its state follows with the next advertisement.
            MainThread.getInstance().run(ListenerProductAddTask.create(this, product));
            return;
        }
        MainThread.getInstance().run(ListenerProductRefreshTask.create(this, product));
        if (product.isWifiProduct()) {
            // A Wi-Fi product's advertisement tells its network connection and its state.
            try {
                WifiBLEModelNumber modelNumber = new WifiBLEModelNumber(product.getItemNumber(), product.getTypeNumber(),
                        DataManager.getInstance().getProduct(product.getProductTypeId()).getBleName());
                ManufacturerData manufacturerData = ManufacturerData.manufacturerDataForWifiProduct(modelNumber, data);
                MainThread.getInstance().run(product.getManufacturerData() == null
                        ? ProductDataSyncTask.create(activity, product, manufacturerData)
                        : ProductDataUpdateTask.create(activity, product, manufacturerData));
            } catch (ManufacturerData.UnsupportedProductException e) {
                return;
            }
        }
        MainThread.getInstance().run(ListenerProductDiagnosticsTask.create(this, address, product));
    }

    static DiagnosticsActivity.DiagnosticsFlag diagnosticsFor(UserProduct product) {
        ManufacturerData manufacturerData = product.getManufacturerData();
        if (manufacturerData == null) {
            return DiagnosticsActivity.DiagnosticsFlag.NO_ISSUES;
        }
        switch (manufacturerData.getConnectionState()) {
            case SOFT_AP:
                return DiagnosticsActivity.DiagnosticsFlag.SOFT_AP;
            case CONNECTING:
                return DiagnosticsActivity.DiagnosticsFlag.CONNECTING;
            case CONNECTED_WIFI_STRENGTH_LOW:
                return DiagnosticsActivity.DiagnosticsFlag.LOW_OR_MEDIUM_CONNECTION;
            case NOT_CONNECTED:
            case UNKNOWN:
                return DiagnosticsActivity.DiagnosticsFlag.NO_WIFI_OR_ETHERNET_CONNECTION;
            default:
                if (!manufacturerData.isInternetAvailable()) {
                    return DiagnosticsActivity.DiagnosticsFlag.NO_INTERNET_CONNECTION_WITH_NETWORK;
                }
                if (manufacturerData.getOperationState() == ManufacturerData.OperationState.PRODUCT_OVERHEATED) {
                    return DiagnosticsActivity.DiagnosticsFlag.PRODUCT_OVERHEATED;
                }
                return manufacturerData.getOperationState() == ManufacturerData.OperationState.MUTED
                        ? DiagnosticsActivity.DiagnosticsFlag.PRODUCT_MUTED : DiagnosticsActivity.DiagnosticsFlag.NO_ISSUES;
        }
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
