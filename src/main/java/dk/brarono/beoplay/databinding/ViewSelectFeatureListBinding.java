/*
 * Binds a SelectFeatureViewModel to one CustomRecyclerView, which is the layout's root. It hands
 * the view model's adapter, layout manager, feature list, listener and bottom offset to
 * RecyclerViewBindings.setRecyclerViewConnectStuff in a single call. Setting the view model, or a
 * change to any of its five observed members, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears the flags under the lock and, if any bit in 0x7f was set,
 * rereads every member and reapplies them all together. Instances come from the static inflate and
 * bind factories, which end in the constructor, and the constructor's invalidateAll forces the
 * first full bind.
 */
package dk.brarono.beoplay.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewSelectFeatureListBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts and no separately id'd views, so the only view mapBindings
     * returns is the root.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final dk.brarono.beoplay.widgets.CustomRecyclerView recyclerView;
    // variables
    private dk.brarono.beoplay.viewmodels.select_feature.SelectFeatureViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * The 6 passed to super is the number of observable slots, matching field ids 0–5 in
     * onFieldChange. The 1 passed to mapBindings is the number of views to collect, so bindings[0]
     * is the root itself.
     */
    public ViewSelectFeatureListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (dk.brarono.beoplay.widgets.CustomRecyclerView) bindings[0];
        // Clears the layout tag on the root view, and setRootTag then attaches this binding to the
        // root so it can be looked up from the view.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the current view model state,
        // possibly all nulls, into the RecyclerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit and lies inside executeBindings' 0x7f mask, so
                // the next pass rereads every member. Assigning rather than OR-ing also replaces
                // the initial -1.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id this binding uses for viewModel, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable is
        // not part of this layout.
        switch (variableId) {
            case 3 : // viewModel
                setViewModel((dk.brarono.beoplay.viewmodels.select_feature.SelectFeatureViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable dk.brarono.beoplay.viewmodels.select_feature.SelectFeatureViewModel viewModel) {
        // Moves slot 5's listener from the previous view model to this one, or removes it for
        // null, so onViewModelChanged fires on later notifications from it.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 alone is enough, because executeBindings reacts to any bit in 0x7f by rereading
            // all members of the new view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public dk.brarono.beoplay.viewmodels.select_feature.SelectFeatureViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot id given to updateRegistration: 0 listener, 1 adapter, 2 feature
        // list, 3 layout manager, 4 bottom offset, 5 the view model itself. Returning true makes
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onConnectAlarmListenerChanged((android.databinding.ObservableField<dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel.ConnectFeatureListener>) object, fieldId);
            case 1 :
                return onAdapterChanged((android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter>) object, fieldId);
            case 2 :
                return onConnectAlarmFeaturesChanged((android.databinding.ObservableList<dk.brarono.beoplay.entities.ConnectAlarmFeature>) object, fieldId);
            case 3 :
                return onLayoutManagerChanged((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 4 :
                return onBottomOffsetChanged((android.databinding.ObservableFloat) object, fieldId);
            case 5 :
                return onViewModelChanged((dk.brarono.beoplay.viewmodels.select_feature.SelectFeatureViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onConnectAlarmListenerChanged(android.databinding.ObservableField<dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel.ConnectFeatureListener> ConnectAlarmListener, int fieldId) {
        // Only fieldId 0, the whole-object change id, marks bit 0x1; any other property id returns
        // false and causes no rebind. The handlers below follow the same pattern with bits 0x2
        // through 0x20.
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
    private boolean onAdapterChanged(android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> adapter, int fieldId) {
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
    private boolean onConnectAlarmFeaturesChanged(android.databinding.ObservableList<dk.brarono.beoplay.entities.ConnectAlarmFeature> connectAlarmFeatures, int fieldId) {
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
    private boolean onLayoutManagerChanged(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> layoutManager, int fieldId) {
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
    private boolean onBottomOffsetChanged(android.databinding.ObservableFloat bottomOffset, int fieldId) {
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
    private boolean onViewModelChanged(dk.brarono.beoplay.viewmodels.select_feature.SelectFeatureViewModel viewModel, int fieldId) {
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
        // Takes and clears the flags in one locked step. A change arriving during this pass then
        // sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.brarono.beoplay.viewmodels.select_feature.SelectFeatureViewModel viewModel = mViewModel;
        android.support.v7.widget.RecyclerView.LayoutManager layoutManagerViewModelLayoutManagerGet = null;
        float bottomOffsetViewModelBottomOffsetGet = 0f;
        android.databinding.ObservableFloat bottomOffset = null;
        android.databinding.ObservableField<dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel.ConnectFeatureListener> viewModelConnectAlarmListenerGet = null;
        dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel.ConnectFeatureListener viewModelConnectAlarmListenerGetViewModelConnectAlarmListenerGet = null;
        dk.brarono.library.collections.adapters.RecyclerAdapter adapterViewModelAdapterGet = null;
        android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> viewModelAdapterGet = null;
        android.databinding.ObservableList<dk.brarono.beoplay.entities.ConnectAlarmFeature> viewModelConnectAlarmFeaturesGet = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> layoutManager = null;

        // Every dirty bit maps to the same single adapter call. A change to bottomOffset alone
        // (0x10) therefore still rereads and reapplies all five values.
        if ((dirtyFlags & 0x7fL) != 0) {


            if (viewModel != null) {
                // read viewModel.connectAlarmListener
                viewModelConnectAlarmListenerGet = viewModel.connectAlarmListener;
                // read viewModel.adapter
                viewModelAdapterGet = viewModel.adapter;
                // read viewModel.connectAlarmFeatures
                viewModelConnectAlarmFeaturesGet = viewModel.connectAlarmFeatures;
                // read viewModel.layoutManager
                layoutManager = viewModel.layoutManager;
                // read viewModel.bottomOffset
                bottomOffset = viewModel.bottomOffset;
            }
            // Registrations are refreshed on each pass so the slots follow the view model's
            // current observables. A null view model leaves every local null, which drops all five
            // listeners.
            updateRegistration(0, viewModelConnectAlarmListenerGet);
            updateRegistration(1, viewModelAdapterGet);
            updateRegistration(2, viewModelConnectAlarmFeaturesGet);
            updateRegistration(3, layoutManager);
            updateRegistration(4, bottomOffset);


            // Unwraps the holders. A null holder leaves the default, null or 0f for the offset,
            // and that default is what the adapter call receives.
            if (viewModelConnectAlarmListenerGet != null) {
                // read viewModel.connectAlarmListener.get()
                viewModelConnectAlarmListenerGetViewModelConnectAlarmListenerGet = viewModelConnectAlarmListenerGet.get();
            }
            if (viewModelAdapterGet != null) {
                // read viewModel.adapter.get()
                adapterViewModelAdapterGet = viewModelAdapterGet.get();
            }
            if (layoutManager != null) {
                // read viewModel.layoutManager.get()
                layoutManagerViewModelLayoutManagerGet = layoutManager.get();
            }
            if (bottomOffset != null) {
                // read viewModel.bottomOffset.get()
                bottomOffsetViewModelBottomOffsetGet = bottomOffset.get();
            }
        }
        if ((dirtyFlags & 0x7fL) != 0) {

            // The feature list goes in as the ObservableList itself, while the other four
            // arguments are the current values read from their holders.
            dk.brarono.beoplay.viewmodels.bindings.RecyclerViewBindings.setRecyclerViewConnectStuff(this.recyclerView, adapterViewModelAdapterGet, layoutManagerViewModelLayoutManagerGet, viewModelConnectAlarmFeaturesGet, viewModelConnectAlarmListenerGetViewModelConnectAlarmListenerGet, bottomOffsetViewModelBottomOffsetGet);
        }
    }

    @NonNull
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, as the other overloads without a
        // component argument also do.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns the binding for the layout's root.
        return (dk.brarono.beoplay.databinding.ViewSelectFeatureListBinding)android.databinding.DataBindingUtil.<ViewSelectFeatureListBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_select_feature_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // itself. The view then goes through bind's tag check.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_select_feature_list, null, false), bindingComponent);
    }
    @NonNull
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must be this layout's tag. A view from another layout, or a root this
        // class has already bound (its tag was cleared to null in the constructor), throws
        // RuntimeException.
        if (!"layout/view_select_feature_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new dk.brarono.beoplay.databinding.ViewSelectFeatureListBinding(bindingComponent, view);
    }
}
