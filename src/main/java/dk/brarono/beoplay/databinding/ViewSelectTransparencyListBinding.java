/*
 * Binds a layout with one CustomRecyclerView to a SelectTransparencyViewModel. setViewModel stores
 * the model and sets a dirty bit. executeBindings registers each of the model's five observables
 * in its own slot, and onFieldChange maps a change in a slot to a dirty bit that schedules another
 * pass. The bits live in mDirtyFlags, guarded by synchronized(this). executeBindings takes and
 * clears them, then hands every current value to one RecyclerViewBindings call. Instances come
 * from the inflate and bind factories, which require the view to carry this layout's tag.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;

import dk.brarono.beoplay.viewmodels.select_feature.SelectTransparencyViewModel;

public class ViewSelectTransparencyListBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no views looked up by id, so mapBindings only collects the
     * single tagged view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final dk.brarono.beoplay.widgets.CustomRecyclerView recyclerView;

    // variables
    private SelectTransparencyViewModel viewModel;

    /**
     * Copies and clears the dirty bits under the lock before reading anything. A change that lands
     * while the view is being updated then sets fresh bits and requests another pass instead of
     * being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.LayoutManager viewModelLayoutManagerGet = null;
        ObservableFloat bottomOffset = null;
        // Works from a local copy so the whole pass reads the observables of one model reference.
        dk.brarono.beoplay.viewmodels.select_feature.SelectTransparencyViewModel viewModel = this.viewModel;
        float bottomOffsetGet = 0f;
        ObservableField<dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel.TransparencyListener> viewModelTransparencyLevelListener = null;
        ObservableField<RecyclerView.LayoutManager> layoutManager = null;
        dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel.TransparencyListener viewModelTransparencyLevelListenerGet = null;
        ObservableArrayList<java.lang.Integer> viewModelTransparencyLevels = null;
        ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> viewModelAdapter = null;
        dk.brarono.library.collections.adapters.RecyclerAdapter viewModelAdapterGet = null;

        // Mask 0x7f covers bits 0x1 to 0x40: the five observables, the model itself and
        // invalidateAll. Any single change re-reads and re-applies everything together; for
        // example, bottomOffset alone sets 0x10, and 0x10 & 0x7f is non-zero.
        if ((dirtyFlags & 0x7fL) != 0) {


            // With no model every observable stays null, and the registrations below drop any
            // listeners from an earlier model. The RecyclerView is still bound, with null adapter,
            // layout manager, list and listener and an offset of 0f.
            if (viewModel != null) {
                // read viewModel.transparencyLevelListener
                viewModelTransparencyLevelListener = viewModel.transparencyLevelListener;
                // read viewModel.adapter
                viewModelAdapter = viewModel.adapter;
                // read viewModel.transparencyLevels
                viewModelTransparencyLevels = viewModel.transparencyLevels;
                // read viewModel.layoutManager
                layoutManager = viewModel.layoutManager;
                // read viewModel.bottomOffset
                bottomOffset = viewModel.bottomOffset;
            }
            // These slot numbers must match the cases in onFieldChange: 0 listener, 1 adapter, 2
            // levels, 3 layout manager, 4 bottom offset. Registering again on every pass makes the
            // listeners follow the current model's observables after it is replaced.
            updateRegistration(0, viewModelTransparencyLevelListener);
            updateRegistration(1, viewModelAdapter);
            updateRegistration(2, viewModelTransparencyLevels);
            updateRegistration(3, layoutManager);
            updateRegistration(4, bottomOffset);


            if (viewModelTransparencyLevelListener != null) {
                // read viewModel.transparencyLevelListener.get()
                viewModelTransparencyLevelListenerGet = viewModelTransparencyLevelListener.get();
            }
            if (viewModelAdapter != null) {
                // read viewModel.adapter.get()
                viewModelAdapterGet = viewModelAdapter.get();
            }
            if (layoutManager != null) {
                // read viewModel.layoutManager.get()
                viewModelLayoutManagerGet = layoutManager.get();
            }
            if (bottomOffset != null) {
                // read viewModel.bottomOffset.get()
                bottomOffsetGet = bottomOffset.get();
            }
        }
        if ((dirtyFlags & 0x7fL) != 0) {

            // transparencyLevels is passed as the observable list itself, while the other four
            // arguments are the values unwrapped above.
            dk.brarono.beoplay.viewmodels.bindings.RecyclerViewBindings.setRecyclerViewTransparencyStuff(this.recyclerView, viewModelAdapterGet, viewModelLayoutManagerGet, viewModelTransparencyLevels, viewModelTransparencyLevelListenerGet, bottomOffsetGet);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            case 3:
                setViewModel((dk.brarono.beoplay.viewmodels.select_feature.SelectTransparencyViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the model in slot 5 so that its whole-object change notifications reach
     * onViewModelChanged. Then it marks bit 0x20, tells this binding's own observers that property
     * 3 changed, and schedules a rebind. The view is updated later, not inside this call.
     */
    public void setViewModel(dk.brarono.beoplay.viewmodels.select_feature.SelectTransparencyViewModel viewModel) {
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.select_feature.SelectTransparencyViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTransparencyListenerChanged((ObservableField<dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel.TransparencyListener>) object, fieldId);
            case 1 :
                return onAdapterChanged((ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter>) object, fieldId);
            case 2 :
                return onTransparencyLevelsChanged((ObservableArrayList<java.lang.Integer>) object, fieldId);
            case 3 :
                return onLayoutManagerChanged((ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 4 :
                return onBottomOffsetChanged((ObservableFloat) object, fieldId);
            case 5 :
                return onViewModelChanged((dk.brarono.beoplay.viewmodels.select_feature.SelectTransparencyViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, sets this handler's bit and returns true; other
     * field ids are ignored. Each handler below follows the same pattern with its own bit.
     */
    private boolean onTransparencyListenerChanged(ObservableField<dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel.TransparencyListener> ViewModelTransparencyLevelListener, int fieldId) {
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
    private boolean onAdapterChanged(ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> ViewModelAdapter, int fieldId) {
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
    private boolean onTransparencyLevelsChanged(ObservableArrayList<java.lang.Integer> ViewModelTransparencyLevels, int fieldId) {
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
    private boolean onLayoutManagerChanged(ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutManager, int fieldId) {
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
    private boolean onBottomOffsetChanged(ObservableFloat ViewModelBottomOffset, int fieldId) {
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
     * Uses bit 0x20, the same bit setViewModel sets, so a model-wide change rebinds exactly as a
     * replaced model would.
     */
    private boolean onViewModelChanged(SelectTransparencyViewModel ViewModel, int fieldId) {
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

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passes 6 to the superclass as the number of observable slots, 0 to 5 as used above.
     * mapBindings collects 1 view, which lands at index 0. Clearing its tag removes the layout
     * marker that bind checked. invalidateAll then overrides the all-ones initial flags with 0x40
     * and schedules the first bind.
     */
    public ViewSelectTransparencyListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (dk.brarono.beoplay.widgets.CustomRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewSelectTransparencyListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout and resolve its binding, attaching the view to root
     * only when attachToRoot is true.
     */
    public static ViewSelectTransparencyListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewSelectTransparencyListBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_select_transparency_list, root, attachToRoot, bindingComponent);
    }
    public static ViewSelectTransparencyListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind so the tag check still
     * runs.
     */
    public static ViewSelectTransparencyListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_select_transparency_list, null, false), bindingComponent);
    }
    public static ViewSelectTransparencyListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any view whose tag is not this layout's marker is rejected with a RuntimeException that
     * shows the tag actually found.
     */
    public static ViewSelectTransparencyListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_select_transparency_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSelectTransparencyListBinding(bindingComponent, view);
    }
}
