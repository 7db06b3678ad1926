/*
 * Forwards the ToneTouch configuration, limiting, selection flag and red-version flag to a
 * ToneTouchIcon in one call. Because one adapter takes all four attributes together, the icon is
 * redrawn from the full set.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.entities.ToneTouchLimiting;
import dk.brarono.beoplay.widgets.ToneTouchIcon;

public class ToneTouchIconBindings {

    @BindingAdapter( value = {"toneTouchConfiguration", "toneTouchLimiting", "isSelected", "redVersion"} )
    public static void setVisibility(ToneTouchIcon toneTouchIcon, ToneTouchConfiguration toneTouchConfiguration, ToneTouchLimiting toneTouchLimiting, boolean isSelected, boolean redVersion) {
        toneTouchIcon.setToneTouchConfiguration(toneTouchConfiguration, toneTouchLimiting, isSelected, redVersion);
    }
}
