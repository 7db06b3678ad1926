/*
 * Immutable once built: the constructor hands the session to BaseDeviceEvent, which keeps it for
 * isThisSession checks, and getAudioSource returns the raw int unchanged.
 */
package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

/**
 * Carries the audio source a session reported.
 */
public class AudioSourceChangedEvent extends BaseDeviceEvent
{
	private int _audioSource;

	public AudioSourceChangedEvent(BeoPlayDeviceSession beoPlayDeviceSession, int audioSource)
	{
		super(beoPlayDeviceSession);
		_audioSource = audioSource;
	}

	public int getAudioSource()
	{
		return _audioSource;
	}
}
