/*
 * Click listener that forwards each click and its view to
 * SoftwareUpdateContentViewModel.onHelpClick with the captured model. It has the same shape as
 * SoftwareUpdateSecondaryClickListener but calls a different target method.
 */
package unnamed;

import android.view.View;

import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateViewClickListener implements View.OnClickListener {
  private final SoftwareUpdateContentViewModel model;
  private SoftwareUpdateViewClickListener(SoftwareUpdateContentViewModel model) {
    this.model = model;
  }

  public static View.OnClickListener create(SoftwareUpdateContentViewModel model) {
    return new SoftwareUpdateViewClickListener(model);
  }

  @Override
  public void onClick(View view) {
    SoftwareUpdateContentViewModel.onHelpClick(model, view);
  }
}
