/*
 * Base type for one step against a device, naming the GATT service and characteristic it targets.
 * Subclasses add what the step needs: bytes to write, a subscribe flag or a delay. Both UUIDs are
 * set only in the constructor and may be null, as DelayOperation passes them.
 */
package dk.brarono.beoplay.bluetooth.communication.operations;

import java.util.UUID;

public abstract class Operation {
    // CONSTRUCTOR
    // -------------------------------------------------------------------------------------------------------------

    protected Operation(UUID aServiceUUID, UUID aCharacteristicsUUID) {
        serviceUUID = aServiceUUID;
        characteristicsUUID = aCharacteristicsUUID;
    }

    // GETTERS/SETTERS
    // -------------------------------------------------------------------------------------------------------------

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public UUID getCharacteristicsUUID() {
        return characteristicsUUID;
    }

    // PRIVATE
    // -------------------------------------------------------------------------------------------------------------

    private UUID serviceUUID;
    private UUID characteristicsUUID;
}
