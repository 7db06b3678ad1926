/*
 * A view that plays three frame animations as its background in turn: a start animation, a
 * repeated progress animation and an end animation. When an animation completes, its callback
 * picks the next one: start and progress are followed by progress until a stop is requested, then
 * by end, and the end animation's completion notifies the listener. start clears any stop request
 * and begins with the start animation; stop only records the listener and the request, so the
 * animation in progress plays out first.
 */
package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.animations.AnimationDrawableCallback;

/**
 * Progress Spinner overrides process of switching between different drawables, so that well defined animations are always executed before switching to the next one.
 * Spinner should be used by calling: start() - then call stop(listener) once the action finishes A call to onSpinnerStopped() will be passed to the listener to indicate that the spinner has done performing it's exit action
 */
public class ProgressSpinner extends View {

    /**
     * Replaced on each stage change and set as the drawable's callback so completion is reported.
     */
    private AnimationDrawableCallback callback;

    public ProgressSpinner(Context context) {
        super(context);
        loadDrawables();
    }

    public ProgressSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawables();
    }

    private AnimationDrawable startAnimation;
    /**
     * The drawable now set as background; onAnimationFinished stops it before moving to the next
     * stage.
     */
    private AnimationDrawable currentDrawable;
    private AnimationDrawable progressAnimation;
    private AnimationDrawable endAnimation;
    /**
     * Set by stop; when null the end animation finishes without a callback.
     */
    private Listener listener;
    /**
     * Read only when a start or progress animation completes, so a stop takes effect at the next
     * stage boundary.
     */
    private boolean stopRequested;

    private void loadDrawables() {
        // From Lollipop the theme-aware getDrawable overload is used; the single-argument one
        // serves older API levels.
        if (DeviceUtils.isSdkHigherThanOrEquals(Build.VERSION_CODES.LOLLIPOP)) {
            Resources.Theme theme = getContext().getTheme();
            startAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.spinner_animation_start, theme);
            progressAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.spinner_animation, theme);
            endAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.spinner_animation_end, theme);
        } else {
            startAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.spinner_animation_start);
            progressAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.spinner_animation);
            endAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.spinner_animation_end);
        }
    }

    /**
     * Stage codes passed to setAnimationDrawable and handed back to onAnimationFinished by the
     * callback.
     */
    private static final int START_ANIM = 0;
    private static final int PROGRESS_ANIM = 1;
    private static final int END_ANIM = 2;

    private void setAnimationDrawable(final int animationType) {
        String animationString = "";

        switch (animationType) {
            case START_ANIM:
                currentDrawable = startAnimation;
                animationString = "START_ANIM";
                break;
            case PROGRESS_ANIM:
                currentDrawable = progressAnimation;
                animationString = "PROGRESS_ANIM";
                break;
            case END_ANIM:
                currentDrawable = endAnimation;
                animationString = "END_ANIM";
                break;
        }
        setBackground(currentDrawable);
        // Rewinds to frame 0 so a reused drawable plays from the beginning.
        currentDrawable.selectDrawable(0);


        // The callback captures animationType so the completion handler knows which stage ended.
        callback = new AnimationDrawableCallback(currentDrawable, ProgressSpinner.this) {

            @Override
            public void onAnimationComplete() {
                ProgressSpinner.this.onAnimationFinished(animationType);
            }
        };
        currentDrawable.setCallback(callback);
        currentDrawable.start();

        Logger.debug(ProgressSpinner.class, "Starting animation: " + animationString);
    }

    private void onAnimationFinished(final int animationType) {
        currentDrawable.stop();
        switch (animationType) {
            case START_ANIM:
            case PROGRESS_ANIM:
                if (stopRequested) {
                    setAnimationDrawable(END_ANIM);
                } else {
                    setAnimationDrawable(PROGRESS_ANIM);
                }
                break;
            case END_ANIM:
                if (listener != null) {
                    Logger.debug(ProgressSpinner.class, "onSpinnerStopped called");
                    listener.onSpinnerStopped();
                    // stopRequested is cleared only when a listener exists; after stop(null) it
                    // stays true until the next start.
                    stopRequested = false;
                }
                break;
        }
    }

    public void start() {
        Logger.debug(ProgressSpinner.class, "[START]");
        stopRequested = false;
        setAnimationDrawable(START_ANIM);
    }

    public void stop(@Nullable Listener listener) {
        Logger.debug(ProgressSpinner.class, "[STOP] listener " + (listener == null ? "null" : "not null"));
        this.listener = listener;
        stopRequested = true;
    }

    /**
     * Called once the end animation completes after stop was given this listener.
     */
    public interface Listener {
        void onSpinnerStopped();
    }
}
