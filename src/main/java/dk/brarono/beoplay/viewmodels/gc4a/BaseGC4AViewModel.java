/*
 * Holds the navigation listener given at construction so subclasses can forward clicks to it.
 * onNextClicked is a data-binding click handler that asks the listener to advance.
 */
package dk.brarono.beoplay.viewmodels.gc4a;

import android.databinding.BaseObservable;
import android.support.annotation.NonNull;
import android.view.View;

public class BaseGC4AViewModel extends BaseObservable {

    public interface OnNavigationListener {
        void nextClicked();
        void openOrInstallApp(String bundleIdentifer);
        void loadWebsite(String url);
    }

    protected final OnNavigationListener _listener;

    public BaseGC4AViewModel(@NonNull final OnNavigationListener listener) {
        this._listener = listener;
    }

    public void onNextClicked(View v) {
        _listener.nextClicked();
    }
}
