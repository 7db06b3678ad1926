/*
 * Two binding adapters drive a BatteryLevelView from a level and a support flag, and one of them
 * also needs a partner session before the view is shown. When the level is unsupported the view is
 * hidden with GONE, so it takes no layout space.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.view.View;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.widgets.BatteryLevelView;

@SuppressWarnings("UnusedDeclaration")
public class BatteryLevelViewBindings {
    @BindingAdapter({"batteryLevel", "batteryLevelSupported"})
    public static void setBatteryLevel(BatteryLevelView batteryLevel, int batteryLevelValue, boolean isBatteryLevelSupported) {
        batteryLevel.setVisibility(isBatteryLevelSupported ? View.VISIBLE : View.GONE);

        if(isBatteryLevelSupported){
            batteryLevel.setLevel(batteryLevelValue);
        }
    }

    @BindingAdapter({"partnerSession", "batteryLevel", "batteryLevelSupported"})
    public static void setBatteryLevel(BatteryLevelView batteryLevel, BeoPlayDeviceSession partnerSession, int batteryLevelValue, boolean isBatteryLevelSupported) {
        // The view is visible only with both a non-null partnerSession and support. When support
        // holds but the session is null, the level is still pushed, so the hidden view keeps the
        // latest value.
        batteryLevel.setVisibility(partnerSession != null && isBatteryLevelSupported ? View.VISIBLE : View.GONE);

        if(isBatteryLevelSupported){
            batteryLevel.setLevel(batteryLevelValue);
        }
    }
}
