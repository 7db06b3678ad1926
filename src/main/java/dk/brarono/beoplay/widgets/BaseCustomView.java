package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * Base class for custom views
 */
public abstract class BaseCustomView extends View {
    // Measure specs
    private int widthSize, heightSize, widthMode, heightMode;

    /**
     * init runs before readAttributes, so handleAttributes can use what init created.
     */
    public BaseCustomView(Context context) {
        super(context);
        init();
        readAttributes(null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        readAttributes(attrs);
    }

    // Instance initialization happens here.
    protected abstract void init();

    @CallSuper
    private void readAttributes(@Nullable AttributeSet attrs) {
        // Unlike BaseCustomLinearLayout, there is no empty-array check here. getAttributesRes must
        // return a usable styleable array whenever attrs are present.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, getAttributesRes());
            handleAttributes(a);
            a.recycle();
        }
    }

    /**
     * Subclasses should return a list of attribute resources to parse.
     */
    @StyleableRes
    protected abstract int[] getAttributesRes();

    /**
     * Subclasses should handle attributes in this callback
     */
    protected abstract void handleAttributes(TypedArray a);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by the super call is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Get and store measure specs for later
        widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // These stored values feed the default getDesiredWidth and getDesiredHeight below.
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width
        int desiredWidth = getDesiredWidth();
        // Height
        int desiredHeight = getDesiredHeight();

        // UNSPECIFIED keeps the desired size. AT_MOST clamps it: desired 300 with a limit of 200
        // gives 200. EXACTLY always takes the spec size.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                desiredWidth = Math.min(desiredWidth, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                desiredWidth = widthSize;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                desiredHeight = Math.min(desiredHeight, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                desiredHeight = heightSize;
                break;
        }

        //MUST CALL THIS
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    /**
     * Convert dp value to px
     *
     * @param dp dp
     * @return px
     */
    protected float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Convert pixel dimensions to dp units.
     *
     * @param px A value in px (pixels)
     * @return A float value to represent dp equivalent to px value
     */
    protected float pxToDp(int px) {
        // The float casts avoid integer division: 240 / 160 is 1.5, not 1. At 320 dpi, 64 px is 64
        // / 2 = 32 dp.
        return (float) px / ((float) getContext().getResources().getDisplayMetrics()
                .densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * By default this returns the spec size from the current pass, so the measured width equals
     * the parent's offer.
     */
    protected int getDesiredWidth() {
        return widthSize;
    }

    protected int getDesiredHeight() {
        return heightSize;
    }

}
