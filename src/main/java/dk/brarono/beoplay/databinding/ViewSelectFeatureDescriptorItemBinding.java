/*
 * Connects a row layout (a LinearLayout root holding one TypefaceTextView) to a
 * ConnectFeatureDescriptorsViewModel so the text view shows the model's descriptor string. Setting
 * the view model, or a change to its descriptor field, sets a bit in mDirtyFlags. executeBindings
 * later takes those bits, re-registers the descriptor listener and pushes the current string
 * through TextViewBindings.setFirmwareText. The static inflate and bind methods build the binding,
 * and bind first checks that the root carries this layout's tag.
 */
package dk.brarono.beoplay.databinding;

public class ViewSelectFeatureDescriptorItemBinding extends android.databinding.ViewDataBinding {
    /**
     * Both are null, so this layout has no included layouts and no views known only by id;
     * mapBindings finds the two views by their binding tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout root;
    private final dk.brarono.beoplay.widgets.TypefaceTextView descriptorText;
    // variables
    private dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureDescriptorsViewModel mViewModel;

    /**
     * The 2 passed to super is the number of observable slots: slot 0 is the descriptor field and
     * slot 1 is the view model. The 2 passed to mapBindings is the number of views: index 0 is the
     * root and 1 is the text view. Tags are cleared once the views are found, and invalidateAll
     * queues the first full pass.
     */
    public ViewSelectFeatureDescriptorItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.descriptorText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[1];
        this.descriptorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 lies inside the 0x7 mask that
                // executeBindings tests, so one full pass covers any bits already pending.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, because the constructor has already set 0x4 and
            // no pass has yet consumed it.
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
            // Id 3 is the only variable this binding accepts; any other id returns false so the
            // caller can tell the variable was not taken.
            case 3 :
                setViewModel((dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureDescriptorsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureDescriptorsViewModel ViewModel) {
        // Slot 1 watches the model object itself, so a whole-object change on it arrives in
        // onChangeViewModel. Bit 0x2 makes the next pass re-read the descriptor field.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureDescriptorsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number chosen in updateRegistration decides which handler runs: slot 0 is the
        // descriptor field and slot 1 is the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescriptor((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureDescriptorsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescriptor(android.databinding.ObservableField<java.lang.String> ViewModelDescriptor, int fieldId) {
        // A set() on an ObservableField reports fieldId 0 through notifyChange, so only that id
        // marks bit 0x1; other ids return false and leave the view untouched.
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

    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureDescriptorsViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving while views update
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescriptorGet = null;
        dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureDescriptorsViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelDescriptor = null;

        // Any of the three bits (field 0x1, model 0x2, invalidate 0x4) is enough. For example,
        // flags of 0x1 give 0x1 & 0x7 = 0x1, so the string is re-read.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.descriptor
                    viewModelDescriptor = viewModel.descriptor;
                }
                // Runs on every pass so slot 0 follows the current model's descriptor field. When
                // the model was swapped, change events now come from the new field; when there is
                // no model, the slot holds null.
                updateRegistration(0, viewModelDescriptor);


                if (viewModelDescriptor != null) {
                    // read viewModel.descriptor.get()
                    viewModelDescriptorGet = viewModelDescriptor.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model or no field, the string stays null and that null is what the helper
            // receives.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.descriptorText, viewModelDescriptorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static dk.brarono.beoplay.databinding.ViewSelectFeatureDescriptorItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the overload below lets a caller supply its own.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureDescriptorItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<dk.brarono.beoplay.databinding.ViewSelectFeatureDescriptorItemBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_select_feature_descriptor_item, root, attachToRoot, bindingComponent);
    }
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureDescriptorItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureDescriptorItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and nothing attached, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_select_feature_descriptor_item, null, false), bindingComponent);
    }
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureDescriptorItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureDescriptorItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view, or one with no tag,
        // throws a RuntimeException that names the tag actually found.
        if (!"layout/view_select_feature_descriptor_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new dk.brarono.beoplay.databinding.ViewSelectFeatureDescriptorItemBinding(bindingComponent, view);
    }

    }
