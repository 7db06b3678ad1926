package dk.brarono.library.basekit.app;

public abstract class BaseContentRequiredActivity extends BaseNetworkAwareActivity {

    private final int maxVerifyCount = 3;

    private int verifyCount = 0;


    @Override
    protected void onStart() {
        super.onStart();
        // The counter is reset on every start, so the limit applies per start, not over the
        // activity's lifetime.
        verifyCount = 0;
        verifyRequiredContent();
    }


    /**
     * Used to verify availability of content. This should be used from onStart
     * to make sure, required content is present before activity is started
     */
    protected void verifyRequiredContent() {

        // With a limit of 3, the counter passes 0 through 3. Four checks per start succeed and the
        // fifth throws; each onComplete call counts as one.
        if (verifyCount > maxVerifyCount) {
            throw new RuntimeException(String.format("verifyRequiredContent called (%d) times and stopped to prevent possible endless loop. Something must be wrong! Verify your code and try again", verifyCount));
        }

        verifyCount++;

        if (!isRequiredContentAvailable()) {
            // Initiate fetching of missing required content
            handleMissingContent(new RequiredContentHandler());

        }
    }

    /**
     * Verify if required content is available
     *
     * @return components required by activity is available
     */
    protected abstract boolean isRequiredContentAvailable();


    protected abstract void handleMissingContent(RequiredContentHandler requiredContentHandler);


    /**
     * This is handed to handleMissingContent. onComplete re-runs the check, so calling it while
     * content is still missing repeats until the limit throws.
     */
    public class RequiredContentHandler {

        protected RequiredContentHandler() {

        }


        /**
         * Call this when all required content is available.
         */
        public void onComplete() {
            verifyRequiredContent();
        }

    }
}
