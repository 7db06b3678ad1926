/*
 * Pairs the OTA status with the session that read it, so a subscriber on the shared bus can check
 * isThisSession before trusting the status.
 */
package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.entities.decoding.OTAStatus;

/**
 * Signals that a session has read its OTA status.
 */
public class OTAStatusFetchedEvent extends BaseDeviceEvent
{
	private final OTAStatus otaStatus;

	public OTAStatusFetchedEvent(BeoPlayDeviceSession beoPlayDeviceSession, OTAStatus otaStatus)
	{
		super(beoPlayDeviceSession);
		this.otaStatus = otaStatus;
	}

	public OTAStatus getOtaStatus()
	{
		return otaStatus;
	}
}
