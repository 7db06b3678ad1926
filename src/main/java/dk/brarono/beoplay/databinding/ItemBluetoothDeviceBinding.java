/*
 * Keeps an item row's four views in step with a DiscoveredDeviceItemViewModel. Setting the view
 * model, or a change in any of its four observable fields, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later snapshots and clears those bits and refreshes only the views
 * whose masks overlap them. Slot 0 watches the view model and slots 1 to 4 watch deviceIcon,
 * deviceName, textColor and networkIdentifier, re-registered whenever those fields are read. Bit
 * 0x20, set by invalidateAll, forces every view update. The static inflate and bind helpers create
 * instances, and bind checks the root's layout tag first.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds a DiscoveredDeviceItemViewModel to the item_bluetooth_device layout. Each observed object has a
 * registration slot and a dirty bit, listed in the flag mapping at the end.
 */
public class ItemBluetoothDeviceBinding extends ViewDataBinding {
    /**
     * Both are null, so mapBindings gets no included layouts and no id lookup table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView deviceIcon;
    private final android.widget.FrameLayout container;
    private final android.widget.ImageView networkIcon;
    private final dk.brarono.beoplay.widgets.TypefaceTextView nameText;
    // variables
    private dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel viewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnDeviceClickedAndroidViewViewOnClickListener;

    public ItemBluetoothDeviceBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Five observer slots are reserved, matching the localFieldId values 0 to 4 handled in
        // onFieldChange; mapBindings fills four entries, one per bound view.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.deviceIcon = (android.widget.ImageView) bindings[1];
        this.deviceIcon.setTag(null);
        this.nameText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[2];
        this.nameText.setTag(null);
        this.networkIcon = (android.widget.ImageView) bindings[3];
        this.networkIcon.setTag(null);
        // setRootTag ties the root to this binding, and invalidateAll schedules the first full
        // bind so the views show the view model's state, or defaults if none is set yet.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 lies outside the five observed bits, and every mask in executeBindings
                // includes it, so this bit alone refreshes all five view updates; it also replaces
                // the all-ones starting value.
                mDirtyFlags = 0x20L;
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

    /**
     * Only variable id 2 maps to setViewModel; any other id returns false so the caller knows this
     * layout does not hold that variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 2 :
                setViewModel((dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel viewModel) {
        // Moves slot 0's observer onto the new view model, so its changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new view model refreshes all
            // views and re-registers slots 1 to 4 on the new model's fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; a true return makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel) object, fieldId);
            case 1 :
                return onChangeDeviceIcon((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeDeviceName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTextColor((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeNetworkIdentifier((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 counts; a change reported with any other field id sets no bit and
            // causes no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDeviceIcon(android.databinding.ObservableInt DeviceIcon, int fieldId) {
        switch (fieldId) {
            // A set on the ObservableInt is reported with fieldId 0 and lands here, marking only
            // the icon update dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDeviceName(android.databinding.ObservableField<java.lang.String> DeviceName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTextColor(android.databinding.ObservableInt TextColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNetworkIdentifier(android.databinding.ObservableInt NetworkIdentifier, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceNameViewModelDeviceNameGet = null;
        int textColorViewModelTextColorGet = 0;
        int deviceIconViewModelDeviceIconGet = 0;
        int networkIdentifierViewModelNetworkIdentifierGet = 0;
        dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;
        android.databinding.ObservableInt viewModelTextColor = null;
        android.databinding.ObservableInt viewModelDeviceIcon = null;
        OnClickListenerImpl viewModelOnDeviceClickedAndroidViewViewOnClickListener = null;
        android.databinding.ObservableInt viewModelNetworkIdentifier = null;

        // 0x3f is the union of all six bits; with none set, nothing is read and the view writes
        // below are skipped too.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x21 means a new view model or a full refresh. One OnClickListenerImpl is reused per
            // binding with its target swapped; with a null view model the local stays null, so the
            // container's click listener is cleared.
            if ((dirtyFlags & 0x21L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onDeviceClicked
                    viewModelOnDeviceClickedAndroidViewViewOnClickListener = (((mViewModelOnDeviceClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnDeviceClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnDeviceClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {


                    // read viewModel.deviceIcon
                    viewModelDeviceIcon = viewModel != null ? viewModel.deviceIcon : null;
                    // Runs even when the view model is null, passing null and so dropping slot 1's
                    // observer; the icon value then falls back to 0.
                    updateRegistration(1, viewModelDeviceIcon);


                    // read viewModel.deviceIcon.get()
                    deviceIconViewModelDeviceIconGet = viewModelDeviceIcon != null ? viewModelDeviceIcon.get() : 0;
            }
            if ((dirtyFlags & 0x25L) != 0) {


                    // read viewModel.deviceName
                    viewModelDeviceName = viewModel != null ? viewModel.deviceName : null;
                    updateRegistration(2, viewModelDeviceName);

                // The name is read only with a view model present, so setFirmwareText receives
                // null when there is none.
                if (viewModel != null) {
                    // read viewModel.deviceName.get()
                    deviceNameViewModelDeviceNameGet = viewModelDeviceName != null ? viewModelDeviceName.get() : null;
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {


                    // read viewModel.textColor
                    viewModelTextColor = viewModel != null ? viewModel.textColor : null;
                    // With no view model the color is 0, and setTextColor(0) makes the text fully
                    // transparent.
                    updateRegistration(3, viewModelTextColor);


                    // read viewModel.textColor.get()
                    textColorViewModelTextColorGet = viewModelTextColor != null ? viewModelTextColor.get() : 0;
            }
            if ((dirtyFlags & 0x31L) != 0) {


                    // read viewModel.networkIdentifier
                    viewModelNetworkIdentifier = viewModel != null ? viewModel.networkIdentifier : null;
                    updateRegistration(4, viewModelNetworkIdentifier);


                    // read viewModel.networkIdentifier.get()
                    networkIdentifierViewModelNetworkIdentifierGet = viewModelNetworkIdentifier != null ? viewModelNetworkIdentifier.get() : 0;
            }
        }
        // Each view write uses the same mask as its read, so the locals hold fresh values; for
        // example flags of 0x8 alone run only setTextColor.
        if ((dirtyFlags & 0x21L) != 0) {

            this.container.setOnClickListener(viewModelOnDeviceClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.ImageViewBindings.setSrc(this.deviceIcon, deviceIconViewModelDeviceIconGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.nameText, deviceNameViewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.nameText.setTextColor(textColorViewModelTextColorGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.ImageViewBindings.setSrc(this.networkIcon, networkIdentifierViewModelNetworkIdentifierGet);
        }
    }

    public static ItemBluetoothDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBluetoothDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil with the layout id yields this binding type for
        // item_bluetooth_device.
        return DataBindingUtil.<ItemBluetoothDeviceBinding>inflate(inflater, dk.brarono.beoplay.R.layout.item_bluetooth_device, root, attachToRoot, bindingComponent);
    }

    public static ItemBluetoothDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBluetoothDeviceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and no attachment, then passes the view through bind
        // so the tag check applies.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.item_bluetooth_device, null, false), bindingComponent);
    }

    public static ItemBluetoothDeviceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBluetoothDeviceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's root tag is accepted; any other tag, including
        // null, throws with that tag in the message.
        if (!"layout/item_bluetooth_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBluetoothDeviceBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller store no listener at all instead of
            // one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the current view model's onDeviceClicked.
            this.value.onDeviceClicked(arg0); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.deviceIcon
        flag 2 (0x4L): viewModel.deviceName
        flag 3 (0x8L): viewModel.textColor
        flag 4 (0x10L): viewModel.networkIdentifier
        flag 5 (0x20L): null
    flag mapping end*/
}
