/*
 * RxJava 1 Func1 that checks an OTAStatus item with OTAViewModel.checkStartStatus and emits the
 * result. It gives that method the captured model and the byte array fixed at creation.
 */
package unnamed;

import dk.brarono.beoplay.entities.decoding.OTAStatus;
import dk.brarono.beoplay.viewmodels.ota.OTAViewModel;


import rx.functions.Func1;

public final class OtaStartStatusFunc implements Func1 {
  private final OTAViewModel model;
  /**
   * The reference is kept rather than copied, so the same array is passed on every call.
   */
  private final byte[] bytes;
  private OtaStartStatusFunc(OTAViewModel model, byte[] bytes) {
    this.model = model;
    this.bytes = bytes;
  }

  public static Func1 create(OTAViewModel model, byte[] bytes) {
    return new OtaStartStatusFunc(model, bytes);
  }

  @Override
  public Object call(Object object) {
    return OTAViewModel.checkStartStatus(model, bytes, (OTAStatus) object);
  }
}
