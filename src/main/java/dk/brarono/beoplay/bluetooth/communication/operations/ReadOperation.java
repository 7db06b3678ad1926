/*
 * Marks a plain read of one characteristic; it adds nothing to Operation, so its type alone tells
 * a read apart from the other steps.
 */
package dk.brarono.beoplay.bluetooth.communication.operations;

import java.util.UUID;

public class ReadOperation extends Operation {

    // CONSTRUCTOR
    // -------------------------------------------------------------------------------------------------------------

    protected ReadOperation(UUID aServiceUUID, UUID aCharacteristicsUUID) {
        super(aServiceUUID, aCharacteristicsUUID);
    }
}
