package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

/**
 * Carries the device name read from a session.
 */
public class NameFetchedEvent extends BaseDeviceEvent
{
	private String _name;

	public NameFetchedEvent(BeoPlayDeviceSession beoPlayDeviceSession, String name)
	{
		super(beoPlayDeviceSession);
		_name = name;
	}

	public String getName()
	{
		return _name;
	}
}
