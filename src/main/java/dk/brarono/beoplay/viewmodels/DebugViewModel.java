/*
 * Mirrors the state of one BeoPlayDeviceSession into observable fields for a debug screen. The
 * constructor reads feature flags from the product catalogue and subscribes both to SessionManager
 * connection changes and to the event bus. Each time the session reports CONNECTED, setContent
 * reads every value from it, and after that bus events filtered to this session keep volume, power
 * mode, audio source, playback, ANC and true-wireless status current. The button handlers send
 * power commands, or a Bluetooth services cache refresh, straight through the session.
 */
package dk.brarono.beoplay.viewmodels;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.bluetooth.constants.DeviceSession;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.otto.device.ANCStateChangedEvent;
import dk.brarono.beoplay.entities.otto.device.AudioSourceChangedEvent;
import dk.brarono.beoplay.entities.otto.device.PlaybackStatusChangedEvent;
import dk.brarono.beoplay.entities.otto.device.PowerModeChangedEvent;
import dk.brarono.beoplay.entities.otto.device.TrueWirelessStatusFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.VolumeChangedEvent;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.utils.BusProvider;

public class DebugViewModel extends BaseObservable implements SessionManager.ConnectionStateChangeListener {
    private final Context context;
    private BeoPlayDeviceSession session;
    public final ObservableBoolean deviceConnected = new ObservableBoolean(false);
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    /**
     * Integer.MIN_VALUE marks a value that has not been read yet, which is distinct from a real
     * reading of 0.
     */
    public final ObservableInt connectionState = new ObservableInt(Integer.MIN_VALUE);
    public final ObservableField<String> model = new ObservableField<>();
    public final ObservableField<String> firmwareRevision = new ObservableField<>();
    public final ObservableField<String> serialNumber = new ObservableField<>();
    public final ObservableInt batteryLevel = new ObservableInt(Integer.MIN_VALUE);
    public final ObservableInt powerMode = new ObservableInt(Integer.MIN_VALUE);
    public final ObservableInt volumeLevel = new ObservableInt(Integer.MIN_VALUE);
    public final ObservableInt audioSource = new ObservableInt(Integer.MIN_VALUE);
    public final ObservableInt playbackStatus = new ObservableInt(Integer.MIN_VALUE);

    public final ObservableInt ancStatus = new ObservableInt(Integer.MIN_VALUE);
    public final ObservableField<ToneTouchConfiguration> tonetouchConfiguration = new ObservableField<>();
    public final ObservableInt trueWirelessStatus = new ObservableInt(Integer.MIN_VALUE);
    public final ObservableInt trueWirelessChannelSetting = new ObservableInt(Integer.MIN_VALUE);
    public final ObservableBoolean ancSupported = new ObservableBoolean(false);
    public final ObservableBoolean batteryLevelSupported = new ObservableBoolean(false);
    public final ObservableInt volumeSteps = new ObservableInt(Integer.MIN_VALUE);


    public DebugViewModel(Context context, BeoPlayDeviceSession session) {
        this.context = context;
        this.session = session;
        // The support flags and volume steps come from the DataManager entry for the user's
        // product type and are read only once, here.
        Product product = DataManager.getInstance().getProduct(session.getUserProduct().getProductTypeId());
        ancSupported.set(product.isAncSupported());
        batteryLevelSupported.set(product.isBatteryLevelSupported());
        volumeSteps.set(product.getVolumeSteps());
        // Connection changes arrive through onConnectionStateChanged and device updates through
        // the @Subscribe methods below.
        SessionManager.getInstance().addConnectionStateChangeListener(session, this);
        BusProvider.getInstance().register(context, this);
    }

    /**
     * Only called while connected (DeviceSession.CONNECTED); reads every value directly from the
     * session.
     */
    public void setContent() {
        name.set(session.getName());
        address.set(session.getAddress());
        connectionState.set(session.getSessionState());
        model.set(session.getDeviceModel());
        firmwareRevision.set(session.getFirmwareRevision());
        serialNumber.set(session.getSerialNumber());
        // Battery level is read only when the constructor's flag allows it; otherwise it stays at
        // Integer.MIN_VALUE.
        if (batteryLevelSupported.get()) {
            batteryLevel.set(session.getBatteryLevel());
        }
        powerMode.set(session.getPowerMode());
        volumeLevel.set(session.getVolume());
        tonetouchConfiguration.set(session.getToneTouchConfiguration());
        Product product = session.getProduct();
        // The return value is not used here; the true-wireless fields are filled only when a
        // TrueWirelessStatusFetchedEvent arrives for this session.
        if (product.isTrueWirelessSupported()) {
            session.getTrueWirelessStatusFromCharacteristic();
        }
        audioSource.set(session.getAudioControlStatus().getAudioSource());
        playbackStatus.set(session.getAudioControlStatus().getPlaybackStatus());
        // ANC state is read only for products that support it, so other devices keep the MIN_VALUE
        // marker.
        if (product.isAncSupported()) {
            ancStatus.set(session.getAudioControlStatus().getAncState());
        }

    }

    @Override
    public void onConnectionStateChanged(BeoPlayDeviceSession session) {
        // On any state other than CONNECTED, only these two fields change and the values read
        // earlier stay as they were.
        connectionState.set(session.getSessionState());
        deviceConnected.set(session.getSessionState() == DeviceSession.CONNECTED);
        if (session.getSessionState() == DeviceSession.CONNECTED) {
            setContent();
        }
    }

    @Subscribe
    public void onTrueWirelessStatusFetched(TrueWirelessStatusFetchedEvent event) {
        // The bus can carry events for other sessions, so each handler drops any event whose
        // session is not this one.
        if (event.isThisSession(session)) {
            trueWirelessStatus.set(event.getStatus());
            trueWirelessChannelSetting.set(event.getSetting());
        }
    }

    @Subscribe
    public void onVolumeChanged(VolumeChangedEvent event) {
        if (event.isThisSession(session)) {
            volumeLevel.set(event.getVolume());
        }
    }

    @Subscribe
    public void onPowerModeChanged(PowerModeChangedEvent event) {
        if (event.isThisSession(session)) {
            powerMode.set(event.getState());
        }
    }

    @Subscribe
    public void onAudioSourceChanged(AudioSourceChangedEvent event) {
        if (event.isThisSession(session)) {
            audioSource.set(event.getAudioSource());
        }
    }

    @Subscribe
    public void onPlaybackStatusChanged(PlaybackStatusChangedEvent event) {
        if (event.isThisSession(session)) {
            playbackStatus.set(event.getPlaybackStatus());
        }
    }

    @Subscribe
    public void onANCModeChanged(ANCStateChangedEvent event) {
        if (event.isThisSession(session)) {
            ancStatus.set(event.getANCState());
        }
    }

    public void onOnClicked(View view) {
        // The power handlers only send commands; powerMode changes only if a matching
        // PowerModeChangedEvent comes in.
        session.powerOn();
    }

    public void onStandbyHighClicked(View view) {
        session.powerStandbyHigh();
    }

    public void onStandbyLowClicked(View view) {
        session.powerStandbyLow();
    }

    public void onOffClicked(View view) {
        session.powerOff();
    }

    public void onRefreshBluetoothCacheClicked(View view) {
        // The toast reads "Refresh succeeded" or "Refresh failed" depending on the boolean that
        // refreshBluetoothServicesCache returns.
        Toast.makeText(context, "Refresh "+(session.refreshBluetoothServicesCache() ? "succeeded" : "failed"), Toast.LENGTH_SHORT).show();
    }
}
