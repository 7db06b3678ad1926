/*
 * Background made of two stacked views, each painted with a top-to-bottom gradient between a
 * stored top color and a stored bottom color. The static setters, two of them data-binding
 * adapters, store the new colors and hand each affected view to applyGradient. applyGradient
 * builds the gradient and passes it to a setter through DrawableConsumer, cross-fading from the
 * old gradient when there is one.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class GradientBackgroundLayout extends RelativeLayout {

    @Bind(R.id.topGradient)
    protected View topGradient;

    @Bind(R.id.bottomGradient)
    protected View bottomGradient;
    /**
     * Defaults used for every gradient until a setter replaces them; they must stay strings that
     * Color.parseColor accepts.
     */
    private String topColor = "#4f1b3b";
    private String bottomColor = "#681e3e";

    public GradientBackgroundLayout(Context context) {
        super(context);
        initView();
    }

    public GradientBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GradientBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflation must come before bind, as the two gradient views are looked up among the
        // inflated children.
        inflate(getContext(), R.layout.view_gradient_background, this);
        ButterKnife.bind(this);
    }

    public static void setBackgroundColor(GradientBackgroundLayout view, String topColor, String bottomColor) {
        // A null color leaves both colors and both views unchanged; otherwise both views get the
        // same new gradient.
        if (topColor == null || bottomColor == null) return;
        view.topColor = topColor;
        view.bottomColor = bottomColor;
        view.applyGradient(view.getTopGradient(), view::setTopBackground);
        view.applyGradient(view.getBottomGradient(), view::setBottomBackground);
    }

    @BindingAdapter("topColor")
    public static void setTopColor(GradientBackgroundLayout view, String topColor) {
        if (topColor == null) return;
        view.topColor = topColor;
        // Only the top view is repainted; its gradient still runs into the stored bottomColor, and
        // the bottom view keeps whatever it showed before.
        view.applyGradient(view.getTopGradient(), view::setTopBackground);
    }

    @BindingAdapter("bottomColor")
    public static void setBottomColor(GradientBackgroundLayout view, String bottomColor) {
        if (bottomColor == null) return;
        view.bottomColor = bottomColor;
        view.applyGradient(view.getBottomGradient(), view::setBottomBackground);
    }

    private void applyGradient(View view, DrawableConsumer apply) {
        Drawable current = view.getBackground();
        // Both stored colors are parsed on every call, so a string Color.parseColor rejects throws
        // IllegalArgumentException here, after the field was already overwritten.
        GradientDrawable newGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(topColor), Color.parseColor(bottomColor)});
        // A previous cross-fade is faded from through its final layer.
        if (current instanceof TransitionDrawable) {
            current = ((TransitionDrawable) current).getDrawable(1);
        }
        // Crossfades over 200 ms only when the old background is a gradient, or a cross-fade
        // ending in one. Any other old background is replaced at once.
        if (current != null && current instanceof GradientDrawable) {
            TransitionDrawable fadeTransition = new TransitionDrawable(new Drawable[]{current, newGradient});
            fadeTransition.startTransition(200);
            apply.accept(fadeTransition);
        } else {// Do not fade...
            apply.accept(newGradient);
        }
    }

    public interface DrawableConsumer {

        void accept(Drawable drawable);
    }

    public void setTopBackground(Drawable drawable) {
        topGradient.setBackground(drawable);
    }

    public void setBottomBackground(Drawable drawable) {
        bottomGradient.setBackground(drawable);
    }

    public View getTopGradient() {
        return topGradient;
    }

    public View getBottomGradient() {
        return bottomGradient;
    }

}
