/*
 * Value step for an RxJava stream: each incoming BeoBonjourService is handed, with the emitter
 * captured at creation, to BeoBonjourServiceProvider.forwardDeviceResult.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;

import rx.Emitter;
import rx.functions.Action1;

public final class EmitterServiceAction implements Action1 {
    private final Emitter emitter;

    private EmitterServiceAction(Emitter emitter) {
        this.emitter = emitter;
    }

    public static Action1 create(Emitter emitter) {
        return new EmitterServiceAction(emitter);
    }

    @Override
    public void call(Object service) {
        // Any other value type throws ClassCastException before the provider sees it.
        BeoBonjourServiceProvider.forwardDeviceResult(this.emitter, (BeoBonjourService) service);
    }
}
