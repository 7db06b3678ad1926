/*
 * Device event that pairs a session, held by the base class, with a hardware revision string; the
 * string is stored as given, including null.
 */
package dk.brarono.beoplay.entities.otto;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.entities.otto.device.BaseDeviceEvent;

public class HardwareRevisionFetchedEvent extends BaseDeviceEvent {

  private String _hardwareRevision;

  public HardwareRevisionFetchedEvent(BeoPlayDeviceSession deviceSession, String hardwareRevision) {
    super(deviceSession);
    _hardwareRevision = hardwareRevision;
  }

  public String getHardwareRevision() {
    return _hardwareRevision;
  }
}
