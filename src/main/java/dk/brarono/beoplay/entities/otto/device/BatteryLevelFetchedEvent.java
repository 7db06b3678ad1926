/*
 * The constructor passes the session to BaseDeviceEvent and stores the level exactly as given,
 * with no range check; the event has no setter, so the level never changes.
 */
package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

/**
 * Carries the battery level read from a session.
 */
public class BatteryLevelFetchedEvent extends BaseDeviceEvent
{
	private int _batteryLevel;

	public BatteryLevelFetchedEvent(BeoPlayDeviceSession beoPlayDeviceSession, int batteryLevel)
	{
		super(beoPlayDeviceSession);
		_batteryLevel = batteryLevel;
	}

	public int getBatteryLevel()
	{
		return _batteryLevel;
	}
}
