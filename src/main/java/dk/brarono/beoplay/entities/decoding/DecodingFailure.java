/*
 * Records why decoding a packet failed as an int cause code; the only cause defined here is an
 * invalid packet size.
 */
package dk.brarono.beoplay.entities.decoding;

public class DecodingFailure {

    public static final int CAUSE_INVALID_PACKET_SIZE = 1;

    @FailureCause
    private int _cause;

    public DecodingFailure(@FailureCause int cause) {
        _cause = cause;
    }

    @FailureCause
    public int getCause() {
        return _cause;
    }

    public @interface FailureCause {
    }
}
