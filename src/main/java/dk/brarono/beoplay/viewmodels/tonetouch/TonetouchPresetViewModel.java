/*
 * Represents one ToneTouch preset tile, exposing name, tone configuration, product limits,
 * selection and styling as observables. The two constructors give two styles. The first, the red
 * version, always counts as default, keeps presetVisibility false, uses a fixed name color and
 * shows selection through alpha. The second uses full alpha, shows selection through name color,
 * and sets presetVisibility only for non-default presets. updateAppearance picks the style from
 * useRedVersion, so setSelected restyles a tile in the same way it was built. Taps pass the preset
 * to the listener on selection, or this model itself on removal.
 */
package dk.brarono.beoplay.viewmodels.tonetouch;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.support.v4.content.ContextCompat;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.ToneTouchLimiting;
import dk.brarono.beoplay.entities.ToneTouchPreset;
import dk.brarono.beoplay.utils.ToneTouchPresetUtils;

public class TonetouchPresetViewModel extends BaseObservable {

    public final ObservableField<String> presetName = new ObservableField<>();
    public final ObservableInt presetNameColor = new ObservableInt();
    public final ObservableFloat presetAlpha = new ObservableFloat();
    public final ObservableField<Boolean> presetVisibility = new ObservableField<>();
    public final ObservableBoolean isSelected = new ObservableBoolean();
    public final ObservableBoolean useRedVersion = new ObservableBoolean();
    public final ObservableField<ToneTouchConfiguration> toneTouchConfiguration = new ObservableField<>();
    public final ObservableField<ToneTouchLimiting> toneTouchLimiting = new ObservableField<>();
    /**
     * Starts at 0; it changes only through setOffset, which the presets view model uses on the
     * last default tile.
     */
    public final ObservableFloat offset = new ObservableFloat(0f);
    private final ToneTouchPreset preset;
    private final boolean isDefault;
    private final Listener listener;
    private final Context context;
    private final Product product;


    public TonetouchPresetViewModel(Context context, Product product, ToneTouchPreset preset, Listener listener) {
        this.context = context;
        this.preset = preset;
        // This constructor ignores whether the preset is custom or built-in and marks every tile
        // as default.
        this.isDefault = true;
        this.listener = listener;
        this.product = product;
        useRedVersion.set(true);
        isSelected.set(false);
        toneTouchConfiguration.set(this.preset.getToneTouchConfig());
        toneTouchLimiting.set(this.product.getToneTouchLimiting());
        presetVisibility.set(false);
        presetNameColor.set(ContextCompat.getColor(context, R.color.background_default_top));
        presetName.set(ToneTouchPresetUtils.getTitleString(this.context, this.preset));
        // With isSelected false, this leaves presetAlpha at 0.5 until setSelected(true) raises it
        // to 1.
        updateAppearance();
    }

    public TonetouchPresetViewModel(Context context, Product product, ToneTouchPreset preset, boolean isDefault,
                                    boolean selected, Listener listener) {
        this.context = context;
        this.preset = preset;
        this.isDefault = isDefault;
        this.listener = listener;
        this.product = product;
        useRedVersion.set(false);
        presetAlpha.set(1f);
        isSelected.set(selected);
        toneTouchConfiguration.set(this.preset.getToneTouchConfig());
        toneTouchLimiting.set(this.product.getToneTouchLimiting());
        presetVisibility.set(!this.isDefault);
        presetName.set(ToneTouchPresetUtils.getTitleString(this.context, this.preset));
        // updateAppearance below recomputes this same color. presetAlpha stays at 1 because the
        // non-red branch never changes alpha.
        presetNameColor.set(selected ? ContextCompat.getColor(context, R.color.text_default) : ContextCompat
                .getColor(context, R.color.white_tint));
        updateAppearance();
    }

    public void setOffset(float offset) {
        this.offset.set(offset);
    }

    public void setSelected(boolean selected) {
        this.isSelected.set(selected);
        updateAppearance();
    }

    /**
     * Example: a red tile deselected gets alpha 0.5 and keeps its name color, while a normal tile
     * deselected keeps alpha 1 and switches its name to the white-tint color.
     */
    private void updateAppearance() {
        if (useRedVersion.get()) {
            presetAlpha.set(isSelected.get() ? 1f : 0.5f);
        } else {
            presetNameColor.set(isSelected.get() ? ContextCompat.getColor(context, R.color.text_default) : ContextCompat
                    .getColor(context, R.color.white_tint));
        }
    }

    public ToneTouchPreset getPreset() {
        return preset;
    }

    public void onPresetSelected(View v) {
        listener.onPresetSelected(preset);
    }

    public void onRemovePresetClicked(View v) {
        listener.onRemovePresetClicked(this);
    }

    public interface Listener {
        void onPresetSelected(ToneTouchPreset preset);

        void onRemovePresetClicked(TonetouchPresetViewModel viewModel);
    }
}
