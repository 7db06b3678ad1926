package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

/**
 * Carries the active noise cancellation state a session reported.
 */
public class ANCStateChangedEvent extends BaseDeviceEvent
{
	private int _ancState;

	public ANCStateChangedEvent(BeoPlayDeviceSession beoPlayDeviceSession, int ancState)
	{
		super(beoPlayDeviceSession);
		_ancState = ancState;
	}

	public int getANCState()
	{
		return _ancState;
	}
}
