package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

/**
 * Based on BaseDeviceEvent. For further details see {@link BaseDeviceEvent}.
 */
public class ModelFetchedEvent extends BaseDeviceEvent
{
	/**
	 * The model string as given to the constructor; nothing here checks it for null.
	 */
	private String _model;
	
	public ModelFetchedEvent(BeoPlayDeviceSession beoPlayDeviceSession, String model)
	{
		super(beoPlayDeviceSession);
		_model = model;
	}
	
	public String getModel()
	{
		return _model;
	}
}
