/*
 * Device event that adds nothing to the base class; it only hands the given Bluetooth session up
 * to it.
 */
package dk.brarono.beoplay.entities.otto;

import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;
import dk.brarono.beoplay.entities.otto.device.BaseDeviceEvent;

public class SessionReadyEvent extends BaseDeviceEvent {

    public SessionReadyEvent(IBluetoothSession rxBluetoothDeviceSession) {
        super(rxBluetoothDeviceSession);
    }
}
