/*
 * Builds the paired connect and disconnect operations for one device. The two share one
 * AtomicReference for the GATT handle, which starts empty and is passed to the disconnect
 * operation. The connect operation's GATT stream is subscribed at once, with ss, built with that
 * same reference, as the onNext action. The caller receives both operations wrapped in one holder.
 */
package com.polidea.rxandroidble.internal.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.polidea.rxandroidble.internal.operations.RxBleRadioOperationConnect;
import com.polidea.rxandroidble.internal.operations.RxBleRadioOperationDisconnect;
import com.polidea.rxandroidble.internal.util.BleConnectionCompat;

import java.util.concurrent.atomic.AtomicReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

import unnamed.ss;

public class RxBleConnectionConnectorOperationsProvider {

    public RxBleConnectionConnectorOperationsProvider$RxBleOperations provide(final Context context, BluetoothDevice bluetoothDevice, boolean autoConnect,
                                   BleConnectionCompat connectionCompat, RxBleGattCallback gattCallback) {
        // Starts empty; it is the only object shared between the connect and disconnect operations
        // built below.
        final AtomicReference<BluetoothGatt> bluetoothGatt = new AtomicReference<>();

        final RxBleRadioOperationConnect connect = new RxBleRadioOperationConnect(bluetoothDevice, gattCallback, connectionCompat, autoConnect);
        final RxBleRadioOperationDisconnect disconnect = new RxBleRadioOperationDisconnect(
                gattCallback,
                bluetoothDevice.getAddress(),
                bluetoothGatt,
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE),
                AndroidSchedulers.mainThread()
        );
        // Errors from the GATT stream go to an empty action, so a failed connect does not raise
        // OnErrorNotImplementedException, and ss is simply never called.
        connect.getBluetoothGatt().subscribe(new ss(this, bluetoothGatt), Actions.toAction1(Actions.empty()));

        return new RxBleConnectionConnectorOperationsProvider$RxBleOperations(connect, disconnect);
    }
}
