/*
 * Binding adapters show or collapse the true-wireless and transparency buttons inside a GridLayout
 * by rewriting each button's column spec. The grid must contain LinearLayouts with ids
 * trueWirelessButton and transparencyButton, because each one is found by id and cast.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import dk.brarono.beoplay.R;

public class GridLayoutBindings {

    @BindingAdapter("isTruewirelessSupported")
    public static void setColumnSpanTrueWirelessButton(GridLayout gridLayout, boolean isTruewirelessSupported) {
        LinearLayout trueWirelessButton = (LinearLayout) gridLayout.findViewById(R.id.trueWirelessButton);
        GridLayout.LayoutParams gparam = new GridLayout.LayoutParams(trueWirelessButton.getLayoutParams());
        // The button starts at column 1 and spans 1 column when supported, or 0 columns when not.
        // The transparency button below follows the same rule.
        gparam.columnSpec = GridLayout.spec(1, isTruewirelessSupported ? 1 : 0);
        trueWirelessButton.setLayoutParams(gparam);
    }

    @BindingAdapter("isTransparencySupported")
    public static void setColumnSpanTransparencyButton(GridLayout gridLayout, boolean isTransparencySupported) {
        LinearLayout transparencyButton = (LinearLayout) gridLayout.findViewById(R.id.transparencyButton);
        GridLayout.LayoutParams gparam = new GridLayout.LayoutParams(transparencyButton.getLayoutParams());
        gparam.columnSpec = GridLayout.spec(1, isTransparencySupported ? 1 : 0);
        transparencyButton.setLayoutParams(gparam);
    }
}
