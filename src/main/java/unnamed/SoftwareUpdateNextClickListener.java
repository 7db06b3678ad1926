/*
 * Click listener that calls onNextClicked on the captured model with the clicked view. Unlike the
 * other listeners here, it uses an instance method rather than a static helper.
 */
package unnamed;

import android.view.View;

import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;


public final class SoftwareUpdateNextClickListener implements View.OnClickListener {
  private final SoftwareUpdateContentViewModel model;
  private SoftwareUpdateNextClickListener(SoftwareUpdateContentViewModel model) {
    this.model = model;
  }

  public static View.OnClickListener create(SoftwareUpdateContentViewModel model) {
    return new SoftwareUpdateNextClickListener(model);
  }

  @Override
  public void onClick(View view) {
    // If the model passed to create was null, the NullPointerException surfaces here on the first
    // click rather than at creation.
    model.onNextClicked(view);
  }
}
