/*
 * Wraps one CastApp as a bindable grid item. The constructor copies its name and icon, plus an
 * open-or-install label, into observable fields once. A click reports the app's bundle identifier
 * to the Listener as either an open or an install request.
 */
package dk.brarono.beoplay.viewmodels.gc4a;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.cast.CastApp;

public class CastAppViewModel {

    public final ObservableField<String> name = new ObservableField<String>();
    public final ObservableField<String> state = new ObservableField<String>();
    public final ObservableField<Drawable> src = new ObservableField<Drawable>();

    /**
     * Holds a color resource id, not a resolved color value. Nothing in this class changes it.
     */
    public final ObservableInt tintColor = new ObservableInt(R.color.background_darker_blue);

    private final CastApp castApp;
    private final Listener listener;

    public CastAppViewModel(Context context, CastApp castApp, Listener listener) {
        this.castApp = castApp;
        this.listener = listener;

        name.set(castApp.getName());
        // The label is picked once, from the install state at construction. It is not refreshed if
        // the app is installed later.
        state.set(context.getString(castApp.isInstalledAtDevice() ? R.string.toolbar_open : R.string.toolbar_install));
        src.set(this.castApp.getIcon(context));
    }

    public interface Listener {
        void onOpenClicked(String castApp);
        void onInstallClicked(String castApp);
    }

    /**
     * The install state is checked again on every click. So after an install the callback can be
     * open while the label still reads install.
     */
    public void onClicked(View view) {
        if (castApp.isInstalledAtDevice()) {
            listener.onOpenClicked(castApp.getBundleIdentifier()); // open
        } else {
            listener.onInstallClicked(castApp.getBundleIdentifier()); // install
        }
    }
}
