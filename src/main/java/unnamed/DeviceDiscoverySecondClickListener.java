/*
 * Stateless dialog click handler that passes the dialog and pressed button index to
 * DeviceDiscoveryViewModel.onDisconnectedDialogClick; getInstance returns the one object built at
 * class load.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel;

public final class DeviceDiscoverySecondClickListener implements DialogInterface.OnClickListener {
    private static final DeviceDiscoverySecondClickListener instance = new DeviceDiscoverySecondClickListener();

    private DeviceDiscoverySecondClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return DeviceDiscoverySecondClickListener.instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceDiscoveryViewModel.onDisconnectedDialogClick(dialog, which);
    }
}
