/*
 * Inflates a layout holding an hour view and a minute view into this RelativeLayout, and paints
 * each with a vertical two-color gradient chosen from a time value. Data binding adapters for the
 * "hour" and "minute" attributes get a color pair from TimeColor. applyGradient then builds the
 * gradient and cross-fades over 200 ms from the view's previous gradient background, passing the
 * result to a setter through DrawableCallback. Every constructor inflates and binds before any
 * adapter can reach the child views.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.TimeColor;

public class ScrollingGradientBackgroundLayout extends RelativeLayout {
    @Bind(R.id.minuteView)
    protected View minuteView;

    @Bind(R.id.hourView)
    protected View hourView;

    /**
     * Each constructor must call this, because the child fields stay null until ButterKnife.bind
     * finds them in the inflated layout, and every getter and setter below reads those fields.
     */
    private void inflateAndBind() {
        inflate(getContext(), R.layout.view_gradient_layout, this);
        ButterKnife.bind(this);
    }

    public ScrollingGradientBackgroundLayout(Context context) {
        super(context);
        inflateAndBind();
    }

    public ScrollingGradientBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateAndBind();
    }

    public ScrollingGradientBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateAndBind();
    }

    @BindingAdapter({"hour"})
    public static void setHourColor(final ScrollingGradientBackgroundLayout view, Integer hour) {
        // A null hour leaves the hour background as it is.
        if (hour != null) {
            Pair<String, String> colors = TimeColor.getColorForHour(hour);
            // The getter returns the child view itself, so applyGradient can read its current
            // background; the setter reference is how the new drawable is written back.
            view.applyGradient(colors, view.getHourBackground(), view::setHourBackground);
        }
    }

    @BindingAdapter({"minute"})
    public static void setMinuteColor(final ScrollingGradientBackgroundLayout view, Integer
            minute) {
        if (minute != null) {
            Pair<String, String> colors = TimeColor.getColorForMinute(minute);
            view.applyGradient(colors, view.getMinuteBackground(), view::setMinuteBackground);
        }
    }

    private void applyGradient(Pair<String, String> colors, View view, DrawableCallback
            callback) {
        Drawable oldDrawable = view.getBackground();

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the first
        // color becomes the top of the gradient and the second the bottom.
        int[] drawableColors = new int[]{Color.parseColor(colors.first), Color.parseColor(colors
                .second)};

        GradientDrawable newDrawable = new GradientDrawable(GradientDrawable.Orientation
                .TOP_BOTTOM, drawableColors);

        // A previous cross-fade is faded from through its final layer.
        if (oldDrawable instanceof TransitionDrawable) {
            oldDrawable = ((TransitionDrawable) oldDrawable).getDrawable(1);
        }

        // Only a GradientDrawable background, or a cross-fade ending in one, is faded from. No
        // background, or any other drawable, is replaced outright.
        if (oldDrawable != null && oldDrawable instanceof GradientDrawable) {
            TransitionDrawable crossFade = new TransitionDrawable(new Drawable[]{
                    oldDrawable,
                    newDrawable
            });
            // Layer 1 of this fade is the new gradient, so the next call unwraps it and fades from
            // that gradient; repeated updates therefore chain instead of nesting
            // TransitionDrawables.
            crossFade.startTransition(200);

            callback.accept(crossFade);
        } else {
            callback.accept(newDrawable);
        }
    }

    public void setHourBackground(Drawable hourBackground) {
        hourView.setBackground(hourBackground);
    }

    public void setMinuteBackground(Drawable minuteBackground) {
        minuteView.setBackground(minuteBackground);
    }

    public View getHourBackground() {
        return hourView;
    }

    public View getMinuteBackground() {
        return minuteView;
    }

    /**
     * Lets applyGradient write to either child view without knowing which one; the adapters pass
     * method references to the two setters.
     */
    public interface DrawableCallback {
        void accept(Drawable drawable);
    }
}
