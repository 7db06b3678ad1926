/*
 * Bridges a toggle widget to DspFilterViewModel. Every checked change, with its button and new
 * state, is forwarded to the static handleCheckedChangeFor along with the captured model.
 */
package unnamed;

import android.widget.CompoundButton;

import dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel;


public final class DspFilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final DspFilterViewModel model;
  private DspFilterCheckedListener(DspFilterViewModel model) {
    this.model = model;
  }

  public static CompoundButton.OnCheckedChangeListener create(DspFilterViewModel model) {
    return new DspFilterCheckedListener(model);
  }

  /**
   * The only field is the model, and each call passes in its own button, so one instance can be
   * attached to several buttons.
   */
  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    DspFilterViewModel.handleCheckedChangeFor(model, button, checked);
  }
}
