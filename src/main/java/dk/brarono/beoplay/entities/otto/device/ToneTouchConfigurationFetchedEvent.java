/*
 * Hands a configuration read from the product to bus subscribers with its session; the product
 * screen uses it only for its own session, and only before any configuration is known.
 */
package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;

/**
 * Carries the tone touch configuration a session has read from its product.
 */
public class ToneTouchConfigurationFetchedEvent extends BaseDeviceEvent
{
	private ToneTouchConfiguration _toneTouchConfiguration;

	public ToneTouchConfigurationFetchedEvent(BeoPlayDeviceSession beoPlayDeviceSession, ToneTouchConfiguration toneTouchConfiguration)
	{
		super(beoPlayDeviceSession);
		_toneTouchConfiguration = toneTouchConfiguration;
	}

	/**
	 * The product screen copies these values into a new configuration rather than keeping this
	 * object.
	 */
	public ToneTouchConfiguration getToneTouchConfiguration()
	{
		return _toneTouchConfiguration;
	}
}
