package dk.brarono.beoplay.viewmodels.gc4a;

import android.databinding.ObservableInt;
import android.support.annotation.NonNull;

import dk.brarono.beoplay.R;

/**
 * Front page of the flow; its only action is the inherited next click.
 */
public class GC4AFrontPageViewModel extends BaseGC4AViewModel {

    public final ObservableInt tintColor = new ObservableInt(R.color.g4ca_button_color);

    public GC4AFrontPageViewModel(@NonNull final OnNavigationListener listener) {
        super(listener);
    }
}
