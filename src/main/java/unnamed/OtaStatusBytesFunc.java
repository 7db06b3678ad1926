/*
 * RxJava 1 Func1 that maps an OTAStatus item to the result of OTAViewModel.transferAfterStatus. It
 * holds the same model and byte array pair as OtaStartStatusFunc but targets a different method.
 */
package unnamed;

import dk.brarono.beoplay.entities.decoding.OTAStatus;
import dk.brarono.beoplay.viewmodels.ota.OTAViewModel;


import rx.functions.Func1;

public final class OtaStatusBytesFunc implements Func1 {
  private final OTAViewModel model;
  /**
   * Stored by reference, so later writes by the creator to this array are visible when call runs.
   */
  private final byte[] bytes;
  private OtaStatusBytesFunc(OTAViewModel model, byte[] bytes) {
    this.model = model;
    this.bytes = bytes;
  }

  public static Func1 create(OTAViewModel model, byte[] bytes) {
    return new OtaStatusBytesFunc(model, bytes);
  }

  @Override
  public Object call(Object object) {
    return OTAViewModel.transferAfterStatus(model, bytes, (OTAStatus) object);
  }
}
