package unnamed;

import dk.brarono.beoplay.ota.OTATransferOperation;

import rx.functions.Action1;

/**
 * The step is fixed at creation, so every value this action sees is reported under that same step.
 */
public final class OtaTransferProgressAction implements Action1 {
    private final OTATransferOperation operation;
    private final int step;

    private OtaTransferProgressAction(OTATransferOperation operation, int step) {
        this.operation = operation;
        this.step = step;
    }

    public static Action1 create(OTATransferOperation operation, int step) {
        return new OtaTransferProgressAction(operation, step);
    }

    @Override
    public void call(Object value) {
        OTATransferOperation.onPartWrittenOf(this.operation, this.step, value);
    }
}
