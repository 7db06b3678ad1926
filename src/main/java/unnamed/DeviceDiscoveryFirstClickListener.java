/*
 * Stateless dialog click handler that passes the dialog and pressed button index to
 * DeviceDiscoveryViewModel.onBeoConnectedDialogClick; getInstance returns the one object built at
 * class load.
 */
package unnamed;

import android.content.DialogInterface;

import dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel;

public final class DeviceDiscoveryFirstClickListener implements DialogInterface.OnClickListener {
    private static final DeviceDiscoveryFirstClickListener instance = new DeviceDiscoveryFirstClickListener();

    private DeviceDiscoveryFirstClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return DeviceDiscoveryFirstClickListener.instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceDiscoveryViewModel.onBeoConnectedDialogClick(dialog, which);
    }
}
