package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

/**
 * Signals that a session has read its serial number. The serial number itself is not kept here:
 * subscribers read it from the session (getSerialNumber).
 */
public class SerialNumberFetchedEvent extends BaseDeviceEvent
{
	public SerialNumberFetchedEvent(BeoPlayDeviceSession beoPlayDeviceSession, String serialNumber)
	{
		super(beoPlayDeviceSession);
	}
}
