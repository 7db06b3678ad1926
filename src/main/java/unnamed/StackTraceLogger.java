/*
 * Shared, stateless error handler that prints the stack trace of each Throwable it receives; a
 * non-Throwable argument throws ClassCastException.
 */
package unnamed;


import rx.functions.Action1;

public final class StackTraceLogger implements rx.functions.Action1 {
    private static final StackTraceLogger INSTANCE = new StackTraceLogger();

    private StackTraceLogger() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
