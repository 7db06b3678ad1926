/*
 * Renders one alarm as a swipeable row: setAlarm paints gradient backgrounds for hour and minute,
 * the two-digit time, the tone label and a repeat description, and wires up the swipe state. The
 * data binding adapters alarm, instructionAnimation and animateView drive it from a layout, and
 * animateView runs height or alpha animations that post Otto events when they end. pendingOpen and
 * swipeOpen coordinate the swipe: the instruction hint opens the row once and closes it again,
 * while a layout pass reopens a row that was open. Clicks go to the AlarmListener given in
 * setAlarm.
 */
package dk.brarono.beoplay.views;

import android.animation.Animator;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.Alarm;
import dk.brarono.beoplay.entities.TimeColor;
import dk.brarono.beoplay.entities.otto.DeleteAnimationEndedEvent;
import dk.brarono.beoplay.entities.otto.ResizeAnimationEndedEvent;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.utils.animations.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AlarmView extends BaseFrameLayout {
  /**
   * View-state strings accepted by the animateView adapter; EXPAND and COLLAPSE resize the row,
   * while SHOW, FADE and DELETE change alpha.
   */
  public static final String SHOW = "SHOW";
  public static final String EXPAND = "EXPAND";
  public static final String COLLAPSE = "COLLAPSE";
  public static final String FADE = "FADE";
  public static final String DELETE = "DELETE";

  /**
   * Set by startInstructionAnimation; when the row next opens, onOpen clears it and closes the row
   * again, giving a one-time open-and-close hint.
   */
  private boolean pendingOpen = false;
  /**
   * Lets a resize post ResizeAnimationEndedEvent only once, even if onAnimationEnd runs more than
   * once.
   */
  protected boolean _hasPosted = false;
  /**
   * Whether the swipe layout is open; set by the swipe listener and read by dots clicks and by
   * layout passes.
   */
  private boolean swipeOpen = false;
  /**
   * Stops the swipe and layout listeners from being added again when setAlarm runs more than once
   * on a reused view.
   */
  private boolean listenersAdded = false;

  private Alarm alarm;
  private AlarmListener alarmListener;

  @Bind(R.id.minuteView)
  protected View minuteView;
  @Bind(R.id.hourView)
  protected View hourView;
  @Bind(R.id.swipeLayout)
  protected SwipeLayout swipeLayout;
  @Bind(R.id.hour)
  protected TextView hour;
  @Bind(R.id.minute)
  protected TextView minute;
  @Bind(R.id.repeat)
  protected TextView repeat;
  @Bind(R.id.tone)
  protected TextView tone;
  @Bind(R.id.spacer)
  protected TextView spacer;
  @Bind(R.id.dots)
  protected ImageView dots;

  public AlarmView(Context context) {
    super(context);
  }

  public AlarmView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected int getLayoutResource() {
    return R.layout.view_single_alarm;
  }

  @OnClick(R.id.root)
  protected void onRootClicked(View view) {
    alarmListener.onAlarmClicked(this.alarm);
  }

  @OnClick(R.id.dots)
  protected void onDotsClicked(View view) {
    alarmListener.onDotsClicked();
    // Toggles the row based on swipeOpen, which the swipe listener keeps current.
    if (swipeOpen) {
      swipeLayout.close(true);
    } else {
      swipeLayout.open(true);
    }
  }

  @OnClick(R.id.onOff)
  protected void onOnOffClicked(View view) {
    // Closes the row first, then reports the opposite of the alarm's current state: off for an
    // enabled alarm, on otherwise.
    swipeLayout.close(true);

    if (this.alarm.isEnabled()) {
      alarmListener.onOffClicked(this.alarm);
    } else {
      alarmListener.onOnClicked(this.alarm);
    }
  }

  @OnClick(R.id.delete)
  protected void onDeleteClicked(View view) {
    swipeLayout.close(true);
    alarmListener.onDeleteClicked(this.alarm);
  }

  /**
   * Uses the bound views, so it must run after binding. Alpha is set here only for a disabled
   * alarm (FADE, 0.5).
   */
  public void setAlarm(Alarm alarm, AlarmListener alarmListener) {
    this.alarm = alarm;
    this.alarmListener = alarmListener;
    // getColorForHour returns a pair of color strings, which Color.parseColor must accept; they
    // become the top and bottom of the gradient.
    Pair<String, String> colors = TimeColor.getColorForHour(this.alarm.getHour());
    GradientDrawable gradient;

    // Set hour colors
    gradient = new GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        new int[]{Color.parseColor(colors.first), Color.parseColor(colors.second)});
    hourView.setBackground(gradient);

    colors = TimeColor.getColorForMinute(this.alarm.getMinute());

    // Set minute colors
    gradient = new GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        new int[]{Color.parseColor(colors.first), Color.parseColor(colors.second)});
    minuteView.setBackground(gradient);

    swipeLayout.setClickToClose(true);
    if (!listenersAdded) {
      listenersAdded = true;
      swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
        @Override public void onStartOpen(SwipeLayout layout) {
        }

        @Override public void onOpen(SwipeLayout layout) {
          AlarmView.this.alarmListener.onDotsClicked();
          AlarmView.this.swipeOpen = true;

          if (AlarmView.this.pendingOpen) {
            AlarmView.this.pendingOpen = false;
            AlarmView.this.swipeLayout.close(true);
          }
        }

        @Override public void onStartClose(SwipeLayout layout) {
        }

        @Override public void onClose(SwipeLayout layout) {
          AlarmView.this.swipeOpen = false;
        }

        @Override public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }

        @Override public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }
      });
      // After each layout pass, an open row is reopened without animation unless the instruction
      // hint is still pending.
      swipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> openSwipeIfPendingFor(this));
    }

    if (this.alarm.isDisabled()) {
      applyStateAnimation(FADE);
    }

    // %02d pads to two digits, so 7 becomes 07.
    hour.setText(String.format("%02d", this.alarm.getHour()));
    minute.setText(String.format("%02d", this.alarm.getMinute()));
    // Every tone except LAST_PLAYED is shown as the tone title followed by its ordinal, so the
    // constant at ordinal 3 gives the title and 3.
    switch (this.alarm.getTone()) {
      default:
        tone.setText(String.format("%s %d", getContext().getString(R.string.connect_alarm_title_tone), this.alarm.getTone().ordinal()));
        break;
      case LAST_PLAYED:
        tone.setText(R.string.connect_alarm_last_feature_title);
        break;
    }

    ArrayList<Boolean> daysArray = this.alarm.getSelectedDays();
    // No selected day means a one-shot alarm, labelled today or tomorrow by comparing the alarm
    // time with the current time.
    boolean weekDaysNotSelected = !daysArray.contains(true);

    if (weekDaysNotSelected) {

      // Date becomes today or tomorrow - depending on the time.
      Calendar calendar = Calendar.getInstance();

      // At 08:30 an alarm for 09:00 is today and one for 07:00 is tomorrow; an 08:30 alarm is
      // tomorrow because equal minutes fall to the else branch.
      if (calendar.get(Calendar.HOUR_OF_DAY) < this.alarm.getHour()) {
        repeat.setText(R.string.connect_alarm_alarm_today);
      } else if (calendar.get(Calendar.HOUR_OF_DAY) > this.alarm.getHour()) {
        repeat.setText(R.string.connect_alarm_alarm_tomorrow);
      } else if (calendar.get(Calendar.HOUR_OF_DAY) == this.alarm.getHour()) {
        if (calendar.get(Calendar.MINUTE) < this.alarm.getMinute()) {
          repeat.setText(R.string.connect_alarm_alarm_today);
        } else {
          repeat.setText(R.string.connect_alarm_alarm_tomorrow);
        }
      }

    } else if (!daysArray.contains(false)) {
      // Every day is selected.
      repeat.setText(R.string.connect_alarm_alarm_everyday);
    } else {
      // Treats the first five entries as weekdays and the last two as the weekend; subList throws
      // when the list has fewer than seven entries.
      List<Boolean> weekDays = daysArray.subList(0, 5);
      List<Boolean> weekEnds = daysArray.subList(5, 7);

      if (!weekDays.contains(false) && !weekEnds.contains(true)) {
        repeat.setText(R.string.connect_alarm_alarm_weekdays);
      } else if (!weekEnds.contains(false) && !weekDays.contains(true)) {
        repeat.setText(R.string.connect_alarm_alarm_weekends);
      } else {
        // Otherwise the name of each selected day is appended in order, so with days 0 and 2
        // selected the text becomes the every string, a space, the first name, a space and the
        // third name. fullRepeat needs at least as many entries as daysArray.
        List<String> repeatArray = Arrays.asList(getContext().getResources().getStringArray(R.array.fullRepeat));

        StringBuilder repeatString = new StringBuilder(getContext().getString(R.string.connect_alarm_alarm_every));
        for (int i = 0; i < daysArray.size(); i++) {
          if (daysArray.get(i)) {
            repeatString.append(" ").append(repeatArray.get(i));
          }
        }
        repeat.setText(repeatString);
      }
    }
  }

  private void openSwipeIfPending() {
    if (!pendingOpen && this.swipeOpen && this.swipeLayout != null) {
      // Opens without animation, so a relayout does not replay the slide.
      this.swipeLayout.open(false);
    }
  }

  /**
   * Sets the view's layout height by linear interpolation from startHeight to targetHeight; going
   * from 100 to 200 at interpolated time 0.25 gives 125.
   */
  public static class ResizeAnimation extends Animation {
    final int targetHeight;
    View view;
    int startHeight;

    public ResizeAnimation(View view, int targetHeight, int startHeight) {
      this.view = view;
      this.targetHeight = targetHeight;
      this.startHeight = startHeight;
    }

    @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
      // The int cast truncates toward zero.
      int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
      view.getLayoutParams().height = newHeight;
      view.requestLayout();
    }

    @Override public void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Reports changing bounds because the height changes on every frame.
     */
    @Override public boolean willChangeBounds() {
      return true;
    }
  }

  @SuppressWarnings("unused")
  @BindingAdapter({"alarm", "alarmListener"})
  public static void onAlarm(AlarmView view, Alarm alarm, AlarmListener listener) {
    view.setAlarm(alarm, listener);
  }

  @SuppressWarnings("unused")
  @BindingAdapter("instructionAnimation")
  public static void onAlarm(AlarmView view, Boolean shouldAnimate) {
    // A null or false value does nothing, so the hint runs only when the bound value is true.
    if (shouldAnimate != null && shouldAnimate) {
      view.startInstructionAnimation();
    }
  }

  private void startInstructionAnimation() {
    // Set before the delayed open so that onOpen closes the row again instead of leaving it open;
    // the open runs on the main thread after a delay of 500.
    pendingOpen = true;
    MainThread.getInstance().runDelayed(() -> openSwipeFor(this), 500);
  }

  private void openSwipe() {
    swipeLayout.open(true);
  }

  @SuppressWarnings("unused")
  @BindingAdapter("animateView")
  public static void onAlarm(AlarmView view, String viewState) {
    // A null state is ignored.
    if (viewState == null) {
      return;
    }

    switch (viewState) {

      // Resize the height of the view
      case EXPAND:
      case COLLAPSE:
        // Reset so this resize can post its end event once.
        view._hasPosted = false;
        ResizeAnimation resizeAnimation = new ResizeAnimation(view,
            viewState.equals(COLLAPSE) ? 0 : view.getHeight() * 2,
            view.getHeight());
        resizeAnimation.setDuration(500);
        resizeAnimation.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {

          }

          @Override public void onAnimationEnd(Animation animation) {
            if (!view._hasPosted) {
              view._hasPosted = true;
              BusProvider.getInstance().post(new ResizeAnimationEndedEvent());
            }
          }

          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
        view.startAnimation(resizeAnimation);
        break;
      case SHOW:
      case FADE:
      case DELETE:
        view.applyStateAnimation(viewState);
        break;
    }
  }

  private void applyStateAnimation(String viewState) {
    // DELETE fades to 0, FADE to 0.5 and SHOW back to 1.
    float alpha = viewState.equals(DELETE) ? 0 : viewState.equals(FADE) ? 0.5f : 1.0f;

    hour.animate().alpha(alpha).setDuration(300).start();
    spacer.animate().alpha(alpha).setDuration(300).start();
    minute.animate().alpha(alpha).setDuration(300).start();
    repeat.animate().alpha(alpha).setDuration(300).start();
    tone.animate().alpha(alpha).setDuration(300).start();

    // Only DELETE animates the dots; when they finish, it sets the default hour background, clears
    // the minute background and posts DeleteAnimationEndedEvent. Other states leave the dots'
    // alpha unchanged.
    if (viewState.equals(DELETE)) {
      dots.animate().alpha(alpha).setDuration(300).setListener(new SimpleAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);

          hourView.setBackground(getResources().getDrawable(R.drawable.background_gradient_default));
          minuteView.setBackground(null);


          BusProvider.getInstance().post(new DeleteAnimationEndedEvent());
        }
      }).start();
    }
  }

  /**
   * These static forwarders let the layout-listener lambda and the delayed task call the private
   * methods.
   */
  @SuppressWarnings("unused")
  public static void openSwipeIfPendingFor(AlarmView view) {
    view.openSwipeIfPending();
  }

  public static void openSwipeFor(AlarmView view) {
    view.openSwipe();
  }

  public interface AlarmListener {
    void onAlarmClicked(Alarm alarm);
    void onDotsClicked();
    void onOnClicked(Alarm alarm);
    void onOffClicked(Alarm alarm);
    void onDeleteClicked(Alarm alarm);
  }
}
