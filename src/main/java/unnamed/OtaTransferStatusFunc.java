/*
 * Stateless mapping step that casts each value to OTAStatus and returns
 * OTATransferOperation.wrapStatus of it; OtaTransferStartFunc calls unwrapStatus on the same input
 * type.
 */
package unnamed;

import dk.brarono.beoplay.entities.decoding.OTAStatus;
import dk.brarono.beoplay.ota.OTATransferOperation;

import rx.functions.Func1;

public final class OtaTransferStatusFunc implements Func1 {
    private static final OtaTransferStatusFunc instance = new OtaTransferStatusFunc();

    private OtaTransferStatusFunc() {
    }

    public static Func1 getInstance() {
        return OtaTransferStatusFunc.instance;
    }

    @Override
    public Object call(Object status) {
        return OTATransferOperation.wrapStatus((OTAStatus) status);
    }
}
