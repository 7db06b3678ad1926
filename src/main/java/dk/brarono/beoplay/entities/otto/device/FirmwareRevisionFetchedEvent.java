package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

/**
 * Signals that a session has read its firmware revision. The firmware revision itself is not kept
 * here: subscribers read it from the session (getFirmwareRevision).
 */
public class FirmwareRevisionFetchedEvent extends BaseDeviceEvent
{
	public FirmwareRevisionFetchedEvent(BeoPlayDeviceSession beoPlayDeviceSession, String firmwareRevision)
	{
		super(beoPlayDeviceSession);
	}
}
