/*
 * Wraps a Drawable.Callback so that a frame animation can report when it finishes. Every
 * invalidate, schedule and unschedule call is passed on to the wrapped callback when there is one.
 * The first invalidation whose current frame is the animation's last frame calls
 * onAnimationComplete once.
 */
package dk.brarono.beoplay.utils.animations;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

public abstract class AnimationDrawableCallback implements Drawable.Callback {

    private Drawable lastFrame;
    private Drawable.Callback wrappedCallback;

    private boolean animationCompleted = false;

    public AnimationDrawableCallback(AnimationDrawable animDrawable, Drawable.Callback callback) {
        lastFrame = animDrawable.getFrame(animDrawable.getNumberOfFrames() - 1);
        wrappedCallback = callback;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        if (wrappedCallback != null) {
            wrappedCallback.invalidateDrawable(who);
        }

        // The flag is never reset, so completion fires only once even though the last frame keeps
        // being invalidated; a new instance is needed for each run.
        if (!animationCompleted && lastFrame != null && lastFrame.equals(who.getCurrent())) {
            animationCompleted = true;
            onAnimationComplete();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (wrappedCallback != null) {
            wrappedCallback.scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (wrappedCallback != null) {
            wrappedCallback.unscheduleDrawable(who, what);
        }
    }

    public abstract void onAnimationComplete();
}
