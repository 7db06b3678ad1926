/*
 * Maps each value to what OTATransferOperation.waitForStatusOf returns for the captured operation;
 * the value is passed uncast, so any type is accepted here.
 */
package unnamed;

import dk.brarono.beoplay.ota.OTATransferOperation;

import rx.functions.Func1;

public final class OtaTransferOperationFunc implements Func1 {
    private final OTATransferOperation operation;

    private OtaTransferOperationFunc(OTATransferOperation operation) {
        this.operation = operation;
    }

    public static Func1 create(OTATransferOperation operation) {
        return new OtaTransferOperationFunc(operation);
    }

    @Override
    public Object call(Object value) {
        return OTATransferOperation.waitForStatusOf(this.operation, value);
    }
}
