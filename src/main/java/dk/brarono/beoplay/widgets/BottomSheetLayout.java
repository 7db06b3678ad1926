/*
 * A vertical layout that slides one content view up from the bottom and back down, with a
 * background that can fade from transparent to an overlay color. setContentView replaces any
 * children and marks the content to be pushed below the bottom on the next layout. show and hide
 * animate the content's translationY and flip expanded, while shown tracks only the overlay fade.
 * In onTouchEvent, any touch hides the sheet while the overlay is shown; otherwise the base class
 * consults shouldIgnoreTouchEvent.
 */
package dk.brarono.beoplay.widgets;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import dk.brarono.beoplay.R;

public class BottomSheetLayout extends BaseCustomLinearLayout {
    private View contentView;
    /**
     * Layer 0 is transparent and layer 1 the overlay color; it is created in handleAttributes,
     * which runs only when the layout is built with attributes.
     */
    private TransitionDrawable backgroundTransition;
    private boolean expanded;
    /**
     * Set only when the overlay fade ran, so hide reverses the fade only if show started it.
     */
    private boolean shown;
    private boolean needsInitialOffset;
    private boolean hasChildren;
    private boolean animateOnShow;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(View view) {
        removeAllViews();

        contentView = view;
        // The content is placed on the next layout pass, when this layout's height is known.
        needsInitialOffset = true;

        addView(view);
    }

    public void show() {
        show(animateOnShow);
    }

    public void show(boolean animate) {
        if (contentView != null) {
            if (animate) {
                // Only an animated show fades the overlay in; otherwise shown stays false, and
                // isShown and the touch handling treat the sheet as not shown.
                backgroundTransition.startTransition(400);
                shown = true;
            }

            contentView.animate()
                    .setDuration(400)
                    .translationY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();

            contentView.setY(getY() - getHeight());
            expanded = true;
        }
    }

    public void hide() {
        hide(null);
    }

    public void hide(@Nullable Animator.AnimatorListener listener) {
        if (shown) {
            // Fades from the overlay back to transparent over the same 400 ms as the slide.
            backgroundTransition.reverseTransition(400);
            shown = false;
        }

        // A translationY equal to this layout's height moves the content its full height down, out
        // of view.
        ViewPropertyAnimator animator = contentView.animate()
                .setDuration(400)
                .translationY(getHeight())
                .setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            animator.setListener(listener);
        }
        animator.start();

        contentView.setY(getY() + getHeight());
        expanded = false;
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    protected boolean shouldIgnoreTouchEvent(MotionEvent event) {
        boolean ignore = false;

        // With animateOnShow, a touch above the first child's top edge while expanded hides the
        // sheet, and the event is still consumed by this layout.
        if (expanded && animateOnShow && event.getY() < getChildAt(0).getY()) {
            hide();
        } else if (!expanded || (!animateOnShow && event.getY() < getChildAt(0).getY())) {
            ignore = true;
        }

        return ignore;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        // While the overlay is shown, every touch hides the sheet and is consumed, and
        // shouldIgnoreTouchEvent is not consulted.
        if (shown) {
            hide();
            ret = true;
        } else {
            ret = super.onTouchEvent(event);
        }
        return ret;
    }

    @Override
    protected int[] getAttributesRes() {
        return R.styleable.BottomSheetLayout;
    }

    @Override
    protected void handleAttributes(TypedArray a) {
        // Index 0 is the overlay color, defaulting to the black_overlay resource; index 1 is
        // animateOnShow.
        int overlayColor = a.getColor(0,
                getResources().getColor(R.color.black_overlay));
        animateOnShow = a.getBoolean(1, false);

        Resources res = getResources();
        backgroundTransition = new TransitionDrawable(new Drawable[]{
                new ColorDrawable(res.getColor(android.R.color.transparent)),
                new ColorDrawable(overlayColor)});
        setBackground(backgroundTransition);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        hasChildren = getChildCount() != 0;
        // On the first layout after setContentView, and only while collapsed, the content is moved
        // down by this layout's height so it starts hidden; clearing the flag stops later layouts
        // from moving it again.
        if (needsInitialOffset && !expanded) {
            contentView.setY(getY() + getHeight());
            needsInitialOffset = false;
        }

        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Orientation and gravity are forced on every measure, so the content always stacks at the
        // bottom whatever the XML says.
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
