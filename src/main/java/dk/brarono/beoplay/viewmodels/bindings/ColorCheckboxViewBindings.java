/*
 * Binding adapters for colour selection. A ColorCheckboxView receives its colour list with the
 * current choice, plus a listener. A plain CheckBox gets its checked state and change listener set
 * together, so updates from binding do not fire the listener.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import dk.brarono.beoplay.entities.BeoColor;
import dk.brarono.beoplay.entities.UserBeoColor;
import dk.brarono.beoplay.widgets.ColorCheckboxView;

import java.util.List;

public class ColorCheckboxViewBindings {
    /**
     * This adapter runs only when both attributes are set on the view, because the library by
     * default requires every listed attribute.
     */
    @BindingAdapter({"checkboxContent", "selectedColor"})
    public static void addCheckboxesToLayout(ColorCheckboxView colorCheckboxView,
                                             List<BeoColor> colors,
                                             UserBeoColor selectedColor) {
        //Populate the ColorCheckboxView
        colorCheckboxView.setColors(colors, selectedColor);
    }

    @BindingAdapter({"listener"})
    public static void setListener(ColorCheckboxView colorCheckboxView,
                                   ColorCheckboxView.Listener listener) {
        colorCheckboxView.setListener(listener);
    }

    @BindingAdapter({"checkChangeListener", "checked"})
    public static void setOnCheckChangeListener(CheckBox checkBox,
                                                CompoundButton.OnCheckedChangeListener onCheckedChangeListener, boolean checked) {
        //Detach the listener while setting the checked state, so setting it doesn't trigger the listener.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        // The listener is attached again last, so later user taps are reported. A null listener
        // leaves the box with none.
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
