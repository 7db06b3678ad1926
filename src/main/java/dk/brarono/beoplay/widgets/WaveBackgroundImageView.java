/*
 * A frame layout that shows a product image with two overlay views pulsing outward behind it, each
 * growing to twice its size while fading out over 1500 ms. While running is true, each pulse
 * restarts itself from its end action. The second overlay starts 750 ms after the first, so the
 * waves alternate. stopAnimation only clears the flag, so each pulse finishes its current cycle
 * before it is hidden. Click listeners and the enabled state go to the central image instead of
 * the frame.
 */
package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.views.BaseFrameLayout;

public class WaveBackgroundImageView extends BaseFrameLayout {

    @Bind(R.id.anim1) protected ImageView anim1;
    @Bind(R.id.anim2) protected ImageView anim2;
    @Bind(R.id.product_type_image) protected ImageView imageView;
    private boolean running = false;

    public WaveBackgroundImageView(Context context) {
        super(context);
        init();
        applyAttributes(null);
    }

    public WaveBackgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        applyAttributes(attrs);
    }

    protected void init() {

    }

    @CallSuper
    private void applyAttributes(@Nullable AttributeSet attrs) {
        // A plain constructor passes null attrs, which leaves the defaults in place.
        if (attrs == null || getAttributesRes().length <= 0) {
            return;
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, getAttributesRes());
            handleAttributes(a);
            a.recycle();
        }
    }

    @StyleableRes
    protected int[] getAttributesRes() {
        return R.styleable.WaveBackgroundImageView;
    }

    protected void handleAttributes(TypedArray a) {

        // Attribute 0 of R.styleable.WaveBackgroundImageView is the image drawable. imageView must
        // already be bound when the constructor reaches applyAttributes.
        imageView.setImageDrawable(a.getDrawable(0));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.wave_background_image_view;
    }

    public void startAnimation() {
        running = true;
        pulse(anim1);
        anim2.postDelayed(new Runnable() {
            @Override
            public void run() {
                pulse(anim2);
            }
        }, 750);
    }

    public void stopAnimation() {
        running = false;
    }

    public void setImage(@DrawableRes int imageRes) {
        imageView.setImageResource(imageRes);
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        imageView.setOnClickListener(clickListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the image's enabled state changes; the frame's own state is left as it was.
        imageView.setEnabled(enabled);
    }

    private void pulse(final View view) {
        // Resets the values the previous cycle ended at (alpha 0, scale 2) so each wave starts
        // from full size and full opacity.
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.animate()
                .scaleX(2f)
                .scaleY(2f)
                .alpha(0f)
                .setDuration(1500)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (running) {
                            pulse(view);
                        } else {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                });
        view.setVisibility(VISIBLE);
    }
}
