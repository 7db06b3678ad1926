/*
 * Builds cross-fading TransitionDrawables between two drawables. The three-argument form always
 * starts the fade at once, while the four-argument form with start false returns it unstarted so
 * the caller can call startTransition later.
 */
package dk.brarono.beoplay.utils.animations;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

@SuppressWarnings("UnusedDeclaration")
public class AnimUtils {

    public static Drawable createFadeDrawable(Drawable from, Drawable to, int duration) {
        return createFadeDrawable(from, to, duration, true);
    }
    public static Drawable createFadeDrawable(Drawable from, Drawable to, int duration, boolean start) {
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {from, to});
        // With cross-fade on, the first layer fades out while the second fades in, rather than the
        // second being drawn over the first.
        transitionDrawable.setCrossFadeEnabled(true);
        if (start) {
            transitionDrawable.startTransition(duration);
        }
        return transitionDrawable;
    }
}
