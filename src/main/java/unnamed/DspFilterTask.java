/*
 * Runnable that pairs a DeviceDspFilterViewModel with one DspFilter. Each run calls
 * applyModificationIcon with both, which lets a per-filter update be queued and performed later.
 */
package unnamed;

import dk.brarono.beoplay.entities.DspFilter;
import dk.brarono.beoplay.viewmodels.add_device.DeviceDspFilterViewModel;


public final class DspFilterTask implements Runnable {
  private final DeviceDspFilterViewModel model;
  private final DspFilter filter;
  private DspFilterTask(DeviceDspFilterViewModel model, DspFilter filter) {
    this.model = model;
    this.filter = filter;
  }

  public static Runnable create(DeviceDspFilterViewModel model, DspFilter filter) {
    return new DspFilterTask(model, filter);
  }

  @Override
  public void run() {
    DeviceDspFilterViewModel.applyModificationIcon(model, filter);
  }
}
