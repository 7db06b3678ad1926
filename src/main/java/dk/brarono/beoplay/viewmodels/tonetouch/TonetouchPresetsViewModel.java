/*
 * Builds and manages the preset tiles for a ToneTouch screen. The first constructor puts saved
 * custom presets, then the product's built-in presets, all into defaultPresets in red style and
 * hides both titles. The second splits them into savedPresets and defaultPresets, marks a tile
 * selected when its preset matches currentConfiguration, and shows the saved title only when at
 * least one saved preset exists. Tile callbacks go straight to the outer listener, and a saved
 * preset is removed only when the caller then calls removePreset. toggleSelected stores a new
 * current configuration and re-checks every tile in both lists.
 */
package dk.brarono.beoplay.viewmodels.tonetouch;

import android.animation.LayoutTransition;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.ToneTouchPreset;
import dk.brarono.beoplay.utils.ToneTouchPresetUtils;

public class TonetouchPresetsViewModel implements TonetouchPresetViewModel.Listener {

    public final ObservableArrayList<TonetouchPresetViewModel> savedPresets = new ObservableArrayList<>();
    public final ObservableArrayList<TonetouchPresetViewModel> defaultPresets = new ObservableArrayList<>();
    public final ObservableBoolean savedPresetsAnimate = new ObservableBoolean(true);
    public final ObservableBoolean defaultPresetsAnimate = new ObservableBoolean(false);
    public final ObservableField<Boolean> savedPresetsTitleVisibility = new ObservableField<>();
    public final ObservableField<Boolean> beoPresetsTitleVisibility = new ObservableField<>();
    public final ObservableInt transitionType = new ObservableInt(LayoutTransition.CHANGING);
    /**
     * Stays null when the first constructor is used, until toggleSelected sets it.
     */
    private ToneTouchConfiguration currentConfiguration = null;
    private Context context;
    private Listener listener;
    private Product product;
    private ToneTouchPreset selectedPreset;

    public TonetouchPresetsViewModel(Context context, Listener listener, Product product) {
        this.context = context;
        this.listener = listener;
        this.product = product;

        // Saved custom presets land in defaultPresets here too, ahead of the product's own
        // presets.
        for (ToneTouchPreset preset : ToneTouchPresetUtils.getSavedCustomPresets(this.context, this.product)) {
            this.defaultPresets.add(new TonetouchPresetViewModel(this.context, this.product, preset, this));
        }

        for (ToneTouchPreset preset : this.product.getToneTouchPresets()) {
            this.defaultPresets.add(new TonetouchPresetViewModel(this.context, this.product, preset, this));
        }
        savedPresetsTitleVisibility.set(false);
        beoPresetsTitleVisibility.set(false);
    }

    public TonetouchPresetsViewModel(Context context, Listener listener, Product product, ToneTouchConfiguration currentConfiguration) {
        this.context = context;
        this.listener = listener;
        this.product = product;
        this.currentConfiguration = currentConfiguration;

        for (ToneTouchPreset preset : ToneTouchPresetUtils.getSavedCustomPresets(this.context, this.product)) {
            this.savedPresets.add(new TonetouchPresetViewModel(this.context, this.product, preset, false, isPresetSelected(preset), this));
        }

        for (ToneTouchPreset preset : this.product.getToneTouchPresets()) {
            this.defaultPresets.add(new TonetouchPresetViewModel(this.context, this.product, preset, true, isPresetSelected(preset), this));
        }
        // For example, with no saved custom presets the saved title stays hidden, while the
        // built-in title is always shown.
        savedPresetsTitleVisibility.set(savedPresets.size() > 0);
        beoPresetsTitleVisibility.set(true);
    }


    public void setButtonOffset(float offset) {
        // Removing and re-adding the last tile makes the observable list send change events, so
        // bound views pick up the new offset. defaultPresets must not be empty, or remove(-1)
        // throws.
        TonetouchPresetViewModel viewModel = defaultPresets.remove(defaultPresets.size() - 1);
        viewModel.setOffset(offset);
        defaultPresets.add(viewModel);
    }

    public boolean isPresetSelected(ToneTouchPreset preset) {
        return ToneTouchPresetUtils.isSameConfiguration(currentConfiguration, preset);
    }

    @Override
    public void onPresetSelected(ToneTouchPreset preset) {
        listener.onPresetSelected(preset);
    }

    @Override
    public void onRemovePresetClicked(TonetouchPresetViewModel viewModel) {
        // Nothing is removed here; the listener decides, for example after asking the user,
        // whether to call removePreset.
        listener.onRemovePresetClicked(viewModel);
    }

    public void removePreset(TonetouchPresetViewModel viewModel) {
        // Drops the tile and the stored custom preset together, then re-checks the title, so
        // removing the last saved preset hides it.
        this.savedPresets.remove(viewModel);
        ToneTouchPresetUtils.removeCustomPreset(this.context, this.product, viewModel.getPreset());
        savedPresetsTitleVisibility.set(savedPresets.size() > 0);
    }

    /**
     * Both the savedPresets and defaultPresets tiles are re-evaluated here. preset must not be null.
     */
    public void toggleSelected(ToneTouchPreset preset) {
        this.selectedPreset = preset;
        currentConfiguration = preset.getToneTouchConfig();
        // Each tile is compared against the new configuration on its own, so several tiles that
        // share a configuration can all end up selected.
        for (TonetouchPresetViewModel viewModel : defaultPresets) {
            viewModel.setSelected(isPresetSelected(viewModel.getPreset()));
        }
        for (TonetouchPresetViewModel viewModel : savedPresets) {
            viewModel.setSelected(isPresetSelected(viewModel.getPreset()));
        }
    }

    /**
     * Returns null until toggleSelected has been called at least once.
     */
    public ToneTouchPreset getSelectedPreset() {
        return this.selectedPreset;
    }

    public interface Listener {
        void onPresetSelected(ToneTouchPreset preset);

        void onRemovePresetClicked(TonetouchPresetViewModel viewModel);
    }
}
