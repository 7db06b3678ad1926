/*
 * Stateless dialog click handler that passes the dialog and pressed button index to
 * DeviceDiscoveryViewModel.onIncorrectStateDialogClick; getInstance returns the one object built
 * at class load.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel;

public final class DeviceDiscoveryThirdClickListener implements DialogInterface.OnClickListener {
    private static final DeviceDiscoveryThirdClickListener instance = new DeviceDiscoveryThirdClickListener();

    private DeviceDiscoveryThirdClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return DeviceDiscoveryThirdClickListener.instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceDiscoveryViewModel.onIncorrectStateDialogClick(dialog, which);
    }
}
