/*
 * Binding adapters map view-model state onto a BluetoothDiscoveryImage: a discovery flag starts or
 * stops its animation, and an enabled flag and an image resource id are passed to it unchanged.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;

import dk.brarono.beoplay.widgets.BluetoothDiscoveryImage;

public class BluetoothDiscoveryImageBindings {
    @BindingAdapter("discoveryMode")
    public static void setDiscoveryMode(BluetoothDiscoveryImage bluetoothDiscoveryImage, boolean isDiscoveryMode){
        // Every change of discoveryMode calls exactly one of the two methods, so the animation
        // follows the flag in both directions.
        if(isDiscoveryMode){
            bluetoothDiscoveryImage.startAnimation();
        }else{
            bluetoothDiscoveryImage.stopAnimation();
        }
    }

    @BindingAdapter("enabled")
    public static void setEnabled(BluetoothDiscoveryImage bluetoothDiscoveryImage, boolean isEnabled){
        bluetoothDiscoveryImage.setEnabled(isEnabled);
    }

    @BindingAdapter("deviceTypeImage")
    public static void setDeviceTypeImage(BluetoothDiscoveryImage bluetoothDiscoveryImage, int imageResId){
        bluetoothDiscoveryImage.setImage(imageResId);
    }
}
