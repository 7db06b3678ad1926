/*
 * Like the multiple-information screen, but with only the learn-more action. That action passes a
 * fixed help page address to the listener's loadWebsite.
 */
package dk.brarono.beoplay.viewmodels.gc4a;

import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import dk.brarono.beoplay.R;

public class GC4ASingleInformationViewModel extends BaseGC4AViewModel {

    public final ObservableInt tintColor = new ObservableInt(R.color.g4ca_button_color);

    public GC4ASingleInformationViewModel(@NonNull OnNavigationListener listener) {
        super(listener);
    }

    public void onLearnMoreClicked(View view) {
        _listener.loadWebsite("https://www.google.com/cast/learn/audio/");
    }
}
