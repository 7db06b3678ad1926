/*
 * Turns a square touch pad into a tone setting: the user taps, drags a handle or pinches to resize
 * it, and the handle's position and size become x, y and z values. Touch, drag and scale callbacks
 * move or scale the handle. The handle centre is converted from view pixels to -1..1 pad
 * coordinates, rotated 45°, passed through the limiting bounds, rounded, and written into the one
 * shared configuration object, which the listener then receives. The same pad point drives the
 * background shade and text alpha of each of the four quadrant panes. onLayout must run and
 * setToneTouchConfiguration must supply limiting before the handle is positioned or any value is
 * dispatched, because both steps read the view size and limiting.
 */
package dk.brarono.beoplay.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.percent.PercentFrameLayout;
import android.util.AttributeSet;
import android.view.Display;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.entities.PointD;
import dk.brarono.beoplay.entities.ToneTouchLimiting;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.animations.SimpleAnimatorListener;
import dk.brarono.beoplay.views.ToneTouchHandleView;

import java.util.Locale;

public class ToneTouchView extends FrameLayout {

	/**
	 * Set true by the first onLayout; until then the configuration setters only store their
	 * arguments and leave the handle where it is.
	 */
	private boolean laidOut;
	/**
	 * View size in pixels from the last layout; it is the divisor when converting to pad
	 * coordinates and the upper clamp for touch points, and it stays zero until the first layout.
	 */
	private float width;
	private float height;

	private PercentFrameLayout content;
	private FrameLayout topLeftPane;
	private FrameLayout topRightPane;
	private FrameLayout bottomLeftPane;
	private FrameLayout bottomRightPane;
	private FrameLayout topLeftShadow;
	private FrameLayout topRightShadow;
	private FrameLayout bottomLeftShadow;
	private FrameLayout bottomRightShadow;
	private TextView topLeftText;
	private TextView topRightText;
	private TextView bottomLeftText;
	private TextView bottomRightText;
	private TextView offText;
	private ToneTouchHandleView handle;

	/**
	 * The view's rectangle in screen coordinates; clampToBounds shifts local points by its left
	 * and top before testing them against it.
	 */
	private RectF bounds;

	/**
	 * Base colours resolved from resources; every quadrant gradient is a shaded version of two of
	 * these.
	 */
	@ColorInt
	private int topColor;
	@ColorInt
	private int middleColor;
	@ColorInt
	private int bottomColor;

	private ToneTouchListener listener;

	/**
	 * Unscaled handle size in pixels; translations subtract half of it so that the handle's centre
	 * sits on the target point.
	 */
	private PointF handleSize;
	private PointF scaledHandleSize;
	private ToneTouchDragShadow dragShadow;
	private ToneTouchConfiguration configuration;
	private ToneTouchLimiting limiting;

	/**
	 * The view centre in local coordinates, e.g. (300,300) for a 600x600 view; it is the snap
	 * target when the handle lands near the middle.
	 */
	private PointF center;

	// Threshold for snapping to center position (in -1...1 coordinates)
	private final float zeroThreshold = 0.2f;

	/**
	 * Handle scale, kept between 1 and 3 by the pinch handler; getScaleOffset maps it to the z
	 * value 0..1.
	 */
	private float scaleFactor = 1.0f;
	/**
	 * Set once a pinch has changed the scale, so that the finger-up that ends the pinch reports
	 * completion instead of moving the handle to the touch point.
	 */
	private boolean scaling = false;
	private boolean pinchingEnabled = false;
	private ScaleGestureDetector scaleDetector;
	/**
	 * Reused instance returned by getCurrentHandleCenterPosition; every call overwrites it, so
	 * callers must read it before the next call.
	 */
	private PointF currentCenter = new PointF();
	/**
	 * Last rounded values that were dispatched; they start at 0.0, so a first dispatch that rounds
	 * to all zeros sends no notification.
	 */
	double limitedX;
	double limitedY;
	double limitedZ;
	/**
	 * Attached to the whole view. It feeds the pinch detector when pinching is on, and on
	 * finger-up it either closes a pinch or animates the handle to the tapped point, kept inside
	 * the view.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			PointF eventPoint = new PointF(event.getX(), event.getY());

			if (pinchingEnabled) {
				scaleDetector.onTouchEvent(event);
			}

			switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					if (scaling) {
						scaling = false;
						listener.onConfigurationFinished(configuration);
					} else {
						// clampToBounds changes eventPoint in place and returns that same object.
						PointF clamped = clampToBounds(eventPoint);
						animateHandleTo(clamped.x, clamped.y);
						BeoTrackingManager.getInstance().trackEvent("Changed ToneTouch");
					}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
			}
			return true;
		}
	};

	/**
	 * Minimum movement in pixels, on either axis, between two drag location events before a change
	 * is sent.
	 */
	private final int dragThreshold = 5;
	/**
	 * Position of the previous drag location event; it is reset to (0,0) on drop, so the first
	 * location of the next drag normally counts as significant.
	 */
	private PointF dragStart = new PointF();
	/**
	 * Receives the drag events started from the handle. Each location event moves the handle
	 * directly, without animation, and recolours the panes; a drop either places the handle or
	 * snaps it to the centre.
	 */
	private View.OnDragListener dragListener = new OnDragListener() {
		@Override
		public boolean onDrag(View v, DragEvent event) {

			PointF dragPoint = new PointF(event.getX(), event.getY());

			// The difference is measured against the previous location before dragStart is
			// overwritten below.
			float xdiff = Math.abs(dragStart.x - dragPoint.x);
			float ydiff = Math.abs(dragStart.y - dragPoint.y);
			Boolean isDragSignificant = xdiff >= dragThreshold || ydiff >= dragThreshold;

			switch (event.getAction()) {

				case DragEvent.ACTION_DRAG_LOCATION:
					setTranslation(clampToBounds(dragPoint));
					refreshAlphaIntensities();
					dragStart.set(dragPoint.x, dragPoint.y);
					break;

				case DragEvent.ACTION_DROP:
					BeoTrackingManager.getInstance().trackEvent("Changed ToneTouch");
					// Whether the handle snaps to the centre depends on where the location events
					// have already put it, not on the drop point.
					setHandleTranslation(clampToBounds(dragPoint));
					logCurrentPosition();
					dragStart.set(0,0);
					break;

				default:
					break;
			}

			// Dispatch when the handle has moved at least the drag threshold, and on drop
			if (isDragSignificant || event.getAction() == DragEvent.ACTION_DROP) {
				// Example: previous location (100,100), current (103,106) gives ydiff 6 ≥ 5, so a
				// change is sent; dispatchConfigurationChanged still skips it if the rounded
				// values are unchanged.
				Logger.info(ToneTouchView.class, "Handle dragged long enough to update TT on device (" + xdiff + ", " + ydiff + ")");
				dispatchConfigurationChanged();
			}

			if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
				// Sent on every drag end, whether or not a drop happened; the listener must
				// already be set.
				listener.onConfigurationFinished(configuration);
			}

			return true;
		}
	};

	/**
	 * Starts a platform drag from the handle on finger-down with the empty shadow, so the handle
	 * view itself, moved by the drag listener, is the only visual that follows the finger.
	 */
	private View.OnTouchListener dragStartListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			boolean isConsumed = false;
			switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					view.startDrag(null, dragShadow, null, 0);
					isConsumed = true;
			}
			return isConsumed;
		}
	};

	/**
	 * Scales from the horizontal finger span only; vertical pinch movement has no effect.
	 */
	private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
		private float lastSpanX;
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			lastSpanX = detector.getCurrentSpanX();
			return true;
		}
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float spanX = detector.getCurrentSpanX();
			// The handle width cancels out, so scaleFactor is multiplied by spanX / lastSpanX.
			// Example: span 200 → 220 turns 2.0 into 2.2, and any result is then clamped to 1..3.
			float curScale = lastSpanX / spanX * handleSize.x;
			scaleFactor *= handleSize.x / curScale;

			if (scaleFactor < 1.0f) scaleFactor = 1.0f;
			else if (scaleFactor > 3.0f) scaleFactor = 3.0f;

			updateHandleScale();
			scaling = true;
			dispatchConfigurationChanged();
			// Keeping the last span makes each step relative to the previous callback rather than
			// to the start of the pinch.
			lastSpanX = spanX;
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			super.onScaleEnd(detector);
			BeoTrackingManager.getInstance().trackEvent("Changed ToneTouch");
		}
	};

	// Quadrant indices used for intensities and colors
	private static final class Quadrant {
		static final int TOP_LEFT = 0;
		static final int TOP_RIGHT = 1;
		static final int BOTTOM_LEFT = 2;
		static final int BOTTOM_RIGHT = 3;
	}

	/**
	 * Provides no size and draws nothing, so the platform shows no separate drag image.
	 */
	static class ToneTouchDragShadow extends View.DragShadowBuilder {

		public ToneTouchDragShadow(View v) {
			super(v);
		}

		@Override
		public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
			// No shadow is drawn
		}

		@Override
		public void onDrawShadow(Canvas canvas) {
			// No shadow is drawn
		}
	}

	public ToneTouchView(Context context) {
		super(context);
		initialize();
	}

	public ToneTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public ToneTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

	/**
	 * Shared by all constructors. It inflates the widget layout into this view and binds its
	 * children, so every referenced id must exist in that layout.
	 */
	private void initialize() {

		bounds = new RectF();
		handleSize = new PointF();
		scaledHandleSize = new PointF();
		center = new PointF();

		topColor = resolveColor(R.color.background_default_top);
		middleColor = resolveColor(R.color.background_default_middle);
		bottomColor = resolveColor(R.color.background_default_bottom);

		LayoutInflater.from(getContext()).inflate(R.layout.widget_tonetouch, this, true);

		content = (PercentFrameLayout) findViewById(R.id.content);
		topLeftPane = (FrameLayout) findViewById(R.id.top_left_pane);
		topRightPane = (FrameLayout) findViewById(R.id.top_right_pane);
		bottomLeftPane = (FrameLayout) findViewById(R.id.bottom_left_pane);
		bottomRightPane = (FrameLayout) findViewById(R.id.bottom_right_pane);
		topLeftShadow = (FrameLayout) findViewById(R.id.top_left_shadow);
		topRightShadow = (FrameLayout) findViewById(R.id.top_right_shadow);
		bottomLeftShadow = (FrameLayout) findViewById(R.id.bottom_left_shadow);
		bottomRightShadow = (FrameLayout) findViewById(R.id.bottom_right_shadow);
		topLeftText = (TextView) findViewById(R.id.top_left_text);
		topRightText = (TextView) findViewById(R.id.top_right_text);
		bottomLeftText = (TextView) findViewById(R.id.bottom_left_text);
		bottomRightText = (TextView) findViewById(R.id.bottom_right_text);
		offText = (TextView) findViewById(R.id.text_off);
		handle = (ToneTouchHandleView) findViewById(R.id.handle);

		// Handle width is 15% of the display width
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) handle.getLayoutParams();
		// Example: a 1080-pixel-wide display gives a handle 162 pixels wide and 162 plus the
		// extra-small margin high.
		lp.width = (int) (size.x * 0.15);
		lp.height = (int) (lp.width + getContext().getResources().getDimension(R.dimen.margin_extra_small));
		handle.setLayoutParams(lp);

		// A touch on the handle starts a drag whose events arrive at this view; touches elsewhere
		// on the view reach touchListener.
		handle.setOnTouchListener(dragStartListener);
		this.setOnDragListener(dragListener);
		this.setOnTouchListener(touchListener);

		dragShadow = new ToneTouchDragShadow(handle);

		// Default configuration for "off"-position
		configuration = new ToneTouchConfiguration(0, 0, 0, true);
	}

	/**
	 * Reverses the dispatch mapping: configuration z becomes the handle scale, x and y are limited
	 * backwards, rotated by -45° and converted to pixels. Callers reach it only after layout, and
	 * limiting must be non-null.
	 */
	private void setInitialState(boolean animated) {

		double initialScaleLimit = limiting.getZ() > 0 ? limiting.getZ() : 1;
		// scaleFromLimit(v) = 2v + 1, so a limited z of 0 gives scale 1 and 1 gives scale 3, the
		// inverse of getScaleOffset.
		scaleFactor = (float) scaleFromLimit(ToneTouchConfiguration.backwardLimit(configuration.getZ(), initialScaleLimit, -1));
		updateHandleScale();

		// Make point for current configuration
		// Limit configuration values to limits from both scales
		final double x = ToneTouchConfiguration.backwardLimit(configuration.getX(), limiting.getMaximumX(), limiting.getMinimumX());
		final double y = ToneTouchConfiguration.backwardLimit(configuration.getY(), limiting.getMaximumY(), limiting.getMinimumY());

		// Apply rotation
		double angle = Math.toRadians(-45);

		// -45° undoes the +45° rotation applied when dispatching.
		PointD rotated = ToneTouchConfiguration.normalizedRotatedPoint(x, y, angle);
		PointF screen = convertEqualizerToScreen(rotated.x, rotated.y);

		Logger.debug(ToneTouchView.class, "Initial state point: " + rotated.x + ", " + rotated.y + ", " + scaleFactor);

		if (animated) {
			animateHandleTo(screen.x, screen.y);
		} else {
			setTranslation(screen);
		}
		refreshAlphaIntensities();

		// Make sure off-text is visible if configuration is off-position
		setOffText(configuration.getX() == 0 && configuration.getY() == 0 && configuration.getZ() == 0 || !configuration.isEnabled());
	}

	/**
	 * Records the size and on-screen rectangle on every layout. The handle size comes from its
	 * laid-out width and height, which scale transforms do not change. laidOut is set before the
	 * listener is told, so the listener can then position the handle through the setters.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		width = this.getWidth();
		height = this.getHeight();

		int[] location = new int[2];
		this.getLocationOnScreen(location);

		bounds.left = location[0];
		bounds.top = location[1];
		bounds.right = bounds.left + width;
		bounds.bottom = bounds.top + height;

		// Unscaled handle size (for computing offsets)
		handleSize.set(handle.getWidth(), handle.getHeight());
		// Scaled handle size
		scaledHandleSize.set(handle.getWidth(), handle.getHeight());


		// Calculate true center position
		center.set(bounds.centerX() - bounds.left, bounds.centerY() - bounds.top);

		laidOut = true;

		if (listener != null)
			listener.onLayoutFinished();
	}

	/**
	 * Overrides the platform method; it reports true only once this class's onLayout has run.
	 */
	@Override
	public boolean isLaidOut() {
		return laidOut;
	}

	public void setViewColors(int textColor, Drawable backgroundDrawable) {

		topLeftText.setTextColor(textColor);
		topRightText.setTextColor(textColor);
		bottomLeftText.setTextColor(textColor);
		bottomRightText.setTextColor(textColor);

		content.setBackground(backgroundDrawable);
	}

	public void setToneTouchListener(ToneTouchListener listener) {
		this.listener = listener;
	}

	/**
	 * Uses the theme-aware overload on API 23 and later.
	 */
	private int resolveColor(@ColorRes int resource) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return getResources().getColor(resource, getContext().getTheme());
		} else {
			return getResources().getColor(resource);
		}
	}

	/**
	 * There is no way to turn pinching off again; each call creates a new detector.
	 */
	public void setPinchingEnabled() {
		pinchingEnabled = true;
		scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
	}

	/**
	 * Replaces the configuration object and animates to it, keeping the limiting from the previous
	 * setToneTouchConfiguration call.
	 */
	public void setPresetConfig(ToneTouchConfiguration config) {
		this.configuration = config;
		if (laidOut) {
			setInitialState(true);
		}
	}

	public void setToneTouchConfiguration(ToneTouchConfiguration configuration, ToneTouchLimiting limiting) {
		this.limiting = limiting;
		this.configuration = configuration;

		// Update handle accordingly once the view has been laid out.
		if (laidOut) {
			setInitialState(false);
		}
	}

	/**
	 * Returns the same object that dispatchConfigurationChanged changes in place, so it always
	 * reflects the latest sent values.
	 */
	public ToneTouchConfiguration getToneScapeConfiguration() {
		return configuration;
	}

	/**
	 * When shown, the label fades out after 1000 ms over 300 ms, then is hidden and its alpha
	 * reset to 1 so that the next showing starts opaque.
	 */
	private void setOffText(boolean visible) {
		offText.clearAnimation();
		offText.setVisibility(visible ? View.VISIBLE : View.GONE);

		if (visible) {
			offText.animate()
					.alpha(0)
					.setStartDelay(1000)
					.setDuration(300)
					.setListener(new SimpleAnimatorListener() {
						@Override
						public void onAnimationEnd(Animator animation) {
							offText.setVisibility(View.GONE);
							offText.setAlpha(1);
						}
					}).start();
		}
	}

	/**
	 * Scale 1 gives a z offset of 0; the change is sent when the centring animation ends.
	 */
	public void resetConfiguration() {
		scaleFactor = 1;
		updateHandleScale();
		moveHandleToCenter(true);
	}

	public PointF getCurrentEqualizerPoint() {
		return convertScreenToEqualizer(getCurrentHandleCenterPosition());
	}

	private void logCurrentPosition() {
		PointF point = getCurrentEqualizerPoint();
		Logger.debug(ToneTouchView.class, "Current position: " + point.x + "," + point.y);
	}

	/**
	 * Snaps to the centre when the handle's current pad point is within 0.2 of the origin on both
	 * axes; otherwise it places the handle at the point and recolours the panes.
	 */
	private void setHandleTranslation(PointF point) {
		if (isAtCenter()) {
			moveHandleToCenter(true);
		} else {
			setTranslation(point);
			refreshAlphaIntensities();
		}
	}

	/**
	 * Translation is treated as the handle's top-left offset, so half the unscaled size is
	 * subtracted to centre the handle on the point. Float.MIN_VALUE on an axis leaves that axis
	 * unchanged, which lets the per-axis animators each move one axis.
	 */
	private void setTranslation(PointF point) {

		setOffText(false);

		if (point.x != Float.MIN_VALUE) handle.setTranslationX(point.x - handleSize.x / 2.0f);
		if (point.y != Float.MIN_VALUE) handle.setTranslationY(point.y - handleSize.y / 2.0f);

		invalidate();
	}

	private void moveHandleToCenter(boolean animated) {
		if (animated) {
			animateHandleTo(center.x, center.y);
		} else {
			setTranslation(center);
			refreshAlphaIntensities();
		}
	}

	/**
	 * Inverse of setTranslation; it returns the shared currentCenter instance.
	 */
	private PointF getCurrentHandleCenterPosition() {
		currentCenter.set(handle.getTranslationX() + handleSize.x / 2.0f, handle.getTranslationY() + handleSize.y / 2.0f);
		return currentCenter;
	}

	/**
	 * Moves both axes together over 300 ms; only the Y updater recolours the panes. When the
	 * animation ends it sends the change, logs, shows the off label if needed and notifies the
	 * listener, which must be non-null. It may then start a second animation to the exact centre.
	 */
	private void animateHandleTo(float x, float y) {

		// Don't update tonetouch configuration throughout animation. Instead do it when it is guaranteed to be 100% done.
		offText.setVisibility(View.GONE);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.setDuration(300);

		// The animation starts from the handle's present centre, so an interrupted move continues
		// smoothly.
		currentCenter = getCurrentHandleCenterPosition();
		ValueAnimator handleAnimatorX = ValueAnimator.ofFloat(currentCenter.x, x);
		ValueAnimator handleAnimatorY = ValueAnimator.ofFloat(currentCenter.y, y);

		handleAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedValue = (float) animation.getAnimatedValue();
				setTranslation(new PointF(animatedValue, Float.MIN_VALUE));
			}
		});

		handleAnimatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedValue = (float) animation.getAnimatedValue();
				setTranslation(new PointF(Float.MIN_VALUE, animatedValue));
				refreshAlphaIntensities();
			}
		});

		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {}

			@Override
			public void onAnimationEnd(Animator animation) {

				// Update tonetouch configuration when the animation is done.
				dispatchConfigurationChanged();
				logCurrentPosition();

				// Make sure off-text is visible if final position is "off"
				setOffText(configuration.getX() == 0 && configuration.getY() == 0 && configuration.getZ() == 0 || !configuration.isEnabled());

				// Notify controller(s), that configuration has potentially changed
				listener.onConfigurationFinished(configuration);

				// If final position of this animation is not the center, but is with a range from the center
				// that results in isAtCenter() returning true, then snap cursor to true center.
				if ((center.x != x || center.y != y) && isAtCenter()) {

					moveHandleToCenter(true);

				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {}

			@Override
			public void onAnimationRepeat(Animator animation) {}
		});
		animatorSet.playTogether(handleAnimatorX, handleAnimatorY);
		animatorSet.start();
	}

	/**
	 * Both coordinates must be strictly inside the threshold: (0.15,-0.1) counts as centred,
	 * (0.2,0) does not.
	 */
	private boolean isNearCenter(PointF p) {
		return Math.abs(p.x) < zeroThreshold && Math.abs(p.y) < zeroThreshold;
	}

	private boolean isAtCenter() {
		return isNearCenter(getCurrentEqualizerPoint());
	}

	private PointF clampToBounds(PointF point) {
		// Mutates and returns the same instance. It adjusts only points that, shifted into screen
		// coordinates, fall outside bounds.
		if (!this.bounds.contains(point.x + this.bounds.left, point.y + this.bounds.top)) {
			// Example in a 600x600 view: (-20,700) becomes (0,600).
			if (point.x < 0) point.x = 0;
			else if (point.x > width) point.x = width;
			if (point.y < 0) point.y = 0;
			else if (point.y > height) point.y = height;
		}
		return point;
	}

	/**
	 * Example in a 600x600 view: (450,150) becomes (0.75,0.25), then (0.5,-0.5), and the Y flip
	 * gives (0.5,0.5), so up is positive. Results are clamped to -1..1.
	 */
	private PointF convertScreenToEqualizer(PointF point) {

		float x = point.x;
		float y = point.y;

		x = 1.0f * x / width;
		y = 1.0f * y / height;

		x = (x * 2.0f - 1);
		y = (y * 2.0f - 1) * -1;

		Logger.debug(ToneTouchView.class, "convertScreenCoordinateToEqualizerPoint()" + " { x = " + x + ", y = " + y + "}");

		if (y < -1.0f) y = -1.0f;
		else if (y > 1.0f) y = 1.0f;
		if (x < -1.0f) x = -1.0f;
		else if (x > 1.0f) x = 1.0f;

		return new PointF(x, y);
	}

	private PointF convertEqualizerToScreen(double x, double y) {
		return ToneTouchConfiguration.convertEqualizerPointToScreenCoordinate(width, height, x, y);
	}

	/**
	 * The pivot is at the handle's centre, so it grows around that centre while its translation,
	 * and so its pad point, stays the same.
	 */
	private void updateHandleScale() {
		scaledHandleSize.set(handleSize.x * scaleFactor, handleSize.y * scaleFactor);
		handle.setPivotX(handleSize.x * 0.5f);
		handle.setPivotY(handleSize.y * 0.5f);
		handle.setScaleX(scaleFactor);
		handle.setScaleY(scaleFactor);
	}

	/**
	 * Draws the source centred on a new ARGB bitmap and scales it about the centre. Example:
	 * 100x50 to 200x200 gives scale (2,4) and pivot (100,100); the source drawn at (50,75) fills
	 * 0..200 on both axes.
	 */
	public Bitmap bitmapResize(Bitmap prevBmp, int newWidth, int newHeight) {
		Bitmap outBmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
		float scaleX = (float) newWidth / prevBmp.getWidth();
		float scaleY = (float) newHeight / prevBmp.getHeight();
		float pivotX = newWidth / 2f;
		float pivotY = newHeight / 2f;

		Matrix matrix = new Matrix();
		matrix.setScale(scaleX, scaleY, pivotX, pivotY);

		Canvas canvas = new Canvas(outBmp);
		canvas.setMatrix(matrix);
		canvas.drawBitmap(prevBmp, pivotX - prevBmp.getWidth()/2, pivotY - prevBmp.getHeight()/2, new Paint(Paint.FILTER_BITMAP_FLAG));

		return outBmp;
	}

	public float getScaleFactor() {
		return scaleFactor;
	}

	/**
	 * Scale 1 gives 0, 2 gives 0.5 and 3 gives 1.
	 */
	private double getScaleOffset() {
		return 0.5f * (scaleFactor - 1.0f);
	}

	private double scaleFromLimit(double limit) {
		return limit * 2.0 + 1.0;
	}

	/**
	 * Reads the current handle position and scale, rotates by 45°, applies limiting, and notifies
	 * the listener only when a rounded value differs from the last one sent. The configuration
	 * receives the unrounded values; rounding only decides whether to notify.
	 */
	private void dispatchConfigurationChanged() {

		if (listener != null) {

			// Rotate equalizer point
			PointF eventPoint = getCurrentEqualizerPoint();
			PointD point = ToneTouchConfiguration.normalizedRotatedPoint(eventPoint.x, eventPoint.y, Math.toRadians(45));

			// Limit configuration values to limits from both scales
			final double scaleLimit = limiting.getZ() > 0 ? limiting.getZ() : 1;
			final double x = ToneTouchConfiguration.forwardLimit(point.x, limiting.getMaximumX(), limiting.getMinimumX());
			final double y = ToneTouchConfiguration.forwardLimit(point.y, limiting.getMaximumY(), limiting.getMinimumY());
			final double z = ToneTouchConfiguration.forwardLimit(getScaleOffset(), scaleLimit, -1);

			double newTrimmedX = roundToFourDecimals(x);
			double newTrimmedY = roundToFourDecimals(y);
			double newTrimmedZ = roundToFourDecimals(z);


			// Only dump new TT config if value(s) have actually changed
			if (newTrimmedX != this.limitedX || newTrimmedY != this.limitedY || newTrimmedZ != this.limitedZ) {

				this.limitedX = newTrimmedX;
				this.limitedY = newTrimmedY;
				this.limitedZ = newTrimmedZ;


				Logger.debug(ToneTouchView.class, "Limited values: [" + x + "], [" + y + "], [" + z + "]");

				// The off flag is true only when all three limited values are exactly zero before
				// rounding.
				boolean isOff = x == 0 && y == 0 && z == 0;

				// Synchronously change configuration values so that consumers are always in sync
				configuration.set(x, y, z, isOff);

				listener.onConfigurationChanged(configuration);
			}

		}
	}

	/**
	 * Rounds a value to four decimals, so that potential configuration changes can be compared
	 * before configuration.set() is called.
	 */
	private double roundToFourDecimals(double value) {
		// Example: 0.123456 is formatted as "0.1235" and parsed back. The US locale makes the
		// decimal separator a dot, which parseDouble requires.
		return Double.parseDouble(String.format(Locale.US, "%.4f", value));
	}

	private void refreshAlphaIntensities() {
		setAlphaIntensities(getCurrentEqualizerPoint());
	}

	private void setAlphaIntensities(PointF pos) {
		applyQuadrantAlpha(Quadrant.TOP_LEFT, quadrantIntensity(Quadrant.TOP_LEFT, pos));
		applyQuadrantAlpha(Quadrant.TOP_RIGHT, quadrantIntensity(Quadrant.TOP_RIGHT, pos));
		applyQuadrantAlpha(Quadrant.BOTTOM_LEFT, quadrantIntensity(Quadrant.BOTTOM_LEFT, pos));
		applyQuadrantAlpha(Quadrant.BOTTOM_RIGHT, quadrantIntensity(Quadrant.BOTTOM_RIGHT, pos));
	}

	/**
	 * Averages, per axis, how close pos is to the quadrant's corner, giving 0..1. Example: pos
	 * (0,0) gives (0.5+0.5)/2 = 0.5 for every quadrant; at the quadrant's own corner it gives 1,
	 * and at the opposite corner 0.
	 */
	private float quadrantIntensity(int quad, PointF pos) {

		PointF quadCorner = new PointF();
		switch (quad) {
			case Quadrant.TOP_LEFT:
				quadCorner.set(-1, 1);
				break;
			case Quadrant.TOP_RIGHT:
				quadCorner.set(1, 1);
				break;
			case Quadrant.BOTTOM_LEFT:
				quadCorner.set(-1, -1);
				break;
			case Quadrant.BOTTOM_RIGHT:
				quadCorner.set(1, -1);
				break;
			default:
				break;
		}

		// Distance from pos to corner of quadrant
		float distanceX = 1.0f - Math.abs(quadCorner.x - pos.x) * 0.5f;
		float distance = 1.0f - Math.abs(quadCorner.y - pos.y) * 0.5f + distanceX;

		// Normalize
		distance *= 0.5f;

		return distance;
	}

	/**
	 * Builds a new two-stop vertical gradient for the pane on every call; the text alpha never
	 * drops below 0.2.
	 */
	private void applyQuadrantAlpha(int quad, float alpha) {

		float adjusted = adjustIntensity(alpha);

		GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{
						quadrantShadowColor(adjusted, quad, true),
						quadrantShadowColor(adjusted, quad, false)
				}
		);
		float alphaClamped = Math.max(alpha, 0.2f);

		switch (quad) {

			case Quadrant.TOP_LEFT:

				topLeftPane.setBackground(shadow);

				topLeftText.setAlpha(alphaClamped);

				break;

			case Quadrant.TOP_RIGHT:

				topRightPane.setBackground(shadow);

				topRightText.setAlpha(alphaClamped);

				break;

			case Quadrant.BOTTOM_LEFT:

				bottomLeftPane.setBackground(shadow);

				bottomLeftText.setAlpha(alphaClamped);

				break;

			case Quadrant.BOTTOM_RIGHT:

				bottomRightPane.setBackground(shadow);

				bottomRightText.setAlpha(alphaClamped);

				break;

			default:
				break;
		}
	}

	/**
	 * Values up to 0.5 give 0.5; above that the result rises at a quarter of the rate, reaching
	 * 0.625 at 1.
	 */
	private float adjustIntensity(float value) {
		float range = 0.25f;
		return 0.5f + (value > 0.5 ? range : 0) * (value - 0.5f);
	}

	/**
	 * Top quadrants run from the top colour to the middle colour, bottom quadrants from middle to
	 * bottom. The small amounts 0.48..0.51 shift brightness by +0.02..-0.01 per quadrant before
	 * the intensity shade is applied.
	 */
	private int quadrantShadowColor(float alpha, int quad, boolean top) {
		int color = 0;

		switch (quad) {
			case Quadrant.TOP_LEFT:
				color = shadeColor(top ? topColor : middleColor, 0.48f);
				break;

			case Quadrant.TOP_RIGHT:
				color = shadeColor(top ? topColor : middleColor, 0.49f);
				break;

			case Quadrant.BOTTOM_LEFT:
				color = shadeColor(top ? middleColor : bottomColor, 0.5f);
				break;

			case Quadrant.BOTTOM_RIGHT:
				color = shadeColor(top ? middleColor : bottomColor, 0.51f);
				break;

			default:
				break;
		}

		return shadeColor(color, alpha);
	}

	/**
	 * Subtracts (amount - 0.5) from each channel on a 0..1 scale, clamps it and keeps alpha.
	 * Example: red 200 with amount 0.625 gives 0.784 - 0.125 = 0.659, i.e. 168.
	 */
	private int shadeColor(int color, float amount) {
		float shade = (float) (amount - 0.5);
		float r = Color.red(color) / 255.0f;
		float g = Color.green(color) / 255.0f;
		float b = Color.blue(color) / 255.0f;
		r = Math.min(Math.max(r - shade, 0), 1);
		g = Math.min(Math.max(g - shade, 0), 1);
		b = Math.min(Math.max(b - shade, 0), 1);
		return Color.argb(
				Color.alpha(color),
				(int) (r * 255.0f),
				(int) (g * 255.0f),
				(int) (b * 255.0f)
		);
	}

	/**
	 * Changed fires for each dispatched change during gestures and animations; Finished fires on
	 * drag end, pinch release and animation end; LayoutFinished fires after every layout.
	 */
	public interface ToneTouchListener {
		void onConfigurationChanged(ToneTouchConfiguration config);

		void onConfigurationFinished(ToneTouchConfiguration config);

		void onLayoutFinished();
	}
}
