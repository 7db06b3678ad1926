/*
 * Builds a readable error for one of three Bluetooth GATT failures: a missing service, a missing
 * characteristic, or an operation that ended with a status code. Each constructor stores the UUIDs
 * it has and builds the message once through ErrorMessageHelper string resources.
 */
package dk.brarono.beoplay.entities;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.constants.BluetoothUtils;
import dk.brarono.beoplay.bluetooth.constants.Gattributes;
import dk.brarono.beoplay.utils.ErrorMessageHelper;

import java.util.UUID;

public class BluetoothGattError {

    private UUID _ServiceUuid;
    private UUID _CharacteristicUuid;
    private String _message;

    public BluetoothGattError(@NonNull UUID service) {
        _ServiceUuid = service;
        // The service UUID is turned into a display value through Gattributes.UUID_MAPPING for the
        // message.
        _message = ErrorMessageHelper.getInstance().getString(R.string.error_null_service,
                Gattributes.UUID_MAPPING.get(service));
    }

    /**
     * The service argument is not read, so the service UUID stays null for this kind of error.
     */
    public BluetoothGattError(@NonNull BluetoothGattService service, @NonNull UUID characteristic) {
        _CharacteristicUuid = characteristic;
        _message = ErrorMessageHelper.getInstance().getString(R.string.error_null_characteristic);
    }

    public BluetoothGattError(@Nullable BluetoothGattService service, @NonNull BluetoothGattCharacteristic characteristic, int status) {
        if (service != null) {
            _ServiceUuid = service.getUuid();
        }
        // The characteristic UUID must be stored before createMessageFromStatus, which looks up
        // its name through getCharacteristicUuid.
        _CharacteristicUuid = characteristic.getUuid();
        _message = createMessageFromStatus(status);
    }

    public UUID getServiceUuid() {
        return _ServiceUuid;
    }

    public UUID getCharacteristicUuid() {
        return _CharacteristicUuid;
    }

    public String getErrorMessage() {
        return _message;
    }

    /**
     * Tries BluetoothUtils' description first and then the GATT_STATUS_CODES table. If neither
     * knows the status, the message includes the raw number instead.
     */
    private String createMessageFromStatus(int status) {
        String errorMessage = BluetoothUtils.getStatusDescription(status);
        if (errorMessage == null) {
            errorMessage = Gattributes.GATT_STATUS_CODES.get(status);
        }

        if (errorMessage == null) {
            return ErrorMessageHelper.getInstance().getString(R.string.error_unknown_with_status, status,
                    Gattributes.UUID_NAME_MAPPING.get(getCharacteristicUuid()));
        } else {
            return ErrorMessageHelper.getInstance().getString(R.string.error_with_name, errorMessage,
                    Gattributes.UUID_NAME_MAPPING.get(getCharacteristicUuid()));
        }
    }
}
