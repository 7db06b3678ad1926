/*
 * Binds the now-playing layout's views to a NowPlayingViewModel and keeps them current as the
 * model's observable fields change. The constructor casts 34 mapped views into fields and
 * schedules a first full bind, and setViewModel swaps the model in. Each observable the binding
 * reads is registered under a local id from 0 to 24, and a change on id n sets bit n of
 * dirtyFlags, while bit 25 asks for a full rebind. executeBindings takes and clears those bits
 * under the lock, re-reads only the observables its masks select, and pushes the values through
 * static binding adapters and ten reusable click-forwarding holders.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.viewmodels.bindings.BatteryLevelViewBindings;
import dk.brarono.beoplay.viewmodels.bindings.FrameLayoutBindings;
import dk.brarono.beoplay.viewmodels.bindings.GridLayoutBindings;
import dk.brarono.beoplay.viewmodels.bindings.ImageViewBindings;
import dk.brarono.beoplay.viewmodels.bindings.LinearLayoutBindings;
import dk.brarono.beoplay.viewmodels.bindings.SwitchViewBindings;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.viewmodels.bindings.VolumeDialBindings;
import dk.brarono.beoplay.viewmodels.now_playing.NowPlayingViewModel;
import dk.brarono.beoplay.widgets.BatteryLevelView;
import dk.brarono.beoplay.widgets.TypefaceTextView;
import dk.brarono.beoplay.widgets.VolumeDial;

public class ViewNowPlayingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewsWithIds;

    static {
        // Both tables stay null, so mapBindings has no included sub-layouts and no views known
        // only by id to resolve; every field below comes from its index in the bindings array.
        includedLayouts = null;
        viewsWithIds = null;
    }

    // views
    public final GridLayout buttonGridView;

    private final LinearLayout topLayout;

    private final FrameLayout addSlaveButton;

    private final ImageView beamImage;

    private final FrameLayout alarmButton;

    private final RelativeLayout alarmsLayout;

    private final TypefaceTextView alarmCountText;

    private final LinearLayout ancLayout;

    private final SwitchCompat ancSwitch;

    private final TypefaceTextView ancOffText;

    private final TypefaceTextView ancOnText;

    private final FrameLayout slaveButton;

    private final View toneTouchView;

    private final TypefaceTextView audioSourceText;

    private final FrameLayout previousButton;

    private final FrameLayout playbackButton;

    private final ImageView playbackToggleImage;

    private final FrameLayout nextButton;

    private final BatteryLevelView sessionBatteryView;

    private final BatteryLevelView partnerBatteryView;

    private final FrameLayout primaryButton;

    private final ImageView deviceIconImage;

    private final ImageView deviceImage;

    private final FrameLayout connectFeatureLayout;

    private final FrameLayout connectFeatureButton;

    private final FrameLayout alarmLayout;

    private final ImageView audioSourceImage;

    private final LinearLayout debugButton;

    private final TypefaceTextView firmwareText;

    private final FrameLayout transparencyLayout;

    private final TypefaceTextView partnerNameText;

    /**
     * Public, like trueWirelessButton; each is shown or set GONE from its own support flag, in the
     * same step that adjusts the grid's column span.
     */
    public final LinearLayout transparencyButton;

    public final LinearLayout trueWirelessButton;

    private final VolumeDial volumeDial;

    // bindings
    private NowPlayingViewModel viewModel;

    /**
     * Each click holder is created on the first bind that has a non-null model and is reused after
     * that; later passes only point it at the current model.
     */
    private OnClickListenerImpl debugListener;

    private OnClickListenerImpl1 previousListener;

    private OnClickListenerImpl2 alarmListener;

    private OnClickListenerImpl3 togglePlaybackListener;

    private OnClickListenerImpl4 primaryListener;

    private OnClickListenerImpl5 nextListener;

    private OnClickListenerImpl6 transparencyListener;

    private OnClickListenerImpl7 toneTouchListener;

    private OnClickListenerImpl8 trueWirelessSlaveListener;

    private OnClickListenerImpl9 connectFeatureListener;

    /**
     * Bits 0 to 24 match the local observable ids, and bit 25 (0x2000000) means rebind everything.
     * It starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to bit 25. Reads and writes happen under this instance's lock.
     */
    private long dirtyFlags = -1L;

    /**
     * Wraps a root view that has already been inflated; the static bind and inflate methods below
     * are the usual callers.
     */
    public ViewNowPlayingBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is the number of local observable slots, matching ids 0 to 24 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 25);
        // The 34 mapped views arrive at fixed indices, for example 0 for the top layout, 6 for the
        // button grid and 27 for the volume dial, so each cast below must agree with
        // view_now_playing or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, includedLayouts, viewsWithIds);
        buttonGridView = ((GridLayout) bindings[6]);
        // Each view's tag is cleared once the view has been cast, so the lookup tag is not left on
        // it.
        buttonGridView.setTag(null);
        topLayout = ((LinearLayout) bindings[0]);
        topLayout.setTag(null);
        debugButton = ((LinearLayout) bindings[1]);
        debugButton.setTag(null);
        addSlaveButton = ((FrameLayout) bindings[11]);
        addSlaveButton.setTag(null);
        deviceImage = ((ImageView) bindings[12]);
        deviceImage.setTag(null);
        partnerNameText = ((TypefaceTextView) bindings[13]);
        partnerNameText.setTag(null);
        transparencyLayout = ((FrameLayout) bindings[15]);
        transparencyLayout.setTag(null);
        connectFeatureLayout = ((FrameLayout) bindings[16]);
        connectFeatureLayout.setTag(null);
        beamImage = ((ImageView) bindings[17]);
        beamImage.setTag(null);
        connectFeatureButton = ((FrameLayout) bindings[18]);
        connectFeatureButton.setTag(null);
        alarmLayout = ((FrameLayout) bindings[19]);
        alarmLayout.setTag(null);
        audioSourceImage = ((ImageView) bindings[2]);
        audioSourceImage.setTag(null);
        alarmButton = ((FrameLayout) bindings[20]);
        alarmButton.setTag(null);
        alarmsLayout = ((RelativeLayout) bindings[21]);
        alarmsLayout.setTag(null);
        alarmCountText = ((TypefaceTextView) bindings[22]);
        alarmCountText.setTag(null);
        ancLayout = ((LinearLayout) bindings[23]);
        ancLayout.setTag(null);
        ancSwitch = ((SwitchCompat) bindings[24]);
        ancSwitch.setTag(null);
        ancOffText = ((TypefaceTextView) bindings[25]);
        ancOffText.setTag(null);
        ancOnText = ((TypefaceTextView) bindings[26]);
        ancOnText.setTag(null);
        volumeDial = ((VolumeDial) bindings[27]);
        volumeDial.setTag(null);
        slaveButton = ((FrameLayout) bindings[28]);
        slaveButton.setTag(null);
        toneTouchView = ((View) bindings[29]);
        toneTouchView.setTag(null);
        audioSourceText = ((TypefaceTextView) bindings[3]);
        audioSourceText.setTag(null);
        previousButton = ((FrameLayout) bindings[30]);
        previousButton.setTag(null);
        playbackButton = ((FrameLayout) bindings[31]);
        playbackButton.setTag(null);
        playbackToggleImage = ((ImageView) bindings[32]);
        playbackToggleImage.setTag(null);
        nextButton = ((FrameLayout) bindings[33]);
        nextButton.setTag(null);
        sessionBatteryView = ((BatteryLevelView) bindings[4]);
        sessionBatteryView.setTag(null);
        partnerBatteryView = ((BatteryLevelView) bindings[5]);
        partnerBatteryView.setTag(null);
        primaryButton = ((FrameLayout) bindings[7]);
        primaryButton.setTag(null);
        deviceIconImage = ((ImageView) bindings[8]);
        deviceIconImage.setTag(null);
        firmwareText = ((TypefaceTextView) bindings[9]);
        firmwareText.setTag(null);
        transparencyButton = ((LinearLayout) bindings[14]);
        transparencyButton.setTag(null);
        trueWirelessButton = ((LinearLayout) bindings[10]);
        trueWirelessButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first bind; until executeBindings runs, the views keep whatever the layout
        // gave them.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 25 rather than adding it. Every mask tested in executeBindings
     * contains 0x2000000, so the next pass re-reads every observable and updates every view;
     * requestRebind schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2000000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is from construction or a change until executeBindings
     * takes the flags and zeroes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 3 is the view model. Any other id leaves the binding as it is and returns false;
     * a value for id 3 that is not a NowPlayingViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setViewModel((NowPlayingViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Registers the model itself under local id 23 so its whole-object change notices mark the
     * binding dirty, then sets bit 23 (0x800000). Every mask in executeBindings includes that bit,
     * so a new or null model makes the next pass fetch and re-register every observable from it. A
     * null model leaves all views at the defaults 0, false or null and removes the click
     * listeners.
     */
    public void setViewModel(NowPlayingViewModel viewModel) {
        updateRegistration(23, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x800000L;
        }
        // Tells this binding's own observers that variable 3, the view model, changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public NowPlayingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Runs when a registered observable reports a change; localFieldId is the slot it was
     * registered under, so each cast here must match the updateRegistration call with that id in
     * executeBindings, for example 0 for partnerBattery and 23 for the model. A true result means
     * a dirty bit was set and a rebind should follow, while unknown ids give false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPartnerBatteryChanged((ObservableInt) object, fieldId);
            case 1:
                return onConnectAlarmChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onAudioSourceChanged((ObservableInt) object, fieldId);
            case 3:
                return onBeamAnimateChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onPartnerNameChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onVolumeStepsChanged((ObservableInt) object, fieldId);
            case 6:
                return onSessionDeviceNameChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onNumAlarmsChanged((ObservableField<String>) object, fieldId);
            case 8:
                return onTransparencySupportedChanged((ObservableBoolean) object, fieldId);
            case 9:
                return onSwitchListenerChanged((ObservableField<CompoundButton.OnCheckedChangeListener>) object, fieldId);
            case 10:
                return onAncStatusChanged((ObservableInt) object, fieldId);
            case 11:
                return onSlaveSessionChanged((ObservableField<BeoPlayDeviceSession>) object, fieldId);
            case 12:
                return onBatteryLevelSupportedChanged((ObservableBoolean) object, fieldId);
            case 13:
                return onPlaybackToggleIconChanged((ObservableInt) object, fieldId);
            case 14:
                return onPartnerSessionChanged((ObservableField<BeoPlayDeviceSession>) object, fieldId);
            case 15:
                return onHasAlarmsChanged((ObservableBoolean) object, fieldId);
            case 16:
                return onVolumeDialListenerChanged((ObservableField<VolumeDial.volumeChangeListener>) object, fieldId);
            case 17:
                return onDeviceIconChanged((ObservableInt) object, fieldId);
            case 18:
                return onSessionDeviceBatteryChanged((ObservableInt) object, fieldId);
            case 19:
                return onConnectFeatureSupportedChanged((ObservableBoolean) object, fieldId);
            case 20:
                return onTrueWirelessStateChanged((ObservableInt) object, fieldId);
            case 21:
                return onSessionDeviceVolumeChanged((ObservableInt) object, fieldId);
            case 22:
                return onTrueWirelessSupportedChanged((ObservableBoolean) object, fieldId);
            case 23:
                return onViewModelChanged((NowPlayingViewModel) object, fieldId);
            case 24:
                return onAncSupportedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the id a whole-value change carries, sets the flag; any other property id is
     * ignored. Local id 1 maps to bit 0x2, which drives only the alarm layout's visibility.
     */
    private boolean onConnectAlarmChanged(ObservableBoolean connectAlarm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0 (0x1). In executeBindings that bit re-reads partnerBattery, batteryLevelSupported
     * and partnerSession, and reruns only the partner battery view.
     */
    private boolean onPartnerBatteryChanged(ObservableInt partnerBattery, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 (0x4) reaches the audio source icon and text, the enabled state of previous, playback
     * and next, and the slave button.
     */
    private boolean onAudioSourceChanged(ObservableInt audioSource, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 3 (0x8) only reruns the beam image animation adapter.
     */
    private boolean onBeamAnimateChanged(ObservableBoolean beamAnimate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPartnerNameChanged(ObservableField<String> partnerName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVolumeStepsChanged(ObservableInt volumeSteps, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 6 (0x40) feeds only firmwareText, which is filled from sessionDeviceName.
     */
    private boolean onSessionDeviceNameChanged(ObservableField<String> sessionDeviceName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onNumAlarmsChanged(ObservableField<String> numAlarms, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTransparencySupportedChanged(ObservableBoolean transparencySupported, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSwitchListenerChanged(ObservableField<CompoundButton.OnCheckedChangeListener> switchListener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onAncStatusChanged(ObservableInt ancStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 11 (0x800) re-reads slaveSession together with audioSource, since the slave button's
     * enabled state takes both values.
     */
    private boolean onSlaveSessionChanged(ObservableField<BeoPlayDeviceSession> slaveSession, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 12 (0x1000) is shared by both battery views, so a change re-reads every value either
     * battery call needs.
     */
    private boolean onBatteryLevelSupportedChanged(ObservableBoolean batteryLevelSupported, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPlaybackToggleIconChanged(ObservableInt playbackToggleIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 14 (0x4000) reaches two views, the device image and the partner battery view, because
     * both take the partner session.
     */
    private boolean onPartnerSessionChanged(ObservableField<BeoPlayDeviceSession> partnerSession, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onHasAlarmsChanged(ObservableBoolean hasAlarms, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 16 (0x10000) only re-installs the volume dial's change listener; the volume value itself
     * is under bits 5 and 21.
     */
    private boolean onVolumeDialListenerChanged(ObservableField<VolumeDial.volumeChangeListener> volumeDialListener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDeviceIconChanged(ObservableInt deviceIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSessionDeviceBatteryChanged(ObservableInt sessionDeviceBattery, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onConnectFeatureSupportedChanged(ObservableBoolean connectFeatureSupported, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 20 (0x100000) is read together with deviceIcon and the partner session for the device
     * image.
     */
    private boolean onTrueWirelessStateChanged(ObservableInt trueWirelessState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSessionDeviceVolumeChanged(ObservableInt sessionDeviceVolume, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTrueWirelessSupportedChanged(ObservableBoolean trueWirelessSupported, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only a whole-object change (fieldId 0) on the model counts. Notices naming single properties
     * are ignored, because each field the model exposes is observed through its own slot.
     */
    private boolean onViewModelChanged(NowPlayingViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 24 (0x1000000) only affects the ANC layout, whose mask 0x3800000 is bits 23, 24 and 25.
     */
    private boolean onAncSupportedChanged(ObservableBoolean ancSupported, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one bind pass: take the flags, read the needed observable values into locals, then call
     * a setter or adapter for each view whose mask meets the taken flags. Values not read in a
     * pass stay 0, false or null, so each read mask is the union of the masks of every view call
     * that uses the value. For example, partnerSession is read under 0x2925001, which is 0x2924000
     * for the device image OR 0x2805001 for the partner battery view.
     */
    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits and leads to another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are exactly what the views receive when the model or one of its
        // observables is null.
        int partnerBatteryGet = 0;
        boolean connectAlarmGet = false;
        int audioSourceGet = 0;
        boolean beamAnimateGet = false;
        String partnerNameGet = null;
        int volumeStepsGet = 0;
        int sessionDeviceVolumeGet = 0;
        String sessionDeviceNameGet = null;
        String numAlarmsGet = null;
        boolean transparencySupportedGet = false;
        CompoundButton.OnCheckedChangeListener switchListenerGet = null;
        int ancStatusGet = 0;
        boolean batteryLevelSupportedGet = false;
        int playbackToggleIconGet = 0;
        boolean hasAlarmsGet = false;
        VolumeDial.volumeChangeListener volumeDialListenerGet = null;
        int deviceIconGet = 0;
        int sessionDeviceBatteryGet = 0;
        boolean connectFeatureSupportedGet = false;
        int trueWirelessStateGet = 0;
        boolean trueWirelessSupportedGet = false;
        boolean ancSupportedGet = false;
        ObservableInt partnerBattery = null;
        ObservableBoolean connectAlarm = null;
        BeoPlayDeviceSession partnerSessionDeviceSession = null;
        ObservableInt audioSource = null;
        ObservableBoolean beamAnimate = null;
        BeoPlayDeviceSession sessionSessionDeviceSession = null;
        ObservableField<String> partnerName = null;
        ObservableInt volumeSteps = null;
        ObservableField<String> sessionDeviceName = null;
        ObservableField<String> numAlarms = null;
        ObservableBoolean transparencySupported = null;
        ObservableField<CompoundButton.OnCheckedChangeListener> switchListener = null;
        ObservableInt ancStatus = null;
        ObservableField<BeoPlayDeviceSession> slaveSession = null;
        ObservableBoolean batteryLevelSupported = null;
        ObservableInt playbackToggleIcon = null;
        ObservableField<BeoPlayDeviceSession> partnerSession = null;
        ObservableBoolean hasAlarms = null;
        ObservableInt deviceIcon = null;
        ObservableField<VolumeDial.volumeChangeListener> volumeDialListener = null;
        ObservableInt sessionDeviceBattery = null;
        ObservableBoolean connectFeatureSupported = null;
        ObservableInt sessionDeviceVolume = null;
        ObservableInt trueWirelessState = null;
        ObservableBoolean trueWirelessSupported = null;
        ObservableBoolean ancSupported = null;
        // Read once, so every lookup in this pass uses the same model reference.
        NowPlayingViewModel viewModel = this.viewModel;
        int alarmsLayoutVisible = 0;
        int connectAlarmLayoutVisible = 0;
        int transparencyLayoutVisible = 0;
        int connectFeatureLayoutVisible = 0;
        int trueWirelessLayoutVisible = 0;
        OnClickListenerImpl debugViewModelOnDebugClickedAndroidid1 = null;
        OnClickListenerImpl1 previousViewModelOnPreviousClickedAndroidid1 = null;
        OnClickListenerImpl2 alarmViewModelOnAlarmFeatureClickedAndroidid1 = null;
        OnClickListenerImpl3 togglePlaybackViewModelOnTogglePlaybackClickedAndroidid1 = null;
        OnClickListenerImpl4 primaryViewModelOnPrimaryClickedAndroidid1 = null;
        OnClickListenerImpl5 nextViewModelOnNextClickedAndroidid1 = null;
        OnClickListenerImpl6 transparencyViewModelOnTransparencyClickedAndroidid1 = null;
        OnClickListenerImpl7 toneTouchViewModelOnToneTouchClickedAndroidid1 = null;
        OnClickListenerImpl8 trueWirelessSlaveViewModelAddTrueWirelessSlaveAndroidid1 = null;
        OnClickListenerImpl9 connectFeatureViewModelOnConnectFeatureClickedAndroidid1 = null;

        // 0x3ffffff covers bits 0 to 25. Every view mask below is a subset of it, so with none of
        // these bits set nothing is read and no view is touched.
        if ((dirtyFlags & 0x3ffffffL) != 0) {

            // Worked example: only partnerBattery changes, so the flags are 0x1. That passes this
            // test and those for 0x2845001 and 0x2925001, so partnerBattery, batteryLevelSupported
            // and partnerSession are re-read. Only the partner battery call near the end then
            // runs, because 0x1 is in no other view mask.
            if ((dirtyFlags & 0x2805001L) != 0) {
                partnerBattery = viewModel != null ? viewModel.partnerBattery : null;
                // updateRegistration keeps slot 0 on whatever observable the model holds now, or
                // on none if it is null, so a replaced instance is still tracked.
                updateRegistration(0, partnerBattery);
                partnerBatteryGet = partnerBattery != null ? partnerBattery.get() : 0;
            }
            // Maps the flag to VISIBLE or GONE for the alarm layout; GONE also releases the
            // layout's space in its parent.
            if ((dirtyFlags & 0x2800002L) != 0) {
                connectAlarm = viewModel != null ? viewModel.isConnectAlarmEnabled : null;
                updateRegistration(1, connectAlarm);
                connectAlarmGet = connectAlarm != null ? connectAlarm.get() : false;
                if ((dirtyFlags & 0x2800002L) != 0) {
                    if (connectAlarmGet) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }

                // read connectAlarm ? View.VISIBLE : View.GONE
                connectAlarmLayoutVisible = ((connectAlarmGet) ? (View.VISIBLE) : (View.GONE));
            }
            // audioSource and slaveSession are read as a pair because the slave button's enabled
            // state is computed from both, so bit 0x4 or 0x800 triggers the pair.
            if ((dirtyFlags & 0x2800804L) != 0) {
                audioSource = viewModel != null ? viewModel.audioSource : null;
                slaveSession = viewModel != null ? viewModel.slaveSession : null;
                updateRegistration(2, audioSource);
                updateRegistration(11, slaveSession);
                audioSourceGet = audioSource != null ? audioSource.get() : 0;
                sessionSessionDeviceSession = slaveSession != null ? slaveSession.get() : null;
            }
            if ((dirtyFlags & 0x2800008L) != 0) {
                beamAnimate = viewModel != null ? viewModel.beamAnimate : null;
                updateRegistration(3, beamAnimate);
                beamAnimateGet = beamAnimate != null ? beamAnimate.get() : false;
            }
            // Listeners are refreshed only when the model changes or on a full rebind. With a null
            // model these locals stay null, so the setOnClickListener calls below remove every
            // click handler.
            if ((dirtyFlags & 0x2800000L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onDebugClicked
                    debugViewModelOnDebugClickedAndroidid1 = ((debugListener == null) ? (debugListener = new OnClickListenerImpl()) : debugListener).setValue(viewModel);
                    // read viewModel::onPreviousClicked
                    previousViewModelOnPreviousClickedAndroidid1 = ((previousListener == null) ? (previousListener = new OnClickListenerImpl1()) : previousListener).setValue(viewModel);
                    // read viewModel::onAlarmFeatureClicked
                    alarmViewModelOnAlarmFeatureClickedAndroidid1 = ((alarmListener == null) ? (alarmListener = new OnClickListenerImpl2()) : alarmListener).setValue(viewModel);
                    // read viewModel::onTogglePlaybackClicked
                    togglePlaybackViewModelOnTogglePlaybackClickedAndroidid1 = ((togglePlaybackListener == null) ? (togglePlaybackListener = new OnClickListenerImpl3()) : togglePlaybackListener).setValue(viewModel);
                    // read viewModel::onPrimaryClicked
                    primaryViewModelOnPrimaryClickedAndroidid1 = ((primaryListener == null) ? (primaryListener = new OnClickListenerImpl4()) : primaryListener).setValue(viewModel);
                    // read viewModel::onNextClicked
                    nextViewModelOnNextClickedAndroidid1 = ((nextListener == null) ? (nextListener = new OnClickListenerImpl5()) : nextListener).setValue(viewModel);
                    // read viewModel::onTransparencyClicked
                    transparencyViewModelOnTransparencyClickedAndroidid1 = ((transparencyListener == null) ? (transparencyListener = new OnClickListenerImpl6()) : transparencyListener).setValue(viewModel);
                    // read viewModel::onToneTouchClicked
                    toneTouchViewModelOnToneTouchClickedAndroidid1 = ((toneTouchListener == null) ? (toneTouchListener = new OnClickListenerImpl7()) : toneTouchListener).setValue(viewModel);
                    // read viewModel::addTrueWirelessSlave
                    trueWirelessSlaveViewModelAddTrueWirelessSlaveAndroidid1 = ((trueWirelessSlaveListener == null) ? (trueWirelessSlaveListener = new OnClickListenerImpl8()) : trueWirelessSlaveListener).setValue(viewModel);
                    // read viewModel::onConnectFeatureClicked
                    connectFeatureViewModelOnConnectFeatureClickedAndroidid1 = ((connectFeatureListener == null) ? (connectFeatureListener = new OnClickListenerImpl9()) : connectFeatureListener).setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x2800010L) != 0) {
                partnerName = viewModel != null ? viewModel.partnerName : null;
                updateRegistration(4, partnerName);
                partnerNameGet = partnerName != null ? partnerName.get() : null;
            }
            // Volume and step count go together into VolumeDialBindings.setVolume, so a change to
            // either (0x20 or 0x200000) re-reads both.
            if ((dirtyFlags & 0x2a00020L) != 0) {
                volumeSteps = viewModel != null ? viewModel.volumeSteps : null;
                sessionDeviceVolume = viewModel != null ? viewModel.sessionDeviceVolume : null;
                updateRegistration(5, volumeSteps);
                updateRegistration(21, sessionDeviceVolume);
                volumeStepsGet = volumeSteps != null ? volumeSteps.get() : 0;
                sessionDeviceVolumeGet = sessionDeviceVolume != null ? sessionDeviceVolume.get() : 0;
            }
            if ((dirtyFlags & 0x2800040L) != 0) {
                sessionDeviceName = viewModel != null ? viewModel.sessionDeviceName : null;
                updateRegistration(6, sessionDeviceName);
                sessionDeviceNameGet = sessionDeviceName != null ? sessionDeviceName.get() : null;
            }
            if ((dirtyFlags & 0x2800080L) != 0) {
                numAlarms = viewModel != null ? viewModel.numAlarms : null;
                updateRegistration(7, numAlarms);
                numAlarmsGet = numAlarms != null ? numAlarms.get() : null;
            }
            if ((dirtyFlags & 0x2800100L) != 0) {
                transparencySupported = viewModel != null ? viewModel.transparencySupported : null;
                updateRegistration(8, transparencySupported);
                transparencySupportedGet = transparencySupported != null ? transparencySupported.get() : false;
                if ((dirtyFlags & 0x2800100L) != 0) {
                    if (transparencySupportedGet) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }

                // read transparencySupported ? View.VISIBLE : View.GONE
                transparencyLayoutVisible = ((transparencySupportedGet) ? (View.VISIBLE) : (View.GONE));
            }
            // The ANC switch takes its listener and the status in one call. ancStatus alone also
            // drives the two ANC labels under the narrower mask 0x2800400.
            if ((dirtyFlags & 0x2800600L) != 0) {
                switchListener = viewModel != null ? viewModel.switchListener : null;
                ancStatus = viewModel != null ? viewModel.ancStatus : null;
                updateRegistration(9, switchListener);
                updateRegistration(10, ancStatus);
                switchListenerGet = switchListener != null ? switchListener.get() : null;
                ancStatusGet = ancStatus != null ? ancStatus.get() : 0;
            }
            // Read under the union of both battery views' masks: 0x2841000 for the session battery
            // view and 0x2805001 for the partner battery view.
            if ((dirtyFlags & 0x2845001L) != 0) {
                batteryLevelSupported = viewModel != null ? viewModel.batteryLevelSupported : null;
                updateRegistration(12, batteryLevelSupported);
                batteryLevelSupportedGet = batteryLevelSupported != null ? batteryLevelSupported.get() : false;
            }
            if ((dirtyFlags & 0x2802000L) != 0) {
                playbackToggleIcon = viewModel != null ? viewModel.playbackToggleIcon : null;
                updateRegistration(13, playbackToggleIcon);
                playbackToggleIconGet = playbackToggleIcon != null ? playbackToggleIcon.get() : 0;
            }
            if ((dirtyFlags & 0x2925001L) != 0) {
                partnerSession = viewModel != null ? viewModel.partnerSession : null;
                updateRegistration(14, partnerSession);
                partnerSessionDeviceSession = partnerSession != null ? partnerSession.get() : null;
            }
            if ((dirtyFlags & 0x2808000L) != 0) {
                hasAlarms = viewModel != null ? viewModel.hasAlarms : null;
                updateRegistration(15, hasAlarms);
                hasAlarmsGet = hasAlarms != null ? hasAlarms.get() : false;
                if ((dirtyFlags & 0x2808000L) != 0) {
                    if (hasAlarmsGet) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }

                // read hasAlarms ? View.VISIBLE : View.GONE
                alarmsLayoutVisible = ((hasAlarmsGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2810000L) != 0) {
                volumeDialListener = viewModel != null ? viewModel.volumeDialListener : null;
                updateRegistration(16, volumeDialListener);
                volumeDialListenerGet = volumeDialListener != null ? volumeDialListener.get() : null;
            }
            // deviceIcon is read under 0x2924000 although deviceIconImage only needs 0x2820000,
            // because the device image also takes it along with trueWirelessState and the partner
            // session.
            if ((dirtyFlags & 0x2924000L) != 0) {
                deviceIcon = viewModel != null ? viewModel.deviceIcon : null;
                trueWirelessState = viewModel != null ? viewModel.trueWirelessState : null;
                updateRegistration(17, deviceIcon);
                updateRegistration(20, trueWirelessState);
                deviceIconGet = deviceIcon != null ? deviceIcon.get() : 0;
                trueWirelessStateGet = trueWirelessState != null ? trueWirelessState.get() : 0;
            }
            if ((dirtyFlags & 0x2841000L) != 0) {
                sessionDeviceBattery = viewModel != null ? viewModel.sessionDeviceBattery : null;
                updateRegistration(18, sessionDeviceBattery);
                sessionDeviceBatteryGet = sessionDeviceBattery != null ? sessionDeviceBattery.get() : 0;
            }
            // Drives connectFeatureLayout's visibility only; the connect feature button's click
            // listener is handled with the other listeners.
            if ((dirtyFlags & 0x2880000L) != 0) {
                connectFeatureSupported = viewModel != null ? viewModel.isConnectFeatureSupported : null;
                updateRegistration(19, connectFeatureSupported);
                connectFeatureSupportedGet = connectFeatureSupported != null ? connectFeatureSupported.get() : false;
                if ((dirtyFlags & 0x2880000L) != 0) {
                    if (connectFeatureSupportedGet) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }

                // read isConnectFeatureSupported ? View.VISIBLE : View.GONE
                connectFeatureLayoutVisible = ((connectFeatureSupportedGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Read with its own bit 22 plus the model and full-rebind bits, and used for both the
            // grid span and the true-wireless button's visibility.
            if ((dirtyFlags & 0x2c00000L) != 0) {
                trueWirelessSupported = viewModel != null ? viewModel.trueWirelessSupported : null;
                updateRegistration(22, trueWirelessSupported);
                trueWirelessSupportedGet = trueWirelessSupported != null ? trueWirelessSupported.get() : false;
                if ((dirtyFlags & 0x2c00000L) != 0) {
                    if (trueWirelessSupportedGet) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }

                // read trueWirelessSupported ? View.VISIBLE : View.GONE
                trueWirelessLayoutVisible = ((trueWirelessSupportedGet) ? (View.VISIBLE) : (View.GONE));
            }
            // ancSupported is the only value under 0x3800000, so bit 24 re-reads nothing else.
            if ((dirtyFlags & 0x3800000L) != 0) {
                ancSupported = viewModel != null ? viewModel.ancSupported : null;
                updateRegistration(24, ancSupported);
                ancSupportedGet = ancSupported != null ? ancSupported.get() : false;
            }
        }
        // The grid span and the button visibility change in the same pass from the same flag, so
        // the grid is never left laid out for a button in the other state.
        if ((dirtyFlags & 0x2c00000L) != 0) {
            GridLayoutBindings.setColumnSpanTrueWirelessButton(this.buttonGridView, trueWirelessSupportedGet);
            this.trueWirelessButton.setVisibility(trueWirelessLayoutVisible);
        }
        if ((dirtyFlags & 0x2800100L) != 0) {
            GridLayoutBindings.setColumnSpanTransparencyButton(this.buttonGridView, transparencySupportedGet);
            this.transparencyButton.setVisibility(transparencyLayoutVisible);
        }
        // Each clickable view gets either its holder, now pointed at the current model, or null
        // when there is no model.
        if ((dirtyFlags & 0x2800000L) != 0) {
            this.debugButton.setOnClickListener(debugViewModelOnDebugClickedAndroidid1);
            this.addSlaveButton.setOnClickListener(trueWirelessSlaveViewModelAddTrueWirelessSlaveAndroidid1);
            this.transparencyLayout.setOnClickListener(transparencyViewModelOnTransparencyClickedAndroidid1);
            this.connectFeatureButton.setOnClickListener(connectFeatureViewModelOnConnectFeatureClickedAndroidid1);
            this.alarmButton.setOnClickListener(alarmViewModelOnAlarmFeatureClickedAndroidid1);
            this.toneTouchView.setOnClickListener(toneTouchViewModelOnToneTouchClickedAndroidid1);
            this.previousButton.setOnClickListener(previousViewModelOnPreviousClickedAndroidid1);
            this.playbackButton.setOnClickListener(togglePlaybackViewModelOnTogglePlaybackClickedAndroidid1);
            this.nextButton.setOnClickListener(nextViewModelOnNextClickedAndroidid1);
            this.primaryButton.setOnClickListener(primaryViewModelOnPrimaryClickedAndroidid1);
        }
        // The device image is chosen from three inputs: the partner session, the device icon and
        // the true-wireless state.
        if ((dirtyFlags & 0x2924000L) != 0) {
            ImageViewBindings.setImageSource(this.deviceImage, partnerSessionDeviceSession, deviceIconGet, trueWirelessStateGet);
        }
        if ((dirtyFlags & 0x2800010L) != 0) {
            TextViewBindings.setPartnerName(this.partnerNameText, partnerNameGet);
        }
        if ((dirtyFlags & 0x2880000L) != 0) {
            this.connectFeatureLayout.setVisibility(connectFeatureLayoutVisible);
        }
        if ((dirtyFlags & 0x2800008L) != 0) {
            ImageViewBindings.setBeamAnimate(this.beamImage, beamAnimateGet);
        }
        if ((dirtyFlags & 0x2800002L) != 0) {
            this.alarmLayout.setVisibility(connectAlarmLayoutVisible);
        }
        // One audio source value feeds five views: the icon, the text, and the enabled state of
        // previous, playback and next.
        if ((dirtyFlags & 0x2800004L) != 0) {
            ImageViewBindings.setAudioSource(this.audioSourceImage, audioSourceGet);
            TextViewBindings.setText(this.audioSourceText, audioSourceGet);
            FrameLayoutBindings.setButtonEnabled(this.previousButton, audioSourceGet);
            FrameLayoutBindings.setButtonEnabled(this.playbackButton, audioSourceGet);
            FrameLayoutBindings.setButtonEnabled(this.nextButton, audioSourceGet);
        }
        if ((dirtyFlags & 0x2808000L) != 0) {
            this.alarmsLayout.setVisibility(alarmsLayoutVisible);
        }
        if ((dirtyFlags & 0x2800080L) != 0) {
            TextViewBindings.setText(this.alarmCountText, numAlarmsGet);
        }
        if ((dirtyFlags & 0x3800000L) != 0) {
            LinearLayoutBindings.setAncSupported(this.ancLayout, ancSupportedGet);
        }
        // Listener and status go together so the adapter sees both values in a single call.
        if ((dirtyFlags & 0x2800600L) != 0) {
            SwitchViewBindings.doSwitch(this.ancSwitch, switchListenerGet, ancStatusGet);
        }
        // The two labels get the constants 0 and 1 together with the same status, so the adapter
        // can treat the off and on labels differently.
        if ((dirtyFlags & 0x2800400L) != 0) {
            TextViewBindings.setColorOnANCTextView(this.ancOffText, 0, ancStatusGet);
            TextViewBindings.setColorOnANCTextView(this.ancOnText, 1, ancStatusGet);
        }
        // The dial's change listener is set apart from its value, so a new listener does not force
        // a volume update and the reverse.
        if ((dirtyFlags & 0x2810000L) != 0) {
            VolumeDialBindings.setProgressChangeListener(this.volumeDial, volumeDialListenerGet);
        }
        if ((dirtyFlags & 0x2a00020L) != 0) {
            VolumeDialBindings.setVolume(this.volumeDial, sessionDeviceVolumeGet, volumeStepsGet);
        }
        // The slave button's enabled state depends on the slave session together with the audio
        // source.
        if ((dirtyFlags & 0x2800804L) != 0) {
            FrameLayoutBindings.setEnabled(this.slaveButton, sessionSessionDeviceSession, audioSourceGet);
        }
        if ((dirtyFlags & 0x2802000L) != 0) {
            ImageViewBindings.setSrc(this.playbackToggleImage, playbackToggleIconGet);
        }
        // The session battery view gets only a level and the support flag, while the partner call
        // below also takes the partner session.
        if ((dirtyFlags & 0x2841000L) != 0) {
            BatteryLevelViewBindings.setBatteryLevel(this.sessionBatteryView, sessionDeviceBatteryGet, batteryLevelSupportedGet);
        }
        if ((dirtyFlags & 0x2805001L) != 0) {
            BatteryLevelViewBindings.setBatteryLevel(this.partnerBatteryView, partnerSessionDeviceSession, partnerBatteryGet, batteryLevelSupportedGet);
        }
        if ((dirtyFlags & 0x2820000L) != 0) {
            ImageViewBindings.setSrc(this.deviceIconImage, deviceIconGet);
        }
        if ((dirtyFlags & 0x2800040L) != 0) {
            TextViewBindings.setFirmwareText(this.firmwareText, sessionDeviceNameGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Holds the model that clicks go to; the binding keeps one instance and only retargets it
         * on each bind. Wired to debugButton.
         */
        private NowPlayingViewModel value;
        public OnClickListenerImpl setValue(NowPlayingViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller installs no listener rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // value was set by setValue before the holder was handed out, and the clicked view is
            // passed on unchanged.
            this.value.onDebugClicked(view);
        }
    }
    /**
     * Wired to previousButton; same retargeting and null rules as the debug holder above.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private NowPlayingViewModel value;
        public OnClickListenerImpl1 setValue(NowPlayingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onPreviousClicked(view);
        }
    }
    /**
     * Wired to alarmButton; same retargeting and null rules as the debug holder.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private NowPlayingViewModel value;
        public OnClickListenerImpl2 setValue(NowPlayingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onAlarmFeatureClicked(view);
        }
    }
    /**
     * Wired to playbackButton; same retargeting and null rules as the debug holder.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private NowPlayingViewModel value;
        public OnClickListenerImpl3 setValue(NowPlayingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onTogglePlaybackClicked(view);
        }
    }
    /**
     * Wired to primaryButton; same retargeting and null rules as the debug holder.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        private NowPlayingViewModel value;
        public OnClickListenerImpl4 setValue(NowPlayingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onPrimaryClicked(view);
        }
    }
    /**
     * Wired to nextButton; same retargeting and null rules as the debug holder.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        private NowPlayingViewModel value;
        public OnClickListenerImpl5 setValue(NowPlayingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onNextClicked(view);
        }
    }
    /**
     * Wired to transparencyLayout, not to the public transparencyButton field; same null rules as
     * the debug holder.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener{
        private NowPlayingViewModel value;
        public OnClickListenerImpl6 setValue(NowPlayingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onTransparencyClicked(view);
        }
    }
    /**
     * Wired to toneTouchView; same retargeting and null rules as the debug holder.
     */
    public static class OnClickListenerImpl7 implements View.OnClickListener{
        private NowPlayingViewModel value;
        public OnClickListenerImpl7 setValue(NowPlayingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onToneTouchClicked(view);
        }
    }
    /**
     * Wired to addSlaveButton, which forwards to addTrueWirelessSlave; same null rules as the
     * debug holder.
     */
    public static class OnClickListenerImpl8 implements View.OnClickListener{
        private NowPlayingViewModel value;
        public OnClickListenerImpl8 setValue(NowPlayingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.addTrueWirelessSlave(view);
        }
    }
    /**
     * Wired to connectFeatureButton; same retargeting and null rules as the debug holder.
     */
    public static class OnClickListenerImpl9 implements View.OnClickListener{
        private NowPlayingViewModel value;
        public OnClickListenerImpl9 setValue(NowPlayingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onConnectFeatureClicked(view);
        }
    }
    /**
     * Delegates with the default binding component.
     */
    public static ViewNowPlayingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates view_now_playing and returns this binding type; with attachToRoot
     * false, root only supplies layout parameters.
     */
    public static ViewNowPlayingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewNowPlayingBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_now_playing, root, attachToRoot, bindingComponent);
    }

    /**
     * Delegates with the default binding component and no parent.
     */
    public static ViewNowPlayingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no parent layout parameters are applied, then checks the root
     * tag through bind.
     */
    public static ViewNowPlayingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_now_playing, null, false), bindingComponent);
    }

    public static ViewNowPlayingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only the root of view_now_playing, recognised by the tag
     * "layout/view_now_playing_0". Any other view fails with a RuntimeException that names the tag
     * found.
     */
    public static ViewNowPlayingBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tagObj = view.getTag();
        if (!"layout/view_now_playing_0".equals(tagObj)) {
            throw new RuntimeException("view tag isn't correct on view:" + tagObj);
        }
        // Each call builds a new binding and does not look for one already stored on the view.
        return new ViewNowPlayingBinding(bindingComponent, view);
    }
}
