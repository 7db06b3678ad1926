/*
 * Scales a volume level to a 0–100 value for a VolumeDial and attaches the dial's change listener.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;

import dk.brarono.beoplay.widgets.VolumeDial;

public class VolumeDialBindings {

    @BindingAdapter(value = {"volume", "volumeSteps"})
    public static void setVolume(VolumeDial view, int volume, int volumeSteps) {

        // 7 of 16 steps gives 700 / 16 = 43. Zero is checked first, so volumeSteps is only used as
        // a divisor for a non-zero volume, where it must itself be non-zero.
        int convertedVolume = (volume == 0) ? 0 : volume * 100 / volumeSteps;
        // Checks if level is not 0 but also imposes it to be at least 1
        convertedVolume = (convertedVolume == 0 && volume != 0) ? 1 : convertedVolume;
        view.setVolumeLevel(convertedVolume);
    }

    @BindingAdapter(value = {"listener"})
    public static void setProgressChangeListener(VolumeDial view, VolumeDial.volumeChangeListener listener) {
        view.setListener(listener);
    }
}
