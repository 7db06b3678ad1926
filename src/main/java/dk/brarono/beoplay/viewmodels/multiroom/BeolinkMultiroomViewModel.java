/*
 * Offers one open-or-install action for an app whose package name comes from a string resource.
 * The constructor checks once whether that package is installed and picks the button label from
 * the result. Both click handlers pass the same package name to openOrInstallApp, leaving the
 * choice of action to the listener.
 */
package dk.brarono.beoplay.viewmodels.multiroom;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.beoplay.viewmodels.gc4a.BaseGC4AViewModel;

public class BeolinkMultiroomViewModel extends BaseGC4AViewModel {

    public final ObservableField<String> buttonState = new ObservableField<String>();
    public final ObservableField<Boolean> isInstalled = new ObservableField<Boolean>();
    public final ObservableInt tintColor = new ObservableInt(R.color.g4ca_button_color);

    /**
     * The music app's package, the one the setup guides open too.
     */
    private final String musicApp;

    public BeolinkMultiroomViewModel(OnNavigationListener listener, Context context) {
        super(listener);
        musicApp = context.getString(R.string.beomusic_app_packagename);

        // isInstalled must be set before the next line, because the label is read back from it.
        // Nothing later updates it.
        isInstalled.set(DeviceUtils.isApplicationInstalled(context, musicApp));

        buttonState.set(context.getString(isInstalled.get() ? R.string.beolink_multiroom_open : R.string.beolink_multiroom_install));
    }

    /**
     * Both handlers do the same thing, so either button binding works whichever label is shown.
     */
    public void onOpenClicked(View view) {
        _listener.openOrInstallApp(musicApp);
    }

    public void onInstallClicked(View view) {
        _listener.openOrInstallApp(musicApp);
    }

}
