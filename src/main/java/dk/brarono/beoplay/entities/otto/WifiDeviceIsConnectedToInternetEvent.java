/*
 * No fields here; receivers distinguish this event solely by its class.
 */
package dk.brarono.beoplay.entities.otto;

public class WifiDeviceIsConnectedToInternetEvent {
    public WifiDeviceIsConnectedToInternetEvent() {
    }
}
