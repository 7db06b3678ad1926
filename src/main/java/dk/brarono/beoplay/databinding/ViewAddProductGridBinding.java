/*
 * Keeps a product grid layout in step with a ProductGridViewModel. The RecyclerView is fed by the
 * model's adapter and layout manager, and the visibility of the list, a progress bar and a
 * no-content text follows the model. Each of the model's five observables, and the model itself,
 * has its own listener slot and dirty bit. Callbacks set bits; executeBindings reads and clears
 * them, re-reads and re-registers only the observables whose mask matches, then writes just those
 * values to the views. Instances come from the static inflate and bind methods for the
 * view_add_product_grid layout.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import dk.brarono.beoplay.viewmodels.add_device.ProductGridViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;
import dk.brarono.library.collections.RecyclerBindingAdapters;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

public class ViewAddProductGridBinding extends ViewDataBinding  {
private static final ViewDataBinding.IncludedLayouts sIncludes;
private static final SparseIntArray sViewsWithIds;
static {
sIncludes = null;
sViewsWithIds = null;
}

// views
public final RecyclerView list;

private final LinearLayout rootLayout;

public final TypefaceTextView noContent;
public final ProgressBar progress;

/**
 * Bit meanings: 0x1 progress visibility, 0x2 adapter, 0x4 layout manager, 0x8 no-content
 * visibility, 0x10 list visibility, 0x20 view model, 0x40 full invalidation. Every bit is set
 * until the constructor's invalidateAll sets the field to 0x40.
 */
private long mDirtyFlags = -1;
private ProductGridViewModel viewModel;

/**
 * Six listener slots (0 to 5) match the cases in onFieldChange. mapBindings returns four views,
 * indexed 0 root layout, 1 progress bar, 2 list, 3 no-content text.
 */
public ViewAddProductGridBinding(DataBindingComponent bindingComponent, View root) {
super(bindingComponent, root, 6);
final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
this.list = (android.support.v7.widget.RecyclerView) bindings[2];
this.list.setTag(null);
this.rootLayout = (android.widget.LinearLayout) bindings[0];
this.rootLayout.setTag(null);
this.noContent = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[3];
this.noContent.setTag(null);
this.progress = (android.widget.ProgressBar) bindings[1];
this.progress.setTag(null);
setRootTag(root);
invalidateAll();
}

/**
 * Bit 0x40 lies in every mask executeBindings tests, so this one bit refreshes all four views.
 */
public void invalidateAll() {
synchronized(this) {
    mDirtyFlags = 0x40L;
}
requestRebind();
}

public boolean hasPendingBindings() {
synchronized(this) {
    if (mDirtyFlags != 0) {
        return true;
    }
}
return false;
}

/**
 * Only id 3 is recognised; other ids return false and leave the model unchanged.
 */
public boolean setVariable(int variableId, Object variable) {
boolean variableSet = false;
    switch(variableId) {
        case 3 :
            setViewModel((ProductGridViewModel) variable);
        return true;
    }
return variableSet;
}

/**
 * Bit 0x20 is in every update mask, so a new model, or null, refreshes every view and re-registers
 * all five observables on the next pass.
 */
public void setViewModel(ProductGridViewModel viewModel) {
updateRegistration(5, viewModel);
this.viewModel = viewModel;
synchronized(this) {
    mDirtyFlags |= 0x20L;
}
notifyPropertyChanged(3);
super.requestRebind();
}
public ProductGridViewModel getViewModel() {
return viewModel;
}

/**
 * Dispatches a change by slot number to the handler that sets the matching dirty bit. Unknown
 * slots return false, so no rebind is requested.
 */
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
switch (localFieldId) {
case 0 :
return onProgressVisibilityChanged((ObservableInt) object, fieldId);
case 1 :
return onGridAdapterChanged((ObservableField<RecyclerAdapter>) object, fieldId);
case 2 :
return onGridLayoutManagerChanged((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
case 3 :
return onNoContentVisibilityChanged((ObservableInt) object, fieldId);
case 4 :
return onRecyclerVisibilityChanged((ObservableInt) object, fieldId);
case 5 :
return onViewModelChanged((ProductGridViewModel) object, fieldId);
}
return false;
}
/**
 * Each of these handlers reacts only to property id 0 and returns false for any other id.
 */
private boolean onProgressVisibilityChanged(ObservableInt progressVisibility, int fieldId) {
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
private boolean onGridAdapterChanged(ObservableField<RecyclerAdapter> gridAdapter, int fieldId) {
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
private boolean onGridLayoutManagerChanged(ObservableField<RecyclerView.LayoutManager> gridLayoutManager, int fieldId) {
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
private boolean onNoContentVisibilityChanged(ObservableInt noContentVisibility, int fieldId) {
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
private boolean onRecyclerVisibilityChanged(ObservableInt recyclerVisibility, int fieldId) {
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
private boolean onViewModelChanged(ProductGridViewModel viewModel, int fieldId) {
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

/**
 * Copying and clearing the flags under the lock lets changes made during the pass queue a new pass
 * rather than be dropped.
 */
@Override
protected void executeBindings() {
long dirtyFlags = 0;
synchronized(this) {
    dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
}
// With no model or a null observable, the visibility ints stay 0, which is View.VISIBLE, and the
// adapter and layout manager stay null.
android.databinding.ObservableInt viewModelProgressVisibility = null;
android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> viewModelGridAdapter = null;
dk.brarono.library.collections.adapters.RecyclerAdapter viewModelGridAdapterGet = null;
int viewModelProgressVisibilityInt0 = 0;
android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelGridLayoutManager = null;
android.support.v7.widget.RecyclerView.LayoutManager viewModelGridLayoutManagerGet = null;
android.databinding.ObservableInt viewModelNoContentVisibility = null;
int viewModelNoContentVisibilityInt0 = 0;
dk.brarono.beoplay.viewmodels.add_device.ProductGridViewModel viewModel = this.viewModel;
android.databinding.ObservableInt viewModelRecyclerVisibility = null;
int viewModelRecyclerVisibilityInt0 = 0;

// 0x7f is the union of all seven bits, so this block is skipped only when nothing is dirty.
if ((dirtyFlags & 0x7fL) != 0) {


    // 0x61 covers full invalidation, a model change or a progress visibility change.
    if ((dirtyFlags & 0x61L) != 0) {

            if (viewModel != null) {
                // read viewModel.progressVisibility
                viewModelProgressVisibility = viewModel.progressVisibility;
            }
            updateRegistration(0, viewModelProgressVisibility);


            if (viewModelProgressVisibility != null) {
                // read viewModel.progressVisibility.get()
                viewModelProgressVisibilityInt0 = viewModelProgressVisibility.get();
            }
    }
    // 0x66 covers the adapter, the layout manager, the model and invalidation, so a change to
    // either of the first two re-reads both, and initRecyclerView always receives the pair. For
    // example, an adapter change sets 0x2: 0x2 & 0x66 is nonzero, while 0x2 & 0x61, 0x68 and 0x70
    // are all zero, so only the list setup runs.
    if ((dirtyFlags & 0x66L) != 0) {


            if (viewModel != null) {
                // read viewModel.gridAdapter
                viewModelGridAdapter = viewModel.gridAdapter;
                // read viewModel.gridLayoutManager
                viewModelGridLayoutManager = viewModel.gridLayoutManager;
            }
            // Both slots are re-pointed at the current model's fields, so replacing the model
            // moves these listeners to the new model's observables.
            updateRegistration(1, viewModelGridAdapter);
            updateRegistration(2, viewModelGridLayoutManager);


            if (viewModelGridAdapter != null) {
                // read viewModel.gridAdapter.get()
                viewModelGridAdapterGet = viewModelGridAdapter.get();
            }
            if (viewModelGridLayoutManager != null) {
                // read viewModel.gridLayoutManager.get()
                viewModelGridLayoutManagerGet = viewModelGridLayoutManager.get();
            }
    }
    // 0x68 covers invalidation, a model change or a no-content visibility change.
    if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.noContentVisibility
                    viewModelNoContentVisibility = viewModel.noContentVisibility;
                }
                updateRegistration(3, viewModelNoContentVisibility);


                if (viewModelNoContentVisibility != null) {
                    // read viewModel.noContentVisibility.get()
                    viewModelNoContentVisibilityInt0 = viewModelNoContentVisibility.get();
                }
    }
    // 0x70 covers invalidation, a model change or a list visibility change.
    if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.recyclerVisibility
                    viewModelRecyclerVisibility = viewModel.recyclerVisibility;
                }
                updateRegistration(4, viewModelRecyclerVisibility);


                if (viewModelRecyclerVisibility != null) {
                    // read viewModel.recyclerVisibility.get()
                    viewModelRecyclerVisibilityInt0 = viewModelRecyclerVisibility.get();
                }
    }
}
    // Each view update reuses the mask of the block that computed its value, so a view is written
    // only when its inputs were re-read in this pass.
    if ((dirtyFlags & 0x70L) != 0) {

        this.list.setVisibility(viewModelRecyclerVisibilityInt0);
    }
    if ((dirtyFlags & 0x66L) != 0) {

        // Receives the current adapter and layout manager together; either may be null.
        RecyclerBindingAdapters.initRecyclerView(this.list, viewModelGridAdapterGet, viewModelGridLayoutManagerGet);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        this.noContent.setVisibility(viewModelNoContentVisibilityInt0);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        this.progress.setVisibility(viewModelProgressVisibilityInt0);
    }
}


/**
 * Overloads without a component use DataBindingUtil's default component. The attachToRoot forms
 * inflate through DataBindingUtil against the given parent.
 */
public static dk.brarono.beoplay.databinding.ViewAddProductGridBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
}
public static dk.brarono.beoplay.databinding.ViewAddProductGridBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<dk.brarono.beoplay.databinding.ViewAddProductGridBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_add_product_grid, root, attachToRoot, bindingComponent);
}
public static dk.brarono.beoplay.databinding.ViewAddProductGridBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
}
/**
 * Inflates with no parent, then goes through bind, which checks the root's tag.
 */
public static dk.brarono.beoplay.databinding.ViewAddProductGridBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_add_product_grid, null, false), bindingComponent);
}
public static dk.brarono.beoplay.databinding.ViewAddProductGridBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
}
/**
 * Any view whose tag is not the view_add_product_grid root tag, including an untagged view, is
 * rejected with RuntimeException.
 */
public static dk.brarono.beoplay.databinding.ViewAddProductGridBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/view_add_product_grid_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new dk.brarono.beoplay.databinding.ViewAddProductGridBinding(bindingComponent, view);


}

}
