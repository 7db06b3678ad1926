package dk.brarono.library.basekit.content;

import android.content.Context;

/**
 * Intent for starting this app's activities; BaseActivity rejects plain Android intents for such
 * targets.
 */
public class Intent extends android.content.Intent {


    private boolean verificationOverridden = false;


    /**
     * {@link android.content.Intent} implementation for Activities.
     *
     * @param packageContext Activity instance starting a new activity
     * @param cls            Activity class to launch
     */
    public Intent(Context packageContext, Class<?> cls) {
        super(packageContext, cls);
        verifyCaller(cls);
    }


    /**
     * Blanket constructor wrapping available Android Intent constructors.
     * <p/>
     * This constructor will allow you to provide an Intent and still benefit of
     * using your exchanged naming which may otherwise have been taken up by a static
     * import.
     * <p/>
     * Usage of this constructor will always allow the target activity to start
     * independently of the calling context.
     *
     * @param intent System Intent
     */
    public Intent(android.content.Intent intent) {
        super(intent);
        // Copies skip verifyCaller entirely.
        verificationOverridden = true;
    }


    /**
     * Reports whether this intent came from the copy constructor.
     */
    public boolean overrideVerificationCheck() {
        return verificationOverridden;
    }


    private void verifyCaller(Class<?> cls) {

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StackTraceElement caller = null;

        // This finds this class's constructor frame and takes the next frame as the caller. That
        // caller must be exactly the launched class, so a nested or anonymous class such as
        // Target$1 throws. If no constructor frame is found, the check is skipped.
        for (int i = 0; i < stackTraceElements.length; i++) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            if (stackTraceElement.getClassName().equals(getClass().getName())
                && stackTraceElement.getMethodName().equals("<init>")) {
                caller = stackTraceElements[i + 1];
                break;
            }
        }

        if (caller != null && !caller.getClassName().equals(cls.getName())) {
            throw new RuntimeException("The intent must be instantiated from the activity you are trying to start. [ " + cls.getName() + " ]");
        }
    }

}
