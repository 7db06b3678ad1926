/*
 * Connects one discovered-device list item, a clickable frame with a device icon, a name text view
 * and a network icon, to a DiscoveredDeviceItemViewModel. Each change only sets a bit in a shared
 * dirty mask and requests a rebind, whether it is a new view model, one of its four observable
 * fields or a full invalidation. executeBindings takes and clears the mask and reads just the
 * fields whose bits are set. It then re-registers observation of those fields on the current view
 * model and writes the matching views. The static inflate and bind methods build instances from
 * the item_discovered_device layout, and each ends in the constructor, which schedules a full
 * first pass.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.widgets.TypefaceTextView;

public class ItemDiscoveredDeviceBinding extends ViewDataBinding {
    /**
     * Both are null: there are no included layouts and no views found by id alone, so only the
     * four tagged views at indices 0 to 3 are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;
    private final ImageView deviceIconView;
    private final TypefaceTextView deviceNameView;
    private final ImageView networkIconView;
    // variables
    private dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnDeviceClickedAndroidViewViewOnClickListener;
    /**
     * Dirty bits guarded by synchronized(this): one per observable, plus 0x20 for a full
     * invalidation, as listed at the end of the class. The constructor's call to invalidateAll
     * overwrites the all-ones start value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDiscoveredDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // super gets five observable local fields (0 to 4 in onFieldChange), while mapBindings
        // gets 4, the number of bound views.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Mapping tags are cleared once each view is found.
        this.mboundView0.setTag(null);
        this.deviceIconView = (ImageView) bindings[1];
        this.deviceIconView.setTag(null);
        this.deviceNameView = (TypefaceTextView) bindings[2];
        this.deviceNameView.setTag(null);
        this.networkIconView = (ImageView) bindings[3];
        this.networkIconView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so every view is written even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone lies inside every mask in executeBindings (0x31, 0x32, 0x34, 0x38, 0x30),
            // so one pass rewrites all four views and the listener.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3, the id setViewModel reports through notifyPropertyChanged, is
        // accepted; other ids return false and change nothing.
        switch (variableId) {
            case 3:
                setViewModel((dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel ViewModel) {
        // Replaces the object observed as local field 4, so a previous view model's changes no
        // longer arrive; a null view model just drops the registration.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        // Only schedules executeBindings; the views change later, not inside this call.
        super.requestRebind();
    }

    public dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls: 0 networkIdentifier, 1 deviceName, 2
        // textColor, 3 deviceIcon, 4 the view model. A true result tells the base class to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNetworkIdentifier((android.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelDeviceName((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelTextColor((android.databinding.ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelDeviceIcon((android.databinding.ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNetworkIdentifier(android.databinding.ObservableInt ViewModelNetworkIdentifier, int fieldId) {
        switch (fieldId) {
            // Each handler sets its own bit only for field id 0 and returns false for any other
            // id, so no rebind follows; here the bit is 0x1.
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModelDeviceName(android.databinding.ObservableField<String> ViewModelDeviceName, int fieldId) {
        switch (fieldId) {
            // deviceName sets bit 0x2.
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModelTextColor(android.databinding.ObservableInt ViewModelTextColor, int fieldId) {
        switch (fieldId) {
            // textColor sets bit 0x4.
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModelDeviceIcon(android.databinding.ObservableInt ViewModelDeviceIcon, int fieldId) {
        switch (fieldId) {
            // deviceIcon sets bit 0x8.
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // The view model itself sets bit 0x10.
            case 0:
                {
                    synchronized (this) {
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
        synchronized (this) {
            // Copying and clearing under the lock means changes that land while the views are
            // written set new bits for another pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt viewModelDeviceIcon = null;
        int viewModelDeviceIconGet = 0;
        int viewModelNetworkIdentifierGet = 0;
        java.lang.String viewModelDeviceNameGet = null;
        dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelNetworkIdentifier = null;
        android.databinding.ObservableField<String> viewModelDeviceName = null;
        android.databinding.ObservableInt viewModelTextColor = null;
        int viewModelTextColorGet = 0;
        android.view.View.OnClickListener viewModelOnDeviceClickedAndroidViewViewOnClickListener = null;

        // 0x3f is the union of all six bits, so an empty mask skips every read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each block's mask is its field's bit plus 0x30, so a new view model or a full
            // invalidation refreshes every field. Example: a textColor change sets only 0x4, which
            // passes 0x34 and fails 0x31, 0x32 and 0x38, so only the text color is rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.networkIdentifier
                        viewModelNetworkIdentifier = viewModel.networkIdentifier;
                    }
                    // Registering on each pass follows the current view model's field. A null view
                    // model or field passes null here, which stops observation of the old field.
                    updateRegistration(0, viewModelNetworkIdentifier);

                    // When the view model or the field is null the int stays 0, and setSrc
                    // receives that 0.
                    if (viewModelNetworkIdentifier != null) {
                        // read viewModel.networkIdentifier.get()
                        viewModelNetworkIdentifierGet = viewModelNetworkIdentifier.get();
                    }
            }
            // deviceName follows the same read-then-register steps; a missing value stays null and
            // setFirmwareText receives that null.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceName
                        viewModelDeviceName = viewModel.deviceName;
                    }
                    updateRegistration(1, viewModelDeviceName);

                    if (viewModelDeviceName != null) {
                        // read viewModel.deviceName.get()
                        viewModelDeviceNameGet = viewModelDeviceName.get();
                    }
            }
            // textColor falls back to 0, which setTextColor applies as a fully transparent color.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.textColor;
                    }
                    updateRegistration(2, viewModelTextColor);

                    if (viewModelTextColor != null) {
                        // read viewModel.textColor.get()
                        viewModelTextColorGet = viewModelTextColor.get();
                    }
            }
            // deviceIcon uses the same steps under mask 0x38 and also falls back to 0.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceIcon
                        viewModelDeviceIcon = viewModel.deviceIcon;
                    }
                    updateRegistration(3, viewModelDeviceIcon);

                    if (viewModelDeviceIcon != null) {
                        // read viewModel.deviceIcon.get()
                        viewModelDeviceIconGet = viewModelDeviceIcon.get();
                    }
            }
            // Mask 0x30 means field changes alone never rebuild the listener. The single listener
            // object is created lazily and reused with only its target swapped; with a null view
            // model the local stays null.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onDeviceClicked
                        viewModelOnDeviceClickedAndroidViewViewOnClickListener = (((mViewModelOnDeviceClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnDeviceClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnDeviceClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        // Writes happen after every read, each guarded by the same mask as its read, so a view is
        // touched only when something it shows may have changed.
        if ((dirtyFlags & 0x30L) != 0) {

            // A null listener here removes any click handling from the frame.
            this.mboundView0.setOnClickListener(viewModelOnDeviceClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Both icon views go through the same setSrc adapter, each with an int from the view
            // model.
            dk.brarono.beoplay.viewmodels.bindings.ImageViewBindings.setSrc(this.deviceIconView, viewModelDeviceIconGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.deviceNameView, viewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Text color is set directly on the view, separately from the name text, so a color
            // change does not rewrite the name.
            this.deviceNameView.setTextColor(viewModelTextColorGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.ImageViewBindings.setSrc(this.networkIconView, viewModelNetworkIdentifierGet);
        }
    }

    public static ItemDiscoveredDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDiscoveredDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into the given parent, attaching only when attachToRoot is true.
        return (ItemDiscoveredDeviceBinding)DataBindingUtil.<ItemDiscoveredDeviceBinding>inflate(inflater, R.layout.item_discovered_device, root, attachToRoot, bindingComponent);
    }

    public static ItemDiscoveredDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDiscoveredDeviceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes through bind, so the root tag is checked.
        return bind(inflater.inflate(R.layout.item_discovered_device, null, false), bindingComponent);
    }

    public static ItemDiscoveredDeviceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDiscoveredDeviceBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must still carry the item_discovered_device layout tag. A view from another
        // layout throws here, as does a root that was already bound, because the constructor
        // cleared its tag.
        if (!"layout/item_discovered_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiscoveredDeviceBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Click target; setValue replaces it on each pass that rebuilds the listener.
         */
        private dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel value) {
            this.value = value;
            // Returns null for a null target, so the result can be handed straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the view model's onDeviceClicked.
            this.value.onDeviceClicked(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.networkIdentifier
        flag 1 (0x2L): viewModel.deviceName
        flag 2 (0x4L): viewModel.textColor
        flag 3 (0x8L): viewModel.deviceIcon
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
