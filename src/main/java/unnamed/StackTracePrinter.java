/*
 * Single instance, built at class load, that prints each received Throwable's stack trace to
 * standard error through Throwable.printStackTrace.
 */
package unnamed;


import rx.functions.Action1;

public final class StackTracePrinter implements rx.functions.Action1 {
    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
