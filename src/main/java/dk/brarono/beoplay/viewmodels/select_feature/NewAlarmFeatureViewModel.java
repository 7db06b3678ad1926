/*
 * Drives a two-step alarm setup screen: the first step picks the hour and minute on wheel pickers,
 * and the second picks repeat days and a tone. A working Alarm is either built by setupAsNewAlarm,
 * set to the current clock time and enabled, or taken as is by setupAsEditAlarm; wheel changes
 * write into it and into the bound hour, minute and text fields. A ChangeStateListener is told
 * which toolbar action and visibility to show at each step, and animateViewUp, bound to
 * setLayoutAnimateUp, moves and fades views between the steps. getNewAlarm finally assembles a
 * fresh Alarm from the chosen time, days and tone.
 */
package dk.brarono.beoplay.viewmodels.select_feature;

import android.animation.Animator;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.activities.BaseTutorialActivity;
import dk.brarono.beoplay.entities.Alarm;
import dk.brarono.beoplay.entities.TimeColor;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.beoplay.utils.animations.SimpleAnimatorListener;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.beoplay.viewmodels.bindings.WheelPickerBindings;
import dk.brarono.beoplay.widgets.CustomSelectionView;

import java.util.ArrayList;
import java.util.Calendar;

public class NewAlarmFeatureViewModel extends BaseViewModel implements WheelPickerBindings.OnWheelChangeListener {

  public final ObservableField<String> selectedAlarmHourText = new ObservableField<>();
  public final ObservableField<String> selectedAlarmMinuteText = new ObservableField<>();
  public final ObservableField<String> fontType = new ObservableField<>("light");
  public final ObservableInt currentHour = new ObservableInt();
  public final ObservableInt currentMinute = new ObservableInt();
  public final ObservableInt repeatTile = new ObservableInt(R.string.connect_alarm_title_repeat);
  public final ObservableInt repeatContent = new ObservableInt(R.array.repeat);
  public final ObservableBoolean repeatMultiSelectionMode = new ObservableBoolean(true);
  public final ObservableBoolean repeatAtLeastOne = new ObservableBoolean();
  /**
   * Holds either the edited alarm's day list or a single Boolean that preselects all days or none.
   */
  public final ObservableField<Object> repeatPreselect = new ObservableField<>();
  public final ObservableInt toneTile = new ObservableInt(R.string.connect_alarm_title_tone);
  public final ObservableInt toneContent = new ObservableInt(R.array.tone);
  public final ObservableBoolean toneMultiSelectionMode = new ObservableBoolean(false);
  public final ObservableBoolean toneAtLeastOne = new ObservableBoolean(true);
  public final ObservableInt selectedTone = new ObservableInt(0);
  public final ObservableField<CustomSelectionView.SelectionListener> repeatSelectionListener =
      new ObservableField<>((context, index, selected) -> setDaySelected(context, index, selected));
  public final ObservableField<CustomSelectionView.SelectionListener> toneSelectionListener =
      new ObservableField<>((context, index, selected) -> playTone(context, index, selected));
  /**
   * Null means no step change has happened yet, true means the second step and false means back to
   * the first; setLayoutAnimateUp reacts to each value.
   */
  public final ObservableField<Boolean> animateViewUp = new ObservableField<>(null);
  public final ObservableBoolean showSelectedAlarmText = new ObservableBoolean(false);
  public final ObservableField<WheelPickerBindings.OnWheelChangeListener> changeListener = new ObservableField<>();
  public final ObservableField<Integer> minute = new ObservableField<>(null);
  public final ObservableField<Integer> hour = new ObservableField<>(null);
  /**
   * Plays and stops tone previews, and its focus is released when saving or going back.
   */
  private final BaseTutorialActivity.MediaCallback mediaCallback = new BaseTutorialActivity.MediaCallback();

  private final ChangeStateListener stateListener;
  private final SetupMode mode;
  private ArrayList<Boolean> selectedDays;
  private Alarm alarm;
  /**
   * Ordinal index into the tone choices, which playTone updates from the selection view.
   */
  private int toneIndex;

  private NewAlarmFeatureViewModel(Context context, SetupMode mode, Alarm alarm, ChangeStateListener stateListener, boolean selectedNoDays) {
    this.alarm = alarm;
    this.mode = mode;
    this.stateListener = stateListener;

    // Only NEW overwrites the alarm: it takes the current hour and minute from the device clock
    // and marks the alarm enabled.
    switch (this.mode) {
      case NEW:
        Calendar calendar = Calendar.getInstance();
        this.alarm.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        this.alarm.setMinute(calendar.get(Calendar.MINUTE));
        this.alarm.setState(Alarm.AlarmState.ENABLED);
        break;
    }

    currentHour.set(this.alarm.getHour());
    currentMinute.set(alarm.getMinute());

    if (this.mode == SetupMode.EDIT) {
      this.selectedDays = alarm.getSelectedDays();
      this.toneIndex = alarm.getTone().ordinal();
    } else {
      // Seven entries, one per day, which are all true or all false depending on selectedNoDays.
      this.selectedDays = new ArrayList<Boolean>() {
        {
          add(!selectedNoDays);
          add(!selectedNoDays);
          add(!selectedNoDays);
          add(!selectedNoDays);
          add(!selectedNoDays);
          add(!selectedNoDays);
          add(!selectedNoDays);
        }
      };
      this.toneIndex = Alarm.AlarmSource.LAST_PLAYED.ordinal();
    }

    repeatPreselect.set(this.mode == SetupMode.EDIT ? selectedDays : !selectedNoDays);

    // Allow an empty day selection when no days are preselected
    repeatAtLeastOne.set(!selectedNoDays);

    selectedTone.set(toneIndex);

    hour.set(this.alarm.getHour());
    minute.set(this.alarm.getMinute());
    // The first step shows the Next action with the button hidden.
    stateListener.onChangeButtonState(this.alarm, R.string.toolbar_next, false);
    changeListener.set(this);
    showAlarmTime(this.alarm);
  }

  public static void setDaySelected(NewAlarmFeatureViewModel viewModel, Context context, int index, boolean selected) {
    viewModel.setDaySelected(context, index, selected);
  }

  public static void playTone(NewAlarmFeatureViewModel viewModel, Context context, int index, boolean init) {
    viewModel.playTone(context, index, init);
  }

  private void setDaySelected(Context context, int index, boolean isSelected) {
    this.selectedDays.set(index, isSelected);
  }

  /**
   * Index 0 stops any preview, every other index plays that tone, and the index is kept either
   * way.
   */
  private void playTone(Context context, int index, boolean init) {
    this.toneIndex = index;
    if (this.toneIndex != 0) {
      mediaCallback.setProductId("");
      mediaCallback.playAlarm(context, toneIndex);
    } else {
      mediaCallback.stop();
    }
  }

  public static NewAlarmFeatureViewModel setupAsNewAlarm(Context context, ChangeStateListener listener, int alarmIndexNumber, boolean selectedNoDays) {
    return new NewAlarmFeatureViewModel(context, SetupMode.NEW, new Alarm(alarmIndexNumber), listener, selectedNoDays);
  }

  public static NewAlarmFeatureViewModel setupAsEditAlarm(Context context, Alarm alarm, ChangeStateListener listener, boolean selectedNoDays) {
    return new NewAlarmFeatureViewModel(context, SetupMode.EDIT, alarm, listener, selectedNoDays);
  }

  public void onNextClicked() {
    // Moves to the second step: the toolbar switches to Save and becomes visible, and the views
    // animate up.
    BeoTrackingManager.getInstance().trackPage("New Alarm Repetition");
    stateListener.onChangeButtonState(alarm, R.string.toolbar_save, true);
    animateViewUp.set(true);
    showSelectedAlarmText.set(true);
  }

  public void onSaveClicked() {
    mediaCallback.releaseFocus();
  }

  @Override
  public void onChange(int value, boolean isHour) {
    // Hour changes also retint the toolbar with the colour TimeColor gives for that hour; minute
    // changes leave the toolbar as it is.
    if (isHour) {
      alarm.setHour(value);
      this.hour.set(alarm.getHour());
      stateListener.onChangeButtonState(
          alarm,
          R.string.toolbar_next,
          false,
          TimeColor.getColorForHour(alarm.getHour()).second
      );
    } else {
      alarm.setMinute(value);
      this.minute.set(alarm.getMinute());
    }

    showAlarmTime(alarm);
  }

  @Override
  public void onChanging(int offset, int itemHeight) {
    Log.d("DATA >>>", "Position: " + offset + " Total: " + itemHeight);
  }

  private void showAlarmTime(Alarm alarm) {
    // Values are zero-padded to two digits, so hour 7 and minute 5 show as "07" and "05".
    selectedAlarmHourText.set(String.format("%02d", alarm.getHour()));
    selectedAlarmMinuteText.set(String.format("%02d", alarm.getMinute()));
  }

  @Override
  public boolean onBackPressed() {
    boolean stopActivity = false;

    // Back is consumed only on the second step, where it releases tone focus, restores the hidden
    // Next state, animates the views down and returns true; on the first step it returns false.
    if (animateViewUp.get() != null && animateViewUp.get()) {
      onSaveClicked();
      stateListener.onChangeButtonState(alarm, R.string.toolbar_next, false);
      animateViewUp.set(false);
      stopActivity = true;
    }

    return stopActivity;
  }

  @BindingAdapter("animateUp")
  public static void setLayoutAnimateUp(RelativeLayout view, Boolean up) {
    // The view's tag, compared case-insensitively, picks the effect, and views without a String
    // tag are left alone.
    final Object tag = view.getTag();
    if (tag != null && tag instanceof String) {
      String type = ((String) tag).toLowerCase();
      // A null value, which animateViewUp holds before any step change, only nudges move views up
      // by 10 pixels.
      if (up == null) {
        if (type.equals("move")) {
          view.animate()
              .translationYBy(-10)
              .start();
        }
      } else {
        switch (type) {
          case "move":
            if (up) {
              view.setVisibility(View.VISIBLE);
            }

            // The travel is a fraction of the screen height: a 1920-pixel screen gives 1920 / 3.5
            // = 548.57, cut to 548 pixels.
            int offset = (int) (DeviceUtils.getScreenHeight(view.getContext()) / 3.5);

            view.animate()
                .translationYBy(up ? -offset : offset)
                .setListener(new SimpleAnimatorListener() {
                  @Override
                  public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The view is hidden only after the downward move finishes, so it stays
                    // visible while the animation runs.
                    if (!up) {
                      view.setVisibility(View.GONE);
                    }
                  }
                })
                .setDuration(1000)
                .start();
            break;

          case "fade":
            // Fade views go transparent on the second step and back to opaque on the first.
            view.animate().alpha(up ? 0f : 1f).setDuration(1000).start();
            break;
        }
      }
    }
  }

  public Alarm getNewAlarm() {
    // Builds a separate Alarm from the chosen minute, hour, days and tone; it is always enabled
    // and carries over the working alarm's index.
    Alarm newAlarm = new Alarm(
        alarm.getMinute(),
        alarm.getHour(),
        selectedDays,
        toneIndex,
        Alarm.AlarmState.ENABLED.ordinal()
    );

    newAlarm.setIndex(alarm.getIndex());
    return newAlarm;
  }

  enum SetupMode {
    NEW, EDIT
  }

  public interface ChangeStateListener {
    void onChangeButtonState(Alarm alarm, @StringRes int action, boolean isVisible);

    void onChangeButtonState(Alarm alarm, @StringRes int action, boolean isVisible, String tintColor);
  }
}
