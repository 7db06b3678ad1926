/*
 * Keeps a CustomRecyclerView in the view_user_products layout in step with a
 * UserProductListViewModel. Seven observables (six fields of the view model plus the view model
 * itself) each own one bit in dirtyFlags. Their change callbacks only set that bit.
 * executeBindings later takes and clears the flags, re-registers listeners on whatever fields the
 * view model now holds, reads their current values and passes them all in one call to
 * RecyclerViewBindings.setRecyclerViewStuff. setViewModel must be called for anything but empty
 * values to reach the view.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.viewmodels.UserProductItemViewModel;
import dk.brarono.beoplay.viewmodels.UserProductListViewModel;
import dk.brarono.beoplay.viewmodels.bindings.RecyclerViewBindings;
import dk.brarono.beoplay.widgets.CustomRecyclerView;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

public class ViewUserProductsBinding extends ViewDataBinding {
    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings finds only the one tagged view.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final CustomRecyclerView recyclerView;
    private UserProductListViewModel viewModel;
    /**
     * Bit map: 1 layoutListener, 2 viewHeight, 4 userProductItemlistener, 8 adapter, 16
     * userProducts, 32 layoutManager, 64 viewModel, 128 full invalidation. Starting at -1 sets
     * every bit, so the binding reports pending work even before the constructor's invalidateAll
     * runs.
     */
    private long dirtyFlags = -1L;

    public ViewUserProductsBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the number of observable slots, local field ids 0 to 6, that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 7);
        this.recyclerView = (CustomRecyclerView) mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds)[0];
        recyclerView.setTag(null);
        setRootTag(root);

        // Forces the first binding pass, so the view is populated even if no observable ever
        // fires.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is set by no observable; it is nonzero and inside the 0xff mask, so
            // executeBindings will re-read everything.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 3 is the one notifyPropertyChanged(3) reports from setViewModel. Any
            // other id returns false so the caller knows the value was not taken.
            case 3:
                setViewModel((UserProductListViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public static ViewUserProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewUserProductsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.view_user_products, null, false), bindingComponent);
    }

    public static ViewUserProductsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewUserProductsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewUserProductsBinding) DataBindingUtil.inflate(inflater, R.layout.view_user_products, root, attachToRoot, bindingComponent);
    }

    public static ViewUserProductsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewUserProductsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag can be bound; any other view throws instead of
        // producing a half-mapped binding.
        if ("layout/view_user_products_0".equals(view.getTag())) {
            return new ViewUserProductsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }


    public UserProductListViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(UserProductListViewModel viewModel) {
        // Slot 6 moves the change listener from the previous view model to this one, and null just
        // drops it. The flag is set after the field so the next pass reads the new object.
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used in updateRegistration. Each handler reacts only to
        // fieldId 0, the whole-object change. For any other id it returns false, so no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutListener((ObservableField<CustomRecyclerView.Listener>) object, fieldId);
            case 1:
                return onChangeViewHeight((ObservableInt) object, fieldId);
            case 2:
                return onChangeUserProductItemListener((ObservableField<UserProductItemViewModel.Listener>) object, fieldId);
            case 3:
                return onChangeAdapter((ObservableField<RecyclerAdapter>) object, fieldId);
            case 4:
                return onChangeUserProducts((ObservableArrayList<UserProduct>) object, fieldId);
            case 5:
                return onChangeLayoutManager((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 6:
                return onChangeViewModel((UserProductListViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler follows the same pattern and differs only in its bit: 1 here, then 2,
     * 4, 8, 16, 32 and 64 for the view model.
     */
    private boolean onChangeLayoutListener(ObservableField<CustomRecyclerView.Listener> layoutListener, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                break;
            default:
                changed = false;
        }
        return changed;
    }

    private boolean onChangeViewHeight(ObservableInt viewHeight, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                break;
            default:
                changed = false;
        }
        return changed;
    }

    private boolean onChangeUserProductItemListener(ObservableField<UserProductItemViewModel.Listener> userProductItemListener, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                break;
            default:
                changed = false;
        }
        return changed;
    }

    private boolean onChangeAdapter(ObservableField<RecyclerAdapter> adapter, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 8L;
                }
                break;
            default:
                changed = false;
        }
        return changed;
    }

    private boolean onChangeUserProducts(ObservableArrayList<UserProduct> userProducts, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 16L;
                }
                break;
            default:
                changed = false;
        }
        return changed;
    }

    private boolean onChangeLayoutManager(ObservableField<RecyclerView.LayoutManager> layoutManager, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 32L;
                }
                break;
            default:
                changed = false;
        }
        return changed;
    }

    private boolean onChangeViewModel(UserProductListViewModel viewModel, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 64L;
                }
                break;
            default:
                changed = false;
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while binding runs
            // sets a fresh bit for a later pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CustomRecyclerView.Listener viewModelLayoutListenerGet = null;
        int viewModelViewHeight = 0;
        UserProductItemViewModel.Listener viewModelUserProductItemlistenerGet = null;
        RecyclerAdapter viewModelAdapterGet = null;
        ObservableArrayList<UserProduct> viewModelUserProducts = null;
        RecyclerView.LayoutManager viewModelLayoutManagerGet = null;
        UserProductListViewModel viewModel = this.viewModel;
        ObservableField<CustomRecyclerView.Listener> viewModelLayoutListener = null;
        ObservableInt viewModelViewHeightField = null;
        ObservableField<UserProductItemViewModel.Listener> viewModelUserProductItemlistener = null;
        ObservableField<RecyclerAdapter> viewModelAdapter = null;
        ObservableField<RecyclerView.LayoutManager> viewModelLayoutManager = null;

        // The mask 0xff covers all eight bits, so any single change re-reads every field. For
        // example, if only viewHeight fired (flags = 2), the adapter, layout manager, listeners
        // and list are still fetched and passed again.
        if ((dirtyFlags & 0xff) != 0) {
            // With no view model every local stays null and the height stays 0. The
            // updateRegistration calls then unregister the old fields and the view receives empty
            // values.
            if (viewModel != null) {
                viewModelLayoutListener = viewModel.layoutListener;
                viewModelViewHeightField = viewModel.viewHeight;
                viewModelUserProductItemlistener = viewModel.userProductItemlistener;
                viewModelAdapter = viewModel.adapter;
                viewModelUserProducts = viewModel.userProducts;
                viewModelLayoutManager = viewModel.layoutManager;
            }
            // Registering on each pass keeps the listeners attached to whichever observable
            // objects the view model currently holds.
            updateRegistration(0, viewModelLayoutListener);
            updateRegistration(1, viewModelViewHeightField);
            updateRegistration(2, viewModelUserProductItemlistener);
            updateRegistration(3, viewModelAdapter);
            updateRegistration(4, viewModelUserProducts);
            updateRegistration(5, viewModelLayoutManager);

            if (viewModelLayoutListener != null) {
                viewModelLayoutListenerGet = viewModelLayoutListener.get();
            }
            if (viewModelViewHeightField != null) {
                viewModelViewHeight = viewModelViewHeightField.get();
            }
            if (viewModelUserProductItemlistener != null) {
                viewModelUserProductItemlistenerGet = viewModelUserProductItemlistener.get();
            }
            if (viewModelAdapter != null) {
                viewModelAdapterGet = viewModelAdapter.get();
            }
            if (viewModelLayoutManager != null) {
                viewModelLayoutManagerGet = viewModelLayoutManager.get();
            }
        }
        if ((dirtyFlags & 0xff) != 0) {
            // The user product list is passed as the live observable list; later list changes
            // arrive through slot 4 and trigger another full pass.
            RecyclerViewBindings.setRecyclerViewStuff(this.recyclerView, viewModelAdapterGet, viewModelLayoutManagerGet,
                    viewModelUserProducts, viewModelViewHeight, viewModelUserProductItemlistenerGet, viewModelLayoutListenerGet);
        }
    }
}
