/*
 * A LinearLayout that shows one inflated, data-bound row per preset view model and keeps the rows
 * in step with each list it is given. setPresetViewModels first removes rows whose model is gone,
 * then appends rows for new models, matching by object identity, and finally sets layout
 * transitions. The presets list and the child views share indices, so the layout must hold only
 * these rows, and each removal is applied to both.
 */
package dk.brarono.beoplay.widgets;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dk.brarono.beoplay.databinding.ItemTonetouchPresetBinding;
import dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetViewModel;

import java.util.ArrayList;
import java.util.List;

public class PresetsList extends LinearLayout {
    /**
     * Entry i is bound into child i; the two must stay the same length and order.
     */
    List<TonetouchPresetViewModel> presets = new ArrayList<>();
    private boolean animate = true;

    public PresetsList(Context context) {
        super(context);
        initialize();
    }

    public PresetsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PresetsList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    private void applyLayoutTransitions() {
        int count = presets.size();
        // Animation needs more than one preset and animate on; otherwise the CHANGING and
        // DISAPPEARING types are turned off on the list and on every row.
        if(count > 1 && animate){
            LayoutTransition transition = new LayoutTransition();
            // LayoutTransition leaves CHANGING off by default, so it is enabled here to animate
            // siblings when a row changes size.
            transition.enableTransitionType(LayoutTransition.CHANGING);
            transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
            setLayoutTransition(transition);

            LayoutTransition presetTransition = new LayoutTransition();
            presetTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
            for (int i = 0; i < count; i++){
                ((ViewGroup) getChildAt(i)).setLayoutTransition(presetTransition);
            }
        } else {
            LayoutTransition transition = new LayoutTransition();
            transition.disableTransitionType(LayoutTransition.CHANGING);
            transition.disableTransitionType(LayoutTransition.DISAPPEARING);
            setLayoutTransition(transition);
            for (int i = 0; i < count; i++){
                ((ViewGroup) getChildAt(i)).setLayoutTransition(transition);
            }
        }
    }

    public void setPresetViewModels(List<TonetouchPresetViewModel> presets) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        boolean found;
        // index and size step back after a removal so the element that shifts into this slot is
        // checked next. Example: [A, B, C] with new [A, C] removes B at 1, and index 1 then holds
        // C.
        for(int index = 0, size = this.presets.size(); index < size; index++) {
            found = false;
            for(TonetouchPresetViewModel preset : presets){
                // Identity, not equals, decides a match, so an equal but new view model gets a new
                // row.
                found |= this.presets.get(index) == preset;
            }
            if (!found) {
                removeViewAt(index);
                this.presets.remove(index);
                size--;
                index--;
            }
        }

        // New models go to the end in input order while kept rows stay in place, so existing [A,
        // B] with new [C, A] ends as [A, C].
        for(TonetouchPresetViewModel entryViewModel : presets) {
            found = false;
            for(TonetouchPresetViewModel existingViewModel : this.presets) {
                found |= existingViewModel == entryViewModel;
            }
            if(!found){
                this.presets.add(entryViewModel);
                // Attaching to this layout adds the row as the last child, matching the append to
                // presets.
                ItemTonetouchPresetBinding binding = ItemTonetouchPresetBinding.inflate(inflater,
                        this, true);
                binding.setViewModel(entryViewModel);
            }
        }
        // A list that never animated keeps no transitions; one that did is updated either way.
        if(animate || getLayoutTransition() != null) {
            applyLayoutTransitions();
        }
    }

}
