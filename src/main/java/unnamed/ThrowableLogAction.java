/*
 * Stateless action that prints each Throwable's stack trace to standard error; null throws
 * NullPointerException, a non-Throwable ClassCastException.
 */
package unnamed;

import rx.functions.Action1;

public final class ThrowableLogAction implements Action1 {
    private static final ThrowableLogAction instance = new ThrowableLogAction();

    private ThrowableLogAction() {
    }

    public static Action1 getInstance() {
        return ThrowableLogAction.instance;
    }

    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
