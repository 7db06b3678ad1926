/*
 * Wraps a refresh of one DeviceDiscoveryViewModel as a Runnable: each run calls
 * DeviceDiscoveryViewModel.refreshNoActiveDevicesOf on the model captured at creation.
 */
package unnamed;

import dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel;

public final class DeviceDiscoveryTask implements Runnable {
    private final DeviceDiscoveryViewModel model;

    private DeviceDiscoveryTask(DeviceDiscoveryViewModel model) {
        this.model = model;
    }

    public static Runnable create(DeviceDiscoveryViewModel model) {
        return new DeviceDiscoveryTask(model);
    }

    @Override
    public void run() {
        DeviceDiscoveryViewModel.refreshNoActiveDevicesOf(this.model);
    }
}
