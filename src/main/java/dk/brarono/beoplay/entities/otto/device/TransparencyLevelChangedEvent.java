/*
 * Pairs a reported transparency level with its session; the level is stored as given, with no
 * range check, for subscribers matching by session.
 */
package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

/**
 * Carries the transparency level a session reported.
 */
public class TransparencyLevelChangedEvent extends BaseDeviceEvent
{
	private int _level;

	public TransparencyLevelChangedEvent(BeoPlayDeviceSession beoPlayDeviceSession, int level)
	{
		super(beoPlayDeviceSession);
		_level = level;
	}

	public int getLevel()
	{
		return _level;
	}
}
