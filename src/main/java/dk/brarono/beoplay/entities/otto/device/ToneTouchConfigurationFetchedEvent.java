package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;

/**
 * Signals that a session has read its tone touch configuration. The tone touch configuration
 * itself is not kept here: subscribers read it from the session (getToneTouchConfiguration).
 */
public class ToneTouchConfigurationFetchedEvent extends BaseDeviceEvent
{
	public ToneTouchConfigurationFetchedEvent(BeoPlayDeviceSession beoPlayDeviceSession, ToneTouchConfiguration toneTouchConfiguration)
	{
		super(beoPlayDeviceSession);
	}
}
