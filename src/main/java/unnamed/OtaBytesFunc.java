/*
 * RxJava 1 Func1 that maps each emitted byte array through OTAViewModel.transferIfNotCancelled for
 * the captured model and emits whatever that call returns.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.ota.OTAViewModel;


import rx.functions.Func1;

public final class OtaBytesFunc implements Func1 {
  private final OTAViewModel model;
  private OtaBytesFunc(OTAViewModel model) {
    this.model = model;
  }

  public static Func1 create(OTAViewModel model) {
    return new OtaBytesFunc(model);
  }

  @Override
  public Object call(Object object) {
    // An item that is not a byte[] throws ClassCastException at this cast, before the view model
    // is reached.
    return OTAViewModel.transferIfNotCancelled(model, (byte[]) object);
  }
}
