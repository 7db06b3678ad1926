/*
 * RxJava 1 Action1 used as an error handler. Each Throwable it receives is sent to
 * OTAViewModel.handleUpdateError together with the captured model.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.ota.OTAViewModel;


import rx.functions.Action1;

public final class OtaErrorAction implements Action1 {
  private final OTAViewModel model;
  private OtaErrorAction(OTAViewModel model) {
    this.model = model;
  }

  public static Action1 create(OTAViewModel model) {
    return new OtaErrorAction(model);
  }

  @Override
  public void call(Object object) {
    OTAViewModel.handleUpdateError(model, (Throwable) object);
  }
}
