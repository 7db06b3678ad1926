/*
 * Event carrying one connection status, held in a final field and returned unchanged by getStatus.
 */
package dk.brarono.beoplay.entities.otto;

import dk.brarono.beoplay.entities.ConnectionStatus;

public class WifiConnectionStatusEvent {

    private final ConnectionStatus status;

    public WifiConnectionStatusEvent(ConnectionStatus status) {
        this.status = status;
    }

    public ConnectionStatus getStatus() {
        return status;
    }
}
