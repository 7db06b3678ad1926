/*
 * Draws a battery level as a horizontal bar clipped to the shape of a silhouette bitmap. On each
 * draw, drawLevel fills an offscreen bitmap with the background color, then adds a left-aligned
 * bar in the level color whose width is level percent of the silhouette width. composeResult keeps
 * that picture only where the silhouette is opaque, using DST_IN, and the result is drawn at the
 * padding offset. When measured, the view asks for the silhouette's own size. Colors and mask can
 * come from XML attributes; the one-argument constructor uses white on black and the default
 * silhouette.
 */
package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;

import dk.brarono.beoplay.R;

/**
 * A view providing a silhouetted battery level display
 */

public class BatteryLevelView extends BaseCustomView {

    /**
     * The offscreen pair drawLevel paints into, sized like the silhouette.
     */
    private Bitmap levelBitmap;
    private Canvas levelCanvas;
    /**
     * Holds the level picture masked by the silhouette; this is what onDraw puts on screen.
     */
    private Bitmap resultBitmap;
    private Canvas resultCanvas;
    private Bitmap silhouetteBitmap;
    private Paint paint;
    private PorterDuffXfermode xfermode;
    private RectF backgroundRect, levelRect;

    @ColorInt
    private int backgroundColor;
    @ColorInt
    private int levelColor;
    /**
     * Percent of the silhouette width covered by the level color.
     */
    private int level;

    public BatteryLevelView(Context context) {
        // The super constructor has already run init(), so paint, rects and xfermode exist; with
        // no AttributeSet, handleAttributes never runs, so the colors, silhouette and bitmaps are
        // set here.
        super(context);
        levelColor = Color.WHITE;
        backgroundColor = Color.BLACK;
        silhouetteBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.battery_level_silhoutte);
        createBitmaps();
    }

    private void createBitmaps() {
        resultBitmap = Bitmap.createBitmap(silhouetteBitmap.getWidth(),
                silhouetteBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        levelBitmap = Bitmap.createBitmap(silhouetteBitmap.getWidth(),
                silhouetteBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        levelCanvas = new Canvas(levelBitmap);
        resultCanvas = new Canvas(resultBitmap);
    }

    public BatteryLevelView(Context context, AttributeSet attrs) {
        // The base class runs init() and then, because attrs is passed on, handleAttributes, which
        // loads the silhouette and creates the bitmaps.
        super(context, attrs);
    }

    @Override
    protected void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundRect = new RectF();
        levelRect = new RectF();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        // In the layout editor the bar is drawn half full, so the preview shows both colors.
        if (isInEditMode()) {
            level = 50;
        }
    }

    @Override
    protected void handleAttributes(TypedArray a) {
        // Indexes follow R.styleable.BatteryLevelView as read here: 0 background color, 1 level
        // color, 2 mask drawable.
        levelColor = a.getColor(1, Color.WHITE);
        backgroundColor = a.getColor(0, Color.BLACK);
        int maskId =
                a.getResourceId(2, R.drawable
                        .battery_level_silhoutte);

        // getResourceId returns the given default when the attribute is absent, so maskId falls
        // back to the standard silhouette.
        if (maskId != -1) {
            silhouetteBitmap = BitmapFactory.decodeResource(getResources(), maskId);
        }

        // The bitmaps are created here when the view is built with an AttributeSet, and in the
        // one-argument constructor otherwise.
        resultBitmap = Bitmap.createBitmap(silhouetteBitmap.getWidth(), silhouetteBitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        levelBitmap = Bitmap.createBitmap(silhouetteBitmap.getWidth(), silhouetteBitmap.getHeight(),
                Bitmap.Config
                        .ARGB_8888);
        levelCanvas = new Canvas(levelBitmap);
        resultCanvas = new Canvas(resultBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLevel();
        composeResult();
        canvas.drawBitmap(resultBitmap, getPaddingLeft(), getPaddingTop(), paint);
    }

    private void composeResult() {
        // The result bitmap is cleared on every draw, so pixels from an earlier level do not
        // remain.
        resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        paint.setStyle(Paint.Style.FILL);
        // DST_IN keeps what is already on the canvas, the level picture, only where the drawn
        // silhouette has alpha, scaled by that alpha.
        paint.setXfermode(xfermode);

        // The level is drawn first, with no paint, so that it becomes the destination the
        // silhouette masks.
        resultCanvas.drawBitmap(levelBitmap, 0, 0, null);
        resultCanvas.drawBitmap(silhouetteBitmap, 0, 0, paint);

        // Reset clears the xfermode, so the same paint draws resultBitmap normally in onDraw.
        paint.reset();
    }

    private void drawLevel() {
        levelCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        paint.setStyle(Paint.Style.FILL);

        backgroundRect.set(0,
                0,
                silhouetteBitmap.getWidth(),
                silhouetteBitmap.getHeight());
        paint.setColor(backgroundColor);
        levelCanvas.drawRect(backgroundRect, paint);

        levelRect.set(0,
                0,
                silhouetteBitmap.getWidth() * level / 100,
                silhouetteBitmap.getHeight());
        paint.setColor(levelColor);
        levelCanvas.drawRect(levelRect, paint);

        paint.reset();
    }

    /**
     * Set level for the battery level
     *
     * @param level level 0 - 100
     */
    public void setLevel(int level) {
        // invalidate schedules onDraw, which rebuilds both offscreen bitmaps from the new level.
        this.level = level;
        invalidate();
    }

    @Override
    protected int getDesiredWidth() {
        // The base onMeasure caps this at the parent's size under AT_MOST and replaces it under
        // EXACTLY.
        return silhouetteBitmap.getWidth();
    }

    @Override
    protected int getDesiredHeight() {
        return silhouetteBitmap.getHeight();
    }

    @Override
    protected int[] getAttributesRes() {
        return R.styleable.BatteryLevelView;
    }
}
