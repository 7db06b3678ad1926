/*
 * Represents one DSP filter row with its name, checked state and text colour. Both a toggle of the
 * switch and a click of the row report the filter's id to DspFilterClicked.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;

import dk.brarono.beoplay.entities.DspFilter;

public class DspFilterViewModel {

    public final ObservableField<String> dspFilterName = new ObservableField<>();
    public final ObservableBoolean isDspChecked = new ObservableBoolean();
    public final ObservableField<Integer> textColor = new ObservableField<>();
    private final DspFilterClicked clickListener;
    public final ObservableField<CompoundButton.OnCheckedChangeListener> onCheckedChanged = new ObservableField<>();
    private final DspFilter filter;


    /**
     * textColor is an already resolved colour int; the checked state is read once from
     * filter.isActive().
     */
    public DspFilterViewModel(DspFilter filter, int textColor, @NonNull DspFilterClicked clickListener) {
        this.dspFilterName.set(filter.getFriendlyName());
        this.isDspChecked.set(filter.isActive());
        this.textColor.set(textColor);
        // The view binds this listener to its switch; each change is forwarded as a click.
        this.onCheckedChanged.set(this::handleCheckedChange);
        this.clickListener = clickListener;
        this.filter = filter;
    }

    /**
     * The new checked value is not used, and isDspChecked is not changed here.
     */
    private void handleCheckedChange(CompoundButton compoundButton, boolean checked) {
        onClick(compoundButton);
    }

    public void onClick(View v) {
        clickListener.onDspClick(filter.getId());
    }

    public interface DspFilterClicked {
        void onDspClick(String id);
    }
}
