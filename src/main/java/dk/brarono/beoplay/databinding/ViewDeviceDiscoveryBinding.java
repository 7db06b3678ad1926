/*
 * Binds a DeviceDiscoveryViewModel to a scroll view that holds a discovery image, a device list,
 * an empty-state layout and a setup-assist button. Each of five observable fields
 * (deviceTypeImage, isEnabled, discoveredDevicesViewModels, noActiveDevices and isScanning) has
 * its own registration slot and dirty bit, and so does the view model itself. Change callbacks and
 * setViewModel set these bits. executeBindings swaps the bits out under the lock, re-reads only
 * the groups whose mask matches and applies the results through static binding helpers. Clicks on
 * the image go to onScanClicked and clicks on the button go to onSetupAssistClicked, each through
 * a reusable listener object.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.beoplay.R;

public class ViewDeviceDiscoveryBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null, so the five views are found purely by their binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.ScrollView scrollView;
    private final dk.brarono.beoplay.widgets.BluetoothDiscoveryImage discoveryImage;
    private final android.widget.LinearLayout deviceList;
    private final android.widget.LinearLayout emptyStateLayout;
    private final dk.brarono.beoplay.widgets.TypefaceTextView setupAssistButton;
    // variables
    private dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel viewModel;
    /**
     * Kept across passes and rebound through setValue, so a changed view model reuses this object
     * rather than allocating a new listener.
     */
    private dk.brarono.beoplay.databinding.ViewDeviceDiscoveryBinding.OnClickListenerImpl setupAssistListener;
    /**
     * A second listener type is needed because this one forwards clicks to onScanClicked instead
     * of onSetupAssistClicked.
     */
    private dk.brarono.beoplay.databinding.ViewDeviceDiscoveryBinding.OnClickListenerImpl1 scanListener;

    public ViewDeviceDiscoveryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of registration slots: 0 to 4 watch the five observable fields and 5
        // watches the view model, as listed in onFieldChange.
        super(bindingComponent, root, 6);
        // The 5 is the number of tagged views, filling indices 0 to 4 of the returned array below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clearing the lookup tags leaves the root as the only tagged view, which setRootTag then
        // points at this binding.
        this.scrollView.setTag(null);
        this.discoveryImage = (dk.brarono.beoplay.widgets.BluetoothDiscoveryImage) bindings[1];
        this.discoveryImage.setTag(null);
        this.deviceList = (android.widget.LinearLayout) bindings[2];
        this.deviceList.setTag(null);
        this.emptyStateLayout = (android.widget.LinearLayout) bindings[3];
        this.emptyStateLayout.setTag(null);
        this.setupAssistButton = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[4];
        this.setupAssistButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    	synchronized(this) {
    			// Bit 0x40 appears in every mask used in executeBindings (0x62, 0x60, 0x61, 0x6c,
    			// 0x70 and 0x68), so this forces every view to refresh on the next pass.
    			dirtyFlags = 0x40L;
    	}
    	requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
    	synchronized(this) {
    		if (dirtyFlags != 0) {
    			return true;
    		}
    	}
    	return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 3 is the only variable accepted here; any other id returns false without touching
            // the binding.
            case 3 :
                setViewModel((dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel viewModel) {
        // Watches the new view model in slot 5, replacing the one watched there before, so its
        // whole-object changes reach onChangeViewModel.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
    	synchronized(this) {
    		// Bit 0x20 is also in every mask, so swapping view models re-reads all five fields and
    		// rebuilds both listeners.
    		dirtyFlags |= 0x20L;
    	}
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeviceTypeImage((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelIsEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelDiscoveredDevicesViewModels((android.databinding.ObservableArrayList<dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelNoActiveDevices((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsScanning((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeviceTypeImage(android.databinding.ObservableInt ViewModelDeviceTypeImage, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a whole-value change, counts; other ids return false and schedule
            // nothing.
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is matched only by mask 0x61, so a new image value re-runs
                        // setDeviceTypeImage and nothing else.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(android.databinding.ObservableBoolean ViewModelIsEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 is matched only by mask 0x62, limiting the refresh to setEnabled
                        // on the discovery image.
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDiscoveredDevicesViewModels(android.databinding.ObservableArrayList<dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel> ViewModelDiscoveredDevicesViewModels, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 hits 0x6c but not 0x68, so a list change re-runs
                        // setBluetoothDevices while the empty-state layout stays as it is.
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNoActiveDevices(android.databinding.ObservableBoolean ViewModelNoActiveDevices, int fieldId) {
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
    private boolean onChangeViewModelIsScanning(android.databinding.ObservableBoolean ViewModelIsScanning, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x10 is matched only by mask 0x70, so a scanning change only re-runs
                        // setDiscoveryMode.
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step keeps changes that arrive mid-pass
            // as fresh bits for a later rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelEnabled = false;
        android.databinding.ObservableInt viewModelDeviceTypeImage = null;
        int viewModelDeviceTypeImageGet = 0;
        android.databinding.ObservableBoolean viewModelNoActiveDevices = null;
        boolean viewModelNoActiveDevicesGet = false;
        boolean viewModelNoActiveDevicesViewEMPTYViewVISIBLEViewGONE = false;
        android.databinding.ObservableBoolean viewModelIsEnabled = null;
        dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel viewModel = this.viewModel;
        dk.brarono.beoplay.databinding.ViewDeviceDiscoveryBinding.OnClickListenerImpl viewModelOnSetupAssistClickedAndroidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean viewModelIsScanning = null;
        boolean viewModelIsScanningGet = false;
        android.databinding.ObservableArrayList<dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel> viewModelDiscoveredDevicesViewModels = null;
        dk.brarono.beoplay.databinding.ViewDeviceDiscoveryBinding.OnClickListenerImpl1 viewModelOnScanClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isEnabled
                    viewModelIsEnabled = viewModel.isEnabled;
                }
                // Re-registers slot 1 with the current view model's field, dropping the old one
                // after a swap; null is registered when there is no view model.
                updateRegistration(1, viewModelIsEnabled);


                if (viewModelIsEnabled != null) {
                    // read viewModel.isEnabled.get()
                    viewModelEnabled = viewModelIsEnabled.get();
                }
        }
        // Both listeners depend only on the view model, so they share mask 0x60 and are left null
        // when no view model is set.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onSetupAssistClicked
                    viewModelOnSetupAssistClickedAndroidViewViewOnClickListener = (((setupAssistListener == null) ? (setupAssistListener = new OnClickListenerImpl()) : setupAssistListener).setValue(viewModel));
                }

                if (viewModel != null) {
                    // read viewModel::onScanClicked
                    viewModelOnScanClickedAndroidViewViewOnClickListener = (((scanListener == null) ? (scanListener = new OnClickListenerImpl1()) : scanListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.deviceTypeImage
                    viewModelDeviceTypeImage = viewModel.deviceTypeImage;
                }
                updateRegistration(0, viewModelDeviceTypeImage);


                if (viewModelDeviceTypeImage != null) {
                    // read viewModel.deviceTypeImage.get()
                    viewModelDeviceTypeImageGet = viewModelDeviceTypeImage.get();
                }
        }
        // discoveredDevicesViewModels and noActiveDevices are read in one group because
        // setBluetoothDevices needs both, so a change to either (0x4 or 0x8) recomputes both
        // values.
        if ((dirtyFlags & 0x6cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.discoveredDevicesViewModels
                    viewModelDiscoveredDevicesViewModels = viewModel.discoveredDevicesViewModels;
                    // read viewModel.noActiveDevices
                    viewModelNoActiveDevices = viewModel.noActiveDevices;
                }
                updateRegistration(2, viewModelDiscoveredDevicesViewModels);
                updateRegistration(3, viewModelNoActiveDevices);


                // When either the view model or the field is null, viewModelNoActiveDevicesGet
                // stays false, so the negation computed next is true.
                if (viewModelNoActiveDevices != null) {
                    // read viewModel.noActiveDevices.get()
                    viewModelNoActiveDevicesGet = viewModelNoActiveDevices.get();
                }


                // read !viewModel.noActiveDevices.get()
                viewModelNoActiveDevicesViewEMPTYViewVISIBLEViewGONE = !viewModelNoActiveDevicesGet;
        }
        if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isScanning
                    viewModelIsScanning = viewModel.isScanning;
                }
                // Same slot refresh as above, here for isScanning in slot 4.
                updateRegistration(4, viewModelIsScanning);


                if (viewModelIsScanning != null) {
                    // read viewModel.isScanning.get()
                    viewModelIsScanningGet = viewModelIsScanning.get();
                }
        }
        // Both clicks are set in one step. With no view model both listeners are null, which
        // removes the handlers from the image and the button.
        if ((dirtyFlags & 0x60L) != 0) {

            this.discoveryImage.setOnClickListener(viewModelOnScanClickedAndroidViewViewOnClickListener);
            this.setupAssistButton.setOnClickListener(viewModelOnSetupAssistClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Receives 0 when the view model or its deviceTypeImage field is missing.
            dk.brarono.beoplay.viewmodels.bindings.BluetoothDiscoveryImageBindings.setDeviceTypeImage(this.discoveryImage, viewModelDeviceTypeImageGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.BluetoothDiscoveryImageBindings.setDiscoveryMode(this.discoveryImage, viewModelIsScanningGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.BluetoothDiscoveryImageBindings.setEnabled(this.discoveryImage, viewModelEnabled);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            // Gets the negated noActiveDevices value together with the list; the list is null when
            // there is no view model.
            dk.brarono.beoplay.viewmodels.bindings.LinearLayoutBindings.setBluetoothDevices(this.deviceList, viewModelNoActiveDevicesViewEMPTYViewVISIBLEViewGONE, viewModelDiscoveredDevicesViewModels);
        }
        // Mask 0x68 leaves out the list bit 0x4, so only noActiveDevices, the view model or a full
        // invalidation updates the empty-state layout.
        if ((dirtyFlags & 0x68L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.LinearLayoutBindings.setVisible(this.emptyStateLayout, viewModelNoActiveDevicesGet);
        }
    }

    public static ViewDeviceDiscoveryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceDiscoveryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewDeviceDiscoveryBinding) DataBindingUtil.inflate(inflater, R.layout.view_device_discovery, root, attachToRoot, bindingComponent);
    }
    public static ViewDeviceDiscoveryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceDiscoveryBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_device_discovery, null, false), bindingComponent);
    }
    public static ViewDeviceDiscoveryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceDiscoveryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException rather than bound
        // to views of another layout.
        if (!"layout/view_device_discovery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDeviceDiscoveryBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the caller clear the click handler, so
            // onClick is never installed with a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSetupAssistClicked(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel value;
        public OnClickListenerImpl1 setValue(dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel value) {
            this.value = value;
            // Same null rule as the setup-assist listener: a null view model yields no listener at
            // all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onScanClicked(view);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceTypeImage
        flag 1 (0x2L): viewModel.isEnabled
        flag 2 (0x4L): viewModel.discoveredDevicesViewModels
        flag 3 (0x8L): viewModel.noActiveDevices
        flag 4 (0x10L): viewModel.isScanning
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
