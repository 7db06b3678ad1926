/*
 * Adapts a BeoServiceListener to an RxJava Action1: each emitted item is cast to BeoBonjourService
 * and passed to the listener's onBeoServiceFound.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;


import rx.functions.Action1;

public final class BeoServiceFoundConsumer implements rx.functions.Action1 {
    private final BeoBonjourServiceProvider.BeoServiceListener listener;

    private BeoServiceFoundConsumer(BeoBonjourServiceProvider.BeoServiceListener listener) {
        this.listener = listener;
    }

    public static Action1 create(BeoBonjourServiceProvider.BeoServiceListener listener) {
        return new BeoServiceFoundConsumer(listener);
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // BeoBonjourService, before the listener is reached.
        this.listener.onBeoServiceFound((BeoBonjourService) obj);
    }
}
