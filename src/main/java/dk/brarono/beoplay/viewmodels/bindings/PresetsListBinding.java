/*
 * Binding adapters pass a list of preset view models, a visibility flag and an animation flag to a
 * PresetsList widget.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.view.View;

import dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetViewModel;
import dk.brarono.beoplay.widgets.PresetsList;

import java.util.List;

public class PresetsListBinding {
    @BindingAdapter({"presets"})
    public static void setPresets(PresetsList presetsList, List<TonetouchPresetViewModel> presets){
        presetsList.setPresetViewModels(presets);
    }

    @BindingAdapter("visibility")
    public static void setVisible(PresetsList presetsList, boolean visible){
        // False uses GONE, so the hidden list takes no layout space.
        presetsList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("animate")
    public static void setAnimate(PresetsList presetsList, boolean animate){
        presetsList.setAnimate(animate);
    }
}
