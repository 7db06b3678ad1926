/*
 * Holds two alarm slots, A and B, for a bound view and drives their animations by setting string
 * commands in observable fields that the layout reacts to. Each action method finds the slot by
 * comparing the given alarm with the current A alarm using equals, so the alarms passed in must
 * match the ones given to the constructor.
 */
package dk.brarono.beoplay.viewmodels.select_feature;

import android.databinding.ObservableField;

import dk.brarono.beoplay.entities.Alarm;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.beoplay.views.AlarmView;

public class AlarmsFeatureViewModel extends BaseViewModel {

  public final ObservableField<Alarm> alarmA = new ObservableField<>();
  public final ObservableField<Alarm> alarmB = new ObservableField<>();
  public final ObservableField<Boolean> isAVisible = new ObservableField<>(false);
  public final ObservableField<String> animateA = new ObservableField<>(null);
  public final ObservableField<Boolean> isBVisible = new ObservableField<>(false);
  public final ObservableField<String> animateB = new ObservableField<>(null);
  public final ObservableField<Boolean> instructionAnimationA = new ObservableField<>(false);
  public final ObservableField<Boolean> instructionAnimationB = new ObservableField<>(false);
  public final ObservableField<AlarmView.AlarmListener> alarmListener = new ObservableField<>();

  /**
   * A slot starts visible only when its alarm is not deleted, and neither alarm may be null
   * because isDeleted is called on both.
   */
  public AlarmsFeatureViewModel(Alarm first, Alarm second, AlarmView.AlarmListener alarmListener) {
    isAVisible.set(!first.isDeleted());
    isBVisible.set(!second.isDeleted());
    alarmA.set(first);
    alarmB.set(second);
    this.alarmListener.set(alarmListener);
  }

  public void remove(Alarm alarm, boolean shouldCollapse) {
    boolean isA = alarmA.get().equals(alarm);
    boolean isB = alarmB.get().equals(alarm);

    // When collapsing, the removed slot gets COLLAPSE and the other slot gets EXPAND; removing A,
    // for example, sets A to COLLAPSE and B to EXPAND.
    if (shouldCollapse) {
      animateA.set(isA ? "COLLAPSE" : "EXPAND");
      animateB.set(isB ? "COLLAPSE" : "EXPAND");
    } else {
      if (isA) {
        animateA.set("DELETE");
      }

      if (isB) {
        animateB.set("DELETE");
      }
    }
  }

  public void off(Alarm alarm) {
    // Any alarm that does not equal A drives B's animation.
    if (alarmA.get().equals(alarm)) {
      animateA.set("FADE");
    } else {
      animateB.set("FADE");
    }
  }

  public void on(Alarm alarm) {
    if (alarmA.get().equals(alarm)) {
      animateA.set("SHOW");
    } else {
      animateB.set("SHOW");
    }
  }

  public void setShowInstructionAnimation() {
    // Only one slot plays the instruction animation, and A takes precedence when both are visible.
    if (this.isAVisible.get()) {
      instructionAnimationA.set(true);
    } else if (this.isBVisible.get()) {
      instructionAnimationB.set(true);
    }
  }
}
