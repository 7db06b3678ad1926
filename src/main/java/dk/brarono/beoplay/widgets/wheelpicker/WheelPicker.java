/*
 * Touch moves a pixel scroll offset, and onDraw turns that offset into where each item sits, its
 * colour and its fade. On release a Scroller either flings the offset or eases it to the nearest
 * item boundary, and computeScroll copies each step of it back into the offset. When the Scroller
 * stops, the rounded offset becomes the selected position, and the listener is told if it changed.
 * Each offset change passes through setScrollOffset, which clamps it. Each state change passes
 * through setScrollState. Defaults come from init and are then overridden by XML attributes.
 */
package dk.brarono.beoplay.widgets.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.widgets.BaseCustomView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items (from the wheelData array) that is dragged or flung and always
 * comes to rest with one item in the middle, which is then the selected item. The scroll offset
 * is in pixels: item i is in the middle at offset i * getItemHeight().
 */
public class WheelPicker extends BaseCustomView implements IDebug {
    /**
     * Values passed to onWheelScrollStateChanged: dragging lasts from touch down until release,
     * scrolling lasts while the Scroller animates, and idle follows once it has stopped.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private List<String> data;
    private Paint paint;
    private int itemTextColor;
    private int selectedItemTextColor;
    /**
     * Only the desired height uses this; onDraw draws whatever fits into the view's actual height.
     */
    private int visibleItemCount;

    private Scroller scroller;
    /**
     * Created on the first touch event of a gesture; recycled and cleared on up or cancel.
     */
    private VelocityTracker tracker;
    private int minimumVelocity;
    private int maximumVelocity;
    /**
     * Y of the previous event, so each move adds only the distance since that event.
     */
    private float lastY;
    private int scrollOffset;
    /**
     * Compared with the rounded offset when a scroll ends, so an unchanged position is not
     * reported again.
     */
    private int selectedPosition;
    private int scrollState;
    private boolean debug;
    private OnWheelChangeListener listener;

    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        data = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dpToPx(24));
        // ARGB white with alpha 0x80, about half opaque; onDraw scales this alpha further by
        // distance.
        itemTextColor = 0x80FFFFFF;
        selectedItemTextColor = Color.WHITE;
        visibleItemCount = 5;
        scroller = new Scroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    protected int[] getAttributesRes() {
        return R.styleable.WheelPicker;
    }

    @Override
    protected void handleAttributes(TypedArray a) {
        // Appends to the list that init created, so this relies on init having run first.
        CharSequence[] entries = a.getTextArray(R.styleable.WheelPicker_wheelData);
        if (entries != null) {
            for (CharSequence entry : entries) {
                data.add(entry.toString());
            }
        }
        // getDimension returns pixels; without the attribute, the 24dp default from init stays.
        paint.setTextSize(a.getDimension(R.styleable.WheelPicker_wheelItemTextSize, paint.getTextSize()));
        itemTextColor = a.getColor(R.styleable.WheelPicker_wheelItemTextColor, itemTextColor);
        selectedItemTextColor = a.getColor(R.styleable.WheelPicker_wheelSelectedItemTextColor, selectedItemTextColor);
        visibleItemCount = a.getInt(R.styleable.WheelPicker_wheelVisibleItemCount, visibleItemCount);
    }

    public int getItemHeight() {
        // A 48px text size gives (int) 86.4 = 86px per item, which is also the snap grid.
        return (int) (paint.getTextSize() * 1.8f);
    }

    /**
     * Puts the item in the middle at once, without telling the listener.
     */
    public void setSelectedItemPosition(int position) {
        // If the state is still scrolling, the next computeScroll finds the rounded position equal
        // to selectedPosition and reports nothing.
        scroller.forceFinished(true);
        // With no data, min gives -1 and max lifts it to 0.
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = selectedPosition * getItemHeight();
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
        invalidate();
    }

    @Override
    protected int getDesiredWidth() {
        // The widest item at the current text size; with no data, the width is only the padding.
        float widest = 0;
        for (String item : data) {
            widest = Math.max(widest, paint.measureText(item));
        }
        return (int) widest + getPaddingLeft() + getPaddingRight();
    }

    @Override
    protected int getDesiredHeight() {
        return getItemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Ascent is negative, so this shift centres the glyphs, not the baseline, on each item's
        // line.
        float textOffset = -(paint.descent() + paint.ascent()) / 2;

        for (int i = 0; i < data.size(); i++) {
            // Signed pixels from the middle: at offset 172 with 86px items, item 2 sits at 0 and
            // item 3 at 86.
            float distance = i * itemHeight - scrollOffset;
            // Items more than one item beyond half the height lie off screen and are skipped.
            if (Math.abs(distance) > centerY + itemHeight) {
                continue;
            }
            // Items fade towards the edges.
            boolean middle = Math.abs(distance) < itemHeight / 2f;
            paint.setColor(middle ? selectedItemTextColor : itemTextColor);
            // Alpha falls linearly towards half the height plus one item and never drops below
            // 0.2. With centerY 215 and 86px items, an item 86px away keeps 1 - 86/301 ≈ 0.71 of
            // its colour's alpha.
            paint.setAlpha((int) (Color.alpha(paint.getColor()) * Math.max(0.2f, 1 - Math.abs(distance) / (centerY + itemHeight))));
            canvas.drawText(data.get(i), centerX, centerY + distance + textOffset, paint);
        }

        if (debug) {
            // Outlines the band an item rests in when selected.
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            // setColor made the paint opaque red; fill is restored afterwards so later text draws
            // filled.
            canvas.drawRect(0, centerY - itemHeight / 2f, getWidth() - 1, centerY + itemHeight / 2f, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                setScrollState(SCROLL_STATE_DRAGGING);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes lastY - y positive, which raises the offset and shows
                // later items.
                setScrollOffset(scrollOffset + (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gives pixels per second capped at the system maximum. The value is negated so
                // that a finger moving up gives a positive velocity, matching the offset's
                // direction.
                tracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocity = (int) -tracker.getYVelocity();
                tracker.recycle();
                tracker = null;

                int itemHeight = getItemHeight();
                // Only a release flings; a cancel always snaps.
                if (Math.abs(velocity) > minimumVelocity && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The bounds are the first and last item's offsets. Both are multiples of the
                    // item height, so rounding the final Y stays within them.
                    scroller.fling(0, scrollOffset, 0, velocity, 0, 0, 0, Math.max(0, data.size() - 1) * itemHeight);
                    scroller.setFinalY(Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight);
                } else {
                    // Offset 200 with 86px items rounds 2.33 to 2, so the wheel eases back 28px to
                    // 172 over 250 ms.
                    int target = Math.round(scrollOffset / (float) itemHeight) * itemHeight;
                    scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 250);
                }
                // Setting this now is what lets computeScroll recognise the end of the scroll and
                // report it.
                setScrollState(SCROLL_STATE_SCROLLING);
                postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setScrollOffset(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (scrollState == SCROLL_STATE_SCROLLING) {
            setScrollState(SCROLL_STATE_IDLE);
            int position = Math.round(scrollOffset / (float) getItemHeight());
            if (position != selectedPosition) {
                selectedPosition = position;
                if (listener != null) {
                    listener.onWheelSelected(position);
                }
            }
        }
    }

    private void setScrollOffset(int offset) {
        // Clamped to [0, (size - 1) * itemHeight], which is just 0 with one item or none. The
        // listener hears every call, even when the clamped value is unchanged.
        scrollOffset = Math.max(0, Math.min(offset, Math.max(0, data.size() - 1) * getItemHeight()));
        if (listener != null) {
            listener.onWheelScrolled(scrollOffset);
        }
        invalidate();
    }

    private void setScrollState(int state) {
        // Repeated states are not reported.
        if (scrollState != state) {
            scrollState = state;
            if (listener != null) {
                listener.onWheelScrollStateChanged(state);
            }
        }
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
