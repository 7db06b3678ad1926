/*
 * Shared stateless action printing each received Throwable's stack trace to standard error; a null
 * value throws NullPointerException, a non-Throwable ClassCastException.
 */
package unnamed;

import rx.functions.Action1;

public final class ThrowablePrinterAction implements Action1 {
    private static final ThrowablePrinterAction instance = new ThrowablePrinterAction();

    private ThrowablePrinterAction() {
    }

    public static Action1 getInstance() {
        return ThrowablePrinterAction.instance;
    }

    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
