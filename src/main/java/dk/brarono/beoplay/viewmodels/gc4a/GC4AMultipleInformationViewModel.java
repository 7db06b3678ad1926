/*
 * Besides the inherited next button, this adds two actions. One asks the navigation listener to
 * load a help web page. The other asks it to open or install an app by its package identifier.
 */
package dk.brarono.beoplay.viewmodels.gc4a;

import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import dk.brarono.beoplay.R;

public class GC4AMultipleInformationViewModel extends BaseGC4AViewModel {

    public final ObservableInt tintColor = new ObservableInt(R.color.g4ca_button_color);

    public GC4AMultipleInformationViewModel(@NonNull final OnNavigationListener listener) {
        super(listener);
    }

    public void onLearnMoreClicked(View view) {
        _listener.loadWebsite("https://www.google.com/cast/learn/audio/#multiroom");
    }

    public void onCreateGroupClicked(View view) {
        // The listener receives the fixed package name and decides whether to open or install.
        _listener.openOrInstallApp("com.google.android.apps.chromecast.app");
    }
}
