/*
 * Event pairing a device session with a hardware address given as raw bytes.
 */
package dk.brarono.beoplay.entities.otto;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.entities.otto.device.BaseDeviceEvent;

/**
 * Based on BaseDeviceEvent. For further details see {@link BaseDeviceEvent}.
 */
public class HardWareAddressFetchedEvent extends BaseDeviceEvent
{
    /**
     * Stored and returned as the same array, so changes made by the sender or a receiver are
     * visible to both.
     */
    private byte[] _address;

    public HardWareAddressFetchedEvent(BeoPlayDeviceSession beoPlayDeviceSession, byte[] address)
    {
        super(beoPlayDeviceSession);
        _address = address;
    }

    public byte[] getAddress()
    {
        return _address;
    }
}
