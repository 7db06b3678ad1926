/*
 * Backs a settings screen. When navigated to, it records a page view with the tracking manager and
 * fills in the version text. Its click handlers open web pages through ACTION_VIEW intents or
 * start the acknowledgement screen. setData lets the caller set the isInChina flag for bindings.
 */
package dk.brarono.beoplay.viewmodels.main;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.activities.AcknowledgementActivity;
import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.beoplay.viewmodels.add_device.BaseAddProductViewModel;

public class SettingsViewModel extends BaseAddProductViewModel {

    public final ObservableField<String> version = new ObservableField<String>();
    public final ObservableBoolean isInChina = new ObservableBoolean();
    private Context context;


    public SettingsViewModel(Context context) {
        this.context = context;
    }

    @Override
    public void onNavigatedTo() {
        BeoTrackingManager.getInstance().trackPage("Settings");
        // The version is read on every navigation rather than once in the constructor.
        version.set(DeviceUtils.getVersionNiceName(context));
    }

    public void setData(boolean isInChina){
        this.isInChina.set(isInChina);
    }

    @Override
    public void onNavigatedAway() {

    }

    public void onLearnHowToClicked(View v) {
        launchUrl("https://www.google.com/cast/learn/audio/");
    }

    public void onTermsClicked(View v) {
        launchUrl("http://www.google.com/policies/terms/");
    }

    public void onLicensesClicked(View v) {

        // The stored Context is cast to MainActivity to use its startActivity variant that takes
        // enter and exit animation resources. Any other Context type throws ClassCastException
        // here.
        Intent intent = AcknowledgementActivity.getActivityIntent(context);
        ((MainActivity)context).startActivity(intent, R.anim.in_from_bottom, R.anim.fade_out);

    }

    /**
     * Lets the system choose a handler for the address. If none is installed, startActivity throws
     * ActivityNotFoundException.
     */
    private void launchUrl(String web){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(web));
        context.startActivity(intent);
    }



}
