/*
 * Shows a connecting animation while the phone joins the product's Wi-Fi hotspot. onNavigatedTo
 * cancels pending BeoWifiManager connections and connects to hotspotSsid. On success it updates
 * the observable fields to switch the view to its end animation. The caller's onConnected is not
 * called directly: it is placed in animationListener for the view to use. Failures are logged and
 * passed straight to the caller's listener, and cancelUpdateListener clears animationListener so
 * the caller's onConnected can no longer be reached through it.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.BeoWifiManager;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.views.AnimationView;

public class WaitForAltWifiConnectionViewModel extends BaseAddProductViewModel {

    private final String hotspotSsid;
    private final BeoWifiManager.ConnectionListener connectionListener;
    private final Product product;
    private final Context context;

    public final ObservableField<Boolean> isAnimating = new ObservableField<>(true);
    public final ObservableField<Boolean> withEndAnimation = new ObservableField<>(false);
    public final ObservableField<Boolean> showOnFocus = new ObservableField<>(true);
    public final ObservableField<Boolean> showing = new ObservableField<>(false);
    public final ObservableField<AnimationView.Listener> animationListener = new ObservableField<>();
    public final ObservableField<String> deviceName = new ObservableField<>();
    public final ObservableField<View> child = new ObservableField<>();
    public final ObservableField<Boolean> hasError = new ObservableField<>(false);

    public WaitForAltWifiConnectionViewModel(Context context, String hotspotSsid, Product product,
                                             BeoWifiManager.ConnectionListener connectionListener) {
        this.context = context;
        this.hotspotSsid = hotspotSsid;
        this.connectionListener = connectionListener;
        this.product = product;

        // Sets the starting animation state again and notifies, so bound views refresh even though
        // the values equal the field defaults.
        isAnimating.set(true);
        withEndAnimation.set(false);
        isAnimating.notifyChange();

        // Puts the product's name into the formatted "connecting" string resource.
        deviceName.set(String.format(context.getString(R.string.wifi_beo_connecting_device_name), this.product.getName()));
    }

    public void cancelUpdateListener() {
        animationListener.set(null);
        animationListener.notifyChange();
    }

    @Override
    public void onNavigatedTo() {
        super.onNavigatedTo();

        BeoWifiManager manager = BeoWifiManager.getInstance(context);
            // Clears earlier connection attempts before starting the hotspot connection.
            manager.cancelConnections();
            manager.connectToBeoHotspot(hotspotSsid, new BeoWifiManager.ConnectionListener() {
                @Override
            public void onConnected() {
                showing.set(true);
                showing.notifyChange();

                // Stores the caller's onConnected as the animation listener instead of calling it
                // here.
                animationListener.set(connectionListener::onConnected);
                withEndAnimation.set(true);
                isAnimating.set(false);
            }

                @Override
            public void onConnectionFailed(BeoWifiManager.Error error) {
                    Logger.debug(getClass(), "Beo Wifi connection failed event: " + error);
                    // Errors skip the animation changes and go straight to the caller.
                    connectionListener.onConnectionFailed(error);
            }
        });
    }
}
