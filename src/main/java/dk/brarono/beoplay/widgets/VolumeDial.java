/*
 * Draws a circular volume control: a ring in the track colour, overlaid by an arc in the active
 * colour that starts at the bottom and sweeps clockwise in proportion to a level from 0 to 100.
 * Dragging a finger around the ring changes the level. The inner TouchHandler turns each move into
 * an angle about the centre and converts the change in angle into a relative volume step.
 * updateVolume applies that step, clamps it, notifies the listener and redraws. setVolumeLevel is
 * ignored while a drag is active, so outside updates cannot fight the finger.
 */
package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import dk.brarono.beoplay.R;

public class VolumeDial extends BaseCustomView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PointF center;
    private Bitmap buffer;
    private RectF arcBounds;
    private volumeChangeListener listener;

    private TouchHandler touchHandler;

    private float radius;
    private float strokeWidth;

    private int volumeLevel; //Value between 0 and 100

    private @ColorInt int trackColor;
    private @ColorInt int activeColor;

    private PorterDuffXfermode clearMode;
    private Canvas bufferCanvas;

    public VolumeDial(Context context) {
        super(context);
    }

    public VolumeDial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        center = new PointF();
        arcBounds = new RectF();

        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        // The handler shares center and volumeLevel with the dial. Its dragging flag is also read
        // by setVolumeLevel, so it must exist before any touch or outside update arrives.
        touchHandler = new TouchHandler(this);
        setOnTouchListener(touchHandler);

        // The layout preview shows a half-filled arc.
        if (isInEditMode()) {
            volumeLevel = 50;
        }
    }

    @Override
    protected void handleAttributes(TypedArray a) {
        // Indices are positions in R.styleable.VolumeDial: 1 is the active colour, 0 the track
        // colour, 2 the stroke width (3 dp by default) and 3 the starting level.
        activeColor = a.getColor(1, Color.WHITE);
        trackColor = a.getColor(0, Color.BLACK);
        strokeWidth = a.getDimension(2, dpToPx(3));
        volumeLevel = a.getInt(3, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The stroke is centred on the radius, so subtracting the whole stroke keeps its outer
        // edge inside the padding. Example: width 200, padding 10 on each side and stroke 4 give a
        // radius of (200-20-4)/2 = 88 and a buffer 180 pixels wide.
        radius = (getWidth() - getPaddingLeft() - getPaddingRight() - strokeWidth) / 2;
        center.set(getWidth()/2, getHeight()/2);

        // Created on the first draw and again when the size changes, sized to the ring's outer
        // diameter (2*radius + strokeWidth).
        if (buffer == null || buffer.getWidth() != (int) (2*radius + strokeWidth)) {
            buffer = Bitmap.createBitmap((int) (2*radius + strokeWidth), (int) (2*radius + strokeWidth), Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
        }

        //First draw the basic knob
        drawRing(canvas, trackColor);

        //Then draw the active arc
        if (volumeLevel >= 100) {
            // At 100 or more, the whole ring is painted in the active colour without the buffer.
            // At 0, only the track is left.
            drawRing(canvas, activeColor);
        } else if (volumeLevel != 0) {
            drawProgress(canvas);
        }
    }

    /**
     * Sets every paint property this draw needs except the xfermode, which is why drawProgress
     * resets the paint after clearing.
     */
    private void drawRing(Canvas canvas, @ColorInt int color) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);

        canvas.drawCircle(center.x, center.y, radius, paint);
    }

    private void drawProgress(Canvas canvas) {
        //Clear out the buffer before redrawing
        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        //Draw the arc and the wheel to buffer
        arcBounds.set(strokeWidth / 2, strokeWidth / 2, 2 * radius + strokeWidth / 2, 2 * radius + strokeWidth / 2); //Make a rect slightly smaller than canvas bounds to keep track inside bounds
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(activeColor);
        // A sweep that starts at 90 degrees starts at the bottom of the circle and runs clockwise;
        // level 25 gives 90 degrees. With useCenter set, the stroke also traces the two radii of a
        // pie slice, which the next step removes.
        bufferCanvas.drawArc(arcBounds, 90, volumeToDegrees(volumeLevel), true, paint); //Draw the movable arc

        //Punch out the inner knob
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(clearMode); //We want to clear out a wedge

        float innerCircleCenterX = radius + strokeWidth / 2;
        float innerCircleCenterY = radius + strokeWidth / 2;

        //Clear out knob area
        bufferCanvas.drawCircle(innerCircleCenterX, innerCircleCenterY, radius - strokeWidth / 2, paint);

        // This drops the CLEAR xfermode so that later drawRing calls paint normally instead of
        // erasing.
        paint.reset();
        paint.setAntiAlias(true);

        //Draw backing track buffer to canvas
        //We account for any offset from padding with the center point
        float offset = center.x - radius - strokeWidth / 2;
        // The offset puts the buffer's left edge on the ring's outer edge. With centre x 100,
        // radius 88 and stroke 4, the offset is 100 - 88 - 2 = 10.
        canvas.drawBitmap(buffer, offset, center.y - radius - strokeWidth / 2, paint);
    }


    //=== Volume control ===//

    private void updateVolume(int newVolume, boolean triggerListener) {
        // triggerListener tells the listener whether the change happened during a drag (true) or
        // when the drag settled (false).
        volumeLevel = Math.max(0, Math.min(100, newVolume));
        if (listener != null) {
            listener.onVolumeChanged(volumeLevel, triggerListener);
        }
        invalidate();
    }

    private int degreesToVolume(float degrees) {
        // The result is truncated: 180 gives 50 and 359.9 gives 99, so each 3.6 degrees is one
        // step.
        return (int) (100.0f * degrees/360);
    }

    private float volumeToDegrees(int volume) {
        // The arithmetic is integer before the float conversion: 33 gives 11880/100 = 118.
        return volume*360/100;
    }

    /**
     * Returns degrees clockwise from twelve o'clock in [0, 360): top 0, right 90, bottom 180, left
     * 270. atan2 measures from three o'clock with y pointing down, so adding 90 degrees shifts the
     * zero to the top. Negative results wrap, so top-left gives -45 and becomes 315.
     */
    public static float calculateDegreesFromVertical(PointF wheelCenter, PointF coordinateSet) {
        double dX = coordinateSet.x - wheelCenter.x;
        double dY = (coordinateSet.y - wheelCenter.y);
        double deg = Math.toDegrees(Math.atan2(dY, dX) + Math.PI / 2);
        return (float) (deg < 0 ? 360 + deg : deg);
    }

    @Override
    protected int[] getAttributesRes() {
        return R.styleable.VolumeDial;
    }

    public void setListener(volumeChangeListener listener) {
        this.listener = listener;
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }

    public void setVolumeLevel(int volumeLevel) {
        if (!touchHandler.dragging) { //We can only set the value, if we're not currently dragging
            this.volumeLevel = Math.max(Math.min(volumeLevel, 100), 0);
            invalidate();
        }
    }

    /**
     * triggerListener is true for steps made during a drag. It is false when a drag ends or is
     * cancelled.
     */
    public interface volumeChangeListener {
        void onVolumeChanged(int volumeLevel, boolean triggerListener);
    }

    /**
     * Follows one active pointer and applies only the change in its angle, so touching the ring
     * anywhere does not make the level jump to that spot.
     */
    class TouchHandler implements OnTouchListener {

        private final VolumeDial owner;
        private int touchSlop;

        /**
         * downPoint is the active pointer's starting point for the slop test. previousPoint is
         * null until the next trackTouch records a start point, which changes no volume.
         */
        private PointF downPoint = new PointF();
        private PointF previousPoint;
        private PointF currentPoint = new PointF();

        private boolean dragging;
        private boolean consumed;
        private int activePointerId;


        public TouchHandler(VolumeDial owner) {
            this.owner = owner;
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            consumed = false;

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    // ACTION_DOWN carries a single pointer, so this is that pointer's id.
                    activePointerId = event.getPointerId(event.getPointerCount() - 1);
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    downPoint.set(event.getX(pointerIndex), event.getY(pointerIndex));

                    currentPoint.set(downPoint.x, downPoint.y);

                    // Touch-down already starts the drag, so the moves that follow go straight to
                    // trackTouch.
                    beginDrag();
                    // A touch-down starts a new drag, not one from the last lift point.
                    previousPoint = null;
                    trackTouch(event);
                    // Stops scrolling parents from taking over the rest of the gesture.
                    disallowParentIntercept();
                    break;
                }

                case MotionEvent.ACTION_CANCEL: {
                    if (dragging) {
                        endDrag();
                        setPressed(false);
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    final int activePointerIndex = event.findPointerIndex(activePointerId);

                    final float x = event.getX(activePointerIndex);
                    final float y = event.getY(activePointerIndex);

                    if (dragging) {

                        trackTouch(event);

                    } else if (((Math.abs(x - downPoint.x) > touchSlop)
                            || (Math.abs(y - downPoint.y) > touchSlop))) {

                        setPressed(true);

                        beginDrag();
                        trackTouch(event);
                        disallowParentIntercept();
                    }
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    if (dragging) {
                        // endDrag clears previousPoint first, so the trackTouch that follows only
                        // records the point and the lift adds no step. The listener receives the
                        // settled level with false.
                        endDrag();
                        trackTouch(event);

                        setPressed(false);

                        break;
                    }

                    // A tap reaching here with no drag active runs a full begin, track and end
                    // cycle. With previousPoint null, this reports the current level unchanged.
                    beginDrag();
                    trackTouch(event);
                    endDrag();
                    break;
                }

                case MotionEvent.ACTION_POINTER_DOWN: {
                    final int index = event.getPointerCount() - 1;
                    downPoint.set(event.getX(index), event.getY(index));
                    activePointerId = event.getPointerId(index);
                    // The newest finger becomes the active one. Clearing previousPoint stops the
                    // next move from measuring an angle between two different fingers.
                    previousPoint = null;
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    onPointerUp(event);
                    break;
                }

                default:
                    break;
            }

            // consumed is cleared at the start of each event. While it stays false, returning true
            // keeps the rest of the gesture coming to this view.
            if (consumed) {
                return false;
            } else {
                return true;
            }
        }

        private void beginDrag() {
            dragging = true;
        }

        private void onPointerUp(MotionEvent event) {
            // Decodes from the action bits which pointer index went up.
            final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            final int pointerId = event.getPointerId(pointerIndex);

            if (pointerId == activePointerId) {
                // This must be the last finger, as downPoint is the last pressed finger
                // choose a new active pointer and adjust accordingly
                int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                downPoint.set(event.getX(newPointerIndex), event.getY(newPointerIndex));
                activePointerId = event.getPointerId(newPointerIndex);
                previousPoint = null;
            }
        }

        private void trackTouch(MotionEvent event) {
            int index = event.findPointerIndex(activePointerId);

            final float x = event.getX(index);
            final float y = event.getY(index);

            currentPoint.set(x, y);

            if (previousPoint != null) {
                // Angles are measured about center as set by the last onDraw.
                int currentVolume = degreesToVolume(calculateDegreesFromVertical(center, currentPoint));
                int previousVolume = degreesToVolume(calculateDegreesFromVertical(center, previousPoint));

                //Calculate the difference in clicks between the last and current position
                int clickDelta = currentVolume - previousVolume;
                // Crossing twelve o'clock makes the raw difference jump. For example, moving from
                // 355 degrees (98) to 5 degrees (1) gives -97, and adding 100 yields the real
                // clockwise step of +3.
                if (clickDelta > 50) { //casing the wheel down (counter-clockwise)
                    clickDelta -= 100;
                } else if (clickDelta < -50) { //casing the wheel up (clockwise)
                    clickDelta += 100;
                }

                int newVolume = clickDelta + owner.getVolumeLevel();
                if (newVolume > 100) {
                    newVolume = 100;
                } else if (newVolume <= 0) {
                    newVolume = 0;
                }

                // Passes dragging through, so steps made during a drag reach the listener with
                // true.
                owner.updateVolume(newVolume, dragging);

                previousPoint.set(currentPoint.x, currentPoint.y);
            } else { //UP or DOWN
                previousPoint = new PointF(currentPoint.x, currentPoint.y);
            }
        }

        private void disallowParentIntercept() {
            // This disallows the touch request for parent scroll on touch of child view
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        private void endDrag() {
            dragging = false;
            previousPoint = null;
            // Sends the settled level to the listener once with false, then redraws.
            owner.updateVolume(owner.getVolumeLevel(), false);
        }

    }
}
