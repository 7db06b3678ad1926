/*
 * Pairs a reported playback status with its session, so bus subscribers check isThisSession before
 * using the int returned by getPlaybackStatus.
 */
package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

/**
 * Carries the playback status a session reported.
 */
public class PlaybackStatusChangedEvent extends BaseDeviceEvent
{
	private int _playbackStatus;

	public PlaybackStatusChangedEvent(BeoPlayDeviceSession beoPlayDeviceSession, int playbackStatus)
	{
		super(beoPlayDeviceSession);
		_playbackStatus = playbackStatus;
	}

	public int getPlaybackStatus()
	{
		return _playbackStatus;
	}
}
