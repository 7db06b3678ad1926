/*
 * Binding adapters for buttons. One enables a button only while the requested power mode differs
 * from the one shown. The other measures a text view and posts the vertical space it needs on the
 * app's event bus as a ButtonFullHeightEvent.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.constants.PowerMode;
import dk.brarono.beoplay.entities.otto.ButtonFullHeightEvent;
import dk.brarono.beoplay.utils.BusProvider;

@SuppressWarnings("UnusedDeclaration")
public class ButtonBindings {
    @BindingAdapter({"powerMode", "displayPowerMode"})
    public static void setPowerMode(Button button, @PowerMode.State int powerMode, @PowerMode.State int displayPowerMode) {
        // Equal values disable the button, and any difference enables it.
        button.setEnabled(displayPowerMode != powerMode);
    }

    @BindingAdapter("broadcastFullHeight")
    public static void setBroadcastFullHeight(TextView button, Boolean broadcastFullHeight) {
        if (broadcastFullHeight != null && broadcastFullHeight) {

            // A bottom margin is read only from relative, frame and linear layout params; under
            // any other parent type it counts as 0.
            int marginBottom = 0;
            ViewGroup.LayoutParams params = button.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                marginBottom = ((RelativeLayout.LayoutParams) params).bottomMargin;
            } else if (params instanceof FrameLayout.LayoutParams) {
                marginBottom = ((FrameLayout.LayoutParams) params).bottomMargin;
            } else if (params instanceof LinearLayout.LayoutParams) {
                marginBottom = ((LinearLayout.LayoutParams) params).bottomMargin;
            }

            // The posted value is bottom margin plus current height plus the margin_large
            // dimension in pixels, for example 16 + 120 + that dimension. A height read before the
            // first layout pass is 0.
            BusProvider.getInstance().post(
                    new ButtonFullHeightEvent(marginBottom + button.getHeight()
                            + button.getContext().getResources().getDimension(R.dimen.margin_large))
            );
        }
    }
}
