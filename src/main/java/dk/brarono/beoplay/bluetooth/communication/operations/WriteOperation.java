/*
 * Carries a byte payload to write to one characteristic; OperationsFactory builds the payload and
 * passes it in.
 */
package dk.brarono.beoplay.bluetooth.communication.operations;

import java.util.UUID;

public class WriteOperation extends Operation {

    // CONSTRUCTOR
    // -------------------------------------------------------------------------------------------------------------

    protected WriteOperation(UUID aServiceUUID, UUID aCharacteristicsUUID, byte[] aBytesToWrite) {
        super(aServiceUUID, aCharacteristicsUUID);

        // Keeps the caller's array itself, not a copy, so later changes to that array show through
        // getBytesToWrite.
        bytesToWrite = aBytesToWrite;
    }

    // GETTERS/SETTERS
    // -------------------------------------------------------------------------------------------------------------

    public byte[] getBytesToWrite() {
        return bytesToWrite;
    }

    // PRIVATE
    // -------------------------------------------------------------------------------------------------------------

    private byte[] bytesToWrite;
}
