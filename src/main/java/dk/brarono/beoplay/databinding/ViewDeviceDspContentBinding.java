/*
 * Binds a RelativeLayout holding a CustomRecyclerView to a DeviceDspFilterContentViewModel,
 * passing the view model's adapter, layout manager, DSP filter list, click listener and text
 * colour to one RecyclerViewBindings call. Pending work is tracked as bits in mDirtyFlags.
 * setViewModel and the change callbacks set those bits under a lock and ask for a rebind.
 * executeBindings then takes and clears the bits, re-registers listeners on the model's current
 * observables, reads their values and applies them. The static inflate and bind methods create
 * instances, and bind first checks the root view's tag.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.bindings.RecyclerViewBindings;

public class ViewDeviceDspContentBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null, so mapBindings finds only the tagged views of this layout and nothing
     * from included layouts or id-only views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The one view that receives data; every binding result ends up here through
     * setRecyclerViewDspStuff.
     */
    private final dk.brarono.beoplay.widgets.CustomRecyclerView mboundView1;
    // variables
    private dk.brarono.beoplay.viewmodels.add_device.DeviceDspFilterContentViewModel mViewModel;

    public ViewDeviceDspContentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 6 is the number of observable slots, ids 0 to 5, that updateRegistration uses and
        // onFieldChange switches on.
        super(bindingComponent, root, 6);
        // 2 is the count of tagged views: index 0 is the root layout and index 1 the recycler
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags used for mapping are cleared once the views are captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (dk.brarono.beoplay.widgets.CustomRecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass runs even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, which has no field of its own. It still passes the 0x7f test in
                // executeBindings, so replacing the bits instead of OR-ing them loses nothing: any
                // set bit makes that pass re-read every value.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the constructor's invalidateAll, because the field starts as all
            // ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 3 is the id for the viewModel variable, the same id passed to notifyPropertyChanged
            // in setViewModel. Any other id is left unset and reported with false.
            case 3 :
                setViewModel((dk.brarono.beoplay.viewmodels.add_device.DeviceDspFilterContentViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.add_device.DeviceDspFilterContentViewModel viewModel) {
        // Slot 5 listens to the view model itself. A new model replaces the old listener, and null
        // drops it.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        // The rebind is only scheduled; values reach the view later in executeBindings.
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.add_device.DeviceDspFilterContentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so slots 0 to 4 are the view
        // model's observables and slot 5 the model. A slot outside 0 to 5 returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDspListener((android.databinding.ObservableField<dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel.DspFilterClicked>) object, fieldId);
            case 1 :
                return onChangeViewModelAdapter((android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter>) object, fieldId);
            case 2 :
                return onChangeViewModelLayoutManager((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 3 :
                return onChangeViewModelDspList((android.databinding.ObservableArrayList<dk.brarono.beoplay.entities.DspFilter>) object, fieldId);
            case 4 :
                return onChangeViewModelTextColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.add_device.DeviceDspFilterContentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Like the four handlers after it, this sets its own dirty bit and returns true only when
     * fieldId is 0. Other property ids return false and leave the bits unchanged.
     */
    private boolean onChangeViewModelDspListener(android.databinding.ObservableField<dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel.DspFilterClicked> ViewModelDspListener, int fieldId) {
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
    private boolean onChangeViewModelAdapter(android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> ViewModelAdapter, int fieldId) {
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
    private boolean onChangeViewModelLayoutManager(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutManager, int fieldId) {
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
    private boolean onChangeViewModelDspList(android.databinding.ObservableArrayList<dk.brarono.beoplay.entities.DspFilter> ViewModelDspList, int fieldId) {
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
    private boolean onChangeViewModelTextColor(android.databinding.ObservableField<java.lang.Integer> ViewModelTextColor, int fieldId) {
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
    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.add_device.DeviceDspFilterContentViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed inside the lock. A change that arrives while binding runs
        // sets new bits and triggers another pass instead of being cleared by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field localization
        java.lang.Integer textColor = null;
        dk.brarono.beoplay.viewmodels.add_device.DeviceDspFilterContentViewModel viewModel = mViewModel;
        android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> viewModelAdapter = null;
        dk.brarono.library.collections.adapters.RecyclerAdapter viewModelAdapterGet = null;
        android.databinding.ObservableField<dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel.DspFilterClicked> viewModelDspListener = null;
        dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel.DspFilterClicked viewModelDspListenerGet = null;
        int viewModelTextColorGet = 0;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutManagerGet = null;
        android.databinding.ObservableArrayList<dk.brarono.beoplay.entities.DspFilter> viewModelDspList = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutManager = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelTextColor = null;

        // 0x7f covers all seven flags, so any dirty bit makes this pass re-read all five values;
        // no single value is updated alone.
        if ((dirtyFlags & 0x7fL) != 0) {

                    // With a null view model the observable locals stay null. The registrations
                    // below then drop their old listeners, and the recycler view gets null values
                    // and colour 0.
                    if (viewModel != null) {
                        // read viewModel.dspListener
                        viewModelDspListener = viewModel.dspListener;
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                        // read viewModel.dspList
                        viewModelDspList = viewModel.dspList;
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.textColor;
                    }
                    // Registration runs on every pass because the view model may now hold
                    // different observable instances than last time.
                    updateRegistration(0, viewModelDspListener);
                    updateRegistration(1, viewModelAdapter);
                    updateRegistration(2, viewModelLayoutManager);
                    updateRegistration(3, viewModelDspList);
                    updateRegistration(4, viewModelTextColor);


                    // An observable that is present but empty gives null here, the same as an
                    // absent one.
                    if (viewModelDspListener != null) {
                        // read viewModel.dspListener.get()
                        viewModelDspListenerGet = viewModelDspListener.get();
                    }
                    if (viewModelAdapter != null) {
                        // read viewModel.adapter.get()
                        viewModelAdapterGet = viewModelAdapter.get();
                    }
                    if (viewModelLayoutManager != null) {
                        // read viewModel.layoutManager.get()
                        viewModelLayoutManagerGet = viewModelLayoutManager.get();
                    }
                    // A null colour, from the observable or from its value, is turned into 0 by
                    // safeUnbox just below.
                    if (viewModelTextColor != null) {
                        // read viewModel.textColor.get()
                        textColor = viewModelTextColor.get();
                    }


                // read android.databinding.DynamicUtil.safeUnbox(viewModel.textColor.get())
                viewModelTextColorGet = android.databinding.DynamicUtil.safeUnbox(textColor);
        }
        // This uses the same mask as the read step, so it runs exactly when the values above were
        // read.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The list goes in as the observable list itself and not as a value taken from it.
            // Changes to its items reach this call through slot 3.
            RecyclerViewBindings.setRecyclerViewDspStuff(this.mboundView1, viewModelAdapterGet, viewModelLayoutManagerGet, viewModelDspList, viewModelDspListenerGet, viewModelTextColorGet);
        }
    }

    public static ViewDeviceDspContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDeviceDspContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // The layout is inflated into root, with attachToRoot deciding whether it is attached, and
        // DataBindingUtil returns the binding for it.
        return (ViewDeviceDspContentBinding) DataBindingUtil.inflate(inflater, R.layout.view_device_dsp_content, root,
                attachToRoot, bindingComponent);
    }

    public static ViewDeviceDspContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDeviceDspContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the tag check
        // below still applies.
        return bind(inflater.inflate(R.layout.view_device_dsp_content, null, false), bindingComponent);
    }

    public static ViewDeviceDspContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDeviceDspContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag that identifies this layout. A view inflated from any
        // other layout fails here with a RuntimeException naming its actual tag.
        if (!"layout/view_device_dsp_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDeviceDspContentBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dspListener
        flag 1 (0x2L): viewModel.adapter
        flag 2 (0x4L): viewModel.layoutManager
        flag 3 (0x8L): viewModel.dspList
        flag 4 (0x10L): viewModel.textColor
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
