/*
 * Binds the views of a Wi-Fi setup screen to a WifiSetupViewModel: it pushes the model's
 * observable values into the views and sends clicks back to the model. The constructor maps the
 * inflated layout into fields and schedules a full bind. After that, setViewModel and each
 * observable change set bits in dirtyFlags, and executeBindings reads from the model only what
 * those bits name and applies it. Each observable the model holds is watched in its own slot, 0 to
 * 9, and the model itself is watched in slot 10, so onFieldChange can turn a change callback into
 * the matching flag bit. Four small listener classes hold the current model and forward clicks to
 * it.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.BaseProductViewModel;
import dk.brarono.beoplay.viewmodels.add_device.WifiSetupViewModel;
import dk.brarono.beoplay.viewmodels.bindings.ImageViewBindings;
import dk.brarono.beoplay.widgets.LoadingButtonView;
import dk.brarono.beoplay.widgets.TypefaceEditText;
import dk.brarono.beoplay.widgets.TypefaceTextView;

public class ViewDeviceWifiSetupBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray idToIndexMap = new SparseIntArray();

    static {
        // Only the title is found by its id and stored at index 13. The other views are found by
        // their binding tags, which is why the constructor clears their tags but leaves the
        // title's alone.
        idToIndexMap.put(R.id.title, 13);
    }

    public final MaskableFrameLayout frmMaskAnimated;
    public final LinearLayout headerContainer;
    public final ImageView iconImageView;

    /**
     * Each listener is created on the first bind that has a model and reused after that. A rebind
     * only swaps the model it forwards to.
     */
    private OnClickListenerImpl enterPasswordListener;
    private OnClickListenerImpl1 nextListener;
    private OnClickListenerImpl2 selectNetworkListener;
    private OnClickListenerImpl3 enterPasswordParentListener;
    private final RelativeLayout rootLayout;

    private final FrameLayout bottomFrame;
    private final LinearLayout wifiPasswordContainer;
    private final LoadingButtonView loadingButton;
    private final ImageView modificationIconView;
    private final TypefaceEditText networkNameEditText;
    private final ImageView selectNetworkImageView;
    private final LinearLayout passwordParentContainer;
    private final TypefaceTextView enterPasswordTextView;
    public final TypefaceEditText networkPassword;
    public final TypefaceTextView title;
    private WifiSetupViewModel viewModel;
    /**
     * Holds pending work as bits. In slot order, 0x1 to 0x200 stand for the ten observable fields,
     * from 0x1 for buttonText to 0x200 for fixedHeight. 0x400 marks a new or changed model and
     * 0x800 marks invalidateAll. The -1 lasts only until the constructor's invalidateAll replaces
     * it with 0x800. Reads and writes are done under the lock on this.
     */
    private long dirtyFlags = -1;

    public ViewDeviceWifiSetupBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the number of observable slots, 0 to 10, that updateRegistration may use in this
        // binding.
        super(bindingComponent, root, 11);
        // 14 is the number of views, indexed 0 to 13. Each cast below must match the view type the
        // layout puts at that index, or construction fails with a ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, idToIndexMap);
        this.frmMaskAnimated = (MaskableFrameLayout) bindings[4];
        // The binding tag has done its job once the view is mapped, so it is cleared here and the
        // same is done for every tagged view that follows.
        this.frmMaskAnimated.setTag(null);
        this.headerContainer = (LinearLayout) bindings[2];
        this.headerContainer.setTag(null);
        this.iconImageView = (ImageView) bindings[3];
        this.iconImageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomFrame = (FrameLayout) bindings[1];
        this.bottomFrame.setTag(null);
        this.wifiPasswordContainer = (LinearLayout) bindings[11];
        this.wifiPasswordContainer.setTag(null);
        this.loadingButton = (LoadingButtonView) bindings[12];
        this.loadingButton.setTag(null);
        this.modificationIconView = (ImageView) bindings[5];
        this.modificationIconView.setTag(null);
        this.networkNameEditText = (TypefaceEditText) bindings[6];
        this.networkNameEditText.setTag(null);
        this.selectNetworkImageView = (ImageView) bindings[7];
        this.selectNetworkImageView.setTag(null);
        this.passwordParentContainer = (LinearLayout) bindings[8];
        this.passwordParentContainer.setTag(null);
        this.enterPasswordTextView = (TypefaceTextView) bindings[9];
        this.enterPasswordTextView.setTag(null);
        this.networkPassword = (TypefaceEditText) bindings[10];
        this.networkPassword.setTag(null);
        this.title = (TypefaceTextView) bindings[13];
        // Ties this binding to its root view so the view can later be traced back to the binding.
        setRootTag(root);
        // Forces the first pass to apply everything, so views and click listeners are set even
        // before a model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is part of every mask tested in executeBindings, so the next pass
                // refreshes every view. Plain assignment is enough because this bit already covers
                // all the others.
                dirtyFlags = 0x800L;
        }
        // Only schedules executeBindings instead of running it at once, so several invalidations
        // can fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings to apply it.
            return dirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 3 is the id used for the viewModel variable, the same id passed to
            // notifyPropertyChanged. Any other id returns false, so the caller can tell the value
            // was not taken.
            case 3 :
                // A variable of the wrong type fails here with a ClassCastException.
                setViewModel((WifiSetupViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(WifiSetupViewModel viewModel) {
        // Moves the slot 10 listener from the old model to the new one, or drops it when the model
        // is null. After this, the old model's notifications no longer mark this binding dirty.
        updateRegistration(10, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x400 is part of every field's mask, so a new model causes all ten observables to be
            // read again and the click listeners to be rebound.
            dirtyFlags |= 0x400L;
        }
        // Tells anyone observing this binding that its variable with id 3 has changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public WifiSetupViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onButtonTextChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onPasswordWatcherChanged((ObservableField<TextWatcher>) object, fieldId);
            case 2 :
                return onDeviceIconMaskChanged((ObservableInt) object, fieldId);
            case 3 :
                return onNetworkNameChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onHasPasswordChanged((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onDeviceModificationChanged((ObservableInt) object, fieldId);
            case 6 :
                return onIsLoadingChanged((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onDeviceIconChanged((ObservableInt) object, fieldId);
            case 8 :
                return onBottomOffsetChanged((ObservableFloat) object, fieldId);
            case 9 :
                return onFixedHeightChanged((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onViewModelChanged((WifiSetupViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the id an observable field reports when its whole value changes. Any other id
     * is ignored. The slot handlers below follow the same rule, each with its own bit.
     */
    private boolean onButtonTextChanged(ObservableField<String> buttonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPasswordWatcherChanged(ObservableField<TextWatcher> passwordWatcher, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDeviceIconMaskChanged(ObservableInt deviceIconMask, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onNetworkNameChanged(ObservableField<String> networkName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onHasPasswordChanged(ObservableField<Boolean> hasPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDeviceModificationChanged(ObservableInt deviceModification, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onIsLoadingChanged(ObservableField<Boolean> isLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDeviceIconChanged(ObservableInt deviceIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onBottomOffsetChanged(ObservableFloat bottomOffset, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFixedHeightChanged(ObservableField<Boolean> fixedHeight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only notifications for all of the model's properties, with id 0, mark the model dirty.
     * Changes to a single named property are ignored here, because the bound values come from the
     * model's observable fields.
     */
    private boolean onViewModelChanged(WifiSetupViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> buttonText = null;
        ObservableField<TextWatcher> passwordWatcher = null;
        ObservableInt deviceIconMask = null;
        String networkNameGet = null;
        TextWatcher passwordWatcherGet = null;
        OnClickListenerImpl enterPasswordListener = null;
        ObservableInt deviceModification = null;
        ObservableField<Boolean> hasPassword = null;
        ObservableInt deviceIcon = null;
        String buttonTextGet = null;
        OnClickListenerImpl1 nextListener = null;
        ObservableField<Boolean> fixedHeight = null;
        ObservableField<Boolean> isLoading = null;
        Boolean fixedHeightGet = null;
        ObservableField<String> networkName = null;
        // The model is read once, so a whole pass uses one model. A concurrent setViewModel sets
        // 0x400 and gets its own pass.
        WifiSetupViewModel viewModel = this.viewModel;
        ObservableFloat bottomOffset = null;
        float bottomOffsetGet = 0f;
        int deviceModificationGetInt = 0;
        boolean isLoadingGet = false;
        int deviceIconMaskGetInt = 0;
        int javaLangBooleanHasPasswordViewVISIBLEViewGONE = 0;
        boolean hasPasswordGet = false;
        OnClickListenerImpl3 enterPasswordParentListener = null;
        OnClickListenerImpl2 selectNetworkListener = null;
        int deviceIconGetInt = 0;

        // 0xfff covers all twelve bits. If none of them is set, no model value needs to be read.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Each read block has a mask of 0x800 | 0x400 | its field bit. For example, 0xc01
            // refreshes buttonText on invalidateAll, on a new model, or when buttonText itself
            // changes.
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonText
                        buttonText = viewModel.buttonText;
                    }
                    // Registration happens before the read so that a replaced ObservableField is
                    // the one being watched. A null field removes the watch from slot 0.
                    updateRegistration(0, buttonText);


                    if (buttonText != null) {
                        // read viewModel.buttonText.get()
                        buttonTextGet = buttonText.get();
                    }
            }
            // The click listeners depend only on the model, so the mask has no field bit. With a
            // null model the locals stay null, and later the views get null listeners, which turns
            // the clicks off.
            if ((dirtyFlags & 0xc00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel::onEnterWifiPasswordClicked
                            if (this.enterPasswordListener == null) {
                                this.enterPasswordListener = new OnClickListenerImpl();
                            }
                            enterPasswordListener = this.enterPasswordListener.setValue(viewModel);
                            // read viewModel::onNextClicked
                            if (this.nextListener == null) {
                                this.nextListener = new OnClickListenerImpl1();
                            }
                            nextListener = this.nextListener.setValue(viewModel);
                            // read viewModel::onSelectNetworkClicked
                            if (this.selectNetworkListener == null) {
                                this.selectNetworkListener = new OnClickListenerImpl2();
                            }
                            selectNetworkListener = this.selectNetworkListener.setValue(viewModel);
                            // read viewModel::onEnterWifiPasswordParentClicked
                            if (this.enterPasswordParentListener == null) {
                                this.enterPasswordParentListener = new OnClickListenerImpl3();
                            }
                            enterPasswordParentListener = this.enterPasswordParentListener.setValue(viewModel);
                        }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.passwordWatcher
                        passwordWatcher = viewModel.passwordWatcher;
                    }
                    // Slot 1 now watches whichever watcher field the current model holds, or
                    // nothing at all when it is null.
                    updateRegistration(1, passwordWatcher);


                    if (passwordWatcher != null) {
                        // read viewModel.passwordWatcher.get()
                        passwordWatcherGet = passwordWatcher.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deviceIconMask
                        deviceIconMask = viewModel.deviceIconMask;
                    }
                    updateRegistration(2, deviceIconMask);


                    if (deviceIconMask != null) {
                        // read viewModel.deviceIconMask.get()
                        deviceIconMaskGetInt = deviceIconMask.get();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.networkName
                        networkName = viewModel.networkName;
                    }
                    updateRegistration(3, networkName);


                    if (networkName != null) {
                        // read viewModel.networkName.get()
                        networkNameGet = networkName.get();
                    }
            }
            // hasPassword decides whether passwordParentContainer is visible: true gives VISIBLE,
            // while false, null or no model gives GONE.
            if ((dirtyFlags & 0xc10L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasPassword
                        hasPassword = viewModel.hasPassword;
                    }
                    updateRegistration(4, hasPassword);


                    if (hasPassword != null) {
                        // read viewModel.hasPassword.get()
                        hasPasswordGet = DynamicUtil.safeUnbox(hasPassword.get());
                    }
                if((dirtyFlags & 0xc10L) != 0) {
                    if(hasPasswordGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read hasPassword.get() ? View.VISIBLE : View.GONE
                    javaLangBooleanHasPasswordViewVISIBLEViewGONE = ((hasPasswordGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deviceModification
                        deviceModification = viewModel.deviceModification;
                    }
                    updateRegistration(5, deviceModification);


                    if (deviceModification != null) {
                        // read viewModel.deviceModification.get()
                        deviceModificationGetInt = deviceModification.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        isLoading = viewModel.isLoading;
                    }
                    updateRegistration(6, isLoading);


                    if (isLoading != null) {
                        // read viewModel.isLoading.get()
                        isLoadingGet = DynamicUtil.safeUnbox(isLoading.get());
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deviceIcon
                        deviceIcon = viewModel.deviceIcon;
                    }
                    updateRegistration(7, deviceIcon);


                    if (deviceIcon != null) {
                        // read viewModel.deviceIcon.get()
                        deviceIconGetInt = deviceIcon.get();
                    }
            }
            // 0xd00 is 0x800 | 0x400 | 0x100 (bottomOffset). With no model or no field, the offset
            // falls back to 0.
            if ((dirtyFlags & 0xd00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bottomOffset
                        bottomOffset = viewModel.bottomOffset;
                    }
                    updateRegistration(8, bottomOffset);


                    if (bottomOffset != null) {
                        // read viewModel.bottomOffset.get()
                        bottomOffsetGet = bottomOffset.get();
                    }
            }
            // 0xe00 is 0x800 | 0x400 | 0x200 (fixedHeight). The value stays a boxed Boolean, so it
            // can reach setLayoutHeight as null when the model or its field is null.
            if ((dirtyFlags & 0xe00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.fixedHeight
                        fixedHeight = viewModel.fixedHeight;
                    }
                    updateRegistration(9, fixedHeight);


                    if (fixedHeight != null) {
                        // read viewModel.fixedHeight.get()
                        fixedHeightGet = fixedHeight.get();
                    }
            }
        }
        // This second phase writes to the views. Each view block uses the same mask as the read
        // block that produced its value. For example, if only networkName changed, dirtyFlags is
        // 0x8. Then 0xc08 & 0x8 is non-zero and the text is set, while 0xc01 & 0x8 is 0 and the
        // button text is left alone.
        if ((dirtyFlags & 0xc04L) != 0) {

            // The mask comes from deviceIconMask, or 0 when there is no model or no field.
            this.frmMaskAnimated.setMask(deviceIconMaskGetInt);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // Header height follows fixedHeight and is applied only when that field, the model or
            // everything is dirty.
            BaseProductViewModel.setLayoutHeight(this.headerContainer, fixedHeightGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // deviceIcon supplies the image for iconImageView, with 0 when no value was read.
            ImageViewBindings.setSrc(this.iconImageView, deviceIconGetInt);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // The float read from bottomOffset is applied as the bottom padding of bottomFrame.
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.bottomFrame, bottomOffsetGet);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // One listener instance is shared by several views. enterPasswordListener serves the
            // container, the label and the password field, and selectNetworkListener serves both
            // the network name field and its icon.
            this.wifiPasswordContainer.setOnClickListener(enterPasswordListener);
            this.loadingButton.setOnClickListener(nextListener);
            this.networkNameEditText.setOnClickListener(selectNetworkListener);
            this.selectNetworkImageView.setOnClickListener(selectNetworkListener);
            this.passwordParentContainer.setOnClickListener(enterPasswordParentListener);
            this.enterPasswordTextView.setOnClickListener(enterPasswordListener);
            this.networkPassword.setOnClickListener(enterPasswordListener);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Text and loading state on the same button have separate masks, so a change to one
            // does not reapply the other.
            dk.brarono.beoplay.widgets.LoadingButtonView.setButtonText(this.loadingButton, buttonTextGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            dk.brarono.beoplay.widgets.LoadingButtonView.setLoading(this.loadingButton, isLoadingGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // Same image binding as the device icon, driven instead by deviceModification, with 0
            // when no value was read.
            ImageViewBindings.setSrc(this.modificationIconView, deviceModificationGetInt);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // The network name is written through the model's own setText binding, and only when
            // networkName, the model or everything is dirty.
            WifiSetupViewModel.setText(this.networkNameEditText, networkNameGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.passwordParentContainer.setVisibility(javaLangBooleanHasPasswordViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // The password field gets whichever TextWatcher the model currently supplies, or null
            // when there is none.
            dk.brarono.beoplay.viewmodels.bindings.EditTextBindings.onTextChanged(this.networkPassword, passwordWatcherGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The model that clicks are forwarded to. It is replaced on each rebind that has a model.
         */
        private WifiSetupViewModel value;
        /**
         * Returns null for a null model, so that setOnClickListener(null) removes the handler
         * instead of leaving a listener with nothing to forward to. The three classes below follow
         * the same rule.
         */
        public OnClickListenerImpl setValue(WifiSetupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model, whichever of the three views it was
            // attached to.
            this.value.onEnterWifiPasswordClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private WifiSetupViewModel value;
        public OnClickListenerImpl1 setValue(WifiSetupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Called only from the loading button, which is the only view given this listener.
            this.value.onNextClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private WifiSetupViewModel value;
        public OnClickListenerImpl2 setValue(WifiSetupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Serves both the network name field and its icon, so the model receives whichever of
            // the two was tapped.
            this.value.onSelectNetworkClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private WifiSetupViewModel value;
        public OnClickListenerImpl3 setValue(WifiSetupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached only to passwordParentContainer, so taps there reach a different model
            // method from the inner password views.
            this.value.onEnterWifiPasswordParentClicked(arg0); 
        }
    }
    public static ViewDeviceWifiSetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceWifiSetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, builds the binding for it and attaches it to root
        // when attachToRoot is true.
        return (ViewDeviceWifiSetupBinding)DataBindingUtil.inflate(inflater, dk.brarono.beoplay.R.layout.view_device_wifi_setup, root, attachToRoot, bindingComponent);
    }
    public static ViewDeviceWifiSetupBinding inflate(LayoutInflater inflater) {
        // Parentless variant that also uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceWifiSetupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout's root takes no layout parameters from a
        // container. The result goes through bind's tag check.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_device_wifi_setup, null, false), bindingComponent);
    }
    public static ViewDeviceWifiSetupBinding bind(View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceWifiSetupBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must be the root of this layout and carry its layout tag. Any other view fails
        // at once with a RuntimeException that shows the tag it found.
        if (!"layout/view_device_wifi_setup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor then maps the view tree and schedules the first full bind.
        return new ViewDeviceWifiSetupBinding(bindingComponent, view);
    }
}
