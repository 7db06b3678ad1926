/*
 * Error handler that sends each received Throwable, together with the Emitter captured at
 * creation, to BeoBonjourServiceProvider.forwardFetchFailure.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;


import rx.Emitter;
import rx.functions.Action1;

public final class BonjourProviderErrorConsumer implements rx.functions.Action1 {
    private final Emitter emitter;

    private BonjourProviderErrorConsumer(Emitter emitter) {
        this.emitter = emitter;
    }

    public static Action1 create(Emitter emitter) {
        return new BonjourProviderErrorConsumer(emitter);
    }

    @Override
    public void call(Object obj) {
        // A non-Throwable argument fails the cast here rather than inside forwardFetchFailure.
        BeoBonjourServiceProvider.forwardFetchFailure(this.emitter, (Throwable) obj);
    }
}
