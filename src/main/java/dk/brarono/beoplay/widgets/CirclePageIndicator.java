package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import dk.brarono.beoplay.R;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled. The count
 * offset drops pages from the front: with -1 the first page has no dot and page 1 is dot 0.
 * While swipeable, the filled dot follows the pager's scrolling; otherwise it moves only when a
 * page is selected.
 */
public class CirclePageIndicator extends BaseCustomView implements ViewPager.OnPageChangeListener {
    private Paint fillPaint;
    private Paint pagePaint;
    private float radius;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float pageOffset;
    private int scrollState;
    private int countOffset;
    private boolean swipeable = true;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pagePaint.setColor(0x66FFFFFF);
        radius = dpToPx(3);
    }

    @Override
    protected int[] getAttributesRes() {
        return R.styleable.CirclePageIndicator;
    }

    @Override
    protected void handleAttributes(TypedArray a) {
        radius = a.getDimension(R.styleable.CirclePageIndicator_indicatorRadius, radius);
        fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_indicatorFillColor, fillPaint.getColor()));
        pagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_indicatorPageColor, pagePaint.getColor()));
    }

    /**
     * Some callers also add the indicator to the pager themselves; removing it first keeps it
     * registered once.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
        invalidate();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        pageOffset = 0;
        invalidate();
    }

    /**
     * Receives the pager's page events after the indicator has handled them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCountOffset(int countOffset) {
        this.countOffset = countOffset;
        invalidate();
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        return adapter == null ? 0 : Math.max(0, adapter.getCount() + countOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float spacing = radius * 4;
        float startX = getWidth() / 2f - (count - 1) * spacing / 2f;
        float centerY = getHeight() / 2f;

        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, centerY, radius, pagePaint);
        }

        float selected = currentPage + countOffset + pageOffset;
        if (selected >= 0 && selected <= count - 1) {
            canvas.drawCircle(startX + selected * spacing, centerY, radius, fillPaint);
        }
    }

    @Override
    protected int getDesiredHeight() {
        return (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (swipeable) {
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While a swipe is under way, onPageScrolled places the dot.
        if (!swipeable || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
