package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

/**
 * Carries the true wireless status and channel setting a session reported.
 */
public class TrueWirelessStatusFetchedEvent extends BaseDeviceEvent
{
	private int _status;
	private int _setting;

	public TrueWirelessStatusFetchedEvent(BeoPlayDeviceSession beoPlayDeviceSession, int status, int setting)
	{
		super(beoPlayDeviceSession);
		_status = status;
		_setting = setting;
	}

	public int getStatus()
	{
		return _status;
	}

	public int getSetting()
	{
		return _setting;
	}
}
