package dk.brarono.beoplay.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.polidea.rxandroidble.internal.util.BleConnectionCompat;

import dk.brarono.beoplay.bluetooth.communication.operations.CharacteristicsDecoder;
import dk.brarono.beoplay.bluetooth.constants.DeviceSession;
import dk.brarono.beoplay.bluetooth.constants.Gattributes;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.MainThread;

import java.lang.reflect.Method;
import java.util.List;

import junit.framework.Assert;

/**
 * Wrapper for a Bluetooth device and its GATT connection. Tracks the session state
 * and handles communication with the external device.
 */
public class BluetoothDeviceWrapper {

    /**
     * errorCode is the GATT status from the failing callback, or -1 when reconnecting an existing
     * gatt returns false.
     */
    public interface SessionStateListener {
        void onSessionFailed(@DeviceSession.State int sessionState, int errorCode);

        void onSessionStateChanged(@DeviceSession.State int sessionState);
    }

    public interface IOTransportListener {
        void onCharacteristicsRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        void onCharacteristicsFailed(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        void onCharacteristicsWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    }

    public interface CharacteristicsChangedListener {
        void onCharacteristicsChanged(CharacteristicsDecoder.Result result);
    }

    /**
     * Holds -1 until onMtuChanged reports a size; the reported size is stored whatever the status.
     */
    int increasedMtuSize = -1;

    // The underlying Bluetooth device and Bluetooth connection related objects
    BluetoothGatt gatt;
    private BluetoothDevice device;

    private SessionStateListener sessionStateListener;
    IOTransportListener ioTransportListener;
    CharacteristicsChangedListener characteristicsChangedListener;

    // Tracks the state of the session of this device
    @DeviceSession.State
    int deviceState = DeviceSession.DISCOVERED;

    // Callback used after GATT requests
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // Each GATT callback posts its work to MainThread, so deviceState and the listeners
            // are only touched inside those runnables.
            MainThread.getInstance().run(() -> dispatchRead(status, gatt, characteristic));
        }

        private void dispatchRead(final int status, final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // A read reply with no listener fails this assertion; set one through
            // setIOTransportListener before issuing reads.
            Assert.assertNotNull(ioTransportListener);
            switch (status) {
                case BluetoothGatt.GATT_SUCCESS:
                    ioTransportListener.onCharacteristicsRead(gatt, characteristic);
                    break;
                case BluetoothGatt.GATT_FAILURE:
                    ioTransportListener.onCharacteristicsFailed(gatt, characteristic, status);
                    break;
                // Read statuses other than success and GATT_FAILURE are also reported as failures
                // with their status code.
                default:
                    ioTransportListener.onCharacteristicsFailed(gatt, characteristic, status);
                    break;
            }
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            MainThread.getInstance().run(() -> dispatchWrite(status, gatt, characteristic));
        }

        private void dispatchWrite(final int status, final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            Assert.assertNotNull(ioTransportListener);

            switch (status) {
                case BluetoothGatt.GATT_SUCCESS:
                    ioTransportListener.onCharacteristicsWrite(gatt, characteristic);
                    break;
                // Unlike reads, every non-success write status is reported as a failure with its
                // status code.
                default:
                    ioTransportListener.onCharacteristicsFailed(gatt, characteristic, status);
                    break;
            }
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            try {
                // Decoded here, before posting, so the value taken is the one held when this
                // notification arrived.
                final CharacteristicsDecoder.Result result = decoder.decode(characteristic);
                MainThread.getInstance().run(() -> dispatchChanged(result));
            } catch (Exception ignored) {
                // Changes that cannot be decoded are ignored
            }
        }

        private void dispatchChanged(final CharacteristicsDecoder.Result result) {
            // Relies on connect() having supplied the listener; there is no null check.
            characteristicsChangedListener.onCharacteristicsChanged(result);
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            MainThread.getInstance().run(() -> handleServicesDiscovered(status, gatt));
        }

        private void handleServicesDiscovered(final int status, final BluetoothGatt gatt) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Only a discovery that follows CONNECTING or DISCOVERING_SERVICES moves the
                // session to CONNECTED; one that arrives in DISCONNECTED disconnects instead.
                if (deviceState == DeviceSession.DISCOVERING_SERVICES || deviceState == DeviceSession.CONNECTING) {
                    // Device session has connected to device and is ready to perform operations
                    deviceState = DeviceSession.CONNECTED;

                    List<BluetoothGattService> supportedServices = gatt.getServices();
                    for (BluetoothGattService service : supportedServices) {
                        String serviceName = Gattributes.UUID_NAME_MAPPING.get(service.getUuid());
                        Logger.debug(BluetoothDeviceWrapper.class, "[SERVICE DISCOVERED] - {" + service.getUuid() + "} - [" + (serviceName == null ? "Unknown" : serviceName) + "]");
                        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                            String characteristicsName = Gattributes.UUID_NAME_MAPPING.get(characteristic.getUuid());
                            Logger.debug(BluetoothDeviceWrapper.class, "[CHARACTERISTIC] - {" + characteristic.getUuid() + "} - [" + (characteristicsName == null ? "Unknown" : characteristicsName) + "]");
                        }
                    }
                } else {
                    if (deviceState == DeviceSession.DISCONNECTED) {
                        disconnect();
                    }
                }

                // Notify session manager about changed device session state
                notifySessionStateChanged();
            } else {
                // Device session has gone wrong somehow
                deviceState = DeviceSession.FAILED;

                // Notify session manager
                notifySessionFailed(status);
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            MainThread.getInstance().run(() -> handleConnectionStateChange(gatt, status, newState));
        }

        private void handleConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            // The callback's gatt replaces the field, so a gatt that disconnect() or connect()
            // cleared is set again by any later callback.
            BluetoothDeviceWrapper.this.gatt = gatt;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        deviceState = DeviceSession.CONNECTING;
                        if (BluetoothDeviceWrapper.this.gatt != null) {
                            // Asks for a 185-byte MTU; the size actually granted arrives in onMtuChanged.
                            BluetoothDeviceWrapper.this.gatt.requestMtu(185);
                            // Service discovery starts as soon as the link is up;
                            // handleServicesDiscovered completes the move to CONNECTED.
                            BluetoothDeviceWrapper.this.gatt.discoverServices();
                        }

                        break;

                    case BluetoothProfile.STATE_DISCONNECTED:
                        deviceState = DeviceSession.DISCONNECTED;
                        break;

                    case BluetoothProfile.STATE_CONNECTING:
                        deviceState = DeviceSession.CONNECTING;
                        break;

                    case BluetoothProfile.STATE_DISCONNECTING:
                        deviceState = DeviceSession.DISCONNECTING;
                        break;
                }
            } else {
                // An error status while already DISCONNECTED is not treated as a failure; only
                // the state notice below is sent.
                if (deviceState != DeviceSession.DISCONNECTED) {
                    // Device session has gone wrong somehow
                    deviceState = DeviceSession.FAILED;

                    // Notify session manager
                    notifySessionFailed(status);
                }
            }

            // Runs after every callback, so a failure is followed by onSessionStateChanged with
            // FAILED.
            notifySessionStateChanged();
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            increasedMtuSize = mtu;
        }
    };

    // Used for interpreting data from characteristics
    CharacteristicsDecoder decoder = new CharacteristicsDecoder();

    /**
     * Must be set before connect(), disconnect(), close() or refreshDeviceCache(), which log the
     * device name and address.
     */
    public void setBluetoothDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Returns the current state of the session for this device
     *
     * @return Current state
     */
    @DeviceSession.State
    public int getDeviceState() {
        return deviceState;
    }

    /**
     * Attempts direct connecting the product
     */
    protected void connect(final Context context, SessionStateListener sessionStateListener, CharacteristicsChangedListener characteristicsChangedListener) {
        Logger.debug(BluetoothDeviceWrapper.class, "[CONNECT] - " + device.getName() + " : " + device.getAddress());

        this.sessionStateListener = sessionStateListener;
        this.characteristicsChangedListener = characteristicsChangedListener;

        // If we've already got a gatt while disconnected, do a hard connection reset.
        if (deviceState == DeviceSession.DISCONNECTED && (gatt != null)) {
            gatt.close();
            gatt = null;
        }

        // Start the connecting process
        deviceState = DeviceSession.CONNECTING;

        try {
            if (gatt == null) {
                // The MTU is requested once the link is up, in handleConnectionStateChange.
                MainThread.getInstance()
                        .run(() -> createGatt(context));
            } else {
                // Reuses the existing gatt; a false return is reported directly with error code -1
                // and FAILED.
                if (!gatt.connect()) {
                    deviceState = DeviceSession.FAILED;
                    sessionStateListener.onSessionFailed(deviceState, -1);
                }
            }
        } catch (Exception ignored) {
            // Errors while connecting are ignored
        }
    }

    private void createGatt(final Context context) {
        // All connection, discovery and data events for this gatt arrive through gattCallback.
        gatt = new BleConnectionCompat(context).connectGatt(device, false, gattCallback);
    }

    /**
     * Calls the hidden BluetoothGatt refresh method by reflection. Returns true only when it
     * returns true; a null gatt, a missing method or a thrown error all count as failure.
     */
    public boolean refreshDeviceCache() {
        boolean success = false;
        try {
            // Hidden API, looked up by reflection
            Method method = gatt.getClass().getMethod("refresh");
            if (method != null) {
                boolean result = (Boolean) method.invoke(gatt);
                if (result) {
                    success = true;
                }
            }
        } catch (Exception ex) {
            // The refresh counts as failed
        }

        Logger.debug(BluetoothDeviceWrapper.class, "[REFRESH DEVICE CACHE] - " + (success ? "[SUCCESS]" : "[FAILED]") + " - " + device.getName() + " : " + device.getAddress());

        if (gatt == null) {
            Logger.debug(BluetoothDeviceWrapper.class, "[REFRESH DEVICE CACHE] - " + (success ? "[SUCCESS]" : "[FAILED]") + " - GATT == NULL");
        }

        return success;
    }

    /**
     * Disconnect the product
     */
    final void disconnect() {
        // In DISCOVERING_SERVICES the gatt is left open and only deviceState changes to
        // DISCONNECTED.
        if (deviceState != DeviceSession.DISCOVERING_SERVICES) {
            if (gatt != null) {
                Logger.debug(BluetoothDeviceWrapper.class, "[DISCONNECT] - " + device.getName() + " : " + device.getAddress());
                gatt.disconnect();
                gatt = null;
            }
        }
        // Listeners are not notified here; they hear of the change only through a later callback.
        deviceState = DeviceSession.DISCONNECTED;
    }

    /**
     * Tries to close the gatt resource
     */
    protected void close() {
        // hadGatt is true when a gatt existed on entry; it clears the field after closing.
        boolean hadGatt = false;

        if (gatt != null) {
            hadGatt = true;
            gatt.disconnect();
        }

        // Set the state of the device as disconnected when we try to close the gatt.
        deviceState = DeviceSession.DISCONNECTED;

        if (gatt != null) {
            Logger.debug(BluetoothDeviceWrapper.class, "[CLOSE] - " + device.getName() + " : " + device.getAddress());

            // close() may throw a NullPointerException
            try {
                // Closed after disconnect() on the same object so the client is released as well
                // as disconnected.
                gatt.close();
            } catch (NullPointerException e) {
                gatt = null;
            }
        }

        if (hadGatt) {
            gatt = null;
        }
    }

    /**
     * Returns the underlying BluetoothGatt object of this wrapper. This gatt is used for all
     * communication in relation to this device. NOTE: Field will be NULL until connect operation
     * has been called
     *
     * @return Active BluetoothGatt object
     */
    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    /**
     * Returns the underlying Bluetooth device of the wrapper which is a direct reference to Android
     * system defined Bluetooth device
     *
     * @return Bluetooth device
     */
    protected BluetoothDevice getBluetoothDevice() {
        return device;
    }

    /**
     * Set the IO transport listener
     *
     * @param listener the IO transport listener to set
     */
    public void setIOTransportListener(IOTransportListener listener) {
        ioTransportListener = listener;
    }

    /**
     * Notify the attached listener about session state changes related to this device
     */
    final void notifySessionStateChanged() {
        if (sessionStateListener != null) {
            sessionStateListener.onSessionStateChanged(deviceState);
        }
    }

    private void notifySessionFailed(int errorCode) {
        if (sessionStateListener != null) {
            sessionStateListener.onSessionFailed(deviceState, errorCode);
        }
    }

    /**
     * Returns -1 until an MTU exchange has finished, then the last reported MTU.
     */
    public int getIncreasedMtuSize() {
        return increasedMtuSize;
    }

}
