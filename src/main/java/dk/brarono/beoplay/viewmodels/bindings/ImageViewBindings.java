/*
 * Binding adapters choose an ImageView's picture or visibility from view-model values: a resource
 * id, the partner session with true-wireless mode, the audio source, a product entry and two
 * feature flags. setBeamAnimate keeps its running AnimatorSet in the view's tag so a later call
 * can cancel it. The set restarts itself each time it ends, looping a fading, growing pulse until
 * it is cancelled.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.constants.AudioSource;
import dk.brarono.beoplay.bluetooth.constants.TrueWireless;
import dk.brarono.beoplay.entities.ProductEntry;
import dk.brarono.beoplay.utils.animations.SimpleAnimatorListener;

@SuppressWarnings("UnusedDeclaration")
public class ImageViewBindings {
    @BindingAdapter("android:src")
    public static void setSrc(ImageView imageView, Integer imageRes) {
        // A null or -1 id leaves the current image in place, so -1 serves as a no-image value.
        if (imageRes != null && imageRes != -1) {
            imageView.setImageResource(imageRes);
        }
    }

    @BindingAdapter({"partnerSession","deviceIcon", "trueWirelessMode"})
    public static void setImageSource(ImageView imageView, BeoPlayDeviceSession partnerSession, int deviceIcon, @TrueWireless.State int trueWirelessMode) {
        // A partner session shows the device icon; without one, modes CONNECTED_MASTER and
        // CONNECTED_SLAVE show the missing-buddy icon and every other mode the true-wireless icon.
        if(partnerSession != null) {
            imageView.setImageResource(deviceIcon);
        } else {
            if(trueWirelessMode == TrueWireless.CONNECTED_MASTER || trueWirelessMode == TrueWireless.CONNECTED_SLAVE) {
                imageView.setImageResource(R.drawable.now_playing_missing_buddy_icon_large);
            } else {
                imageView.setImageResource(R.drawable.now_playing_true_wireless_icon_large);
            }
        }
    }

    @BindingAdapter("audioSource")
    public static void setAudioSource(ImageView imageView, int audioSource) {
        // Values other than the four AudioSource states change neither visibility nor image.
        switch (audioSource) {
            case AudioSource.NO_SOURCE:
                imageView.setVisibility(View.GONE);
                break;
            case AudioSource.AUX_IN:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(dk.brarono.beoplay.R.drawable.np_icon_aux);
                break;
            case AudioSource.USB:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(dk.brarono.beoplay.R.drawable.np_icon_usb);
                break;
            case AudioSource.BLUETOOTH:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(dk.brarono.beoplay.R.drawable.np_icon_bluetooth);
                break;
        }
    }

    @BindingAdapter("productEntry")
    public static void setProductEntryImage(ImageView imageView, ProductEntry product) {
        String resourceName = product.getId() + "_icon101"; // For instance --> beoplayp2a_icon101

        // getIdentifier looks the name up among the app's drawables at run time and returns 0 when
        // nothing matches.
        @SuppressLint("DiscouragedApi")
        int imageResourceID = imageView.getContext()
                .getResources()
                .getIdentifier(resourceName, "drawable", imageView.getContext().getPackageName());

        imageView.setImageResource(imageResourceID);
    }

    @BindingAdapter("softwareUpdateEnabled")
    public static void setSoftwareUpdateEnabled(ImageView imageView, boolean enabled) {
        // Both feature flags use GONE, so a hidden icon takes no space.
        imageView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("diagnosticsEnabled")
    public static void setDiagnosticsEnabled(ImageView imageView, boolean enabled) {
        imageView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("beamAnimate")
    public static void setBeamAnimate(ImageView view, Boolean animate) {
        if(animate != null && animate) {
            // Each pass waits half the duration (500 ms), then runs for 1000 ms while alpha goes
            // from 1 to 0 and both scales grow from 1 to 1.5.
            final long duration = 1000;
            // The view's tag is reserved for this AnimatorSet, and any other tag object would fail
            // the cast. An earlier loop is cancelled first, so two sets started here never drive
            // the same view.
            Object previous = view.getTag();
            if(previous != null) {
                ((AnimatorSet) previous).cancel();
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(duration);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(view, "scaleX",1f, 1.5f),
                    ObjectAnimator.ofFloat(view, "scaleY",1f, 1.5f));
            animatorSet.setTarget(view);
            animatorSet.setStartDelay(duration / 2);
            animatorSet.addListener(new SimpleAnimatorListener() {
                // Each set has its own flag, because cancel() also reports onAnimationEnd and
                // would otherwise restart the loop.
                private boolean cancelled;

                @Override public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override public void onAnimationEnd(Animator animation) {
                    // Loop by restarting the animation when it ends, unless it was cancelled
                    if(!cancelled) {
                        // Calling start() on the same set applies its start delay again, so each
                        // loop is separated by 500 ms.
                        animation.start();
                    }
                }
            });
            view.setTag(animatorSet);
            animatorSet.start();
        } else {
            // The tag is not cleared here, so a later true call finds this stopped set and cancels
            // it again before starting a new one.
            Object tag = view.getTag();
            if(tag != null) {
                ((AnimatorSet) tag).cancel();
            }
        }
    }
}
