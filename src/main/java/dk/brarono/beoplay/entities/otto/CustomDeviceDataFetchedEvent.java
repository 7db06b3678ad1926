/*
 * Device event that pairs the session it came from, which the base class stores, with a decoded
 * custom device data object, such as one holding a device name parsed from a payload.
 */
package dk.brarono.beoplay.entities.otto;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.entities.decoding.CustomDeviceData;
import dk.brarono.beoplay.entities.otto.device.BaseDeviceEvent;

public class CustomDeviceDataFetchedEvent extends BaseDeviceEvent {

    private CustomDeviceData _customDeviceData;

    public CustomDeviceDataFetchedEvent(BeoPlayDeviceSession deviceSession, CustomDeviceData customDeviceData) {
        super(deviceSession);
        _customDeviceData = customDeviceData;
    }

    public CustomDeviceData getCustomDeviceData() {
        return _customDeviceData;
    }
}
