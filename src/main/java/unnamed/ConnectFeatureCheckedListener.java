/*
 * Bridges a toggle widget to ConnectFeatureItemViewModel. Each checked-state change, with its
 * button and new state, is passed to the static handleCheckedChanged together with the view model
 * captured at creation.
 */
package unnamed;

import android.widget.CompoundButton;

import dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel;


public final class ConnectFeatureCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final ConnectFeatureItemViewModel model;
  private ConnectFeatureCheckedListener(ConnectFeatureItemViewModel model) {
    this.model = model;
  }

  /**
   * The constructor is private, so this is the only way to get an instance. It returns the Android
   * interface type, which keeps the concrete class out of callers' code.
   */
  public static CompoundButton.OnCheckedChangeListener create(ConnectFeatureItemViewModel model) {
    return new ConnectFeatureCheckedListener(model);
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    ConnectFeatureItemViewModel.handleCheckedChanged(model, button, checked);
  }
}
