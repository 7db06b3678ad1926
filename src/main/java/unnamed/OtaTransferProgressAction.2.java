package unnamed;

import dk.brarono.beoplay.ota.TransferDataProgress;
import dk.brarono.beoplay.viewmodels.ota.OTAViewModel;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

public final class OtaTransferProgressAction implements Action1 {
  private final OTAViewModel model;
  private OtaTransferProgressAction(OTAViewModel model) {
    this.model = model;
  }

  public static Action1 create(OTAViewModel model) {
    return new OtaTransferProgressAction(model);
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object object) {
    // Each emitted item is cast to TransferDataProgress before updateTransferProgress; any other
    // type throws ClassCastException.
    OTAViewModel.updateTransferProgress(model, (TransferDataProgress) object);
  }
}
