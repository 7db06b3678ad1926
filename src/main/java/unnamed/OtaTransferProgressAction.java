package unnamed;

import dk.brarono.beoplay.ota.OTATransferOperation;
import dk.brarono.beoplay.ota.TransferDataProgress;
import dk.brarono.beoplay.viewmodels.ota.OTAViewModel;

import rx.functions.Action1;

/**
 * The step is fixed at creation, so every value this action sees is reported under that same step.
 * Created for an OTAViewModel instead, it hands each value on to that model's transfer progress.
 */
public final class OtaTransferProgressAction implements Action1 {
    private final OTATransferOperation operation;
    private final int step;
    private final OTAViewModel model;

    private OtaTransferProgressAction(OTATransferOperation operation, int step) {
        this.operation = operation;
        this.step = step;
        this.model = null;
    }

    private OtaTransferProgressAction(OTAViewModel model) {
        this.operation = null;
        this.step = 0;
        this.model = model;
    }

    public static Action1 create(OTATransferOperation operation, int step) {
        return new OtaTransferProgressAction(operation, step);
    }

    public static Action1 create(OTAViewModel model) {
        return new OtaTransferProgressAction(model);
    }

    @Override
    public void call(Object value) {
        if (model != null) {
            // Each emitted item is cast to TransferDataProgress before updateTransferProgress; any
            // other type throws ClassCastException.
            OTAViewModel.updateTransferProgress(model, (TransferDataProgress) value);
            return;
        }
        OTATransferOperation.onPartWrittenOf(this.operation, this.step, value);
    }
}
