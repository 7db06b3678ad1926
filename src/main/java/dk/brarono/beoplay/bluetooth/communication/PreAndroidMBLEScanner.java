/*
 * Runs a legacy BluetoothAdapter LE scan, passes each advertisement's manufacturer data to an
 * optional listener, and reports each newly seen device once per scan to the callback. startLeScan
 * clears the found set and posts the actual start to a Handler, and stopLeScan ends the scan.
 * onLeScan sorts devices by service UUID and by byte-swapped company ID. Audio devices are
 * reported on the main thread, while Wi-Fi devices are reported straight from the scan callback
 * thread.
 */
package dk.brarono.beoplay.bluetooth.communication;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.neovisionaries.bluetooth.ble.advertising.ADManufacturerSpecific;
import com.neovisionaries.bluetooth.ble.advertising.ADPayloadParser;
import com.neovisionaries.bluetooth.ble.advertising.ADStructure;
import com.neovisionaries.bluetooth.ble.advertising.UUIDs;

import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.Gattributes;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.widgets.ExtraArrayList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PreAndroidMBLEScanner implements BluetoothAdapter.LeScanCallback {

    public interface BLEScannerListener {
        void onBluetoothDeviceFound(String deviceName, ManufacturerData manufacturerData, String deviceAddress);
        void onWifiDeviceFound(String deviceName, String deviceAddress, byte[] manufacturerDataBytes);
    }

    private final BLEScannerListener callback;
    private BluetoothAdapter adapter;
    private SessionManager.AdvertisementDataListener listener;
    /**
     * Backed by a ConcurrentHashMap, so onLeScan can iterate and add while startLeScan clears the
     * set from another thread without a ConcurrentModificationException.
     */
    private Set<BluetoothDevice> foundDevices;
    private boolean scanning = false;
    public PreAndroidMBLEScanner(BLEScannerListener callback) {
        this.callback = callback;
        foundDevices = Collections.newSetFromMap(new ConcurrentHashMap<BluetoothDevice, Boolean>());
    }

    public void startLeScan(BluetoothAdapter adapter, @Nullable SessionManager.AdvertisementDataListener advertisementDataListener) {
        Logger.debug(PreAndroidMBLEScanner.class, "startLeScan hit");
        this.listener = advertisementDataListener;
        this.adapter = adapter;

        foundDevices.clear();

        // The flag set below is already true when the posted task runs later on this thread's
        // looper; a stopLeScan in between, with the adapter enabled, clears the flag so the scan
        // never starts.
        new Handler().post(this::startScanning);

        scanning = true;
    }

    private void startScanning() {
        if (scanning) {
            adapter.startLeScan(this);
        }
    }

    public void setAdvertisementDataListener(@Nullable SessionManager.AdvertisementDataListener advertisementDataListener) {
        this.listener = advertisementDataListener;
    }

    /**
     * While the adapter is off nothing is stopped, and scanning stays true.
     */
    public void stopLeScan() {
        if (scanning) {
            Logger.debug(PreAndroidMBLEScanner.class, "stopLeScan hit");

            if (adapter.isEnabled()) {
                adapter.stopLeScan(this);
                // cancelDiscovery runs inside the log message, so dropping this line also drops
                // that call.
                Logger.debug(PreAndroidMBLEScanner.class, "_bluetoothAdapter.cancelDiscovery() was successful - " + adapter.cancelDiscovery() + " [if 'false', it may already have been stopped]");
                scanning = false;
            }
        }
    }

    /**
     * Manufacturer data is forwarded before the duplicate check, so repeated advertisements from
     * known devices still reach the listener.
     */
    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord)
    {
        if(scanRecord == null)
            return;

        String address = device.getAddress();
        ExtraArrayList<ADStructure> structures = new ExtraArrayList<>(ADPayloadParser.getInstance().parse(scanRecord));
        ADManufacturerSpecific man = null;
        if (structures.containsInstance(ADManufacturerSpecific.class)) {
            // Only the first manufacturer-specific structure is used.
            man = (ADManufacturerSpecific) structures.getInstance(ADManufacturerSpecific.class).get(0);

            if (man != null && listener != null) {
                listener.onAdvertisementData(address, man.getData());
            }
        }

        // checks to see if device has already been found
        for (BluetoothDevice currDevice : foundDevices) {
            // Duplicates are matched by address, not by device object.
            if (currDevice.getAddress().contentEquals(address)) {
                return;
            }
        }

        // A UUID list holding the Wi-Fi service reports the device at once, and a list holding
        // neither service drops it. A device with no UUID structure goes on to the company-ID
        // check.
        if (structures.containsInstance(UUIDs.class)) {
            UUID[] uuids = ((UUIDs)structures.getInstance(UUIDs.class).get(0)).getUUIDs();
            List<UUID> uuidList = Arrays.asList(uuids);

            if (uuidList.contains(Gattributes.SERVICE_BEOPLAY_WIFI_AUDIO_CONTROL)) {
                foundDevices.add(device);
                // This callback runs on the scan thread, not on the main thread.
                callback.onWifiDeviceFound(device.getName(), device.getAddress(), man != null ? man.getData() : null);
                return;
            } else if(!uuidList.contains(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL)){
                return;
            }
        }

        // Get manufacturer ID
        short companyId = -1;
        if (man != null) {
            companyId = (short)man.getCompanyId();
        }

        // Swaps the two bytes of the company ID, e.g. 0x1234 -> 0x3412. Without manufacturer data
        // the -1 becomes 0xFFFF, which names no product.
        final ManufacturerData manufacturerData = ManufacturerData.manufacturerDataForBLEProduct(((companyId & 0xFF) << 8) | (companyId >> 8 & 0xFF));


        // Only devices whose company ID yields a product identifier are recorded; others are
        // checked again on their next advertisement.
        if (manufacturerData.getProductIdentifier() != null) {
            // The device is added before the main-thread hop, so its later advertisements are
            // filtered as duplicates at once.
            foundDevices.add(device);

            MainThread.getInstance().run(() -> notifyBluetoothDeviceFound(device, manufacturerData));
        }
    }



    private void notifyBluetoothDeviceFound(final BluetoothDevice device, final ManufacturerData manufacturerData) {
        callback.onBluetoothDeviceFound(device.getName(), manufacturerData, device.getAddress());
    }

}
