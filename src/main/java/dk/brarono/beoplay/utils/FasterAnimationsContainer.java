package dk.brarono.beoplay.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Frame animation of numbered drawables in an ImageView. Each frame is set only when it is due,
 * instead of decoding every frame up front as an AnimationDrawable does. The frames loop; once a
 * finished listener is set, the current pass is the last one and then the listener is called.
 * It stops once its view is no longer attached to a window.
 */
public class FasterAnimationsContainer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    // Drawable ids in play order; 0 marks a frame missing from this build, which keeps its time.
    private final List<Integer> frames = new ArrayList<>();
    private Context context;
    private ImageView imageView;
    private int frameDuration;
    private int index;
    private OnAnimationFinishedListener listener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // A view taken off its window (its screen closed) ends the animation without the listener.
            if (!imageView.isAttachedToWindow()) {
                return;
            }
            if (index >= frames.size()) {
                if (listener != null) {
                    listener.onAnimationFinished();
                    return;
                }
                index = 0;
            }
            if (index < frames.size() && frames.get(index) != 0) {
                imageView.setImageResource(frames.get(index));
            }
            index++;
            handler.postDelayed(this, frameDuration);
        }
    };

    /**
     * A new container on every call, so several views can animate at the same time.
     */
    public static FasterAnimationsContainer getInstance() {
        return new FasterAnimationsContainer();
    }

    public FasterAnimationsContainer init(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
        frames.clear();
        return this;
    }

    /**
     * Adds the drawables prefix + format(number) for count numbers from first, e.g. "spinner_",
     * 19, 52, 22, "%03d" gives spinner_019 to spinner_070, 22 ms each.
     */
    public FasterAnimationsContainer addFramesByReflection(String prefix, int first, int count, int duration, String numberFormat) {
        frameDuration = duration;
        for (int i = first; i < first + count; i++) {
            String name = prefix + String.format(Locale.US, numberFormat, i);
            frames.add(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
        }
        return this;
    }

    public int getNumberOfFrames() {
        return frames.size();
    }

    public void setOnAnimationFinishedListener(OnAnimationFinishedListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(step);
        index = 0;
        handler.post(step);
    }

    public void stop() {
        handler.removeCallbacks(step);
    }

    public interface OnAnimationFinishedListener {
        void onAnimationFinished();
    }
}
