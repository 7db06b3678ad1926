/*
 * Stateless mapping step that casts each value to OTAStatus and returns
 * OTATransferOperation.unwrapStatus of it; OtaTransferStatusFunc calls wrapStatus on the same
 * input type.
 */
package unnamed;

import dk.brarono.beoplay.entities.decoding.OTAStatus;
import dk.brarono.beoplay.ota.OTATransferOperation;

import rx.functions.Func1;

public final class OtaTransferStartFunc implements Func1 {
    private static final OtaTransferStartFunc instance = new OtaTransferStartFunc();

    private OtaTransferStartFunc() {
    }

    public static Func1 getInstance() {
        return OtaTransferStartFunc.instance;
    }

    @Override
    public Object call(Object status) {
        return OTATransferOperation.unwrapStatus((OTAStatus) status);
    }
}
