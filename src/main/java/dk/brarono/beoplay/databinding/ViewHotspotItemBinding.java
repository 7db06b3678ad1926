/*
 * Keeps a row view for one Wi-Fi hotspot in sync with a WifiHotspotViewModel. The model supplies a
 * strength icon, a network name, a connected flag that shows or hides the status text, a password
 * flag that shows or hides the lock icon, and a click listener shared by the row and its texts.
 * Each of the model's four ObservableFields and the model itself occupy their own observation
 * slot. A change callback sets that slot's bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings then copies and clears the bits and recomputes only the sections whose
 * mask overlaps them; every mask also includes the model bit 0x10 and the invalidateAll bit 0x20.
 */
package dk.brarono.beoplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.beoplay.viewmodels.add_device.WifiHotspotViewModel;

public class ViewHotspotItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every mapped view has a binding tag, so none needs lookup by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView wifiStrengthIcon;
    private final dk.brarono.beoplay.widgets.TypefaceTextView networkNameText;
    private final dk.brarono.beoplay.widgets.TypefaceTextView statusText;
    private final android.widget.ImageView lockIcon;
    // variables
    private WifiHotspotViewModel mViewModel;

    /**
     * Each section's mask is its own field bit plus 0x30 (model or invalidateAll). For example,
     * requiresPassword uses 0x1 | 0x30 = 0x31.
     */
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared inside the lock, so changes that arrive during this pass
        // set fresh bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean requiresPasswordGet = false;
        int lockIconVisibleGONEAndroidViewViewVISIBLE = 0;
        int statusTextIsConnectedVisibleGONEInt = 0;
        dk.brarono.beoplay.viewmodels.add_device.WifiHotspotViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsConnected = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelRequiresPassword = null;
        boolean isConnectedGet = false;
        android.view.View.OnClickListener viewModelOnItemClickListener = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelWifiStrength = null;
        android.databinding.ObservableField<java.lang.String> viewModelNetworkName = null;
        java.lang.String networkNameNameConstantNull = null;
        android.graphics.drawable.Drawable wifiStrengthConstant = null;

        // 0x3f covers all six input bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // With a null model the field stays null, its registration in slot 0 is
                    // dropped, and the value below unboxes as false.
                    if (viewModel != null) {
                        // read viewModel.requiresPassword
                        viewModelRequiresPassword = viewModel.requiresPassword;
                    }
                    updateRegistration(0, viewModelRequiresPassword);


                    // read viewModel.requiresPassword.get()
                    requiresPasswordGet = android.databinding.DynamicUtil.safeUnbox((viewModelRequiresPassword != null) ? viewModelRequiresPassword.get() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(requiresPasswordGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.requiresPassword.get() ? View.VISIBLE : View.GONE
                    lockIconVisibleGONEAndroidViewViewVISIBLE = ((requiresPasswordGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.wifiStrength
                        viewModelWifiStrength = viewModel.wifiStrength;
                    }
                    // Observes this field in slot 1; a changed drawable returns through
                    // onFieldChange as bit 0x2.
                    updateRegistration(1, viewModelWifiStrength);


                    // With no model or field, the drawable stays null and the icon is cleared.
                    if (viewModelWifiStrength != null) {
                        // read viewModel.wifiStrength.get()
                        wifiStrengthConstant = viewModelWifiStrength.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.networkName
                        viewModelNetworkName = viewModel.networkName;
                    }
                    // Slot 2; changes come back as bit 0x4.
                    updateRegistration(2, viewModelNetworkName);


                    if (viewModelNetworkName != null) {
                        // read viewModel.networkName.get()
                        networkNameNameConstantNull = viewModelNetworkName.get();
                    }
            }
            // onItemClickListener is a plain field, not an observable, so it is re-read only when
            // the model is replaced, the model reports a change, or invalidateAll ran. A
            // connection change (0x8) leaves the listeners alone.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onItemClickListener
                        viewModelOnItemClickListener = viewModel.onItemClickListener;
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isConnected
                        viewModelIsConnected = viewModel.isConnected;
                    }
                    // Slot 3; changes come back as bit 0x8.
                    updateRegistration(3, viewModelIsConnected);


                    // read viewModel.isConnected.get()
                    isConnectedGet = android.databinding.DynamicUtil.safeUnbox((viewModelIsConnected != null) ? viewModelIsConnected.get() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(isConnectedGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isConnected.get() ? View.VISIBLE : View.GONE
                    statusTextIsConnectedVisibleGONEInt = ((isConnectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The same listener goes on the whole row and on both text views, so a tap on any of them
        // reaches one handler. A null listener removes the previous one.
        if ((dirtyFlags & 0x30L) != 0) {

            this.rootLayout.setOnClickListener(viewModelOnItemClickListener);
            this.networkNameText.setOnClickListener(viewModelOnItemClickListener);
            this.statusText.setOnClickListener(viewModelOnItemClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null drawable clears the strength icon.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiStrengthIcon, wifiStrengthConstant);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The network name goes through the app's own TextViewBindings.setFirmwareText adapter
            // rather than a plain setText.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.networkNameText, networkNameNameConstantNull);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.statusText.setVisibility(statusTextIsConnectedVisibleGONEInt);
        }
        // The lock icon visibility is applied last, but it depends only on the 0x31 bits, so the
        // order of these sections does not matter.
        if ((dirtyFlags & 0x31L) != 0) {

            this.lockIcon.setVisibility(lockIconVisibleGONEAndroidViewViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ViewHotspotItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observed slots: four ObservableFields plus the model.
        super(bindingComponent, root, 5);
        // Collects the five row views into slots 0 to 4 from their binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that located the view, leaving the tag free.
        this.rootLayout.setTag(null);
        this.wifiStrengthIcon = (android.widget.ImageView) bindings[1];
        this.wifiStrengthIcon.setTag(null);
        this.networkNameText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[2];
        this.networkNameText.setTag(null);
        this.statusText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[3];
        this.statusText.setTag(null);
        this.lockIcon = (android.widget.ImageView) bindings[4];
        this.lockIcon.setTag(null);
        // Stores this binding on the root so the root view can be resolved back to it.
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is part of every mask tested in executeBindings
                // (0x3f, 0x31, 0x32, 0x34, 0x30, 0x38), so this single bit recomputes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass has been requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 is the model variable, matching the id passed to notifyPropertyChanged.
        if (3 == variableId) {
            setViewModel((WifiHotspotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(WifiHotspotViewModel ViewModel) {
        // Slot 4 observes the model object; a new model replaces the old registration.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every section mask, so a new model refreshes all five views.
            mDirtyFlags |= 0x10L;
        }
        // Notifies anything observing this binding that the model variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public WifiHotspotViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by registration slot. 0 to 3 are the model's fields in the
        // order they are registered in executeBindings, and 4 is the model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRequiresPassword((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelWifiStrength((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelNetworkName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsConnected((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModel((WifiHotspotViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each field handler reacts only to fieldId 0 and returns false for any other id, so no rebind
     * is requested then.
     */
    private boolean onChangeViewModelRequiresPassword(android.databinding.ObservableField<java.lang.Boolean> ViewModelRequiresPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x2, which re-runs only the icon section (mask 0x32).
     */
    private boolean onChangeViewModelWifiStrength(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelWifiStrength, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x4, which re-runs only the network name section (mask 0x34).
     */
    private boolean onChangeViewModelNetworkName(android.databinding.ObservableField<java.lang.String> ViewModelNetworkName, int fieldId) {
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
    /**
     * Marks bit 0x8, which re-runs only the status text section (mask 0x38).
     */
    private boolean onChangeViewModelIsConnected(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsConnected, int fieldId) {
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
    /**
     * A change reported by the model itself sets 0x10 and so recomputes every section, including
     * re-reading the click listener.
     */
    private boolean onChangeViewModel(WifiHotspotViewModel ViewModel, int fieldId) {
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

    /**
     * Uses the default binding component.
     */
    public static ViewHotspotItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewHotspotItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the row layout and creates its binding in one step, optionally attaching it to
        // root.
        return android.databinding.DataBindingUtil.<ViewHotspotItemBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_hotspot_item, root, attachToRoot, bindingComponent);
    }
    public static ViewHotspotItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewHotspotItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root view.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_hotspot_item, null, false), bindingComponent);
    }
    public static ViewHotspotItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewHotspotItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag is not this layout's marker, so a binding cannot wrap the
        // wrong layout.
        if (!"layout/view_hotspot_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHotspotItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.requiresPassword
        flag 1 (0x2L): viewModel.wifiStrength
        flag 2 (0x4L): viewModel.networkName
        flag 3 (0x8L): viewModel.isConnected
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): viewModel.requiresPassword.get() is false
        flag 7 (0x80L): viewModel.requiresPassword.get() is true
        flag 8 (0x100L): viewModel.isConnected.get() is false
        flag 9 (0x200L): viewModel.isConnected.get() is true
    flag mapping end*/
}
