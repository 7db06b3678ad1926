/*
 * Plays a three-stage loading animation on three stacked ImageViews with a caption. startAnimation
 * shows the start frames and posts beginProgress on the view's handler, which swaps in the
 * progress frames. startEndAnimation runs finishedListener for the end frames, and their
 * completion calls completeEndAnimation to hide the view and notify the Listener. The flags
 * showing, finished, windowFocused and startPending are shared by these steps and by the static
 * binding adapters, which turn bound attributes into calls on this class. A start requested
 * without window focus waits for onWindowFocusChanged.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.utils.FasterAnimationsContainer;

public class AnimationView extends BaseFrameLayout {

	@Bind(R.id.start_animation) protected ImageView start_animation;

	@Bind(R.id.progress_animation) protected ImageView progress_animation;

	@Bind(R.id.end_animation) protected ImageView end_animation;

	@Bind(R.id.text) protected TextView text;

	FasterAnimationsContainer startSpinner;

	FasterAnimationsContainer progressSpinner;

	FasterAnimationsContainer endSpinner;

	/**
	 * True from a focused startAnimation until completeEndAnimation or hide, unless setShowing
	 * changes it; while true, startAnimation does nothing.
	 */
	boolean showing;

	Listener listener;

	private boolean windowFocused;
	/**
	 * Records a start that came while windowFocused was false, so onWindowFocusChanged can replay
	 * it.
	 */
	private boolean startPending;

	/**
	 * Set when the end animation begins or the view is hidden. beginProgress checks it so the delayed
	 * switch to progress cannot cover an end animation that is already running or a hidden view.
	 */
	boolean finished = false;

	private boolean showOnFocus = false;

	/**
	 * Runs the end stage, either at once or from the progress spinner's callback; it stops the
	 * other two spinners and chains completeEndAnimation onto the end spinner.
	 */
	private FasterAnimationsContainer.OnAnimationFinishedListener finishedListener = () -> {
		finished = true;

		endSpinner = FasterAnimationsContainer.getInstance()
				.init(getContext(), end_animation)
				.addFramesByReflection("spinner_", 125, 44, 22, "%03d");

		start_animation.setVisibility(INVISIBLE);
		progress_animation.setVisibility(INVISIBLE);
		end_animation.setVisibility(VISIBLE);

		if (progressSpinner != null) {
			progressSpinner.stop();
		}

		if (startSpinner != null) {
			startSpinner.stop();
		}

		endSpinner.setOnAnimationFinishedListener(this::completeEndAnimation);
		endSpinner.start();
	};

	public AnimationView(Context context) {
		super(context);
	}

	public AnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAnimationListener(Listener listener) {
		this.listener = listener;
	}

	public void startAnimation() {

		if (!windowFocused) {
			startPending = true;
		} else if(!showing) {
			startPending = false;
			showing = true;
			finished = false;
			// An earlier run's spinner is stopped and dropped, so the end animation does not wait
			// for it.
			if (progressSpinner != null) {
				progressSpinner.stop();
				progressSpinner = null;
			}

			startSpinner = FasterAnimationsContainer.getInstance()
					.init(getContext(), start_animation)
					.addFramesByReflection("spinner_", 19, 52, 22, "%03d");

			text.setVisibility(VISIBLE);
			start_animation.setVisibility(VISIBLE);
			setVisibility(VISIBLE);

			startSpinner.start();

			// The switch comes after frame count times 22 milliseconds, e.g. 10 frames gives 220
			// ms; with no handler, as when the view is not attached, beginProgress is not
			// scheduled.
			if (getHandler() != null) {
				getHandler().postDelayed(
						this::beginProgress,
						startSpinner.getNumberOfFrames() * 22);
			}
		}
	}

	/**
	 * The listener is told before showing is cleared, so it still sees isShowing as true.
	 */
	private void completeEndAnimation() {
		if (listener != null) {
			listener.onAnimationFinished();
		}

		endSpinner.stop();

		end_animation.setVisibility(INVISIBLE);

		setVisibility(INVISIBLE);

		showing = false;
	}

	/**
	 * Stops the start animation and plays the looping progress animation in its place, unless
	 * finished is set.
	 */
	private void beginProgress() {

		if (!finished) {
			if (startSpinner != null) {
				startSpinner.stop();
			}

			progressSpinner = FasterAnimationsContainer.getInstance()
					.init(getContext(), progress_animation)
					.addFramesByReflection("spinner_", 71, 54, 22, "%03d");

			start_animation.setVisibility(INVISIBLE);
			end_animation.setVisibility(INVISIBLE);
			progress_animation.setVisibility(VISIBLE);

			progressSpinner.start();
		}
	}

	public void stopAnimation() {
		startEndAnimation();
	}

	public void startEndAnimation() {
		if (progressSpinner != null) {
			// The end stage waits for the progress spinner's finished callback instead of starting
			// at once.
			progressSpinner.setOnAnimationFinishedListener(finishedListener);
		} else {
			finishedListener.onAnimationFinished();
		}
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
	}

	public boolean isShowing() {
		return showing;
	}

	public void hide() {
		showing = false;
		finished = true;

		text.setVisibility(INVISIBLE);
		start_animation.setVisibility(INVISIBLE);
		progress_animation.setVisibility(INVISIBLE);
		end_animation.setVisibility(INVISIBLE);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		windowFocused = hasWindowFocus;

		// A pending start is replayed only when showOnFocus is also true.
		if (windowFocused && startPending && showOnFocus) {
			startAnimation();
		}
	}

	public void cancel() {
		// Only AnimationDrawable backgrounds are stopped, and only while showing; the flags and
		// spinner fields are left unchanged.
		if (showing) {
			stopDrawable(start_animation);
			stopDrawable(progress_animation);
			stopDrawable(end_animation);
		}
	}

	private void stopDrawable(ImageView imageView) {
		if (imageView.getBackground() != null
				&& imageView.getBackground() instanceof AnimationDrawable) {
			((AnimationDrawable) imageView.getBackground()).stop();
		}
	}

	public void setDeviceName(String name) {
		text.setText(getContext().getString(R.string.connecting_to, name));
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.view_animation_loader;
	}

	public interface Listener {
		void onAnimationFinished();
	}

	@BindingAdapter({ "showOnFocus", "animationListener", "deviceName" })
	public static void setAnimationViewProperties(AnimationView animationView,
			Boolean showOnFocus,
			AnimationView.Listener listener,
			String name) {
		// listener and name are applied only when non-null, so earlier values are kept;
		// showOnFocus is unboxed, so it must be bound to a non-null value.
		if (listener != null) {
			animationView.setAnimationListener(listener);
		}

		if (name != null) {
			animationView.setDeviceName(name);
		}

		animationView.setShowOnFocus(showOnFocus);
	}

	@BindingAdapter({ "isAnimating", "withEndAnimation" })
	public static void setAnimationViewAnimating(AnimationView animationView,
			Boolean isAnimating,
			Boolean withEndAnimation) {

		// isAnimating is always unboxed, and withEndAnimation only when isShowing is true. For
		// example, isAnimating false while showing, with withEndAnimation true, plays the end
		// stage; when the view is not showing, hide runs.
		if (isAnimating) {
			animationView.startAnimation();
			// Force our focused animation checker to trigger.
			animationView.onWindowFocusChanged(true);
		} else if (animationView.isShowing() && withEndAnimation) {
			animationView.startEndAnimation();
		} else {
			animationView.hide();
		}
	}

	@BindingAdapter("setShowing")
	public static void setAnimationViewShowing(AnimationView animationView, Boolean showing) {
		if (showing != null) {
			animationView.setShowing(showing);
		}
	}

	/**
	 * Runs beginProgress from outside the class; the finished check still applies.
	 */
	public static void beginProgressFor(AnimationView animationView) {
		animationView.beginProgress();
	}

	public void setShowOnFocus(boolean showOnFocus) {
		this.showOnFocus = showOnFocus;
	}
}
