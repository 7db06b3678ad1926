/*
 * Backs a now-playing screen by mirroring one device session, and optionally a true-wireless
 * master and slave pair, into data-binding observables. setContent must run first. It adopts the
 * primary session, reads its capabilities, registers for bus events and connection changes, and
 * syncs volume, battery and playback. Bus events then update the observables, but only when they
 * come from the session each value tracks. Click handlers send commands to the active or playback
 * session, record a tracking event and pass navigation to the Listener. The master and slave
 * setters recompute the partner shown next to the primary.
 */
package dk.brarono.beoplay.viewmodels.now_playing;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.CompoundButton;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.activities.DeviceDebugActivity;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.ANCMode;
import dk.brarono.beoplay.bluetooth.constants.AudioSource;
import dk.brarono.beoplay.bluetooth.constants.DeviceSession;
import dk.brarono.beoplay.bluetooth.constants.PlaybackStatus;
import dk.brarono.beoplay.bluetooth.constants.TrueWireless;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.ToneTouchPreset;
import dk.brarono.beoplay.entities.decoding.AudioControlStatus;
import dk.brarono.beoplay.entities.otto.AlarmFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.ANCStateChangedEvent;
import dk.brarono.beoplay.entities.otto.device.AudioSourceChangedEvent;
import dk.brarono.beoplay.entities.otto.device.BatteryLevelFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.PlaybackStatusChangedEvent;
import dk.brarono.beoplay.entities.otto.device.VolumeChangedEvent;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.ProductUtils;
import dk.brarono.beoplay.utils.ToneTouchPresetUtils;
import dk.brarono.beoplay.widgets.VolumeDial;
import dk.brarono.library.basekit.widget.Toaster;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as its own ANC switch and volume dial listener: setPrimarySession publishes this instance
 * through switchListener and volumeDialListener so the bound views call back into onCheckedChanged
 * and onVolumeChanged.
 */
public class NowPlayingViewModel extends BaseObservable implements CompoundButton.OnCheckedChangeListener, SessionManager.ConnectionStateChangeListener, VolumeDial.volumeChangeListener {

    // Observable fields
    public final ObservableBoolean batteryLevelSupported = new ObservableBoolean();
    public final ObservableBoolean ancSupported = new ObservableBoolean();
    public final ObservableBoolean transparencySupported = new ObservableBoolean();
    public final ObservableBoolean trueWirelessSupported = new ObservableBoolean();
    public final ObservableBoolean isConnectFeatureSupported = new ObservableBoolean();
    public final ObservableBoolean isConnectAlarmEnabled = new ObservableBoolean();
    public final ObservableBoolean hasAlarms = new ObservableBoolean(false);
    public final ObservableBoolean beamAnimate = new ObservableBoolean(false);

    /**
     * Starts at NO_SOURCE, so onToneTouchClicked does nothing until syncPlaybackState or an
     * AudioSourceChangedEvent reports BLUETOOTH.
     */
    public final ObservableInt audioSource = new ObservableInt(AudioSource.NO_SOURCE);
    public final ObservableInt sessionDeviceVolume = new ObservableInt(0);
    /**
     * Holds a plain play icon until the first playback status arrives; later updates switch
     * between the play and pause selector drawables.
     */
    public final ObservableInt playbackToggleIcon = new ObservableInt(R.drawable.now_playing_play_icon);
    public final ObservableInt deviceIcon = new ObservableInt();
    public final ObservableInt sessionDeviceBattery = new ObservableInt(0);
    /**
     * Step count from the product, used as the scale in onVolumeChanged; it stays 0 until
     * setPrimarySession runs, so before that every dial position maps to step 0.
     */
    public final ObservableInt volumeSteps = new ObservableInt();
    public final ObservableInt ancStatus = new ObservableInt();
    public final ObservableInt transparencyLevel = new ObservableInt();
    public final ObservableInt trueWirelessState = new ObservableInt();

    public final ObservableField<String> partnerName = new ObservableField<>();
    /**
     * Holds the count of enabled alarms as text, "1" or "2". It is left as it was when no alarm is
     * enabled.
     */
    public final ObservableField<String> numAlarms = new ObservableField<>();
    public final ObservableField<String> sessionDeviceName = new ObservableField<>();
    public final ObservableField<CompoundButton.OnCheckedChangeListener> switchListener = new ObservableField<CompoundButton.OnCheckedChangeListener>();
    public final ObservableField<VolumeDial.volumeChangeListener> volumeDialListener = new ObservableField<>();

    /**
     * The other half of the pair as seen from the primary: the slave when the primary is the
     * master, otherwise the master.
     */
    public final ObservableField<BeoPlayDeviceSession> partnerSession = new ObservableField<>();
    public final ObservableInt partnerBattery = new ObservableInt(0);

    public final ObservableField<BeoPlayDeviceSession> slaveSession = new ObservableField<>();


    private Context context;
    private NowPlayingViewModel.Listener listener;
    /**
     * Set once by setContent and kept across reconnections until clearAllSessions; nearly every
     * click handler dereferences it.
     */
    private BeoPlayDeviceSession primarySession;
    /**
     * When set, it replaces the primary as the target of volume and ANC commands (see
     * getActiveSession).
     */
    private BeoPlayDeviceSession masterSession;

    /**
     * Written only by onPlaybackStatusChanged and read by onTogglePlaybackClicked to choose
     * between pause and play.
     */
    private AtomicBoolean isPlaying = new AtomicBoolean(false);

    public NowPlayingViewModel(Context context, NowPlayingViewModel.Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Runs when the screen is shown and again on every CONNECTED state change. The session
     * argument is adopted only while no primary is held, so on reconnection it is ignored. A null
     * argument on the first call makes setPrimarySession throw.
     */
    public void setContent(BeoPlayDeviceSession session) {

        registerForBusProvider();
        if (primarySession == null) {
            setPrimarySession(session);
        }

        // re-add listener
        SessionManager.getInstance().addConnectionStateChangeListener(primarySession, this);

        //Data from primary session
        if (batteryLevelSupported.get())
            sessionDeviceBattery.set(primarySession.getBatteryLevel());

        sessionDeviceVolume.set(primarySession.getVolume());
        // Runs last so the playback session is chosen from the sessions currently held.
        syncPlaybackState();
    }

    /**
     * Reads capabilities once per adopted primary. ANC state and transparency level are copied
     * only when supported and the audio control status is non-null; otherwise they keep their
     * previous values.
     */
    private void setPrimarySession(BeoPlayDeviceSession session) {
        if (session == null) {
            throw new RuntimeException("Got null primarySession");
        }
        primarySession = session;

        sessionDeviceName.set(primarySession.getName());

        Product product = primarySession.getProduct();
        volumeSteps.set(product.getVolumeSteps());


        batteryLevelSupported.set(product.isBatteryLevelSupported());
        ancSupported.set(primarySession.supportsANC());
        if (primarySession.supportsANC()) {
            AudioControlStatus audioControlStatus = primarySession.getAudioControlStatus();
            if (audioControlStatus != null) {
                ancStatus.set(audioControlStatus.getAncState());
            }
        }
        transparencySupported.set(product.isTransparencyLevelSupported());
        if (product.isTransparencyLevelSupported()) {
            AudioControlStatus audioControlStatus = primarySession.getAudioControlStatus();
            if (audioControlStatus != null) {
                transparencyLevel.set(audioControlStatus.getTransparencyLevel());
            }
        }

        // An exception from supportsConnectFeatures is swallowed, and the flag keeps its previous
        // value, false at first.
        try {
            isConnectFeatureSupported.set(primarySession.supportsConnectFeatures());
        } catch (Exception e) {}

        trueWirelessSupported.set(product.isTrueWirelessSupported());
        deviceIcon.set(ProductUtils.getDeviceIconRes(context, primarySession.getUserProduct().getProductTypeId(), ProductUtils.ICON_101));

        switchListener.set(this);
        volumeDialListener.set(this);
        // Alarms may already be loaded, so the alarm observables are filled here as well as on
        // AlarmFetchedEvent.
        verifyConnectAlarm();
    }

    @Subscribe
    public void onAlarmFetched(AlarmFetchedEvent event) {
        verifyConnectAlarm();
    }

    /**
     * Leaves everything unchanged unless both alarms exist and the product supports connect
     * features. With A enabled and B disabled, hasAlarms becomes true and numAlarms "1"; with both
     * disabled, hasAlarms becomes false and numAlarms keeps its old text.
     */
    public void verifyConnectAlarm() {
        if (primarySession == null ||
                primarySession.getAlarmA() == null ||
                primarySession.getAlarmB() == null ||
                !primarySession.getProduct().isConnectFeatureSupported()) {
            return;
        }
        boolean alarmAEnabled = primarySession.getAlarmA().isEnabled();
        boolean alarmBEnabled = primarySession.getAlarmB().isEnabled();
        hasAlarms.set(alarmAEnabled || alarmBEnabled);
        if (hasAlarms.get()) {
            numAlarms.set(String.valueOf((alarmAEnabled ? 1 : 0) + (alarmBEnabled ? 1 : 0)));
        }
    }

    /**
     * Builds a status event from the playback session's own audio control status and runs it
     * through the same handler the bus uses, so icon and isPlaying logic exist in one place. A
     * null status leaves the audio source and icon untouched.
     */
    private void syncPlaybackState() {
        if (primarySession != null) {
            BeoPlayDeviceSession beoPlayDeviceSession = getPlaybackSession();

            if (beoPlayDeviceSession != null) {

                if (beoPlayDeviceSession.getAudioControlStatus() != null) {
                    audioSource.set(beoPlayDeviceSession.getAudioControlStatus().getAudioSource());
                    onPlaybackStatusChanged(new PlaybackStatusChangedEvent(beoPlayDeviceSession, beoPlayDeviceSession.getAudioControlStatus().getPlaybackStatus()));
                }
            }
        }
    }

    @Override
    public void onVolumeChanged(int progress, boolean fromSlave) {
        // Map the dial's percentage onto the device's volume steps
        // Integer division truncates toward zero, so the dial only reaches the top step at 100
        // percent. With 16 volume steps, progress 50 gives 8, progress 99 gives 15 and progress
        // 100 gives 16.
        int volumeStep = (volumeSteps.get() * progress) / 100;

        // Goes to the master when one is set, otherwise to the primary.
        getActiveSession().setVolume(volumeStep);

        // Calls flagged fromSlave change the volume but record no tracking event.
        if (!fromSlave) {
            trackEvent("Adjusted volume");
        }
    }



    //----------------------------------------------------------------------------------------------
    // Exposed functions
    //----------------------------------------------------------------------------------------------

    public void setConnectAlarmEnabled(boolean enabled) {
        isConnectAlarmEnabled.set(enabled);
    }

    /**
     * This state decides whether onPrimaryClicked acts and whether addTrueWirelessSlave shows a
     * toast.
     */
    public void setPrimarySessionTWSState(@TrueWireless.State int twsState) {
        trueWirelessState.set(twsState);
    }

    /**
     * The partner is resolved only once both master and slave are known. Playback is re-synced
     * because getPlaybackSession may now pick a different session.
     */
    public void setMaster(BeoPlayDeviceSession session) {
        masterSession = session;
        updatePartnerSession();
        syncPlaybackState();
    }

    public void setSlave(BeoPlayDeviceSession session) {
        slaveSession.set(session);
        updatePartnerSession();
        syncPlaybackState();
    }

    /**
     * Uses equals to decide whether the primary is the master. Example: when the primary is the
     * slave earbud, the master becomes the partner, and its name and battery level (when
     * supported) are shown.
     */
    private void updatePartnerSession() {

        // if master or slave isn't yet set, don't do anything!
        if (masterSession == null || slaveSession.get() == null) { return; }

        if (masterSession.equals(primarySession)) {
            partnerSession.set(slaveSession.get());
            partnerName.set(slaveSession.get().getName());
            if (batteryLevelSupported.get()) {
                partnerBattery.set(slaveSession.get().getBatteryLevel());
            }
        }
        else {
            partnerSession.set(masterSession);
            partnerName.set(masterSession.getName());
            if (batteryLevelSupported.get()) {
                partnerBattery.set(masterSession.getBatteryLevel());
            }
        }

    }

    public boolean hasMaster() { return (masterSession != null); }
    public boolean hasSlave() { return (slaveSession.get() != null); }
    public BeoPlayDeviceSession getMaster() { return masterSession; }
    public BeoPlayDeviceSession getSlave() { return slaveSession.get(); }

    /**
     * Dropping the primary lets the next setContent adopt the session it is given.
     */
    public void clearAllSessions() {
        primarySession = null;
        clearMasterAndSlave();
    }

    /**
     * Resetting the TWS state to DISCONNECTED also disables onPrimaryClicked. partnerBattery is
     * left as it was.
     */
    public void clearMasterAndSlave() {
        trueWirelessState.set(TrueWireless.DISCONNECTED);
        masterSession = null;
        clearSlave();
    }

    /**
     * Only the slave side is cleared; masterSession stays, so hasMaster can still be true and
     * getActiveSession keeps targeting the master.
     */
    public void clearSlave() {
        partnerSession.set(null);
        slaveSession.set(null);
        partnerName.set(null);
    }


    //----------------------------------------------------------------------------------------------
    // SessionManager.ConnectionStateChangeListener
    //----------------------------------------------------------------------------------------------
    @Override
    public void onConnectionStateChanged(BeoPlayDeviceSession beoPlayDeviceSession) {
        // CONNECTED reloads the content, and DISCONNECTED and FAILED report failure. All other
        // states are ignored.
        switch (beoPlayDeviceSession.getSessionState()) {
            case DeviceSession.CONNECTED:
                setContent(beoPlayDeviceSession);
                break;
            case DeviceSession.DISCONNECTED:
            case DeviceSession.FAILED:
                // Only reports the failure; the held sessions are left for the caller to clear.
                listener.onConnectionFailed(beoPlayDeviceSession);
                break;
        }
    }


    //----------------------------------------------------------------------------------------------
    // Bus Provider
    //----------------------------------------------------------------------------------------------
    private void registerForBusProvider() {
        // Called from setContent on every invocation, including reconnections.
        BusProvider.getInstance().register(context, this);
    }

    /**
     * The caller must invoke this when the screen goes away; nothing here unregisters otherwise.
     */
    public void unregisterForBusProvider() {
        BusProvider.getInstance().unregister(context, this);
    }

    @Subscribe
    public void onVolumeChanged(VolumeChangedEvent event) {
        // Volume is filtered by the active session, so once a master is set, volume events from a
        // primary that is not the master are ignored.
        if (event.isThisSession(getActiveSession())) {
            sessionDeviceVolume.set(event.getVolume());
        }
    }

    @Subscribe
    public void onAudioSourceChanged(AudioSourceChangedEvent event) {
        // The audio source follows whichever session getPlaybackSession selects at the time of the
        // event.
        if (event.isThisSession(getPlaybackSession())) {
            audioSource.set(event.getAudioSource());
        }
    }

    @Subscribe
    public void onBatteryLevelFetched(BatteryLevelFetchedEvent event) {
        // Only the primary's battery updates here; partnerBattery changes only in
        // updatePartnerSession.
        if (event.isThisSession(primarySession)) {
            sessionDeviceBattery.set(event.getBatteryLevel());
        }
    }

    @Subscribe
    public void onPlaybackStatusChanged(PlaybackStatusChangedEvent event) {
        if (event.isThisSession(getPlaybackSession())) {

            // PLAYING shows the pause icon, and PAUSE or STOPPED shows the play icon. Any other
            // value leaves both isPlaying and the icon unchanged.
            switch (event.getPlaybackStatus()) {
                case PlaybackStatus.PLAYING:

                    isPlaying.set(true);
                    playbackToggleIcon.set(R.drawable.selector_now_playing_pause);
                    break;
                case PlaybackStatus.PAUSE:
                case PlaybackStatus.STOPPED:

                    isPlaying.set(false);
                    playbackToggleIcon.set(R.drawable.selector_now_playing_play);
                    break;
            }
        }
    }

    @Subscribe
    public void onANCStateChangedEvent(ANCStateChangedEvent event) {
        // Ignored unless the primary supports ANC and the event comes from the active session.
        if (ancSupported.get() && event.isThisSession(getActiveSession())) {
            ancStatus.set(event.getANCState());
        }
    }


    //----------------------------------------------------------------------------------------------
    // Click handlers
    //----------------------------------------------------------------------------------------------
    public void onTransparencyClicked(View v) {
        // Like the other click handlers, this expects setContent to have set primarySession.
        listener.onTransparencyClicked(primarySession.getAddress());
    }

    public void onDebugClicked(View view) {
        context.startActivity(DeviceDebugActivity.getActivityIntent(context, primarySession.getAddress()));
    }

    public void onNextClicked(View view) {
        Logger.debug(NowPlayingViewModel.class, "[NEXT] " + getPlaybackSession().getName());
        // Track changes go to the playback session, which in a full pair may be the master or the
        // slave rather than the primary.
        getPlaybackSession().nextTrack();
        trackEvent("Tapped Next");
    }

    public void onPreviousClicked(View view) {
        Logger.debug(NowPlayingViewModel.class, "[PREVIOUS] " + getPlaybackSession().getName());
        getPlaybackSession().previousTrack();
        trackEvent("Tapped prev");
    }

    public void onToneTouchClicked(View view) {
        // ToneTouch opens only when the audio source is BLUETOOTH and no slave is paired.
        if (audioSource.get() != AudioSource.BLUETOOTH || hasSlave()) {
            return;
        }
        // Stops connection callbacks before the ToneTouch hand-off; setContent re-adds the
        // listener on return.
        SessionManager.getInstance().removeConnectionStateChangeListener(primarySession, this);
        listener.onToneTouchClicked(primarySession);
    }

    public void onConnectFeatureClicked(View view) {
        listener.onConnectFeatureClicked(primarySession.getAddress());
    }

    public void onAlarmFeatureClicked(View view) {
        listener.onAlarmFeatureClicked();
    }

    public void setBeamAnimate(boolean animate) {
        beamAnimate.set(animate);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean enableANC) {
        // ancStatus is set before the command is sent so that buildTrackingParams, called by
        // trackEvent, reports the new mode. A later ANCStateChangedEvent from the active session
        // can still overwrite it.
        if (enableANC) {
            ancStatus.set(ANCMode.ON);
            getActiveSession().enableActiveNoiseCancellation();
            trackEvent("Activated Active Noise Cancellation");
        } else {
            ancStatus.set(ANCMode.OFF);
            getActiveSession().disableActiveNoiseCancellation();
            trackEvent("Deactivated Active Noise Cancellation");
        }
    }

    public void onTogglePlaybackClicked(View view) {

        // If no playback status has arrived yet, isPlaying is false and the first tap sends play.
        if (isPlaying.get()) {
            Logger.debug(NowPlayingViewModel.class, "[PAUSE] " + getPlaybackSession().getName());
            getPlaybackSession().pauseAudio();
            trackEvent("Tapped pause");
        }
        else {
            Logger.debug(NowPlayingViewModel.class, "[PLAY] " + getPlaybackSession().getName());
            getPlaybackSession().playAudio();
            trackEvent("Tapped play");
        }
    }

    public void addTrueWirelessSlave(View view) {
        if (hasSlave() && hasMaster()) {
            // Opens whichever pair member is not the primary, compared by reference: if the
            // primary is the slave, the master is passed.
            listener.onSlaveSessionClicked(slaveSession.get() != primarySession ? slaveSession.get() : masterSession);
        }
        else {
            // In TWS states CONNECTED_MASTER and CONNECTED_SLAVE a toast is shown instead of
            // starting the pairing flow.
            if (trueWirelessState.get() == TrueWireless.CONNECTED_MASTER ||
                    trueWirelessState.get() == TrueWireless.CONNECTED_SLAVE) {
                // The state reports a connected pair but the master and slave are not both held,
                // so the add flow is not started.
                Toaster.makeTextShort(context, R.string.now_playing_slave_not_found);
            }
            else {
                listener.onAddTrueWirelessSessionClicked(primarySession);
            }
        }
    }

    public void onPrimaryClicked(View v) {
        // DISCONNECTED is what clearMasterAndSlave sets, so the primary can only be clicked while a
        // TWS state is in effect.
        if (trueWirelessState.get() != TrueWireless.DISCONNECTED) {
            listener.onMasterSessionClicked(primarySession);
        }
    }

    //----------------------------------------------------------------------------------------------
    // Private helpers
    //----------------------------------------------------------------------------------------------
    private BeoPlayDeviceSession getActiveSession() {
        // Returns the primary when no master is set, which happens before setMaster and after
        // clearMasterAndSlave.
        return (masterSession == null) ? primarySession : masterSession;
    }

    private BeoPlayDeviceSession getPlaybackSession() {
        // Without both halves of a true-wireless pair, playback always goes to the primary
        // session. With both, the first session whose audio source is BLUETOOTH wins, checked in
        // the order primary, master, slave; if none has it, the primary is used. A null audio
        // control status counts as not matching.
        if (masterSession == null || slaveSession.get() == null) {
            return primarySession;
        }

        if (primarySession.getAudioControlStatus() != null &&
                primarySession.getAudioControlStatus().getAudioSource() == AudioSource.BLUETOOTH) {
            return primarySession;
        }

        if (masterSession.getAudioControlStatus() != null &&
                masterSession.getAudioControlStatus().getAudioSource() == AudioSource.BLUETOOTH) {
            return masterSession;
        }

        if (slaveSession.get().getAudioControlStatus() != null &&
                slaveSession.get().getAudioControlStatus().getAudioSource() == AudioSource.BLUETOOTH) {
            return slaveSession.get();
        }

        return primarySession;
    }

    //----------------------------------------------------------------------------------------------
    // Listener interface
    //----------------------------------------------------------------------------------------------
    public interface Listener {
        void onToneTouchClicked(BeoPlayDeviceSession beoPlayDeviceSession);

        void onConnectFeatureClicked(String address);

        void onMasterSessionClicked(BeoPlayDeviceSession beoPlayDeviceSession);
        void onSlaveSessionClicked(BeoPlayDeviceSession beoPlayDeviceSession);
        void onAddTrueWirelessSessionClicked(BeoPlayDeviceSession beoPlayDeviceSession);

        void onTransparencyClicked(String address);

        void onConnectionFailed(BeoPlayDeviceSession beoPlayDeviceSession);

        void onAlarmFeatureClicked();
    }



    /*
    * Tracking and Logging special cases
    * */


    private void trackEvent(String eventName) {
        // Each event carries a snapshot of the current screen state from buildTrackingParams.
        BeoTrackingManager.getInstance().trackEvent(eventName, buildTrackingParams());
    }


    /**
     * Reads the observables as they stand at call time. ToneTouch data comes from the active
     * session, and product identity, firmware and serial come from the primary. The ToneTouch
     * position is added only when a configuration exists.
     */
    private HashMap<String, String> buildTrackingParams() {

        int audioSourceLocal = audioSource.get();
        int trueWirelessStateLocal = trueWirelessState.get();

        final HashMap<String, String> parameters = new HashMap<>();
        // ANC is reported as "true" only for ANCMode.ON.
        String isANCEnabled = (ancStatus.get() == ANCMode.ON) ? "true" : "false";
        parameters.put("ANC enabled", isANCEnabled);
        // The numeric audio source and TWS state are turned into readable labels by the constants
        // classes before reporting.
        parameters.put("Audio source", AudioSource.getByState(audioSourceLocal));
        parameters.put("Volume", sessionDeviceVolume.get() + "");

        if (getActiveSession().getToneTouchConfiguration() != null) {
            parameters.put("ToneTouch position", getActiveSession().getToneTouchConfiguration().getTrackingString() + "");
        }

        ToneTouchPreset preset = ToneTouchPresetUtils.getPresetCorrespondingToConfig(
                getActiveSession().getToneTouchConfiguration(),
                getActiveSession().getProduct().getToneTouchPresets());
        // When no preset matches the configuration, the fixed text "no preset selected" is sent
        // instead of a name.
        parameters.put("ToneTouch preset", "" + (preset == null ? "no preset selected" : preset.getName()));

        parameters.put("Battery level", sessionDeviceBattery.get() + "");
        parameters.put("TWS mode", TrueWireless.getByState(trueWirelessStateLocal) + "");

        // The primary is dereferenced without a null check, so tracking requires setContent to
        // have run.
        parameters.put("Product", primarySession.getProduct().getId() + "");
        parameters.put("Product color code", primarySession.getUserProduct().getUserBeoColor().getId() + "");
        parameters.put("Product sw", primarySession.getFirmwareRevision() + "");
        parameters.put("Product serial", primarySession.getSerialNumber());

        return parameters;
    }
}
