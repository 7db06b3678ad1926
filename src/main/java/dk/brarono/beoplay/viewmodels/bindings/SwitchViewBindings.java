package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

public class SwitchViewBindings {

    /**
     * Only 0 leaves the switch unchecked. Any other value, negatives included, checks it.
     */
    @BindingAdapter( value = {"switchListener", "switchMinWidth", "channelSetting"} )
    public static void doSwitch(SwitchCompat switchCompat, CompoundButton.OnCheckedChangeListener listener, int switchMinWidth, int channelSetting) {

        switchCompat.setSwitchMinWidth(switchMinWidth);
        switchCompat.setOnCheckedChangeListener(null);// Detach the listener so setChecked below does not notify it
        if (channelSetting == 0) {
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
        if (ancStatus == 0) {
            switchCompat.setChecked(false);
        }
        else {
            switchCompat.setChecked(true);
        }
        switchCompat.setOnCheckedChangeListener(listener);
    }
}
