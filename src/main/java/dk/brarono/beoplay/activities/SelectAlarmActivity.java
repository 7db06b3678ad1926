/*
 * Shows the device's alarms held in A (index 0) and B (index 1), either as a list or, when both
 * are deleted or isNewFlow() holds, as the new-alarm editor. onResume clears both and asks the
 * session for them; onAlarmFetched stores each one from bus events and calls setContent once both
 * are present. On, off, delete and save record a pendingAction with its alarm before calling the
 * session, and onConnectAlarmConfig applies that action when the confirmation event arrives. Bus
 * events are received only between onResume and onPause.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.databinding.ViewAlarmsBinding;
import dk.brarono.beoplay.databinding.ViewNewAlarmBinding;
import dk.brarono.beoplay.entities.Alarm;
import dk.brarono.beoplay.entities.TimeColor;
import dk.brarono.beoplay.entities.otto.AlarmFetchedEvent;
import dk.brarono.beoplay.entities.otto.ConnectAlarmConfigEvent;
import dk.brarono.beoplay.entities.otto.DeleteAnimationEndedEvent;
import dk.brarono.beoplay.entities.otto.ResizeAnimationEndedEvent;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.SaveState;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.beoplay.viewmodels.select_feature.AlarmsFeatureViewModel;
import dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel;
import dk.brarono.beoplay.views.AlarmView;

import java.util.Calendar;

public class SelectAlarmActivity extends BaseAlarmActivity implements NewAlarmFeatureViewModel.ChangeStateListener, AlarmView.AlarmListener {

    //view models
    private AlarmsFeatureViewModel alarmsViewModel;
    private NewAlarmFeatureViewModel newAlarmViewModel;
    /**
     * When true, setContent rebuilds even while a list model exists; it is set on create, on
     * resume and after a save that stays on this screen.
     */
    private boolean contentDirty = false;

    /**
     * Each constant is one shared instance, so withAlarm stores the alarm on that constant itself,
     * where it stays until the next withAlarm on it. NONE is never given an alarm here, so its
     * getAlarm stays null.
     */
    enum AlarmAction {
        ON, OFF, DELETE, SAVE, NONE;

        private Alarm alarm;

        public AlarmAction withAlarm(Alarm alarm) {
            this.alarm = alarm;
            return this;
        }

        public Alarm getAlarm() {
            return alarm;
        }

    }

    /**
     * Action sent to the session and waiting for its confirmation event; NONE means nothing is
     * waiting.
     */
    private AlarmAction pendingAction = AlarmAction.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentDirty = true;
    }

    @Override
    protected void setContent() {
        // Once a list model exists and nothing has marked the content dirty, repeat calls keep the
        // current screen; the new-alarm screen leaves alarmsViewModel null, so it is rebuilt on
        // every call.
        if (alarmsViewModel != null && !contentDirty) return;
        contentDirty = false;

        // Both alarms are needed to choose a screen.
        if(A == null || B == null) return;

        newAlarmViewModel = null;
        alarmsViewModel = null;

        contentLayout.removeAllViews();

        boolean alarmADeleted = A.isDeleted();
        boolean alarmBDeleted = B.isDeleted();
        // XOR of the two present-bits, true when exactly one alarm is not deleted. Example: A
        // deleted and B present gives 0 ^ 1 = 1, true; both present gives 1 ^ 1 = 0, false.
        boolean hasSingleAlarm = ((alarmADeleted ? 0 : 1) ^ (alarmBDeleted ? 0 : 1)) != 0;

        // && binds tighter than ||, so this reads as both deleted, or isNewFlow().
        if (alarmADeleted && alarmBDeleted || isNewFlow()) {
            // No alarms left or new alarm flow, so directly show the new alarm feature instead
            button.animate().alpha(1).start();
            showNewAlarm();
        } else {
            BeoTrackingManager.getInstance().trackPage("Alarm");

            alarmsViewModel = new AlarmsFeatureViewModel(A, B, this);
            ViewAlarmsBinding binding = ViewAlarmsBinding.inflate(LayoutInflater.from(this), contentLayout, true);
            binding.setViewModel(alarmsViewModel);

            title.setText(R.string.toolbar_alarms);
            onChangeButtonState(alarmBDeleted ? A : B, R.string.toolbar_new_alarm, false);

            // The button is opaque only with a single alarm and transparent with two; the
            // both-deleted case took the other branch.
            button.animate().alpha(hasSingleAlarm ? 1 : 0).start();

            // Posting queues the instruction check on the main thread, to run after this method
            // returns and the list is inflated.
            button.post(new Runnable() {
                @Override
                public void run() {
                    showInstructionsFor(SelectAlarmActivity.this);
                }
            });

        }
    }

    private void showInstructionsIfNotShown(){
        // The instruction animation plays until markInstructionsShown stores the flag.
        if(!SaveState.get(getApplicationContext(), ".AlarmInstructions").getBoolean("hasShownInstructions", false)){
            alarmsViewModel.setShowInstructionAnimation();
        }
    }

    // Shows the new alarm screen
    private void showNewAlarm() {
        BeoTrackingManager.getInstance().trackPage("New Alarm");

        contentLayout.removeAllViews();
        try {
            // An exception from any step is caught and dropped; the content was already cleared,
            // so the area keeps only what was inflated before the failure.
            newAlarmViewModel = NewAlarmFeatureViewModel.setupAsNewAlarm(this, this, hasB() ? 0 : 1, _session.supportsNonRepeatingAlarms());

            ViewNewAlarmBinding binding = ViewNewAlarmBinding.inflate(LayoutInflater.from(this), contentLayout, true);
            binding.setViewModel(newAlarmViewModel);

            title.setText(R.string.toolbar_new_alarm);

            // The hour, 0 to 23, picks the button's text colour from TimeColor; a colour string
            // that Color.parseColor cannot read throws and lands in the catch.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY); // 24-hour

            button.setTextColor(Color.parseColor(TimeColor.getColorForHour(hour).second));
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Bus events reach this activity only between resume and pause.
        BusProvider.getInstance().register(this, this);

        if (_session != null) {
            // Clearing both alarms and the pending action makes setContent wait for fresh fetch
            // events for both, and contentDirty forces a rebuild when they arrive.
            A = null;
            B = null;
            pendingAction = AlarmAction.NONE;

            this._session.getDefinedAlarms();

            contentDirty = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this, this);
    }

    @Override
    protected void onSaveClicked() {
        newAlarmViewModel.onSaveClicked();
        // The pending action is recorded before the session call so the confirmation event finds
        // it.
        pendingAction = AlarmAction.SAVE.withAlarm(newAlarmViewModel.getNewAlarm());
        _session.setNewAlarm(newAlarmViewModel.getNewAlarm());
    }

    @Override
    protected void onOtherClicked() {
        // With alarms and isNewFlow() false, a separate instance opens through the new-alarm
        // intent; otherwise the first press shows the editor and later presses advance it.
        if (hasAlarms() && !isNewFlow()) {
            startActivity(getNewAlarmActivityIntent(this, _userProduct.getDeviceAddress()), R.anim.in_from_bottom, R.anim.out_bottom);
        } else {
            if (newAlarmViewModel == null)
                showNewAlarm();
            else
                newAlarmViewModel.onNextClicked();
        }

    }

    @Override
    protected BaseViewModel getViewModel() {
        return newAlarmViewModel != null ? newAlarmViewModel : alarmsViewModel;
    }

    public static Intent getListAlarmActivityIntent(Context context, String deviceAddress) {
        dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context, SelectAlarmActivity.class);
        intent.putExtra("bundle_product_address", deviceAddress);
        intent.putExtra("bundle_is_new_alarm", false);
        intent.putExtra("bundle_is_edit_alarm", false);

        return intent;
    }

    /**
     * Differs from getListAlarmActivityIntent only in the value of the new-alarm flag.
     */
    public static Intent getNewAlarmActivityIntent(Context context, String deviceAddress) {
        dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context, SelectAlarmActivity.class);
        intent.putExtra("bundle_product_address", deviceAddress);
        intent.putExtra("bundle_is_new_alarm", true);
        intent.putExtra("bundle_is_edit_alarm", false);

        return intent;
    }

    private void markInstructionsShown(){
        SaveState.get(getApplicationContext(), ".AlarmInstructions").edit().putBoolean("hasShownInstructions", true).commit();
    }

    @Override
    public void onOffClicked(Alarm alarm) {
        // Same pattern for on, off and delete: record the action with its alarm, then ask the
        // session; onConnectAlarmConfig finishes the step.
        pendingAction = AlarmAction.OFF.withAlarm(alarm);
        _session.setAlarmOff(alarm);
    }

    @Override
    public void onOnClicked(Alarm alarm) {
        pendingAction = AlarmAction.ON.withAlarm(alarm);
        _session.setAlarmOn(alarm);
    }

    @Override
    public void onDeleteClicked(Alarm alarm) {
        pendingAction = AlarmAction.DELETE.withAlarm(alarm);
        _session.setAlarmDeleted(alarm);
    }

    @Override
    public void onAlarmClicked(Alarm alarm) {
        // The boolean passed is true when the tapped alarm has index 0.
        startActivity(EditAlarmActivity.getActivityIntent(this, _userProduct.getDeviceAddress(), alarm.getIndex() == 0), R.anim.in_from_bottom, R.anim.out_bottom);
    }

    @Override
    public void onDotsClicked() {
        markInstructionsShown();
    }

    @Subscribe
    public void onAlarmFetched(AlarmFetchedEvent event) {

        // Index 0 fills A and index 1 fills B; other indexes are ignored. Since onResume nulls
        // both, content is built only once both fresh alarms have arrived.
        switch (event.getIndex()) {
            case 0:
                A = event.getAlarm();
                A.setIndex(0);
                Log.d("TESTING", this + " A: " + A.getHour() + ":" + A.getMinute() + " D:" + A.isDeleted() + ", E:" + A.isEnabled());
                break;
            case 1:
                B = event.getAlarm();
                B.setIndex(1);
                Log.d("TESTING", this + " B: " + B.getHour() + ":" + B.getMinute() + " D:" + B.isDeleted() + ", E:" + B.isEnabled());
                break;
        }

        if (A != null && B != null)
            setContent();
    }

    @Subscribe
    public void onConnectAlarmConfig(ConnectAlarmConfigEvent event) {
        // For NONE this is null, so neither A nor B changes.
        Alarm changedAlarm = pendingAction.getAlarm();

        if (changedAlarm != null) {
            // Index 0 replaces A; any other index replaces B.
            if (pendingAction.getAlarm().getIndex() == 0) {
                A = changedAlarm;
                Log.d("TESTING 1", this + " A: " + A.getHour() + ":" + A.getMinute() + " D:" + A.isDeleted() + ", E:" + A.isEnabled());

            } else {
                B = changedAlarm;
                Log.d("TESTING 1", this + " B: " + B.getHour() + ":" + B.getMinute() + " D:" + B.isDeleted() + ", E:" + B.isEnabled());
            }
        }

        switch (pendingAction) {
            case SAVE:
                BeoTrackingManager.getInstance().trackEvent("Connect Feature Alarm Saved", BeoTrackingManager.getSaveAlarmAttributes(changedAlarm));

                // When isNewFlow() is true, a confirmed save ends the activity.
                if (isNewFlow()) {
                    finish();
                } else {
                    // The session still holds the alarms read before this save, and the edit
                    // screen takes them from it: both are read again, and setContent runs once
                    // both arrive.
                    A = null;
                    B = null;
                    pendingAction = AlarmAction.NONE;
                    contentDirty = true;
                    _session.getDefinedAlarms();
                }
                break;
            case ON:
                // ON and OFF pass the changed alarm to the list model.
                alarmsViewModel.on(changedAlarm);
                break;
            case OFF:
                alarmsViewModel.off(changedAlarm);
                break;
            case DELETE:

                // A and B already include the change stored above. Example: with A deleted
                // earlier, deleting B makes both deleted, so remove gets false; deleting one of
                // two present alarms passes true.
                if (A.isDeleted() && B.isDeleted()) {
                    // both alarms are deleted now
                    alarmsViewModel.remove(changedAlarm, false);
                } else {
                    // one alarm remains
                    alarmsViewModel.remove(changedAlarm, true);
                }

                break;
            case NONE:
                // nothing to do here
                break;
        }
    }

    @Subscribe
    public void onResizeAnimationEnded(ResizeAnimationEndedEvent event) {
        handleOnResizeAnimationEnded(event);
    }

    @Subscribe
    public void onDeleteAnimationEnded(DeleteAnimationEndedEvent event) {
        // Dropping the list model makes setContent's early-return check fail, so the next call
        // rebuilds the screen.
        alarmsViewModel = null;
        button.setTextColor(getResources().getColor(R.color.background_default_bottom));
    }

    /**
     * Static entry point used by the runnable posted in setContent.
     */
    public static void showInstructionsFor(SelectAlarmActivity selectAlarmActivity){
        selectAlarmActivity.showInstructionsIfNotShown();
    }
}
