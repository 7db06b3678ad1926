/*
 * Runs a Bluetooth LE scan through BluetoothLeScanner, filtered to devices advertising the audio
 * control service UUID, and reports each device to the listener once per scan. Results are
 * deduplicated by address against discoveredDevices, which startLeScan empties. The scanning flag
 * makes start and stop idempotent and is reset on scan failure. stopLeScan relies on the adapter
 * and scanner stored by startLeScan.
 */
package dk.brarono.beoplay.bluetooth.communication;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.ParcelUuid;

import dk.brarono.beoplay.bluetooth.constants.Gattributes;
import dk.brarono.beoplay.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Android L implementation of BLE scanning
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LollipopScanner implements IBluetoothScanner
{
    /**
     * Devices reported in the current scan, compared by address rather than by set identity.
     */
    private Set<BluetoothDevice> discoveredDevices;
    private List<ScanFilter> scanFilters;
    private ScanSettings scanSettings;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    /**
     * True only after startScan was called, and until a stop or a failure.
     */
    private boolean scanning = false;

    private IBluetoothListener listener;

    private ScanCallback scanCallback = new ScanCallback()
    {
        @Override
        public void onScanResult(int callbackType, final ScanResult result)
        {
            super.onScanResult(callbackType, result);

            BluetoothDevice device = result.getDevice();
            // A repeated result for a known address returns here, so the listener hears each
            // device once per scan.
            for (BluetoothDevice bluetoothDevice : discoveredDevices) {
                if (bluetoothDevice.getAddress().contentEquals(device.getAddress()))
                    return;
            }

            // The device name is passed as both the display name and the ID.
            discoveredDevices.add(device);

            Logger.debug(getClass(), "[DISCOVERED] " + result.getDevice().getName());

            // Dispatch device so it can be shown in the list...
            listener.onBluetoothDeviceFound(device.getName(), device.getAddress(), device.getName());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results)
        {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode)
        {
            super.onScanFailed(errorCode);
            // Clearing the flag lets a later startLeScan try again.
            scanning = false;
        }
    };

    public LollipopScanner(IBluetoothListener listener)
    {
        this.listener = listener;

        discoveredDevices = new HashSet<>();
        scanFilters = new ArrayList<>();

        // Filter list applied to scanning - only devices offering the audio control service.
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(Gattributes.SERVICE_BEOPLAY_AUDIO_CONTROL.toString())).build();
        scanFilters.add(filter);

        // Options for scanning - balanced scan mode.
        scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
    }

    @Override
    public void startLeScan(BluetoothAdapter bluetoothAdapter)
    {
        if (!scanning)
        {
            Logger.debug(LollipopScanner.class, "startLeScan hit");

            this.bluetoothAdapter = bluetoothAdapter;
            // Can be null, for example with Bluetooth off; then no scan starts and scanning stays
            // false.
            leScanner = bluetoothAdapter.getBluetoothLeScanner();
            // Emptied so that devices from an earlier scan are reported again.
            discoveredDevices.clear();

            if (leScanner != null) {
                leScanner.startScan(scanFilters, scanSettings, scanCallback);
                scanning = true;
            }
        }
    }

    @Override
    public void stopLeScan()
    {
        if (scanning)
        {
            Logger.debug(LollipopScanner.class, "stopLeScan hit");

            // With no scanner or with Bluetooth off there is nothing to stop, so only the flag is
            // reset.
            if (leScanner == null || !bluetoothAdapter.isEnabled())
            {
                scanning = false;

                return;
            }

            try
            {
                // A NullPointerException here is swallowed so the flag below is still cleared.
                leScanner.stopScan(scanCallback);
            }
            catch (NullPointerException e)
            {
                // Ignored.
            }

            // The result of cancelDiscovery is only logged.
            Logger.debug(LollipopScanner.class, "_bluetoothAdapter.cancelDiscovery() was successful - " + bluetoothAdapter.cancelDiscovery() + " [if 'false', it may already have been stopped]");
            scanning = false;
        }
    }
}
