/*
 * Two switch adapters: one reflects ANC mode in a Switch and disables it when ANC is unsupported,
 * the other checks a SwitchCompat and picks its track drawable from an active flag.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.widget.Switch;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.constants.ANCMode;

public class SwitchBindings {
    @BindingAdapter(value = {"ancStatus", "ancSupported"} )
    public static void setANCStatus(Switch switchView, int ancStatus, boolean ancSupported) {

        // When ANC is unsupported, only the enabled state changes. The checked state is left as it
        // was.
        if (!ancSupported) {
            switchView.setEnabled(false);
        }
        else {
            // Only ANCMode.ON checks the switch. Any other value unchecks it.
            switchView.setChecked(ancStatus == ANCMode.ON);
        }
    }

    @BindingAdapter("isActive")
    public static void doSwitch(SwitchCompat v, boolean isActive) {
        v.setChecked(isActive);

        // The track drawable always follows the same flag as the checked state, so the selected
        // track shows exactly when the switch is checked.
        if (isActive) {
            v.setTrackResource(R.drawable.switch_track_transparent_selected);
        }
        else {
            v.setTrackResource(R.drawable.switch_track_transparent);
        }
    }
}
