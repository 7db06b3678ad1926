/*
 * Error callback binding a provider and a BeoServiceListener: each Throwable it receives goes to
 * BeoBonjourServiceProvider.reportErrorFor with both captured objects, so the static method gets
 * the provider and listener along with the failure.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;


import rx.functions.Action1;

public final class BonjourProviderListenerErrorConsumer implements rx.functions.Action1 {
    private final BeoBonjourServiceProvider provider;
    /**
     * Neither field is checked for null at construction.
     */
    private final BeoBonjourServiceProvider.BeoServiceListener listener;

    private BonjourProviderListenerErrorConsumer(BeoBonjourServiceProvider provider, BeoBonjourServiceProvider.BeoServiceListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    public static Action1 create(BeoBonjourServiceProvider provider, BeoBonjourServiceProvider.BeoServiceListener listener) {
        return new BonjourProviderListenerErrorConsumer(provider, listener);
    }

    @Override
    public void call(Object obj) {
        BeoBonjourServiceProvider.reportErrorFor(this.provider, this.listener, (Throwable) obj);
    }
}
