package dk.brarono.beoplay.entities.otto.device;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;

/**
 * Base of the events posted by a device session. It keeps the session the event came from, so a
 * subscriber on the shared bus can tell whether the event concerns its own session.
 */
public abstract class BaseDeviceEvent
{
	protected IBluetoothSession _session;

	/**
	 * Set only when the event was built with a BeoPlayDeviceSession; null for other sessions.
	 */
	protected BeoPlayDeviceSession _beoPlayDeviceSession;

	public BaseDeviceEvent(IBluetoothSession session)
	{
		_session = session;
	}

	public BaseDeviceEvent(BeoPlayDeviceSession beoPlayDeviceSession)
	{
		_session = beoPlayDeviceSession;
		_beoPlayDeviceSession = beoPlayDeviceSession;
	}

	public IBluetoothSession getSession()
	{
		return _session;
	}

	/**
	 * True when the event came from this very session object.
	 */
	public boolean isThisSession(IBluetoothSession session)
	{
		return _session == session;
	}
}
