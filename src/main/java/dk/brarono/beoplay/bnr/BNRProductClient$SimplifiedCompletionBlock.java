package dk.brarono.beoplay.bnr;

/**
 * Reports only success or failure, with no payload or error detail.
 */
public interface BNRProductClient$SimplifiedCompletionBlock {
    void completed(boolean success);
}
