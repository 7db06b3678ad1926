/*
 * Shows a product image with two overlay views that pulse outward. startAnimation pulses anim1 at
 * once and anim2 750 ms later, so the two loops run half of a 1500 ms cycle apart. Each pulse
 * restarts itself from its end action until stopAnimation clears the flag; the view then finishes
 * its current pulse and hides. Clicks and the enabled state are forwarded to the product image.
 */
package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.views.BaseFrameLayout;

public class BluetoothDiscoveryImage extends BaseFrameLayout {

    @Bind(R.id.product_type_image)
    protected ImageView product_type_image;

    @Bind(R.id.anim1)
    protected ImageView anim1;

    @Bind(R.id.anim2)
    protected ImageView anim2;

    /**
     * Read in each pulse's end action, so clearing it lets running pulses finish rather than
     * cancel.
     */
    private boolean animating = false;

    public BluetoothDiscoveryImage(Context context) {
        super(context);
    }

    public BluetoothDiscoveryImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        animating = true;
        pulseView(anim1);
        // The delayed start is posted on anim2 and still runs if stopAnimation comes first; anim2
        // then does one pulse and hides.
        anim2.postDelayed(new Runnable() {
            @Override
            public void run() {
                pulseView(anim2);
            }
        }, 750);
    }

    public void stopAnimation() {
        animating = false;
    }

    public void setImage(@DrawableRes int res) {
        product_type_image.setImageResource(res);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks go only to the product image, not to this layout.
        product_type_image.setOnClickListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        product_type_image.setEnabled(enabled);
    }

    private void pulseView(final View view) {
        // Resetting to full size and opacity makes every loop start from the same state; the
        // animation then grows to 2x while fading out.
        view.setAlpha(1.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);

        view.animate()
                .scaleX(2.0f)
                .scaleY(2.0f)
                .alpha(0.0f)
                .setDuration(1500)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (animating) {
                            pulseView(view);
                        } else {
                            view.setVisibility(INVISIBLE);
                        }
                    }
                });

        // The view becomes invisible again only when a pulse ends while animating is false.
        view.setVisibility(VISIBLE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.imageview_bluetooth_discovery;
    }
}
