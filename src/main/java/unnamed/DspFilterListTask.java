/*
 * Runnable that passes a captured list to DeviceDspFilterViewModel.applyContentDspFilters for the
 * captured model when it is run.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.add_device.DeviceDspFilterViewModel;

import java.util.List;

public final class DspFilterListTask implements Runnable {
  private final DeviceDspFilterViewModel model;
  /**
   * Raw List, so the element type is not checked here. The reference is kept rather than copied,
   * so changes made to the list before run are what the view model receives.
   */
  private final List list;
  private DspFilterListTask(DeviceDspFilterViewModel model, List list) {
    this.model = model;
    this.list = list;
  }

  public static Runnable create(DeviceDspFilterViewModel model, List list) {
    return new DspFilterListTask(model, list);
  }

  @Override
  public void run() {
    DeviceDspFilterViewModel.applyContentDspFilters(model, list);
  }
}
