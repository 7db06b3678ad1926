/*
 * Marks a pause of a given number of milliseconds within an operation sequence; it targets no
 * characteristic, so both UUIDs inherited from Operation are null.
 */
package dk.brarono.beoplay.bluetooth.communication.operations;

public class DelayOperation extends Operation {

    // CONSTRUCTOR
    // -------------------------------------------------------------------------------------------------------------

    protected DelayOperation(long aDelayMillis) {
        super(null, null);
        delayMillis = aDelayMillis;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    // PRIVATE
    // -------------------------------------------------------------------------------------------------------------

    private final long delayMillis;
}
