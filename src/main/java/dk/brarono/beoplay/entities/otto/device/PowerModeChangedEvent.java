/*
 * Pairs a reported power mode with its session; a bus subscriber matches the session with
 * isThisSession before reading getState.
 */
package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

/**
 * Carries the power mode a session reported.
 */
public class PowerModeChangedEvent extends BaseDeviceEvent
{
	private int _state;

	public PowerModeChangedEvent(BeoPlayDeviceSession beoPlayDeviceSession, int state)
	{
		super(beoPlayDeviceSession);
		_state = state;
	}

	public int getState()
	{
		return _state;
	}
}
