/*
 * Lets the user edit an existing alarm on a product, building on BaseAlarmActivity, which supplies
 * the session, content frame, title, action button and home icon. setContent builds an edit-mode
 * alarm view model, binds it to an inflated alarm view and shows the button; save hands the edited
 * alarm to the session, and the other action moves the view model forward. While resumed, the
 * activity listens on the bus and closes as soon as a ConnectAlarmConfigEvent arrives.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.databinding.ViewNewAlarmBinding;
import dk.brarono.beoplay.entities.otto.ConnectAlarmConfigEvent;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel;

public class EditAlarmActivity extends BaseAlarmActivity {

    private NewAlarmFeatureViewModel alarmViewModel;

    @Override
    protected void onSaveClicked() {
        // The session receives whatever getNewAlarm returns after the view model's own save
        // handling has run.
        alarmViewModel.onSaveClicked();
        _session.setNewAlarm(alarmViewModel.getNewAlarm());
    }

    @Override
    protected void onOtherClicked() {
        alarmViewModel.onNextClicked();
    }

    @Override
    protected BaseViewModel getViewModel() {
        return alarmViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BeoTrackingManager.getInstance().trackPage("Edit Alarm");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Drawable d = getDrawable(R.drawable.ic_clear_white_24dp);
        // The close icon is tinted with the default top background colour; SRC_IN keeps the icon's
        // shape and replaces its colour.
        d.setColorFilter(getResources().getColor(R.color.background_default_top), PorterDuff.Mode.SRC_IN);
        homeIcon.setImageDrawable(d);

        BusProvider.getInstance().register(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so the bus event can only
        // close the screen while it is in front.
        BusProvider.getInstance().unregister(this, this);
    }

    @Override
    protected void setContent() {
        contentLayout.removeAllViews();
        // If anything throws, the error is logged and the screen closes, since there is no alarm
        // to edit.
        try {

            // The extra defaults to true when absent: true selects alarm A and false selects
            // alarm B.
            alarmViewModel = NewAlarmFeatureViewModel.setupAsEditAlarm(this,
                    getIntent().getBooleanExtra("BUNDLE_EDIT_ALARM", true) ? A : B, this, _session.supportsNonRepeatingAlarms());
            ViewNewAlarmBinding alarmBinding = ViewNewAlarmBinding.inflate(LayoutInflater.from(this), contentLayout,
                    true);
            alarmBinding.setViewModel(alarmViewModel);
            title.setText(R.string.toolbar_edit_alarm);
            button.setVisibility(View.VISIBLE);
            button.setAlpha(1);

        } catch (Exception e) {
            Log.e("EditAlarmActivity", "Could not set up the edit alarm screen", e);
            finish();
        }
    }

    /**
     * Writes the product address and two flags: bundle_is_edit_alarm is always true here, and
     * BUNDLE_EDIT_ALARM carries the caller's choice, which setContent reads.
     */
    public static Intent getActivityIntent(Context context, String productAddress, boolean editAlarm) {
        dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context,
                EditAlarmActivity.class);
        intent.putExtra("bundle_product_address", productAddress);
        intent.putExtra("bundle_is_edit_alarm", true);
        intent.putExtra("BUNDLE_EDIT_ALARM", editAlarm);
        return intent;
    }


    @Subscribe
    public void onConnectAlarmConfig(ConnectAlarmConfigEvent event) {
        finish();
    }
}
