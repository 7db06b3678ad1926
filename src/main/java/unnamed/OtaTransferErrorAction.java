/*
 * Sends a stream error to OTATransferOperation.onTransferErrorOf for the operation captured at
 * creation, after casting the value to Throwable; a non-Throwable value throws ClassCastException.
 */
package unnamed;

import dk.brarono.beoplay.ota.OTATransferOperation;

import rx.functions.Action1;

public final class OtaTransferErrorAction implements Action1 {
    private final OTATransferOperation operation;

    private OtaTransferErrorAction(OTATransferOperation operation) {
        this.operation = operation;
    }

    public static Action1 create(OTATransferOperation operation) {
        return new OtaTransferErrorAction(operation);
    }

    @Override
    public void call(Object error) {
        OTATransferOperation.onTransferErrorOf(this.operation, (Throwable) error);
    }
}
