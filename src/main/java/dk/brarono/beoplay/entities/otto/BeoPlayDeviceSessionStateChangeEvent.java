package dk.brarono.beoplay.entities.otto;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.entities.otto.device.BaseDeviceEvent;

/**
 * Main event used to signal that a BeoPlayDeviceSession instance has been modified.
 */
public class BeoPlayDeviceSessionStateChangeEvent extends BaseDeviceEvent
{
    public BeoPlayDeviceSessionStateChangeEvent(BeoPlayDeviceSession beoPlayDeviceSession)
    {
        super(beoPlayDeviceSession);
    }

    /**
     * Returns the inherited _beoPlayDeviceSession field; this class stores no session of its own.
     */
    public BeoPlayDeviceSession getBeoPlayDeviceSession()
    {
        return _beoPlayDeviceSession;
    }
}
