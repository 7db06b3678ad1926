package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.entities.PointD;
import dk.brarono.beoplay.entities.ToneTouchLimiting;

/**
 * Small picture of a ToneTouch preset: the square field with a dot where ToneTouchView would put
 * its handle, sized by the preset's z the way the handle is scaled (1 to 3 times). A selected
 * preset gets a tinted field; the red version draws in red instead of white.
 */
public class ToneTouchIcon extends View {
    private static final int RED = 0xFFE2001A;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ToneTouchConfiguration configuration;
    private ToneTouchLimiting limiting;
    private boolean presetSelected;
    private boolean redVersion;

    public ToneTouchIcon(Context context) {
        super(context);
    }

    public ToneTouchIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToneTouchConfiguration(ToneTouchConfiguration configuration, ToneTouchLimiting limiting, boolean isSelected, boolean redVersion) {
        this.configuration = configuration;
        this.limiting = limiting;
        this.presetSelected = isSelected;
        this.redVersion = redVersion;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics());
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - strokeWidth;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        int color = redVersion ? RED : Color.WHITE;

        if (presetSelected) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            paint.setAlpha(0x40);
            canvas.drawRect(left, top, left + size, top + size, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        canvas.drawRect(left, top, left + size, top + size, paint);

        if (configuration == null || limiting == null) {
            return;
        }

        // Same mapping as ToneTouchView: undo the product's limits, then turn the equalizer
        // axes by -45 degrees onto the field.
        double x = ToneTouchConfiguration.backwardLimit(configuration.getX(), limiting.getMaximumX(), limiting.getMinimumX());
        double y = ToneTouchConfiguration.backwardLimit(configuration.getY(), limiting.getMaximumY(), limiting.getMinimumY());
        double z = ToneTouchConfiguration.backwardLimit(configuration.getZ(), limiting.getZ() > 0 ? limiting.getZ() : 1, -1);
        PointD rotated = ToneTouchConfiguration.normalizedRotatedPoint(x, y, Math.toRadians(-45));
        PointF point = ToneTouchConfiguration.convertEqualizerPointToScreenCoordinate(size, size, rotated.x, rotated.y);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(left + point.x, top + point.y, (float) (size * 0.06 * (2 * z + 1)), paint);
    }
}
