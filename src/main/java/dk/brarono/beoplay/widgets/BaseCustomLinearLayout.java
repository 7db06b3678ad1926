package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Base class for custom LinearLayouts, reads and then delegates attribute handling.
 * Also provides the option of touch event preprocessing where child touch event handling can
 * happen before the a potential root view. Override {@link #shouldIgnoreTouchEvent(MotionEvent)}
 * to enable this.
 */
public abstract class BaseCustomLinearLayout extends LinearLayout {

    /**
     * init runs before readAttributes, so state created in init exists when handleAttributes runs.
     * Both run inside the superclass constructor, before subclass field initializers. Any field
     * given an initializer is overwritten after they return.
     */
    public BaseCustomLinearLayout(Context context) {
        super(context);
        init();
        readAttributes(null);
    }

    public BaseCustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        readAttributes(attrs);
    }

    // Instance initialization happens here.
    protected void init() {
    }

    @CallSuper
    private void readAttributes(@Nullable AttributeSet attrs) {
        // A null AttributeSet, as from the one-argument constructor, or an empty array skips
        // attribute parsing entirely.
        if (attrs != null && getAttributesRes().length > 0) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, getAttributesRes());
            handleAttributes(a);
            // The array is recycled right after the callback, so subclasses must not keep a
            // reference to it.
            a.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event that is not ignored is consumed, including actions that have no hook. This
        // keeps the gesture coming to this view after ACTION_DOWN.
        boolean consumed = true;
        if (!shouldIgnoreTouchEvent(event)) {
            // Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match for any
            // pointer.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                    onTouchEventCancel(event);
                    break;
                case MotionEvent.ACTION_DOWN:
                    onTouchEventDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchEventUp(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchEventMove(event);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    onTouchEventPointerDown(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    onTouchEventPointerUp(event);
                    break;
            }
        } else {
            // Returning false lets the event pass to the views underneath.
            consumed = false;
        }
        return consumed;
    }

    /**
     * Do something on touch event down
     *
     * @param event touch event
     */
    protected void onTouchEventDown(MotionEvent event) {
    }

    /**
     * Do something on touch event up
     *
     * @param event touch event
     */
    protected void onTouchEventUp(MotionEvent event) {
    }

    /**
     * Do something on touch event move
     *
     * @param event touch event
     */
    protected void onTouchEventMove(MotionEvent event) {
    }

    /**
     * Do something on pointer down
     *
     * @param event touch event
     */
    protected void onTouchEventPointerDown(MotionEvent event) {
    }

    /**
     * Do something on pointer up
     *
     * @param event touch event
     */
    protected void onTouchEventPointerUp(MotionEvent event) {
    }

    /**
     * Respond to touch event being cancelled
     *
     * @param event touch event
     */
    protected void onTouchEventCancel(MotionEvent event) {
    }

    /**
     * Event touch pre-processing opportunity. If this view or any of its children
     * should not use the touch event, return true to ignore it.
     *
     * @param event touch event
     * @return whether to ignore the touch event
     */
    protected boolean shouldIgnoreTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Convert dp value to px
     *
     * @param dp dp
     * @return px
     */
    protected float dpToPx(int dp) {
        // 16 dp on a display of density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Subclasses should return a list of attribute resources to attempt parsing, or return
     * an empty array to skip handling.
     */
    @StyleableRes
    protected abstract int[] getAttributesRes();

    /**
     * Subclasses should handle attributes in this callback
     */
    protected abstract void handleAttributes(TypedArray a);
}
