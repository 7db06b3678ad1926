/*
 * Reverses the pairing of BonjourServiceEmitAction: the service is fixed at creation, and each
 * emitter passed to call is handed with it to BeoBonjourServiceProvider.emitDeviceInfoFor, in the
 * Action1-of-Emitter form that RxJava's Observable.create accepts.
 */
package unnamed;

import com.github.druk.rxdnssd.BonjourService;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;

import rx.Emitter;
import rx.functions.Action1;

public final class BonjourServiceSubscribeAction implements Action1 {
    private final BeoBonjourServiceProvider provider;
    private final BonjourService service;

    private BonjourServiceSubscribeAction(BeoBonjourServiceProvider provider, BonjourService service) {
        this.provider = provider;
        this.service = service;
    }

    public static Action1 create(BeoBonjourServiceProvider provider, BonjourService service) {
        return new BonjourServiceSubscribeAction(provider, service);
    }

    @Override
    public void call(Object emitter) {
        BeoBonjourServiceProvider.emitDeviceInfoFor(this.provider, this.service, (Emitter) emitter);
    }
}
