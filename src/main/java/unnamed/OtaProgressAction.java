/*
 * RxJava 1 Action1 that passes each Float item to OTAViewModel.updateProgressWhole with the
 * captured model. Items of any other type fail the cast before the view model is reached.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.ota.OTAViewModel;


import rx.functions.Action1;

public final class OtaProgressAction implements Action1 {
  private final OTAViewModel model;
  private OtaProgressAction(OTAViewModel model) {
    this.model = model;
  }

  public static Action1 create(OTAViewModel model) {
    return new OtaProgressAction(model);
  }

  @Override
  public void call(Object object) {
    OTAViewModel.updateProgressWhole(model, (Float) object);
  }
}
