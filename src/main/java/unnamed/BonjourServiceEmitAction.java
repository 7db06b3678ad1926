/*
 * RxJava action that, for each BonjourService it receives, calls
 * BeoBonjourServiceProvider.subscribeToDeviceInfoFor with the provider and emitter captured at
 * creation, so every service is paired with the same emitter.
 */
package unnamed;

import com.github.druk.rxdnssd.BonjourService;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;

import rx.Emitter;
import rx.functions.Action1;

public final class BonjourServiceEmitAction implements Action1 {
    private final BeoBonjourServiceProvider provider;
    private final Emitter emitter;

    private BonjourServiceEmitAction(BeoBonjourServiceProvider provider, Emitter emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    public static Action1 create(BeoBonjourServiceProvider provider, Emitter emitter) {
        return new BonjourServiceEmitAction(provider, emitter);
    }

    @Override
    public void call(Object service) {
        // The raw Action1 passes an Object, which must be a BonjourService or the cast throws
        // ClassCastException.
        BeoBonjourServiceProvider.subscribeToDeviceInfoFor(this.provider, this.emitter, (BonjourService) service);
    }
}
