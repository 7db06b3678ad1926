/*
 * RxJava 1 Action1 that hands each OTAStatus item to OTAViewModel.onOTAFinished with the captured
 * model. A null item passes the cast unchanged and reaches onOTAFinished as null.
 */
package unnamed;

import dk.brarono.beoplay.entities.decoding.OTAStatus;
import dk.brarono.beoplay.viewmodels.ota.OTAViewModel;


import rx.functions.Action1;

public final class OtaStatusAction implements Action1 {
  private final OTAViewModel model;
  private OtaStatusAction(OTAViewModel model) {
    this.model = model;
  }

  public static Action1 create(OTAViewModel model) {
    return new OtaStatusAction(model);
  }

  @Override
  public void call(Object object) {
    OTAViewModel.onOTAFinished(model, (OTAStatus) object);
  }
}
