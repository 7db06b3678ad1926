/*
 * Runs one BLE scan at a time and turns advertisements into listener callbacks. startScan resets
 * two per-scan collections and builds a pipeline. The pipeline scans on the io scheduler and is
 * observed on the main thread. It keeps results that advertise one of two audio-control service
 * UUIDs, recording their manufacturer data by MAC address. It then lets the listener wrap the
 * stream through modify, drops repeat sightings when asked, and maps each result to a device
 * looked up by address. notifyDeviceFound then reports Wi-Fi devices directly and Bluetooth
 * products only when their byte-swapped company id names a known product. The scanning flag is set
 * through markScanning and cleared by stopScan, and startScan refuses to run while it is set.
 */
package dk.brarono.beoplay.bluetooth.rx;

import android.support.annotation.NonNull;

import com.neovisionaries.bluetooth.ble.advertising.ADManufacturerSpecific;
import com.neovisionaries.bluetooth.ble.advertising.ADPayloadParser;
import com.neovisionaries.bluetooth.ble.advertising.ADStructure;
import com.neovisionaries.bluetooth.ble.advertising.UUIDs;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.RxBleScanResult;

import dk.brarono.beoplay.bluetooth.constants.Gattributes;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.widgets.ExtraArrayList;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ScannerStartAction;
import unnamed.ScanResultMapper;
import unnamed.FilteredScanResultMapper;
import unnamed.ScanResultConverter;
import unnamed.ScanDeviceHandler;
import unnamed.ScanErrorHandler;
import unnamed.ScanListenerNotifier;

public class RxBLEScanner {

    private final        RxBleClient                        client;
    private              Subscription                       subscription;
    /**
     * While true, startScan throws ScanInProgressException; only markScanning sets it and only
     * stopScan clears it.
     */
    private              boolean                            scanning;
    /**
     * Addresses already passed on in the current scan; filterNewDevice consults it to drop repeats
     * when dropSeen is true.
     */
    private              Set<String>                        seenAddresses;
    /**
     * Keyed by MAC address. isBeoplayDevice fills it, filterNewDevice removes entries for dropped
     * repeats, notifyDeviceFound reads it, and the listener's modify step receives the same
     * instance.
     */
    private              HashMap<String, ScanInfo>          scanInfoByAddress;

    public interface ScannerListener {
        void onWifiDeviceFound(String name, String address, byte[] data);
        void onBluetoothDeviceFound(String name, ManufacturerData data, String address);
        /**
         * Receives the stream after the UUID filter and before the repeat filter, together with
         * the live per-address scan info map, and must return the stream the rest of the pipeline
         * consumes.
         */
        Observable<RxBleScanResult> modify(Observable<RxBleScanResult> observable, HashMap<String,ScanInfo> scanInfoByAddress);
    }


    RxBLEScanner(RxBleClient client) {
        this.client = client;
    }


    /**
     * Throws only when the scanning flag is set; the flag is not set here but through
     * markScanning.
     */
    void startScan(@NonNull final ScannerListener listener, boolean dropSeen) throws ScanInProgressException {
        if (scanning) {
            throw new ScanInProgressException();
        }

        // Fresh collections on every start, so a device seen in an earlier scan counts as new
        // again.
        seenAddresses     = new HashSet<>();
        scanInfoByAddress = new HashMap<>();

        // The order matters: isBeoplayDevice must fill scanInfoByAddress before the listener's
        // modify step and notifyDeviceFound read it, and the repeat filter runs after modify, so
        // modify sees every sighting.
        subscription = listener.modify(client.scanBleDevices()
                        .doOnSubscribe(ScannerStartAction.create(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(ScanResultMapper.create(this)),
                scanInfoByAddress)
                .filter(FilteredScanResultMapper.create(this, dropSeen))
                .map(ScanResultConverter.create(this))
                .subscribe(ScanDeviceHandler.create(this, listener), ScanErrorHandler.instance());

    }


    private void markScanning() {
        scanning = true;
    }


    /**
     * Parses the raw scan record and inspects only the first UUIDs structure and the first
     * manufacturer-specific structure. The Wi-Fi UUID alone is enough to match. An entry is stored
     * only when a UUID matched and manufacturer data is present. A record with the audio-control
     * UUID but no manufacturer structure still returns true, but it leaves no entry, so
     * notifyDeviceFound later ignores it.
     */
    private Boolean isBeoplayDevice(RxBleScanResult scanResult) {
        ExtraArrayList<ADStructure> structures = new ExtraArrayList<>
                (ADPayloadParser.getInstance().parse(scanResult.getScanRecord()));

        boolean isWifiProduct   = false;
        boolean hasBeoplayUUID  = false;

        if (structures.containsInstance(UUIDs.class)) {

            UUIDs uuids = (UUIDs) structures.getInstance(UUIDs.class).get(0);
            List<UUID> uuidList = Arrays.asList(uuids.getUUIDs());

            isWifiProduct   = uuidList.contains(Gattributes.SERVICE_BEOPLAY_WIFI_AUDIO_CONTROL);
            hasBeoplayUUID  = isWifiProduct || uuidList.contains(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL);

        }

        if (hasBeoplayUUID && structures.containsInstance(ADManufacturerSpecific.class)) {

            ADManufacturerSpecific adManufacturerSpecific =
                    (ADManufacturerSpecific) structures.getInstance(ADManufacturerSpecific.class).get(0);

            scanInfoByAddress.put(
                    scanResult.getBleDevice().getMacAddress(),
                    new ScanInfo(isWifiProduct, adManufacturerSpecific));

        }

        return hasBeoplayUUID;

    }

    /**
     * What one advertisement revealed about an address: whether it carried the Wi-Fi service UUID,
     * and its manufacturer-specific structure.
     */
    class ScanInfo {

        public final ADManufacturerSpecific manufacturerData;
        public final boolean isWifi;

        public ScanInfo(boolean isWifi, ADManufacturerSpecific manufacturerData) {
            this.isWifi     = isWifi;
            this.manufacturerData = manufacturerData;
        }

    }

    /**
     * Returns false only when dropSeen is true and the address was already seen in this scan. In
     * that case it also deletes the entry that isBeoplayDevice just wrote for this sighting. With
     * dropSeen false, every result passes and re-adding a known address changes nothing.
     */
    private Boolean filterNewDevice(boolean dropSeen, RxBleScanResult scanResult) {

        Boolean newDevice   = true;
        String address      = scanResult.getBleDevice().getMacAddress();

        if (seenAddresses.contains(address) && dropSeen) {
            scanInfoByAddress.remove(address);
            newDevice = false;
        } else {
            seenAddresses.add(address);
        }

        return newDevice;

    }


    /**
     * Resolves the device through the client by MAC address rather than returning the scan
     * result's own device object.
     */
    private RxBleDevice toBleDevice(RxBleScanResult scanResult) {

        return client.getBleDevice(scanResult.getBleDevice().getMacAddress());

    }


    /**
     * Results whose address has no scan info are ignored. Wi-Fi devices get the raw manufacturer
     * bytes. For others, the product id is the company id with its two bytes swapped; for example,
     * company id 0x1234 gives 0x3412.
     */
    private void notifyDeviceFound(ScannerListener listener, RxBleDevice bleDevice) {
        ScanInfo scanInfo = scanInfoByAddress.get(bleDevice.getMacAddress());
        if (scanInfo == null) {
            return;
        }
        ADManufacturerSpecific mfData = scanInfo.manufacturerData;
        if (scanInfo.isWifi) {
            // call WIFI
            listener.onWifiDeviceFound(bleDevice.getName(), bleDevice.getMacAddress(), mfData.getData());
        } else {
            // call Bluetooth
            short productId = -1;
            if (mfData != null) {
                // The cast keeps the low 16 bits. When there is no manufacturer data, -1 stays,
                // and the swap turns it into 0xFFFF.
                productId = (short) mfData.getCompanyId();
            }
            // Swap the byte order of the company id to get the product id
            ManufacturerData data = ManufacturerData.manufacturerDataForBLEProduct((productId >> 8 & 0xFF) | (productId & 0xFF) << 8);
            // Bluetooth products are reported only when the id maps to a product identifier, and
            // the callback is handed to MainThread rather than called inline.
            if (data.getProductIdentifier() != null) {
                MainThread.getInstance().run(ScanListenerNotifier.create(listener, bleDevice, data));
            }
        }


    }


    private static void notifyBluetoothDeviceFound(ScannerListener listener, RxBleDevice device, ManufacturerData data) {
        listener.onBluetoothDeviceFound(device.getName(), data, device.getMacAddress());
    }


    /**
     * Empty body, so an error passed here has no effect.
     */
    private static void ignoreError(Throwable throwable) {}


    static class ScanInProgressException extends Exception {}


    /**
     * Unsubscribes only a live subscription, but always clears the flag, so a later startScan is
     * accepted.
     */
    void stopScan() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        scanning = false;
    }

    /**
     * These static forwarders pass their arguments unchanged to the private steps, letting code
     * outside the class invoke them.
     */
    public static Boolean dispatchIsBeoplayDevice(RxBLEScanner rxBLEScanner, RxBleScanResult it) {
        return rxBLEScanner.isBeoplayDevice(it);
    }

    public static Boolean dispatchFilterNewDevice(RxBLEScanner rxBLEScanner, boolean dropSeen, RxBleScanResult it) {
        return rxBLEScanner.filterNewDevice(dropSeen, it);
    }

    public static void dispatchBluetoothDeviceFound(ScannerListener listener, RxBleDevice device, ManufacturerData data) {
        notifyBluetoothDeviceFound(listener, device, data);
    }

    public static void dispatchMarkScanning(RxBLEScanner rxBLEScanner) {
        rxBLEScanner.markScanning();
    }

    public static void dispatchNotifyDeviceFound(RxBLEScanner rxBLEScanner, ScannerListener listener, RxBleDevice it) {
        rxBLEScanner.notifyDeviceFound(listener, it);
    }

    public static void dispatchIgnoreError(Throwable throwable) {
        ignoreError(throwable);
    }

    public static RxBleDevice dispatchToBleDevice(RxBLEScanner rxBLEScanner, RxBleScanResult it) {
        return rxBLEScanner.toBleDevice(it);
    }
}
