/*
 * Feeds each TransferDataProgress value from a stream into TransferETAEstimator.onProgressOf for
 * the estimator captured at creation, so successive values all reach the same estimator.
 */
package unnamed;

import dk.brarono.beoplay.ota.TransferDataProgress;
import dk.brarono.beoplay.ota.TransferETAEstimator;

import rx.functions.Action1;

public final class TransferEtaAction implements Action1 {
    private final TransferETAEstimator estimator;

    private TransferEtaAction(TransferETAEstimator estimator) {
        this.estimator = estimator;
    }

    public static Action1 create(TransferETAEstimator estimator) {
        return new TransferEtaAction(estimator);
    }

    @Override
    public void call(Object progress) {
        TransferETAEstimator.onProgressOf(this.estimator, (TransferDataProgress) progress);
    }
}
