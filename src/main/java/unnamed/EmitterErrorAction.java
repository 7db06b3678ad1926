/*
 * Error step for an RxJava stream: each incoming value is cast to Throwable and passed, with the
 * captured emitter, to BeoBonjourServiceProvider.forwardDiscoveryFailure.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;

import rx.Emitter;
import rx.functions.Action1;

public final class EmitterErrorAction implements Action1 {
    private final Emitter emitter;

    private EmitterErrorAction(Emitter emitter) {
        this.emitter = emitter;
    }

    public static Action1 create(Emitter emitter) {
        return new EmitterErrorAction(emitter);
    }

    @Override
    public void call(Object error) {
        BeoBonjourServiceProvider.forwardDiscoveryFailure(this.emitter, (Throwable) error);
    }
}
