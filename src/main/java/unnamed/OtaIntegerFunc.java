/*
 * RxJava 1 Func1 that maps each Integer item to the result of OTAViewModel.onDfuWriteFinished for
 * the captured model. An item of any other type fails the cast with ClassCastException.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.ota.OTAViewModel;


import rx.functions.Func1;

public final class OtaIntegerFunc implements Func1 {
  private final OTAViewModel model;
  private OtaIntegerFunc(OTAViewModel model) {
    this.model = model;
  }

  public static Func1 create(OTAViewModel model) {
    return new OtaIntegerFunc(model);
  }

  @Override
  public Object call(Object object) {
    return OTAViewModel.onDfuWriteFinished(model, (Integer) object);
  }
}
