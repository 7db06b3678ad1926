package dk.brarono.library.basekit.app;

/**
 * This Activity makes sure that required resources exists and the user is authenticated (authorized),
 * depending on the implementation of the provided abstract methods.
 * <p/>
 * If anything is not valid an implementation specific action should be initiated, and the Activity should be shown,
 * when available again.
 * </p>
 */
public abstract class BaseAuthenticatedUserActivity extends BaseContentRequiredActivity {

    /**
     * super.onStart resets the counter and calls this, as does RequiredContentHandler.onComplete,
     * so authentication is verified before each content check.
     */
    @Override
    protected void verifyRequiredContent() {
        verifyAuthentication();
    }


    /**
     * This is called when the Activity is started. Verify authorization and content verification is ok.
     * If the current user is NOT authenticated, handleUnauthorizedAccess() is called.
     */
    private void verifyAuthentication() {

        if (isAuthenticated()) {
            super.verifyRequiredContent();
        } else {
            // Content is not checked on this branch; the subclass decides how to get the user
            // authenticated.
            handleUnauthorizedAccess();
        }
    }



    /**
     * This method must return if the current user is authenticated, or not.
     * @return if we have an authorized user or not.
     */
    protected abstract boolean isAuthenticated();


    /**
     * This is called if we do not have an authenticated (authorized) user
     */
    protected abstract void handleUnauthorizedAccess();
}
