/*
 * Binds a layout of two LinearLayouts to an AddedDevicesListViewModel, passing the view model's
 * product list and device listener into the inner `devices` layout through
 * LinearLayoutBindings.setUserProducts. Pending work is kept as bits in mDirtyFlags: 0x1 for the
 * userProducts field, 0x2 for the deviceListener field, 0x4 for the view model, and 0x8 for a full
 * invalidation. Setters and change callbacks only set bits and ask for a rebind. executeBindings
 * later takes and clears the bits under the lock, moves observers onto the current fields and
 * applies the values. Instances come from the static inflate and bind methods, which check the
 * root view's tag before constructing.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dk.brarono.beoplay.viewmodels.truewireless.AddedDevicesListViewModel;

public class ViewTrueWirelessDeviceListBinding extends ViewDataBinding {

    /**
     * With both of these null, mapBindings has no included layouts and no id lookups to resolve,
     * so it finds views only through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout devices;
    private final LinearLayout rootLayout;
    // variables
    private AddedDevicesListViewModel viewModel;

    public ViewTrueWirelessDeviceListBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 reserves observer slots 0 to 2, matching the slots passed to
        // updateRegistration: userProducts, deviceListener and the view model.
        super(bindingComponent, root, 3);
        // The array holds two views: index 0 is the root LinearLayout and index 1 is `devices`.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.devices = (LinearLayout) bindings[1];
        // Each captured view's binding tag is cleared once the view has been located.
        this.devices.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass with bit 0x8, so setUserProducts runs even before any view model is
        // set; it then receives null for both arguments.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This replaces the flags rather than OR-ing them. 0x8 lies inside the 0xf mask
                // that executeBindings tests, so it causes a full rebind.
                mDirtyFlags = 0x8L;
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
        // Only variable id 3 (the view model) is handled. Any other id returns false, reporting
        // that this layout has no such variable.
        switch (variableId) {
            case 3 :
                setViewModel((AddedDevicesListViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(AddedDevicesListViewModel ViewModel) {
        // Moves the observer in slot 2 onto the new view model, so its changes reach onFieldChange
        // with localFieldId 2. Passing null removes the observer.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public AddedDevicesListViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result means a dirty bit
        // was set, and the base class then schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onUserProductsChanged((android.databinding.ObservableField<java.util.List<dk.brarono.beoplay.entities.UserProduct>>) object, fieldId);
            case 1 :
                return onDeviceListenerChanged((android.databinding.ObservableField<dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel.Listener>) object, fieldId);
            case 2 :
                return onViewModelChanged((dk.brarono.beoplay.viewmodels.truewireless.AddedDevicesListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onUserProductsChanged(android.databinding.ObservableField<java.util.List<dk.brarono.beoplay.entities.UserProduct>> UserProducts, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a whole-value change of the observable, marks the binding dirty. Any
            // other property id is ignored and returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDeviceListenerChanged(android.databinding.ObservableField<dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel.Listener> DeviceListener, int fieldId) {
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
    private boolean onViewModelChanged(dk.brarono.beoplay.viewmodels.truewireless.AddedDevicesListViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change arriving during this pass sets
        // fresh bits and brings another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<dk.brarono.beoplay.entities.UserProduct> userProductsGet = null;
        android.databinding.ObservableField<java.util.List<dk.brarono.beoplay.entities.UserProduct>> viewModelUserProducts = null;
        android.databinding.ObservableField<dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel.Listener> viewModelDeviceListener = null;
        dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel.Listener viewModelDeviceListenerGet = null;
        dk.brarono.beoplay.viewmodels.truewireless.AddedDevicesListViewModel viewModel = this.viewModel;

        // The mask 0xf covers all four bits, so any change rereads both fields. For example, a
        // deviceListener change (0x2) still rereads userProducts, and setUserProducts gets both
        // current values.
        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.userProducts
                    viewModelUserProducts = viewModel.userProducts;
                    // read viewModel.deviceListener
                    viewModelDeviceListener = viewModel.deviceListener;
                }
                // Registration runs even when a field is null, which drops any observer left on a
                // field of an earlier view model.
                updateRegistration(0, viewModelUserProducts);
                updateRegistration(1, viewModelDeviceListener);


                if (viewModelUserProducts != null) {
                    // read viewModel.userProducts.get()
                    userProductsGet = viewModelUserProducts.get();
                }
                if (viewModelDeviceListener != null) {
                    // read viewModel.deviceListener.get()
                    viewModelDeviceListenerGet = viewModelDeviceListener.get();
                }
        }
        // The same mask as above. When the view model or a field is null, the matching argument
        // stays null.
        if ((dirtyFlags & 0xfL) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.LinearLayoutBindings.setUserProducts(this.devices, userProductsGet, viewModelDeviceListenerGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ViewTrueWirelessDeviceListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTrueWirelessDeviceListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the layout resource through DataBindingUtil, which builds and returns the
        // binding for it.
        return (ViewTrueWirelessDeviceListBinding)DataBindingUtil.<ViewTrueWirelessDeviceListBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_true_wireless_device_list, root, attachToRoot, bindingComponent);
    }
    public static ViewTrueWirelessDeviceListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTrueWirelessDeviceListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then wraps the resulting root through bind.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_true_wireless_device_list, null, false), bindingComponent);
    }
    public static ViewTrueWirelessDeviceListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTrueWirelessDeviceListBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind accepts only a root whose tag is exactly "layout/view_true_wireless_device_list_0".
        // Any other tag, including null, throws a RuntimeException that shows the tag found.
        if (!"layout/view_true_wireless_device_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTrueWirelessDeviceListBinding(bindingComponent, view);
    }
}
