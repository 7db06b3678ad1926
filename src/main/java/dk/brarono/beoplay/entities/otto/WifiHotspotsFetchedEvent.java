/*
 * Event carrying a list of hotspots; the list reference is kept as passed, so later changes to
 * that list show through.
 */
package dk.brarono.beoplay.entities.otto;

import dk.brarono.beoplay.entities.WifiHotspot;

import java.util.List;

public class WifiHotspotsFetchedEvent {

  private List<WifiHotspot> _hotspots;

  public WifiHotspotsFetchedEvent(List<WifiHotspot> hotspots) {
    _hotspots = hotspots;
  }

  public List<WifiHotspot> getHotspots() {
    return _hotspots;
  }
}
