/*
 * Binding adapters for LinearLayout and ViewGroup containers cover several jobs: filling a list
 * with discovered-device or saved-product rows, plain and feature-driven visibility, layout
 * transition types, selection from channel and party-mode values, and a background change animated
 * from a touch point. Row lists are rebuilt from scratch on each call by inflating an
 * ItemDiscoveredDeviceBinding per item. For the background change, Lollipop and later reveal the
 * new background on the container in a growing circle and then move it to the parent FrameLayout.
 * Older versions cross-fade from the previous background, which is kept in the static _old and
 * shared by every container.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.animation.Animator;
import android.databinding.BindingAdapter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.activities.AddProductActivity;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.TrueWirelessChannel;
import dk.brarono.beoplay.databinding.ItemDiscoveredDeviceBinding;
import dk.brarono.beoplay.entities.DiscoveredDevice;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel;

import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class LinearLayoutBindings {
    public static GradientDrawable _firstLoaded;
    /**
     * Holds the last background set by the pre-Lollipop path. Each such call cross-fades from it
     * and then replaces it with the new one.
     */
    public static GradientDrawable _old;

    @BindingAdapter({"visibility", "discoveredDevices"})
    public static void setBluetoothDevices(LinearLayout linearLayout, boolean visible, List<DiscoveredDeviceItemViewModel> devices) {
        // Hiding leaves earlier rows in place; they are replaced only when the list is shown
        // again.
        if (!visible) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.removeAllViews();

            // The layout must live in an AddProductActivity, because its context is cast to one to
            // get the inflater.
            AddProductActivity addProductActivity = ((AddProductActivity) linearLayout.getContext());
            LayoutInflater inflater = addProductActivity.getLayoutInflater();
            linearLayout.setVisibility(View.VISIBLE);

            for (DiscoveredDeviceItemViewModel device : devices) {
                // Passing true attaches each inflated row to the layout, so rows appear in list
                // order.
                ItemDiscoveredDeviceBinding itemDiscoveredDeviceBinding = ItemDiscoveredDeviceBinding.inflate(inflater, linearLayout, true);
                itemDiscoveredDeviceBinding.setViewModel(device);
            }
        }
    }

    @BindingAdapter("trueWirelessSupported")
    public static void setTrueWirelessSupported(LinearLayout linearLayout, boolean isTrueWirelessSupported) {
        linearLayout.setVisibility((isTrueWirelessSupported) ? LinearLayout.VISIBLE : LinearLayout.GONE);
    }

    @BindingAdapter("visibility")
    public static void setVisible(LinearLayout linearLayout, boolean visible) {
        linearLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("transitionType")
    public static void setTransitionType(LinearLayout linearLayout, int transitionType){
        // getLayoutTransition() must return a LayoutTransition here, so the layout needs one set
        // beforehand.
        linearLayout.getLayoutTransition().enableTransitionType(transitionType);
    }

    @BindingAdapter("ancSupported")
    public static void setAncSupported(LinearLayout linearLayout, boolean isAncSupported) {
        // Unlike the true-wireless flag, unsupported ANC hides the layout with INVISIBLE, so it
        // keeps its space.
        linearLayout.setVisibility((isAncSupported) ? LinearLayout.VISIBLE : LinearLayout.INVISIBLE);
    }

    @BindingAdapter({"pointOfOrigin", "android:background"})
    public static void doAnimationReveal(final ViewGroup container, final Point pointOfOrigin, Drawable newBackground) {
        // With no touch point, the new background goes straight onto the parent with no animation.
        // In every branch the container's parent must be a FrameLayout.
        if (pointOfOrigin == null) {
            ((FrameLayout) container.getParent()).setBackground(newBackground);
        } else {

            if (DeviceUtils.isSdkHigherThanOrEquals(Build.VERSION_CODES.LOLLIPOP)) {

                // The radius reaches the corner farthest from the origin. For example, a 400 x 300
                // container touched at (100, 50) gives maxX 300, maxY 250 and a radius of about
                // 390.5.
                int maxX = Math.max(container.getWidth() - pointOfOrigin.x, pointOfOrigin.x);
                int maxY = Math.max(container.getHeight() - pointOfOrigin.y, pointOfOrigin.y);
                float radius = (float) Math.sqrt(maxX * maxX + maxY * maxY);

                final Drawable finalNewBackground = newBackground;

                // The container shows the new background while the circle grows over whatever the
                // parent still shows.
                container.setBackground(finalNewBackground);

                Animator anim = ViewAnimationUtils.createCircularReveal(container, pointOfOrigin.x, pointOfOrigin.y, 0, radius);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.setDuration(300);
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When the Reveal animation is done, we set the background
                        // on the parent, and set the visibility to INVISIBLE instead of GONE,
                        // as we want it to still take up it's space - we just can't see it.
                        ((FrameLayout) container.getParent()).setBackground(finalNewBackground);
                        container.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                anim.start();
                // The container is made visible right after start, so the reveal is drawn from
                // radius 0 on a container that the previous call left INVISIBLE.
                container.setVisibility(View.VISIBLE);


            } else {

                // The new background must be a GradientDrawable, because it is cast to one to
                // become _old for the next 300 ms cross-fade.
                TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{_old, newBackground});
                transitionDrawable.setCrossFadeEnabled(true);
                transitionDrawable.startTransition(300);
                ((FrameLayout) container.getParent()).setBackground(transitionDrawable);
                _old = (GradientDrawable) newBackground;
            }
        }
    }

    @BindingAdapter({"channel", "channelSetting"})
    public static void setEnabled(LinearLayout container, int channel, int channel_setting) {
        // The container is selected exactly when its channel equals the current channel setting.
        container.setSelected(channel == channel_setting);
    }

    @BindingAdapter("channelSetting")
    public static void setEnabled(LinearLayout container, int channel_setting) {
        // Selected for MASTER_LEFT and MASTER_RIGHT, unselected for any other value.
        container.setSelected(channel_setting == TrueWirelessChannel.MASTER_LEFT || channel_setting == TrueWirelessChannel.MASTER_RIGHT);
    }

    @BindingAdapter({"partyMode","alpha"})
    public static void setEnabled(final LinearLayout container, boolean partyMode, boolean alpha) {
        // The selected state follows partyMode. False slides the container in from the left; true
        // slides it out to the left, and the end listener then hides it with INVISIBLE.
        container.setSelected(partyMode);
        Animation anim = null;
        if (!partyMode) {
            anim = AnimationUtils.loadAnimation(container.getContext(), R.anim.in_from_left);
        } else {
            anim = AnimationUtils.loadAnimation(container.getContext(), R.anim.out_left);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hide the view once it has slid out
                    container.setVisibility(LinearLayout.INVISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        if (anim != null) {
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            // The 250 ms duration replaces the duration from the loaded animation resource.
            anim.setDuration(250);

            container.startAnimation(anim);
            // The container is set visible at the start of both animations, so one hidden by an
            // earlier slide-out is shown while it moves.
            container.setVisibility(LinearLayout.VISIBLE);
        }
    }

    @BindingAdapter({"userProducts", "listener"})
    public static void setUserProducts(LinearLayout container, final List<UserProduct> userProducts, final DiscoveredDeviceItemViewModel.Listener listener) {
        // The container is cleared before the checks, so null or empty products, or a null
        // listener, leave it empty.
        container.removeAllViews();

        if (userProducts == null || userProducts.isEmpty() || listener == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        for (UserProduct userProduct : userProducts) {

            // Each product's session is looked up by its device address and wrapped as a
            // DiscoveredDevice, so saved products reuse the discovered-device row layout and view
            // model.
            BeoPlayDeviceSession session = SessionManager.getInstance().getSession(userProduct.getDeviceAddress());
            DiscoveredDevice device = new DiscoveredDevice(session);
            DiscoveredDeviceItemViewModel viewModel = new DiscoveredDeviceItemViewModel(container.getContext(), listener, device);

            ItemDiscoveredDeviceBinding itemDiscoveredDeviceBinding = ItemDiscoveredDeviceBinding.inflate(inflater, container, true);
            itemDiscoveredDeviceBinding.setViewModel(viewModel);
        }
    }
}
