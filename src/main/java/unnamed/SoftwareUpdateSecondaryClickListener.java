/*
 * Click listener that forwards each click and its view to SoftwareUpdateContentViewModel.onHelpTap
 * with the captured model. It holds no other state, so every click produces one call.
 */
package unnamed;

import android.view.View;

import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateSecondaryClickListener implements View.OnClickListener {
  private final SoftwareUpdateContentViewModel model;
  private SoftwareUpdateSecondaryClickListener(SoftwareUpdateContentViewModel model) {
    this.model = model;
  }

  public static View.OnClickListener create(SoftwareUpdateContentViewModel model) {
    return new SoftwareUpdateSecondaryClickListener(model);
  }

  @Override
  public void onClick(View view) {
    SoftwareUpdateContentViewModel.onHelpTap(model, view);
  }
}
