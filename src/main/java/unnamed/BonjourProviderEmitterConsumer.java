/*
 * Captures a provider, a name and a number, and when called with an rx Emitter passes all four to
 * BeoBonjourServiceProvider.browseForDeviceFor, so that static method can be used where an Action1
 * is expected.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;


import rx.Emitter;
import rx.functions.Action1;

public final class BonjourProviderEmitterConsumer implements rx.functions.Action1 {
    private final BeoBonjourServiceProvider provider;
    private final String name;
    /**
     * Stored as given; no range check is made here.
     */
    private final int number;

    private BonjourProviderEmitterConsumer(BeoBonjourServiceProvider provider, String name, int i) {
        this.provider = provider;
        this.name = name;
        this.number = i;
    }

    public static Action1 create(BeoBonjourServiceProvider provider, String name, int i) {
        return new BonjourProviderEmitterConsumer(provider, name, i);
    }

    @Override
    public void call(Object obj) {
        BeoBonjourServiceProvider.browseForDeviceFor(this.provider, this.name, this.number, (Emitter) obj);
    }
}
