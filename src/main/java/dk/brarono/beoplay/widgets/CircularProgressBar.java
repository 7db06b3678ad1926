package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import dk.brarono.beoplay.R;

/**
 * A ring that fills clockwise from twelve o'clock with the progress (a fraction from 0 to 1),
 * optionally with the percentage written in the middle.
 */
public class CircularProgressBar extends BaseCustomView {
    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint textPaint;
    private RectF bounds;
    private float progress;
    private boolean showText;

    public CircularProgressBar(Context context) {
        super(context);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        bounds = new RectF();
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.WHITE);
        backgroundPaint = new Paint(progressPaint);
        backgroundPaint.setColor(0x33FFFFFF);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dpToPx(24));
        setProgressWidth((int) dpToPx(4));
    }

    @Override
    protected int[] getAttributesRes() {
        return R.styleable.CircularProgressBar;
    }

    @Override
    protected void handleAttributes(TypedArray a) {
        progressPaint.setColor(a.getColor(R.styleable.CircularProgressBar_progressColor, progressPaint.getColor()));
        backgroundPaint.setColor(a.getColor(R.styleable.CircularProgressBar_progressBackgroundColor, backgroundPaint.getColor()));
        setProgressWidth(a.getDimensionPixelSize(R.styleable.CircularProgressBar_progressWidth, (int) progressPaint.getStrokeWidth()));
        textPaint.setColor(a.getColor(R.styleable.CircularProgressBar_progressTextColor, textPaint.getColor()));
        showText = a.getBoolean(R.styleable.CircularProgressBar_showProgressText, false);
        useRoundedCorners(a.getBoolean(R.styleable.CircularProgressBar_useRoundedCorners, false));
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        progressPaint.setColor(progressColor);
        invalidate();
    }

    /**
     * Width of the ring in pixels.
     */
    public void setProgressWidth(int progressWidth) {
        progressPaint.setStrokeWidth(progressWidth);
        backgroundPaint.setStrokeWidth(progressWidth);
        invalidate();
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
        invalidate();
    }

    public void showProgressText(boolean showProgressText) {
        showText = showProgressText;
        invalidate();
    }

    /**
     * Rounds the ends of the filled arc.
     */
    public void useRoundedCorners(boolean useRoundedCorners) {
        progressPaint.setStrokeCap(useRoundedCorners ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is the largest circle that fits inside the padding, its stroke included.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height) - progressPaint.getStrokeWidth();
        float left = getPaddingLeft() + (width - size) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        bounds.set(left, top, left + size, top + size);

        canvas.drawArc(bounds, 0, 360, false, backgroundPaint);
        canvas.drawArc(bounds, -90, 360 * progress, false, progressPaint);

        if (showText) {
            float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(Math.round(progress * 100) + "%", bounds.centerX(), baseline, textPaint);
        }
    }
}
