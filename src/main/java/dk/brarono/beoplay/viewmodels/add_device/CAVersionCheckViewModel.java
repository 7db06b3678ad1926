/*
 * Checks a newly set up device once its firmware revision is read, and picks which help step comes
 * next. While this step is shown, it listens on the event bus. A FirmwareRevisionFetchedEvent
 * schedules a VersionCheckSessionTask on the main thread, and the static runValidation lets
 * outside code reach the private validateSession. Validation records the help state, address and
 * model, then clears isAnimating. onAnimationFinished, received as the AnimationView listener,
 * reports the result.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.activities.BaseTutorialActivity.HelpButtonState;
import dk.brarono.beoplay.activities.WizardsOnboardingActivity;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.entities.ConnectAlarmConfig;
import dk.brarono.beoplay.entities.ConnectAlarmFeature;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.otto.device.FirmwareRevisionFetchedEvent;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.beoplay.views.AnimationView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.VersionCheckSessionTask;

public class CAVersionCheckViewModel extends BaseViewModel implements AnimationView.Listener
{

    public final ObservableField<Boolean> isAnimating = new ObservableField<>(true);
    public final ObservableField<Boolean> withEndAnimation = new ObservableField<>(true);
    public final ObservableField<Boolean> showOnFocus = new ObservableField<>(true);
    public final ObservableField<String> deviceName = new ObservableField<>(null);
    public final ObservableField<AnimationView.Listener> animationListener = new ObservableField<>(this);
    private final BeoPlayDeviceSession session;
    private final Context context;
    private String deviceModel;
    private final Listener listener;
    private String deviceAddress;
    /**
     * Stays null unless validation reaches the updated-firmware branch; null makes
     * onAnimationFinished call onNoValidation.
     */
    private HelpButtonState helpButtonState = null;

    public CAVersionCheckViewModel(Context context, Product product, BeoPlayDeviceSession setupSession, @NonNull Listener listener)
    {
        this.context = context;
        this.session = setupSession;
        this.listener = listener;

        this.deviceName.set(product.getName());
    }

    @Override
    public void onNavigatedTo()
    {
        super.onNavigatedTo();
        // Paired with the unregister in onNavigatedAway, so firmware events are handled only while
        // this step is shown.
        BusProvider.getInstance().register(context, this);
    }

    @Override
    public void onNavigatedAway()
    {
        super.onNavigatedAway();
        BusProvider.getInstance().unregister(context, this);
    }

    @Subscribe
    public void onFirmwareRevisionFetched(FirmwareRevisionFetchedEvent event)
    {
        validateAndShowHelp((BeoPlayDeviceSession) event.getSession());
    }

    public void validateAndShowHelp(BeoPlayDeviceSession deviceSetupSession)
    {
        MainThread.getInstance().run(VersionCheckSessionTask.create(this, deviceSetupSession));
    }

    private void validateSession(BeoPlayDeviceSession deviceSetupSession)
    {
        try
        {
            // Model and address come from the constructor's session, while the feature checks and
            // configuration use the session passed in from the event.
            this.deviceModel = this.session.getDeviceModel();
            // A device with neither connect features nor transparency always counts as updated.
            // Otherwise it counts only if the saved preferences for its model do not yet list its
            // address, so an already-known device skips the help step.
            boolean hasUpdatedFirmware = (deviceSetupSession.supportsConnectFeatures() || deviceSetupSession.supportsTransparency())
                    ? !WizardsOnboardingActivity.getSharedPreferences(context, deviceModel).hasProduct(this.session.getAddress()) : true;

            if (hasUpdatedFirmware)
            {
                this.deviceAddress = this.session.getAddress();
                helpButtonState = HelpButtonState.SETTINGS;

                if (deviceSetupSession.supportsTransparency())
                {
                    helpButtonState = HelpButtonState.INSERT_EARPHONES;
                } else
                {
                    // On a phone without Bluetooth, getDefaultAdapter returns null and the
                    // resulting exception is caught below, leaving helpButtonState at SETTINGS.
                    for (BluetoothDevice pairedDevice : BluetoothAdapter.getDefaultAdapter().getBondedDevices())
                    {
                        if (pairedDevice.getAddress().equalsIgnoreCase(deviceAddress))
                        {
                            // Hidden API: ask the bonded device whether it is currently connected
                            try
                            {
                                Method isConnectedMethod = pairedDevice.getClass().getMethod("isConnected");
                                if ((Boolean) isConnectedMethod.invoke(pairedDevice))
                                {
                                    helpButtonState = HelpButtonState.PLAYED;
                                }
                            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ignored)
                            {
                            }
                            // Stops at the first bonded device with the matching address, whether
                            // or not the reflective call worked; a failed call keeps SETTINGS.
                            break;
                        }
                    }
                }

                //Enable connect alarm
                if (deviceSetupSession.supportsConnectFeatures())
                {
                    deviceSetupSession.setConnectedAlarmConfiguration(new ConnectAlarmConfig(true, ConnectAlarmFeature.FEATURE_REMOTE));
                }

                // Only a device that neither supports transparency nor was found connected is put
                // into pairing mode.
                if (helpButtonState == HelpButtonState.SETTINGS)
                    deviceSetupSession.setInPairingMode();
            }
            // Any exception above is swallowed and skips this line; the catch ends the animation.
            isAnimating.set(false);
        } catch (Exception ignored)
        {
            isAnimating.set(false);
        }
    }

    @Override
    public void onAnimationFinished()
    {
        // A non-null state is reported even if validation threw after setting it, for example in
        // setConnectedAlarmConfiguration. Null means the device did not count as updated, or
        // validation threw before the state was set.
        if (helpButtonState == null)
        {
            listener.onNoValidation();
        } else
        {
            listener.onFinishedValidating(helpButtonState, deviceAddress, deviceModel);
        }
    }

    public static void runValidation(CAVersionCheckViewModel viewModel, BeoPlayDeviceSession session)
    {
        viewModel.validateSession(session);
    }

    public interface Listener
    {
        void onNoValidation();

        void onFinishedValidating(HelpButtonState helpButtonState, String deviceAddress, String deviceModel);
    }
}
