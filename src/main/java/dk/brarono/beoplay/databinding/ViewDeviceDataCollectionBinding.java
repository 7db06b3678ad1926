/*
 * Binds a DataCollectionViewModel to a layout of three tagged views: a text view that shows the
 * view model's dataCollection string, and a button whose clicks go to the view model's
 * onAcceptClicked. Pending work is tracked as bits in dirtyFlags. setViewModel and the change
 * callbacks set these bits, and executeBindings takes and clears them under the object lock. It
 * then pushes only the values whose bits are set to the views. Instances come from inflate or
 * bind, and both check that the root view carries this layout's tag.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.beoplay.R;

public class ViewDeviceDataCollectionBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null, so mapBindings locates views only by their binding tags, not by
     * included layouts or plain ids.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout container;
    private final dk.brarono.beoplay.widgets.TypefaceTextView firmwareText;
    private final dk.brarono.beoplay.widgets.TypefaceTextView acceptButton;
    // variables
    private dk.brarono.beoplay.viewmodels.add_device.DataCollectionViewModel viewModel;
    /**
     * Created on first use and kept, so a later view model reuses the same listener object through
     * setValue instead of allocating a new one.
     */
    private dk.brarono.beoplay.databinding.ViewDeviceDataCollectionBinding.OnClickListenerImpl acceptListener;

    public ViewDeviceDataCollectionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable registration slots: slot 0 watches the dataCollection
        // field and slot 1 watches the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // The 3 is the number of tagged views in the layout, which fill indices 0 to 2 of the
        // returned array used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clearing each view's tag after lookup leaves only the root tagged, which setRootTag then
        // sets to link the root back to this binding.
        this.container.setTag(null);
        this.firmwareText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[1];
        this.firmwareText.setTag(null);
        this.acceptButton = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[2];
        this.acceptButton.setTag(null);
        setRootTag(root);
        // Marks a pending rebind so the views are filled on the first executeBindings, even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    	synchronized(this) {
    			// Bit 0x4 falls inside both masks used in executeBindings (0x7 and 0x6), so the
    			// next pass refreshes the text and the click listener together.
    			dirtyFlags = 0x4L;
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
            // Id 3 is the only variable this layout accepts; any other id returns false and leaves
            // the binding unchanged.
            case 3 :
                setViewModel((dk.brarono.beoplay.viewmodels.add_device.DataCollectionViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.add_device.DataCollectionViewModel viewModel) {
        // Observes the new view model in slot 1 in place of whatever that slot watched before, so
        // its change notifications reach onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
    	synchronized(this) {
    		// Bit 0x2 matches both 0x7 and 0x6, so a new view model re-reads dataCollection and
    		// rebuilds the accept listener.
    		dirtyFlags |= 0x2L;
    	}
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.add_device.DataCollectionViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDataCollection((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.add_device.DataCollectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataCollection(android.databinding.ObservableField<java.lang.String> ViewModelDataCollection, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole object, marks work; any other id returns false
            // and triggers nothing.
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is inside 0x7 but not 0x6, so a new string refreshes only the
                        // firmware text and leaves the click listener alone.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.add_device.DataCollectionViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change arriving during this pass
            // sets fresh bits for a later pass instead of being erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelDataCollectionGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDataCollection = null;
        dk.brarono.beoplay.viewmodels.add_device.DataCollectionViewModel viewModel = this.viewModel;
        dk.brarono.beoplay.databinding.ViewDeviceDataCollectionBinding.OnClickListenerImpl viewModelOnAcceptClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.dataCollection
                    viewModelDataCollection = viewModel.dataCollection;
                }
                // Re-registers slot 0 on every pass with the current view model's field, so after
                // a view model swap the old field is no longer watched. With no view model, null
                // is registered.
                updateRegistration(0, viewModelDataCollection);


                if (viewModelDataCollection != null) {
                    // read viewModel.dataCollection.get()
                    viewModelDataCollectionGet = viewModelDataCollection.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With no view model the listener local stays null, so the button ends up with no
                // click handler.
                if (viewModel != null) {
                    // read viewModel::onAcceptClicked
                    viewModelOnAcceptClickedAndroidViewViewOnClickListener = (((acceptListener == null) ? (acceptListener = new OnClickListenerImpl()) : acceptListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null whenever the view model, its field or the field's value is null.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.firmwareText, viewModelDataCollectionGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.acceptButton.setOnClickListener(viewModelOnAcceptClickedAndroidViewViewOnClickListener);
        }
    }

    public static ViewDeviceDataCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceDataCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewDeviceDataCollectionBinding) DataBindingUtil.inflate(inflater, R.layout.view_device_data_collection, root, attachToRoot, bindingComponent);
    }
    public static ViewDeviceDataCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceDataCollectionBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_device_data_collection, null, false), bindingComponent);
    }
    public static ViewDeviceDataCollectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceDataCollectionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this tag and is rejected with a
        // RuntimeException.
        if (!"layout/view_device_data_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDeviceDataCollectionBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.add_device.DataCollectionViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.add_device.DataCollectionViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller install no listener, so onClick
            // never runs with a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAcceptClicked(view);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dataCollection
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
