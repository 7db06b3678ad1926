/*
 * RxJava 1 Action1 that feeds each Long item, with the captured OTAViewModel, to updateEstimation.
 * It returns nothing, so its only effect is that call.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.ota.OTAViewModel;


import rx.functions.Action1;

public final class OtaLongAction implements Action1 {
  private final OTAViewModel model;
  private OtaLongAction(OTAViewModel model) {
    this.model = model;
  }

  public static Action1 create(OTAViewModel model) {
    return new OtaLongAction(model);
  }

  @Override
  public void call(Object object) {
    OTAViewModel.updateEstimation(model, (Long) object);
  }
}
