/*
 * Binds a ten-view settings layout to a TrueWirelessSettingsViewModel. Three rows get click
 * listeners that forward to the view model, the channel setting drives row enablement, label
 * colouring and a switch, party mode and alpha drive a container, and the left and right names
 * fill two text views. Each observable the view model exposes has its own observer slot (0 to 6,
 * with the view model in slot 7) and its own dirty bit (0x1 to 0x80), and 0x200 marks a full
 * invalidation. Change callbacks and setViewModel only set bits. executeBindings takes and clears
 * the bits, rereads and re-registers only the groups whose bits are set, and then calls the
 * matching static binding helpers. The static inflate and bind methods check the root tag before
 * constructing.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import dk.brarono.beoplay.bluetooth.constants.TrueWirelessChannel;
import dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;

public class ViewTrueWirelessSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout ambianceRow;
    private final LinearLayout headerRow;
    private final android.support.v7.widget.SwitchCompat channelSwitch;
    private final dk.brarono.beoplay.widgets.TypefaceTextView leftChannelLabel;
    private final LinearLayout switchChannelRow;
    private final dk.brarono.beoplay.widgets.TypefaceTextView rightChannelLabel;
    // variables
    private TrueWirelessChannel channel;
    private TrueWirelessSettingsViewModel viewModel;
    // listeners
    private OnClickListenerImpl stereoClickListener;
    /**
     * The three listener objects are created on the first rebind with a non-null view model. Later
     * rebinds reuse them, pointing them at the current view model through setValue.
     */
    private OnClickListenerImpl1 switchChannelClickListener;
    private OnClickListenerImpl2 ambianceClickListener;
    private final LinearLayout partyModeContainer;
    private final TypefaceTextView leftFirmwareText;
    private final TypefaceTextView rightFirmwareText;
    private final FrameLayout stereoRow;

    public ViewTrueWirelessSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // The count 8 reserves observer slots 0 to 7: seven view-model fields plus the view model
        // itself.
        super(bindingComponent, root, 8);
        // The array holds ten views; index 0, headerRow, is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ambianceRow = (LinearLayout) bindings[1];
        this.ambianceRow.setTag(null);
        this.headerRow = (LinearLayout) bindings[0];
        this.headerRow.setTag(null);
        this.channelSwitch = (android.support.v7.widget.SwitchCompat) bindings[3];
        this.channelSwitch.setTag(null);
        this.leftChannelLabel = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[4];
        this.leftChannelLabel.setTag(null);
        this.switchChannelRow = (LinearLayout) bindings[2];
        this.switchChannelRow.setTag(null);
        this.rightChannelLabel = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[5];
        this.rightChannelLabel.setTag(null);
        this.partyModeContainer = (LinearLayout) bindings[6];
        this.partyModeContainer.setTag(null);
        this.leftFirmwareText = (TypefaceTextView) bindings[7];
        this.leftFirmwareText.setTag(null);
        this.rightFirmwareText = (TypefaceTextView) bindings[8];
        this.rightFirmwareText.setTag(null);
        this.stereoRow = (FrameLayout) bindings[9];
        this.stereoRow.setTag(null);
        setRootTag(root);
        // Starts with bit 0x200 so the first executeBindings pass applies every binding, using
        // defaults (0, false, null) until a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x200 appears in every mask that executeBindings tests, so a full invalidation
                // runs every read block and every view update.
                mDirtyFlags = 0x200L;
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
        // Variable id 1 is the channel and id 3 is the view model. Any other id returns false.
        switch (variableId) {
            case 1 :
                setChannel((TrueWirelessChannel) variable);
                return true;
            case 3 :
                setViewModel((TrueWirelessSettingsViewModel) variable);
                return true;
        }
        return false;
    }

    public void setChannel(TrueWirelessChannel Channel) {
        this.channel = Channel;
    }
    public TrueWirelessChannel getChannel() {
        return channel;
    }

    public void setViewModel(TrueWirelessSettingsViewModel ViewModel) {
        // Moves the slot 7 observer onto the new view model. A null view model leaves no observer
        // there.
        updateRegistration(7, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x80 is in every mask, so a new view model rereads all fields, re-registers them and
            // updates all ten views.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public TrueWirelessSettingsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot. Slots 0 and 6 are the left and right names,
        // 1 to 3 feed the switch, 4 and 5 feed the party-mode container, and 7 is the view model.
        switch (localFieldId) {
            case 0 :
                return onLeftNameChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChannelSettingChanged((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onSwitchMinWidthChanged((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onSwitchListenerChanged((android.databinding.ObservableField<android.widget.CompoundButton.OnCheckedChangeListener>) object, fieldId);
            case 4 :
                return onPartyModeChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onAlphaChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onRightNameChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onViewModelChanged((dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets only its own bit, and only for fieldId 0. For example, a leftName change
     * sets 0x1, which only the masks 0x2ff and 0x281 contain, so only leftFirmwareText is updated.
     */
    private boolean onLeftNameChanged(android.databinding.ObservableField<java.lang.String> LeftName, int fieldId) {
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
    /**
     * Bit 0x2 is in both 0x28e and 0x282. A channel change therefore rereads the switch group and
     * updates the switch, the two rows and both channel labels.
     */
    private boolean onChannelSettingChanged(android.databinding.ObservableInt ChannelSetting, int fieldId) {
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
     * Bit 0x4 is in 0x28e but not in 0x282, so a width change only reruns doSwitch on the switch.
     */
    private boolean onSwitchMinWidthChanged(android.databinding.ObservableInt SwitchMinWidth, int fieldId) {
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
    /**
     * Bit 0x8 falls only under 0x28e, so a new switch listener reaches the switch through doSwitch
     * alone.
     */
    private boolean onSwitchListenerChanged(android.databinding.ObservableField<android.widget.CompoundButton.OnCheckedChangeListener> SwitchListener, int fieldId) {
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
    /**
     * Bit 0x10 falls under 0x2b0, which rereads both partyMode and alpha and updates only
     * partyModeContainer.
     */
    private boolean onPartyModeChanged(android.databinding.ObservableBoolean PartyMode, int fieldId) {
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
    /**
     * Bit 0x20 shares the 0x2b0 group with party mode, so the container always gets both current
     * booleans together.
     */
    private boolean onAlphaChanged(android.databinding.ObservableBoolean Alpha, int fieldId) {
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
    /**
     * Bit 0x40 is in 0x2c0, whose only effect is updating rightFirmwareText.
     */
    private boolean onRightNameChanged(android.databinding.ObservableField<java.lang.String> RightName, int fieldId) {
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
     * Bit 0x80 is in every mask, so a property change on the view model object rebinds everything.
     */
    private boolean onViewModelChanged(dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock. Changes arriving mid-pass set new bits
        // and cause another rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLeftNameGet = null;
        int channelSettingGet = 0;
        android.databinding.ObservableInt viewModelChannelSetting = null;
        android.databinding.ObservableInt viewModelSwitchMinWidth = null;
        android.databinding.ObservableField<android.widget.CompoundButton.OnCheckedChangeListener> viewModelSwitchListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelLeftName = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelSwitchListenerGet = null;
        boolean viewModelPartyModeGet = false;
        OnClickListenerImpl viewModelStereoClickListener = null;
        OnClickListenerImpl1 viewModelSwitchChannelClickListener = null;
        OnClickListenerImpl2 viewModelAmbianceClickListener = null;
        dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel viewModel = this.viewModel;
        int switchMinWidthGet = 0;
        boolean viewModelAlphaGet = false;
        android.databinding.ObservableBoolean viewModelPartyMode = null;
        java.lang.String viewModelRightNameGet = null;
        android.databinding.ObservableBoolean viewModelAlpha = null;
        android.databinding.ObservableField<java.lang.String> viewModelRightName = null;

        // 0x2ff covers bits 0x1 to 0x80 plus 0x200. If none of them is set, no view-model field is
        // read at all.
        if ((dirtyFlags & 0x2ffL) != 0) {

            // Listeners are refreshed only when the view model changes or on full invalidation.
            // With a null view model the locals stay null, and the rows get null listeners later.
            if ((dirtyFlags & 0x280L) != 0) {
                    if (viewModel != null) {
                        // reuse the click listeners and point them at the current view model
                        if (stereoClickListener == null) {
                            stereoClickListener = new OnClickListenerImpl();
                        }
                        // The view model is non-null here, so setValue returns the listener itself
                        // rather than null.
                        viewModelStereoClickListener = stereoClickListener.setValue(viewModel);
                        if (switchChannelClickListener == null) {
                            switchChannelClickListener = new OnClickListenerImpl1();
                        }
                        viewModelSwitchChannelClickListener = switchChannelClickListener.setValue(viewModel);
                        if (ambianceClickListener == null) {
                            ambianceClickListener = new OnClickListenerImpl2();
                        }
                        viewModelAmbianceClickListener = ambianceClickListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftName
                        viewModelLeftName = viewModel.leftName;
                    }
                    // Registration runs even when the field is null, so an observer on a previous
                    // view model's field is removed.
                    updateRegistration(0, viewModelLeftName);


                    if (viewModelLeftName != null) {
                        // read viewModel.leftName.get()
                        viewModelLeftNameGet = viewModelLeftName.get();
                    }
            }
            // channelSetting, switchMinWidth and switchListener are read together because doSwitch
            // takes all three. Every bit in 0x282 is also in 0x28e, so channelSettingGet has
            // always been read before the rows and labels use it.
            if ((dirtyFlags & 0x28eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.channelSetting
                        viewModelChannelSetting = viewModel.channelSetting;
                        // read viewModel.switchMinWidth
                        viewModelSwitchMinWidth = viewModel.switchMinWidth;
                        // read viewModel.switchListener
                        viewModelSwitchListener = viewModel.switchListener;
                    }
                    updateRegistration(1, viewModelChannelSetting);
                    updateRegistration(2, viewModelSwitchMinWidth);
                    updateRegistration(3, viewModelSwitchListener);


                    // A null field leaves the default in place: channel and width 0, and listener
                    // null.
                    if (viewModelChannelSetting != null) {
                        // read viewModel.channelSetting.get()
                        channelSettingGet = viewModelChannelSetting.get();
                    }
                    if (viewModelSwitchMinWidth != null) {
                        // read viewModel.switchMinWidth.get()
                        switchMinWidthGet = viewModelSwitchMinWidth.get();
                    }
                    if (viewModelSwitchListener != null) {
                        // read viewModel.switchListener.get()
                        viewModelSwitchListenerGet = viewModelSwitchListener.get();
                    }
            }
            // partyMode and alpha are read as a pair because one setEnabled call needs both; a
            // missing field leaves false.
            if ((dirtyFlags & 0x2b0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.partyMode
                        viewModelPartyMode = viewModel.partyMode;
                        // read viewModel.alpha
                        viewModelAlpha = viewModel.alpha;
                    }
                    updateRegistration(4, viewModelPartyMode);
                    updateRegistration(5, viewModelAlpha);


                    if (viewModelPartyMode != null) {
                        // read viewModel.partyMode.get()
                        viewModelPartyModeGet = viewModelPartyMode.get();
                    }
                    if (viewModelAlpha != null) {
                        // read viewModel.alpha.get()
                        viewModelAlphaGet = viewModelAlpha.get();
                    }
            }
            // The right name is read on its own. With no view model or field, rightFirmwareText
            // receives null.
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightName
                        viewModelRightName = viewModel.rightName;
                    }
                    updateRegistration(6, viewModelRightName);


                    if (viewModelRightName != null) {
                        // read viewModel.rightName.get()
                        viewModelRightNameGet = viewModelRightName.get();
                    }
            }
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // The three rows always receive listeners from the same pass, either all bound to the
            // current view model or all null.
            this.ambianceRow.setOnClickListener(viewModelAmbianceClickListener);
            this.switchChannelRow.setOnClickListener(viewModelSwitchChannelClickListener);
            this.stereoRow.setOnClickListener(viewModelStereoClickListener);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // The two rows call two different setEnabled overloads with the same channel value.
            // The ambiance row also passes a constant 0.
            dk.brarono.beoplay.viewmodels.bindings.LinearLayoutBindings.setEnabled(this.ambianceRow, 0, channelSettingGet);
            dk.brarono.beoplay.viewmodels.bindings.LinearLayoutBindings.setEnabled(this.switchChannelRow, channelSettingGet);
            // The two labels get the same channel value and differ only in the constant passed: 0
            // for the left label and 1 for the right.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setColorOnChannelTextView(this.leftChannelLabel, 0, channelSettingGet);
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setColorOnChannelTextView(this.rightChannelLabel, 1, channelSettingGet);
        }
        if ((dirtyFlags & 0x28eL) != 0) {

            // The switch receives its listener, minimum width and channel value together, so a
            // change to any one of them re-applies all three.
            dk.brarono.beoplay.viewmodels.bindings.SwitchViewBindings.doSwitch(this.channelSwitch, viewModelSwitchListenerGet, switchMinWidthGet, channelSettingGet);
        }
        if ((dirtyFlags & 0x2b0L) != 0) {

            // Party mode and alpha go to a third setEnabled overload for the container.
            dk.brarono.beoplay.viewmodels.bindings.LinearLayoutBindings.setEnabled(this.partyModeContainer, viewModelPartyModeGet, viewModelAlphaGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            // The view model's leftName value, not a firmware field, is what fills
            // leftFirmwareText.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.leftFirmwareText, viewModelLeftNameGet);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.rightFirmwareText, viewModelRightNameGet);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel value;
        /**
         * Returns null when given null, so the caller can install a null listener. Otherwise it
         * returns this same instance, now bound to the given view model.
         */
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to whichever view model was set last.
            this.value.onStereoClicked(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel value;
        /**
         * Same contract as the stereo listener: it returns null for a null view model, and
         * otherwise returns itself.
         */
        public OnClickListenerImpl1 setValue(dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards clicks on switchChannelRow to the last view model set.
            this.value.onSwitchChannelClicked(view);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel value;
        /**
         * Same null-or-self contract as the other two listener setters.
         */
        public OnClickListenerImpl2 setValue(dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards clicks on ambianceRow to the last view model set.
            this.value.onAmbianceClicked(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ViewTrueWirelessSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTrueWirelessSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates view_true_wireless_settings through DataBindingUtil, which returns this binding
        // type for that layout.
        return (ViewTrueWirelessSettingsBinding)DataBindingUtil.<ViewTrueWirelessSettingsBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_true_wireless_settings, root, attachToRoot, bindingComponent);
    }
    public static ViewTrueWirelessSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTrueWirelessSettingsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check
        // applies.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_true_wireless_settings, null, false), bindingComponent);
    }
    public static ViewTrueWirelessSettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTrueWirelessSettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/view_true_wireless_settings_0" is accepted. Any other tag,
        // null included, throws a RuntimeException that names the tag found.
        if (!"layout/view_true_wireless_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTrueWirelessSettingsBinding(bindingComponent, view);
    }
}
