/*
 * Adapts the static AddProductActivity.shouldDisplayDevice check to the
 * DeviceDiscoveryViewModel.DiscoveryFilter interface. The view model can then ask, for each
 * discovered device, whether to show it, with the answer tied to the captured activity.
 */
package unnamed;

import dk.brarono.beoplay.activities.AddProductActivity;
import dk.brarono.beoplay.entities.DiscoveredDevice;
import dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel;


public final class AddProductDiscoveryFilter implements DeviceDiscoveryViewModel.DiscoveryFilter {
  private final AddProductActivity activity;

  private AddProductDiscoveryFilter(final AddProductActivity activity) {
    this.activity = activity;
  }

  public static DeviceDiscoveryViewModel.DiscoveryFilter create(final AddProductActivity activity) {
    return new AddProductDiscoveryFilter(activity);
  }

  @Override
  public boolean displayDiscoveredDevice(DiscoveredDevice discoveredDevice) {
    return AddProductActivity.shouldDisplayDevice(activity, discoveredDevice);
  }
}
