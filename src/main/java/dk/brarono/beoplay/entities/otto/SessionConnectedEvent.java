/*
 * Event carrying the device session that has connected, exposed through a typed getter.
 */
package dk.brarono.beoplay.entities.otto;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.entities.otto.device.BaseDeviceEvent;

/**
 * Based on BaseDeviceEvent. For further details see {@link BaseDeviceEvent}.
 */
public class SessionConnectedEvent extends BaseDeviceEvent
{
    public SessionConnectedEvent(BeoPlayDeviceSession beoPlayDeviceSession)
    {
        super(beoPlayDeviceSession);
    }

    /**
     * Returns the session field inherited from BaseDeviceEvent, which is handed to the super
     * constructor.
     */
    public BeoPlayDeviceSession getBeoPlayDeviceSession()
    {
        return _beoPlayDeviceSession;
    }
}
