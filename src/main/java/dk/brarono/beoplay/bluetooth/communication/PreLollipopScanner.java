/*
 * Runs an unfiltered Bluetooth LE scan through the adapter's startLeScan. Each result goes to
 * addDevice, which drops addresses already seen this scan and posts new devices to a Handler, so
 * the listener runs on the thread that constructed the scanner. The scanning flag guards start and
 * stop, and startLeScan must run first to store the adapter.
 */
package dk.brarono.beoplay.bluetooth.communication;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

import dk.brarono.beoplay.utils.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PreLollipopScanner implements IBluetoothScanner
{

    private Set<BluetoothDevice> discoveredDevices;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set only when startLeScan returns true, so a failed start can be retried.
     */
    private boolean scanning = false;

    private IBluetoothListener listener;

    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback()
    {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
        {
            // scanRecord is ignored; only the device and its signal strength are used.
            addDevice(device, rssi);
        }
    };

    /**
     * The no-arg Handler binds to the constructing thread's Looper, which must exist; messages
     * carry the device in obj and the RSSI in arg1.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            BluetoothDevice bluetoothDevice = (BluetoothDevice) msg.obj;
            int rssi = msg.arg1;
            // Example: RSSI -60 and name Speaker give "-60: Speaker", used as both the name and
            // the ID.
            String deviceName = rssi + ": " + bluetoothDevice.getName();

            listener.onBluetoothDeviceFound(deviceName, bluetoothDevice.getAddress(), deviceName);
        }
    };

    public PreLollipopScanner(IBluetoothListener listener)
    {
        this.listener = listener;
        discoveredDevices = new HashSet<>();
    }

    @Override
    public void startLeScan(BluetoothAdapter bluetoothAdapter)
    {
        if (!scanning)
        {
            Logger.debug(PreLollipopScanner.class, "startLeScan hit");

            this.bluetoothAdapter = bluetoothAdapter;
            discoveredDevices.clear();

            // With Bluetooth off nothing starts and scanning stays false.
            if (this.bluetoothAdapter.isEnabled()) {
                boolean leScanStarted = this.bluetoothAdapter.startLeScan(leScanCallback);

                // Bluetooth is enabled, but we could not start scan.
                if (!leScanStarted) {
                    Logger.debug(PreLollipopScanner.class, "[PRE-LOLLIPOP SCANNER] - Scanning FAILED");
                } else {
                    scanning = true;
                }
            }
        }
    }

    @Override
    public void stopLeScan()
    {
        // bluetoothAdapter is null until the first startLeScan, so an early stop does nothing.
        if (bluetoothAdapter == null || !scanning)
        {
            return;
        }

        Logger.debug(PreLollipopScanner.class, "stopLeScan hit");

        if (bluetoothAdapter.isEnabled())
        {
            try
            {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
            catch (NullPointerException e)
            {
                // Ignored.
            }
            Logger.debug(PreLollipopScanner.class, "_bluetoothAdapter.cancelDiscovery() was successful - " + bluetoothAdapter.cancelDiscovery() + " [if 'false', it may already have been stopped]");
        }
        // Cleared even when Bluetooth is off and the platform stop was skipped.
        scanning = false;
    }

    private void addDevice(BluetoothDevice device, int rssi)
    {
        boolean deviceFound = false;

        String address = device.getAddress();
        Iterator<BluetoothDevice> iterator = discoveredDevices.iterator();

        // Stops at the first address match; with an empty set the device counts as new.
        while ((deviceFound == false) && (iterator.hasNext()))
        {
            deviceFound = iterator.next().getAddress().contentEquals(address);
        }

        if (!deviceFound)
        {
            discoveredDevices.add(device);

            Logger.debug(PreLollipopScanner.class, "[DISCOVERED] " + device.getName());

            Message message = handler.obtainMessage(0, device);
            message.arg1 = rssi;
            handler.sendMessage(message);
        }
    }
}
