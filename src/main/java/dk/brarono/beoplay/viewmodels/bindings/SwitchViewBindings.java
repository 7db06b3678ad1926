package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import dk.brarono.beoplay.bluetooth.constants.ANCMode;
import dk.brarono.beoplay.bluetooth.constants.TrueWirelessChannel;

public class SwitchViewBindings {

    /**
     * Only PARTY leaves the switch unchecked. Any other value, negatives included, checks it.
     */
    @BindingAdapter( value = {"switchListener", "switchMinWidth", "channelSetting"} )
    public static void doSwitch(SwitchCompat switchCompat, CompoundButton.OnCheckedChangeListener listener, int switchMinWidth, int channelSetting) {

        switchCompat.setSwitchMinWidth(switchMinWidth);
        switchCompat.setOnCheckedChangeListener(null);// Detach the listener so setChecked below does not notify it
        if (channelSetting == TrueWirelessChannel.PARTY) {
            switchCompat.setChecked(false);
        }
        else {
            switchCompat.setChecked(true);
        }
        // The listener is reattached after the state is set, even when it is null.
        switchCompat.setOnCheckedChangeListener(listener);
    }

    @BindingAdapter( value = {"switchListener", "ancStatus"} )
    public static void doSwitch(SwitchCompat switchCompat, CompoundButton.OnCheckedChangeListener listener, int ancStatus) {
        switchCompat.setOnCheckedChangeListener(null);// Detach the listener so setChecked below does not notify it
        if (ancStatus == ANCMode.OFF) {
            switchCompat.setChecked(false);
        }
        else {
            switchCompat.setChecked(true);
        }
        switchCompat.setOnCheckedChangeListener(listener);
    }
}
