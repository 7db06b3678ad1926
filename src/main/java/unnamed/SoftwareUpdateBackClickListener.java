/*
 * Click listener that sends every click, with the clicked view, to
 * SoftwareUpdateContentViewModel.onRetryClick for the captured model.
 */
package unnamed;

import android.view.View;

import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateBackClickListener implements View.OnClickListener {
  private final SoftwareUpdateContentViewModel model;
  private SoftwareUpdateBackClickListener(SoftwareUpdateContentViewModel model) {
    this.model = model;
  }

  public static View.OnClickListener create(SoftwareUpdateContentViewModel model) {
    return new SoftwareUpdateBackClickListener(model);
  }

  /**
   * The listener keeps no state of its own, so each click triggers a separate call with the view
   * passed as is.
   */
  @Override
  public void onClick(View view) {
    SoftwareUpdateContentViewModel.onRetryClick(model, view);
  }
}
