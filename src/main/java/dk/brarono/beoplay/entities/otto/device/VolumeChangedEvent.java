/*
 * Pairs a reported volume with its session, so a bus subscriber can match it with isThisSession
 * before reading getVolume.
 */
package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

/**
 * Carries the volume a session reported.
 */
public class VolumeChangedEvent extends BaseDeviceEvent
{
	private int _volume;

	public VolumeChangedEvent(BeoPlayDeviceSession beoPlayDeviceSession, int volume)
	{
		super(beoPlayDeviceSession);
		_volume = volume;
	}

	public int getVolume()
	{
		return _volume;
	}
}
