/*
 * Device event, tied to a session through the base class, that carries a GATT error; getMessage
 * reads the error's message on each call instead of storing a copy.
 */
package dk.brarono.beoplay.entities.otto;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.entities.BluetoothGattError;
import dk.brarono.beoplay.entities.otto.device.BaseDeviceEvent;

public class BluetoothGattErrorEvent extends BaseDeviceEvent {

    private final BluetoothGattError _gattError;

    public BluetoothGattErrorEvent(BeoPlayDeviceSession session, BluetoothGattError gattError) {
        super(session);
        _gattError = gattError;
    }

    public String getMessage() {
        return _gattError.getErrorMessage();
    }
}
