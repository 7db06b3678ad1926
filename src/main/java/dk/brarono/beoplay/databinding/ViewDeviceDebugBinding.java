/*
 * Binds a device debug screen to a DebugViewModel, pushing its observable device fields into text
 * views, a switch and power buttons. One dirty bit per watched field (bits 0 to 18), plus bit 19
 * for a full refresh, records what must be redrawn. setViewModel or a change in any registered
 * observable sets a bit and requests a rebind. executeBindings then reads each changed value once
 * and calls only the binding adapters whose mask shares a bit with the snapshot. Five small
 * listener classes forward button clicks to the current view model.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.viewmodels.DebugViewModel;
import dk.brarono.beoplay.viewmodels.bindings.ButtonBindings;
import dk.brarono.beoplay.viewmodels.bindings.SwitchBindings;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.widgets.TypefaceButton;
import dk.brarono.beoplay.widgets.TypefaceTextView;

/**
 * Holds the root view and the 22 child views of the debug layout, the current view model and the
 * dirty-bit word. The flag mapping comment near the end lists which bit stands for which view
 * model field. All public entry points funnel into bind, which checks the root view's tag before
 * constructing an instance.
 */
public class ViewDeviceDebugBinding extends ViewDataBinding {
    /**
     * The layout includes no other binding layouts, so no include table is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view needs an id lookup here; every view is reached through the index it has in the
     * mapBindings result.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with the
     * full-refresh bit before any bind runs. Reads and writes of this word happen inside
     * synchronized (this) blocks, because change callbacks may set bits while executeBindings
     * clears them.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each of the five listener fields is created the first time a non-null view model is bound,
     * then kept and pointed at whichever view model is current on later binds.
     */
    private ViewDeviceDebugBinding.OnClickListenerImpl mViewModelOnOnClickedAndroidViewViewOnClickListener;
    private ViewDeviceDebugBinding.OnClickListenerImpl1 mViewModelOnStandbyLowClickedAndroidViewViewOnClickListener;
    private ViewDeviceDebugBinding.OnClickListenerImpl2 mViewModelOnRefreshBluetoothCacheClickedAndroidViewViewOnClickListener;
    private ViewDeviceDebugBinding.OnClickListenerImpl3 mViewModelOnStandbyHighClickedAndroidViewViewOnClickListener;
    private ViewDeviceDebugBinding.OnClickListenerImpl4 mViewModelOnOffClickedAndroidViewViewOnClickListener;
    /**
     * The view model as last passed to setViewModel; it may be null, and executeBindings then
     * leaves every view at its default value.
     */
    private DebugViewModel mViewModel;

    private final FrameLayout rootLayout;

    private final TypefaceTextView audioSourceText;

    private final TypefaceTextView playbackStatusText;

    private final Switch ancSwitch;

    private final TypefaceTextView trueWirelessStatusText;

    private final TypefaceTextView trueWirelessChannelText;

    private final TypefaceTextView toneTouchConfigText;

    private final TypefaceTextView toneTouchPositionText;

    private final TypefaceButton onButton;

    private final TypefaceButton standbyHighButton;

    private final TypefaceButton standbyLowButton;

    private final TypefaceButton offButton;

    private final TypefaceButton refreshCacheButton;

    private final TypefaceTextView modelText;

    private final TypefaceTextView volumeLevelText;

    private final TypefaceTextView addressText;

    private final TypefaceTextView serialNumberText;

    private final TypefaceTextView connectionStateText;

    private final TypefaceTextView batteryLevelText;

    private final TypefaceTextView powerModeText;

    private final TypefaceTextView nameText;

    private final TypefaceTextView firmwareRevisionText;

    /**
     * Only view reference exposed outside the class; like the private views it is pulled from the
     * mapped array and gets its tone-touch text in executeBindings.
     */
    public final TypefaceTextView rotated;


    /**
     * The 19 given to the superclass is the number of local observable slots, ids 0 to 18, that
     * updateRegistration and onFieldChange use below. mapBindings walks the tagged layout and
     * returns 23 views indexed 0 to 22.
     */
    public ViewDeviceDebugBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 19);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Each mapped view's tag is cleared once it has been collected, so the layout's binding
        // tags do not stay on the views.
        this.rootLayout.setTag(null);
        this.nameText = (TypefaceTextView) bindings[1];
        this.nameText.setTag(null);
        this.audioSourceText = (TypefaceTextView) bindings[10];
        this.audioSourceText.setTag(null);
        this.playbackStatusText = (TypefaceTextView) bindings[11];
        this.playbackStatusText.setTag(null);
        this.ancSwitch = (Switch) bindings[12];
        this.ancSwitch.setTag(null);
        this.trueWirelessStatusText = (TypefaceTextView) bindings[13];
        this.trueWirelessStatusText.setTag(null);
        this.trueWirelessChannelText = (TypefaceTextView) bindings[14];
        this.trueWirelessChannelText.setTag(null);
        this.toneTouchConfigText = (TypefaceTextView) bindings[15];
        this.toneTouchConfigText.setTag(null);
        this.toneTouchPositionText = (TypefaceTextView) bindings[16];
        this.toneTouchPositionText.setTag(null);
        this.onButton = (TypefaceButton) bindings[18];
        this.onButton.setTag(null);
        this.standbyHighButton = (TypefaceButton) bindings[19];
        this.standbyHighButton.setTag(null);
        this.addressText = (TypefaceTextView) bindings[2];
        this.addressText.setTag(null);
        this.standbyLowButton = (TypefaceButton) bindings[20];
        this.standbyLowButton.setTag(null);
        this.offButton = (TypefaceButton) bindings[21];
        this.offButton.setTag(null);
        this.refreshCacheButton = (TypefaceButton) bindings[22];
        this.refreshCacheButton.setTag(null);
        this.connectionStateText = (TypefaceTextView) bindings[3];
        this.connectionStateText.setTag(null);
        this.modelText = (TypefaceTextView) bindings[4];
        this.modelText.setTag(null);
        this.firmwareRevisionText = (TypefaceTextView) bindings[5];
        this.firmwareRevisionText.setTag(null);
        this.serialNumberText = (TypefaceTextView) bindings[6];
        this.serialNumberText.setTag(null);
        this.batteryLevelText = (TypefaceTextView) bindings[7];
        this.batteryLevelText.setTag(null);
        this.powerModeText = (TypefaceTextView) bindings[8];
        this.powerModeText.setTag(null);
        this.volumeLevelText = (TypefaceTextView) bindings[9];
        this.volumeLevelText.setTag(null);
        this.rotated = (TypefaceTextView) bindings[17];
        this.rotated.setTag(null);


        // Attaching this binding to the root view must happen before invalidateAll, because
        // invalidateAll schedules the first full bind.
        this.setRootTag(root);// invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setViewModel((DebugViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }


    /**
     * Registers the new model as an observable in slot 16, stores it and sets bit 16. Since every
     * mask in executeBindings contains 0x10000, swapping the model redraws all views and retargets
     * the five click listeners. Passing null also sets the bit, and the next bind writes defaults:
     * 0, false, null text and null listeners.
     */
    public void setViewModel(DebugViewModel ViewModel) {
        updateRegistration(16, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        // Property id 3 matches the variable id handled in setVariable, so anything observing this
        // binding hears that the view model changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Returns the model set last, or null before any set.
     */
    public DebugViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAudioSourceChanged((ObservableInt) object, fieldId);
            case 1:
                return onConnectionStateChanged((ObservableInt) object, fieldId);
            case 2:
                return onTrueWirelessChannelChanged((ObservableInt) object, fieldId);
            case 3:
                return onTrueWirelessStatusChanged((ObservableInt) object, fieldId);
            case 4:
                return onAddressChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onVolumeStepsChanged((ObservableInt) object, fieldId);
            case 6:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onAncStatusChanged((ObservableInt) object, fieldId);
            case 8:
                return onFirmwareRevisionChanged((ObservableField<String>) object, fieldId);
            case 9:
                return onSerialNumberChanged((ObservableField<String>) object, fieldId);
            case 10:
                return onBatteryLevelChanged((ObservableInt) object, fieldId);
            case 11:
                return onBatteryLevelSupportedChanged((ObservableBoolean) object, fieldId);
            case 12:
                return onModelChanged((ObservableField<String>) object, fieldId);
            case 13:
                return onToneTouchConfigurationChanged((ObservableField<ToneTouchConfiguration>) object, fieldId);
            case 14:
                return onPlaybackStatusChanged((ObservableInt) object, fieldId);
            case 15:
                return onVolumeLevelChanged((ObservableInt) object, fieldId);
            // Slot 16 is the view model object itself, registered by setViewModel, rather than one
            // of its fields.
            case 16:
                return onViewModelChanged((DebugViewModel) object, fieldId);
            case 17:
                return onPowerModeChanged((ObservableInt) object, fieldId);
            case 18:
                return onAncSupportedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onAudioSourceChanged(ObservableInt AudioSource, int fieldId) {
        // Only a change reported with field id 0 marks bit 0 and returns true to trigger a rebind.
        // Every sibling handler below follows this pattern with its own bit; any other field id is
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onConnectionStateChanged(ObservableInt ConnectionState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks bit 2, which the 0x90004 block and the true-wireless channel text both test.
     */
    private boolean onTrueWirelessChannelChanged(ObservableInt TrueWirelessChannelSetting, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTrueWirelessStatusChanged(ObservableInt TrueWirelessStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onAddressChanged(ObservableField<String> Address, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVolumeStepsChanged(ObservableInt VolumeSteps, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> Name, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 7 is one of two bits (with bit 18, ancSupported) that drive the ANC switch, so a change
     * to either value rebinds it.
     */
    private boolean onAncStatusChanged(ObservableInt AncStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFirmwareRevisionChanged(ObservableField<String> FirmwareRevision, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSerialNumberChanged(ObservableField<String> SerialNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Battery level (bit 10) and batteryLevelSupported (bit 11) share the 0x90c00 mask, so either
     * one refreshes the battery text with both values.
     */
    private boolean onBatteryLevelChanged(ObservableInt BatteryLevel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onBatteryLevelSupportedChanged(ObservableBoolean BatteryLevelSupported, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onModelChanged(ObservableField<String> Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onToneTouchConfigurationChanged(ObservableField<ToneTouchConfiguration> TonetouchConfiguration, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPlaybackStatusChanged(ObservableInt PlaybackStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Volume level (bit 15) shares the 0x98020 mask with volumeSteps (bit 5), because the volume
     * text is built from both values.
     */
    private boolean onVolumeLevelChanged(ObservableInt VolumeLevel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A whole-object change notification from the registered view model sets the same bit 16 that
     * setViewModel sets, redrawing everything.
     */
    private boolean onViewModelChanged(DebugViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 17 drives the 0xb0000 mask: the power mode text and the mode shown on all four power
     * buttons.
     */
    private boolean onPowerModeChanged(ObservableInt PowerMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onAncSupportedChanged(ObservableBoolean AncSupported, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at 0, false or null. These defaults are what the views receive when the
        // view model, or one of its fields, is null.
        int audioSourceInt = 0;
        boolean ancSupportedInt = false;
        String modelNull = null;
        // Read once into a local, so a setViewModel call made during this pass does not mix two
        // models in one bind.
        DebugViewModel viewModel = mViewModel;
        int ancStatusAncSupportedInt = 0;
        ObservableField<String> name = null;
        int trueWirelessChannelSettingInt = 0;
        int connectionStateInt = 0;
        int powerModeInt = 0;
        int trueWirelessStatusInt = 0;
        String serialNumberNull = null;
        String firmwareRevisionNull = null;
        ObservableField<String> serialNumber = null;
        int volumeLevelInt = 0;
        ObservableField<String> model = null;
        View.OnClickListener viewModelOnStandbyLowClickedAndroidViewViewOnClickListener = null;
        ObservableField<ToneTouchConfiguration> tonetouchConfiguration = null;
        ObservableField<String> firmwareRevision = null;
        ObservableInt audioSource = null;
        ObservableInt trueWirelessChannelSetting = null;
        String nameNull = null;
        int volumeStepsInt = 0;
        ObservableInt powerMode = null;
        ObservableInt ancStatus = null;
        ObservableBoolean ancSupported = null;
        ObservableInt playbackStatus = null;
        String addressNull = null;
        ObservableInt batteryLevel = null;
        ObservableBoolean batteryLevelSupported = null;
        ToneTouchConfiguration tonetouchConfiguration1 = null;
        int batteryLevelInt = 0;
        int playbackStatusInt = 0;
        boolean batteryLevelSupportedInt = false;
        ObservableField<String> address = null;
        View.OnClickListener viewModelOnStandbyHighClickedAndroidViewViewOnClickListener1 = null;
        ObservableInt trueWirelessStatus = null;
        ObservableInt connectionState = null;
        ObservableInt volumeLevel = null;
        View.OnClickListener viewModelOnOffClickedAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnRefreshBluetoothCacheClickedAndroidViewViewOnClickListener1 = null;
        ObservableInt volumeSteps = null;
        View.OnClickListener viewModelOnOnClickedAndroidViewViewOnClickListener1 = null;

        // Bits 0 to 19 together; with no bit set, nothing is read. The write stage below still
        // tests each mask separately.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // The listeners only depend on which view model is bound, so they are refreshed only
            // for bit 16 (new model) or bit 19 (full refresh).
            if ((dirtyFlags & 0x90000L) != 0) {

                    // With a null view model none of the listener locals get a value, so the write
                    // stage sets a null click listener on all five buttons.
                    if (viewModel != null) {
                        // read viewModelOnOnClickedAndroidViewViewOnClickListener
                        if (mViewModelOnOnClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnOnClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        mViewModelOnOnClickedAndroidViewViewOnClickListener.setValue(viewModel);
                        viewModelOnOnClickedAndroidViewViewOnClickListener1 = mViewModelOnOnClickedAndroidViewViewOnClickListener;
                        // read viewModelOnStandbyLowClickedAndroidViewViewOnClickListener
                        if (mViewModelOnStandbyLowClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnStandbyLowClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        mViewModelOnStandbyLowClickedAndroidViewViewOnClickListener.setValue(viewModel);
                        viewModelOnStandbyLowClickedAndroidViewViewOnClickListener = mViewModelOnStandbyLowClickedAndroidViewViewOnClickListener;
                        // read viewModelOnRefreshBluetoothCacheClickedAndroidViewViewOnClickListener
                        if (mViewModelOnRefreshBluetoothCacheClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnRefreshBluetoothCacheClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        mViewModelOnRefreshBluetoothCacheClickedAndroidViewViewOnClickListener.setValue(viewModel);
                        viewModelOnRefreshBluetoothCacheClickedAndroidViewViewOnClickListener1 = mViewModelOnRefreshBluetoothCacheClickedAndroidViewViewOnClickListener;
                        // read viewModelOnStandbyHighClickedAndroidViewViewOnClickListener
                        if (mViewModelOnStandbyHighClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnStandbyHighClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                        }
                        mViewModelOnStandbyHighClickedAndroidViewViewOnClickListener.setValue(viewModel);
                        viewModelOnStandbyHighClickedAndroidViewViewOnClickListener1 = mViewModelOnStandbyHighClickedAndroidViewViewOnClickListener;
                        // read viewModelOnOffClickedAndroidViewViewOnClickListener
                        if (mViewModelOnOffClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnOffClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                        }
                        mViewModelOnOffClickedAndroidViewViewOnClickListener.setValue(viewModel);
                        viewModelOnOffClickedAndroidViewViewOnClickListener = mViewModelOnOffClickedAndroidViewViewOnClickListener;
                    }
            }
            // Bits 0, 14, 16 and 19. Audio source is read here along with playback status, because
            // the playback text needs both. For example, a snapshot of 0x4000 (playback status
            // alone) still reads audioSourceInt for setPlaybackStatus, yet leaves the audio source
            // text unchanged.
            if (((dirtyFlags & 0x94001L) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.audioSource
                        audioSource = viewModel.audioSource;
                        // read viewModel.playbackStatus
                        playbackStatus = viewModel.playbackStatus;
                    }
                    // Re-registering each field under its fixed slot makes later changes reach
                    // onFieldChange with that slot. With a null view model, null is passed here.
                    updateRegistration(0, audioSource);
                    updateRegistration(14, playbackStatus);


                    // The field itself can be null even with a model bound, so the value is read
                    // only when it exists; otherwise the default 0 is kept.
                    if (audioSource != null) {
                        // read viewModel.audioSource.get()
                        audioSourceInt = audioSource.get();
                    }
                    if (playbackStatus != null) {
                        // read viewModel.playbackStatus.get()
                        playbackStatusInt = playbackStatus.get();
                    }
            }
            // Bits 1, 16 and 19: connection state is read only when it, the model, or a full
            // refresh demands it.
            if (((dirtyFlags & 0x90002L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.connectionState
                        connectionState = viewModel.connectionState;
                    }
                    updateRegistration(1, connectionState);


                    if (connectionState != null) {
                        // read viewModel.connectionState.get()
                        connectionStateInt = connectionState.get();
                    }
            }
            // Same pattern as above for the true-wireless channel setting, slot and bit 2.
            if (((dirtyFlags & 0x90004L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.trueWirelessChannelSetting
                        trueWirelessChannelSetting = viewModel.trueWirelessChannelSetting;
                    }
                    updateRegistration(2, trueWirelessChannelSetting);


                    if (trueWirelessChannelSetting != null) {
                        // read viewModel.trueWirelessChannelSetting.get()
                        trueWirelessChannelSettingInt = trueWirelessChannelSetting.get();
                    }
            }
            // Same pattern for the true-wireless status, slot and bit 3.
            if (((dirtyFlags & 0x90008L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.trueWirelessStatus
                        trueWirelessStatus = viewModel.trueWirelessStatus;
                    }
                    updateRegistration(3, trueWirelessStatus);


                    if (trueWirelessStatus != null) {
                        // read viewModel.trueWirelessStatus.get()
                        trueWirelessStatusInt = trueWirelessStatus.get();
                    }
            }
            // Same pattern for the address string, slot and bit 4; addressNull stays null when
            // there is no value.
            if (((dirtyFlags & 0x90010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.address
                        address = viewModel.address;
                    }
                    updateRegistration(4, address);


                    if (address != null) {
                        // read viewModel.address.get()
                        addressNull = address.get();
                    }
            }
            // Bits 5, 15, 16 and 19. Steps and level are read together because setVolumeLevel
            // takes both.
            if (((dirtyFlags & 0x98020L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.volumeSteps
                        volumeSteps = viewModel.volumeSteps;
                        // read viewModel.volumeLevel
                        volumeLevel = viewModel.volumeLevel;
                    }
                    updateRegistration(5, volumeSteps);
                    updateRegistration(15, volumeLevel);


                    if (volumeSteps != null) {
                        // read viewModel.volumeSteps.get()
                        volumeStepsInt = volumeSteps.get();
                    }
                    if (volumeLevel != null) {
                        // read viewModel.volumeLevel.get()
                        volumeLevelInt = volumeLevel.get();
                    }
            }
            // Reads the name string for slot and bit 6; nameNull stays null if the model or the
            // field is missing.
            if (((dirtyFlags & 0x90040L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.name
                        name = viewModel.name;
                    }
                    updateRegistration(6, name);


                    if (name != null) {
                        // read viewModel.name.get()
                        nameNull = name.get();
                    }
            }
            // Bits 7, 18, 16 and 19. ancStatusAncSupportedInt holds the ANC status value and
            // ancSupportedInt the supported flag; both go to the switch adapter together.
            if (((dirtyFlags & 0xd0080L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.ancStatus
                        ancStatus = viewModel.ancStatus;
                        // read viewModel.ancSupported
                        ancSupported = viewModel.ancSupported;
                    }
                    updateRegistration(7, ancStatus);
                    updateRegistration(18, ancSupported);


                    if (ancStatus != null) {
                        // read viewModel.ancStatus.get()
                        ancStatusAncSupportedInt = ancStatus.get();
                    }
                    if (ancSupported != null) {
                        // read viewModel.ancSupported.get()
                        ancSupportedInt = ancSupported.get();
                    }
            }
            // Firmware revision, slot and bit 8.
            if (((dirtyFlags & 0x90100L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.firmwareRevision
                        firmwareRevision = viewModel.firmwareRevision;
                    }
                    updateRegistration(8, firmwareRevision);


                    if (firmwareRevision != null) {
                        // read viewModel.firmwareRevision.get()
                        firmwareRevisionNull = firmwareRevision.get();
                    }
            }
            // Serial number, slot and bit 9.
            if (((dirtyFlags & 0x90200L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.serialNumber
                        serialNumber = viewModel.serialNumber;
                    }
                    updateRegistration(9, serialNumber);


                    if (serialNumber != null) {
                        // read viewModel.serialNumber.get()
                        serialNumberNull = serialNumber.get();
                    }
            }
            // Bits 10, 11, 16 and 19. Battery level and its supported flag are read together for
            // the single battery text adapter.
            if (((dirtyFlags & 0x90c00L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.batteryLevel
                        batteryLevel = viewModel.batteryLevel;
                        // read viewModel.batteryLevelSupported
                        batteryLevelSupported = viewModel.batteryLevelSupported;
                    }
                    updateRegistration(10, batteryLevel);
                    updateRegistration(11, batteryLevelSupported);


                    if (batteryLevel != null) {
                        // read viewModel.batteryLevel.get()
                        batteryLevelInt = batteryLevel.get();
                    }
                    if (batteryLevelSupported != null) {
                        // read viewModel.batteryLevelSupported.get()
                        batteryLevelSupportedInt = batteryLevelSupported.get();
                    }
            }
            // Model string, slot and bit 12.
            if (((dirtyFlags & 0x91000L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.model
                        model = viewModel.model;
                    }
                    updateRegistration(12, model);


                    if (model != null) {
                        // read viewModel.model.get()
                        modelNull = model.get();
                    }
            }
            // The tone-touch configuration object, slot and bit 13, is read once here and feeds
            // three views below; it stays null if it is absent.
            if (((dirtyFlags & 0x92000L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.tonetouchConfiguration
                        tonetouchConfiguration = viewModel.tonetouchConfiguration;
                    }
                    updateRegistration(13, tonetouchConfiguration);


                    if (tonetouchConfiguration != null) {
                        // read viewModel.tonetouchConfiguration.get()
                        tonetouchConfiguration1 = tonetouchConfiguration.get();
                    }
            }
            // Bits 17, 16 and 19; the power mode value drives four buttons and one text view.
            if (((dirtyFlags & 0xb0000L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.powerMode
                        powerMode = viewModel.powerMode;
                    }
                    updateRegistration(17, powerMode);


                    if (powerMode != null) {
                        // read viewModel.powerMode.get()
                        powerModeInt = powerMode.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x90040L) != 0) {
                // The name string goes through the same setFirmwareText adapter that is used for
                // the address, model, firmware revision and serial number views.
                TextViewBindings.setFirmwareText(this.nameText, nameNull);
        }
        // This mask omits bit 14, so the audio source text is refreshed only for its own bit, a
        // new model or a full refresh.
        if ((dirtyFlags & 0x90001L) != 0) {
                TextViewBindings.setAudioSourceDebug(this.audioSourceText, audioSourceInt);
        }
        if ((dirtyFlags & 0x94001L) != 0) {
                // Playback status is shown together with the audio source, so either bit (0 or 14)
                // rebinds this view.
                TextViewBindings.setPlaybackStatus(this.playbackStatusText, playbackStatusInt, audioSourceInt);
        }
        if ((dirtyFlags & 0xd0080L) != 0) {
                // A single switch adapter receives both ANC values, so the switch's state always
                // reflects the pair read in this pass.
                SwitchBindings.setANCStatus(this.ancSwitch, ancStatusAncSupportedInt, ancSupportedInt);
        }
        if ((dirtyFlags & 0x90008L) != 0) {
                TextViewBindings.setTrueWirelessStatus(this.trueWirelessStatusText, trueWirelessStatusInt);
        }
        if ((dirtyFlags & 0x90004L) != 0) {
                TextViewBindings.setTrueWirelessChannelSetting(this.trueWirelessChannelText, trueWirelessChannelSettingInt);
        }
        if ((dirtyFlags & 0x92000L) != 0) {
                // All three tone-touch views update from the same configuration object, which may
                // be null.
                TextViewBindings.setToneTouchConfiguration(
                    	this.toneTouchConfigText, tonetouchConfiguration1);
                TextViewBindings.setToneTouchPosition(
                    	this.toneTouchPositionText, tonetouchConfiguration1);
                // The public rotated view gets the same position text as toneTouchPositionText.
                TextViewBindings.setToneTouchPosition(
                    	this.rotated, tonetouchConfiguration1);
        }
        if ((dirtyFlags & 0x90000L) != 0) {
                // With a null view model the listener locals are null, so this detaches the
                // previous click handlers rather than leaving them pointing at an old model.
                this.onButton.setOnClickListener(viewModelOnOnClickedAndroidViewViewOnClickListener1);
                this.standbyHighButton.setOnClickListener(viewModelOnStandbyHighClickedAndroidViewViewOnClickListener1);
                this.standbyLowButton.setOnClickListener(viewModelOnStandbyLowClickedAndroidViewViewOnClickListener);
                this.offButton.setOnClickListener(viewModelOnOffClickedAndroidViewViewOnClickListener);
                this.refreshCacheButton.setOnClickListener(viewModelOnRefreshBluetoothCacheClickedAndroidViewViewOnClickListener1);
        }
        if ((dirtyFlags & 0xb0000L) != 0) {
                // Each button receives the current mode together with its own fixed mode value: on
                // 1, standby high 3, standby low 2, off 0. The adapter can then tell whether that
                // button matches the current mode.
                ButtonBindings.setPowerMode(this.onButton, powerModeInt, 1);
                ButtonBindings.setPowerMode(this.standbyHighButton, powerModeInt, 3);
                ButtonBindings.setPowerMode(this.standbyLowButton, powerModeInt, 2);
                ButtonBindings.setPowerMode(this.offButton, powerModeInt, 0);
                // The power mode text shares this mask with the buttons, so text and buttons are
                // always refreshed in the same pass.
                TextViewBindings.setPowerMode(this.powerModeText, powerModeInt);
        }
        // The address string uses the generic string adapter; when the value is null, null is what
        // gets passed.
        if ((dirtyFlags & 0x90010L) != 0) {
                TextViewBindings.setFirmwareText(this.addressText, addressNull);
        }
        if ((dirtyFlags & 0x90002L) != 0) {
                TextViewBindings.setConnectionState(this.connectionStateText, connectionStateInt);
        }
        if ((dirtyFlags & 0x91000L) != 0) {
                TextViewBindings.setFirmwareText(this.modelText, modelNull);
        }
        if ((dirtyFlags & 0x90100L) != 0) {
                TextViewBindings.setFirmwareText(this.firmwareRevisionText, firmwareRevisionNull);
        }
        if ((dirtyFlags & 0x90200L) != 0) {
                TextViewBindings.setFirmwareText(this.serialNumberText, serialNumberNull);
        }
        if ((dirtyFlags & 0x90c00L) != 0) {
                // Battery text gets both the level and the supported flag from this pass.
                TextViewBindings.setBatteryLevel(this.batteryLevelText, batteryLevelInt, batteryLevelSupportedInt);
        }
        if ((dirtyFlags & 0x98020L) != 0) {
                // Passes level first and steps second; the 0x98020 read block filled both.
                TextViewBindings.setVolumeLevel(this.volumeLevelText, volumeLevelInt, volumeStepsInt);
        }
    }


    /**
     * Uses the default binding component from DataBindingUtil.
     */
    public static ViewDeviceDebugBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflating through DataBindingUtil with a parent lets the parent supply layout params, and
     * attachToRoot decides whether the root view is added to it.
     */
    public static ViewDeviceDebugBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewDeviceDebugBinding)android.databinding.DataBindingUtil.<ViewDeviceDebugBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_device_debug, root, attachToRoot, bindingComponent);
    }
    /**
     * Parentless inflation with the default binding component.
     */
    public static ViewDeviceDebugBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceDebugBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the tag check and constructor
        // through bind.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_device_debug, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using the default component.
     */
    public static ViewDeviceDebugBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceDebugBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the tag of this layout's first variant; a view from any other
        // layout, or one whose tag is null or already cleared, makes bind throw before any fields
        // are mapped.
        if (!"layout/view_device_debug_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDeviceDebugBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.audioSource
        flag 1 (0x2L): viewModel.connectionState
        flag 2 (0x4L): viewModel.trueWirelessChannelSetting
        flag 3 (0x8L): viewModel.trueWirelessStatus
        flag 4 (0x10L): viewModel.address
        flag 5 (0x20L): viewModel.volumeSteps
        flag 6 (0x40L): viewModel.name
        flag 7 (0x80L): viewModel.ancStatus
        flag 8 (0x100L): viewModel.firmwareRevision
        flag 9 (0x200L): viewModel.serialNumber
        flag 10 (0x400L): viewModel.batteryLevel
        flag 11 (0x800L): viewModel.batteryLevelSupported
        flag 12 (0x1000L): viewModel.model
        flag 13 (0x2000L): viewModel.tonetouchConfiguration
        flag 14 (0x4000L): viewModel.playbackStatus
        flag 15 (0x8000L): viewModel.volumeLevel
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): viewModel.powerMode
        flag 18 (0x40000L): viewModel.ancSupported
        flag 19 (0x80000L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model whose onOnClicked handler the button calls; set on each bind that has a
         * non-null view model.
         */
        private dk.brarono.beoplay.viewmodels.DebugViewModel value;
        /**
         * Stores the model and returns this listener, or null when the model is null.
         */
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.DebugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model bound by the last setValue.
            this.value.onOnClicked(view); 
        }
    }
    /**
     * Same forwarding shape as the first listener, but it calls onStandbyLowClicked; it is
     * attached to standbyLowButton.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.DebugViewModel value;
        public OnClickListenerImpl1 setValue(dk.brarono.beoplay.viewmodels.DebugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onStandbyLowClicked(view); 
        }
    }
    /**
     * Forwards clicks on refreshCacheButton to onRefreshBluetoothCacheClicked of the current
     * model.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.DebugViewModel value;
        public OnClickListenerImpl2 setValue(dk.brarono.beoplay.viewmodels.DebugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRefreshBluetoothCacheClicked(view); 
        }
    }
    /**
     * Forwards clicks on standbyHighButton to onStandbyHighClicked.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.DebugViewModel value;
        public OnClickListenerImpl3 setValue(dk.brarono.beoplay.viewmodels.DebugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onStandbyHighClicked(view); 
        }
    }
    /**
     * Forwards clicks on offButton to onOffClicked.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.DebugViewModel value;
        public OnClickListenerImpl4 setValue(dk.brarono.beoplay.viewmodels.DebugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onOffClicked(view); 
        }
    }
}
