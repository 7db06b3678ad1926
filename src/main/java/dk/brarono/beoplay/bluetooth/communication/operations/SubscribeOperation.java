/*
 * Asks for notifications on one characteristic to be turned on or off; the flag set at
 * construction is what enableSubscription returns.
 */
package dk.brarono.beoplay.bluetooth.communication.operations;

import java.util.UUID;

public class SubscribeOperation extends Operation {

    // CONSTRUCTOR
    // -------------------------------------------------------------------------------------------------------------

    protected SubscribeOperation(UUID aServiceUUID, UUID aCharacteristicsUUID, boolean aEnable) {
        super(aServiceUUID, aCharacteristicsUUID);

        enabled = aEnable;
    }

    // GETTERS/SETTERS
    // -------------------------------------------------------------------------------------------------------------

    public boolean enableSubscription() {
        // True for a subscribe step and false for an unsubscribe step, as passed by the
        // OperationsFactory subscription methods.
        return enabled;
    }

    // PRIVATE
    // -------------------------------------------------------------------------------------------------------------

    private boolean enabled;
}
