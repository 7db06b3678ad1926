/*
 * Base for the alarm setup screens. It finds the connected session whose address matches the
 * product named in the launch intent, copies that session's two alarms into A and B, and then asks
 * the subclass to build its content. The one bottom button is set through
 * NewAlarmFeatureViewModel.ChangeStateListener callbacks, which give its label, colour and whether
 * the next tap saves. onNextClicked then calls onSaveClicked or onOtherClicked. The back key goes
 * to the subclass's view model first.
 */
package dk.brarono.beoplay.activities;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.entities.Alarm;
import dk.brarono.beoplay.entities.TimeColor;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.entities.otto.ResizeAnimationEndedEvent;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.animations.SimpleAnimatorListener;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.beoplay.viewmodels.select_feature.NewAlarmFeatureViewModel;

public abstract class BaseAlarmActivity extends BaseBluetoothServiceActivity implements NewAlarmFeatureViewModel.ChangeStateListener {

    /**
     * Keys for the launch intent's extras, read by onCreate, isNewFlow and isEditFlow.
     */
    protected final static String BUNDLE_IS_NEW_ALARM = "bundle_is_new_alarm";
    protected final static String BUNDLE_IS_EDIT_ALARM = "bundle_is_edit_alarm";
    protected final static String BUNDLE_PRODUCT_ADDRESS = "bundle_product_address";
    protected final static String BUNDLE_EDIT_ALARM = "BUNDLE_EDIT_ALARM";

    @Bind(R.id.title)
    protected TextView title;

    @Bind(R.id.button)
    protected TextView button;

    @Bind(R.id.contentLayout)
    protected FrameLayout contentLayout;

    protected BeoPlayDeviceSession _session;
    protected UserProduct _userProduct;

    /**
     * Filled from the matched session's getAlarmA and getAlarmB in onRequestPermissionSucceeded,
     * and null until then.
     */
    protected Alarm A;
    protected Alarm B;

    /**
     * Set only by onChangeButtonState. It starts false, so a tap before any state change goes to
     * onOtherClicked.
     */
    private boolean saveOnNext = false;

    @OnClick(R.id.button)
    public void onNextClicked(View view) {

        if (saveOnNext) {
            onSaveClicked();
        } else {
            onOtherClicked();
        }
    }

    protected abstract void setContent();

    protected abstract void onOtherClicked();

    protected abstract void onSaveClicked();

    protected abstract BaseViewModel getViewModel();

    /**
     * Matches sessions by address against the product loaded in onCreate, and only the first match
     * is used. If no session matches, setContent is not called and _session, A and B keep their
     * earlier values.
     */
    @Override
    public void onRequestPermissionSucceeded() {
        for (BeoPlayDeviceSession session : SessionManager.getInstance().getConnectedSessions()) {
            if (session.getAddress().equals(_userProduct.getDeviceAddress())) {
                _session = session;
                A = session.getAlarmA();
                B = session.getAlarmB();

                if (A != null && B != null) {

                    Log.d("TESTING 2", this + " A: " + A.getHour() + ":" + A.getMinute() + " D:" + A.isDeleted() + ", E:" + A.isEnabled());
                    Log.d("TESTING 2", this + " B: " + B.getHour() + ":" + B.getMinute() + " D:" + B.isDeleted() + ", E:" + B.isEnabled());
                }
                setContent();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // The view model takes the back press by returning true. With no view model, or when it
        // returns false, the screen finishes with RESULT_OK.
        if (getViewModel() == null || !getViewModel().onBackPressed()) {
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The product found here is read later, when sessions are matched by its device address.
        _userProduct = RealmManager.getInstance().getUserProduct(getIntent().getStringExtra(BUNDLE_PRODUCT_ADDRESS));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_alarm;
    }

    @Override
    protected int getTitleResource() {
        return 0;
    }

    /**
     * An alarm counts only when it was loaded and is not marked deleted. hasAlarms is true if
     * either one counts.
     */
    protected boolean hasA() {
        return A != null && !A.isDeleted();
    }

    protected boolean hasB() {
        return B != null && !B.isDeleted();
    }

    protected boolean hasAlarms() {
        return hasA() || hasB();
    }


    /**
     * Both flags default to true when the extra is absent, so a launch without extras counts as
     * both a new flow and an edit flow.
     */
    protected boolean isNewFlow() {
        return getIntent().getBooleanExtra(BUNDLE_IS_NEW_ALARM, true);
    }

    protected boolean isEditFlow() {
        return getIntent().getBooleanExtra(BUNDLE_IS_EDIT_ALARM, true);
    }

    @Override
    public void onChangeButtonState(Alarm alarm, @StringRes int titleResId, boolean saveOnNext, String buttonColor) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // one not in the form "#RRGGBB".
        button.setTextColor(Color.parseColor(buttonColor));
        button.setText(titleResId);
        this.saveOnNext = saveOnNext;

        if (A != null && B != null) {
            Log.d("TESTING 3", this + " A: " + A.getHour() + ":" + A.getMinute() + " D:" + A.isDeleted() + ", E:" + A.isEnabled());
            Log.d("TESTING 3", this + " B: " + B.getHour() + ":" + B.getMinute() + " D:" + B.isDeleted() + ", E:" + B.isEnabled());
        }

        // Example: A and B both loaded and enabled gives true, and the button fades out. If either
        // is null or disabled, it fades in. isNewFlow() always forces it to show.
        boolean hideButton = A != null && B != null && A.isEnabled() && B.isEnabled();

        if (isNewFlow()) {
            hideButton = false;
        }

        // A final copy that the listener callbacks can read.
        final boolean hideCopy = hideButton;
        button.animate()
                .alpha(hideButton ? 0f : 1f)
                .setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // VISIBLE is set at the start of a fade-in so the alpha change can be
                        // seen. INVISIBLE is set only at the end of a fade-out so the fade can
                        // play. Each call sets a new listener on the button's animator, replacing
                        // the one set before.
                        if (!hideCopy) button.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (hideCopy) button.setVisibility(View.INVISIBLE);
                    }
                })
                .setDuration(200).start();
    }

    @Override
    public void onChangeButtonState(Alarm alarm, @StringRes int titleResId, boolean saveOnNext) {
        // With no colour given, the second element of TimeColor.getColorForHour for the alarm's
        // hour is used. The alarm must not be null here.
        onChangeButtonState(alarm, titleResId, saveOnNext, TimeColor.getColorForHour(alarm.getHour()).second);
    }

    protected void handleOnResizeAnimationEnded(ResizeAnimationEndedEvent event) {
        // B is used when it exists and is not deleted, otherwise A. The button never saves from
        // this state. Without B or A there is no alarm to take the colour from, so the button
        // is left as it is.
        if (!hasB() && A == null) {
            return;
        }
        onChangeButtonState(hasB() ? B : A, R.string.toolbar_new_alarm, false);
    }

}
