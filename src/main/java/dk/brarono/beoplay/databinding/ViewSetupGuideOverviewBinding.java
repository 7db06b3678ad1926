/*
 * Connects the setup-guide overview layout, a LinearLayout root holding one SetupGuideGridView, to
 * a SetupOverviewViewModel. Setting the view model, or a change reported by it or by its products
 * list, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes those bits,
 * reads viewModel.products, watches that list and passes the grid view, view model and list to
 * SetupGuideGridViewBindings.setListener. Instances come from the static inflate and bind methods.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.ProductEntry;
import dk.brarono.beoplay.viewmodels.bindings.SetupGuideGridViewBindings;
import dk.brarono.beoplay.viewmodels.setup_guides.SetupOverviewViewModel;
import dk.brarono.beoplay.widgets.SetupGuideGridView;

public class ViewSetupGuideOverviewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final SetupGuideGridView mboundView1;
    private final LinearLayout mboundView0;
    // variables
    private SetupOverviewViewModel mViewModel;

    /**
     * The bits mean the following: 0x1 is a products list change, 0x2 is a set or changed view
     * model, and 0x4 is a full refresh. The starting -1 sets every bit until the constructor's
     * invalidateAll replaces it with 0x4 alone.
     */
    private long mDirtyFlags = -1L;
    /**
     * The 2 passed up is the number of observed slots: 0 for products and 1 for the view model.
     * mapBindings returns the two views, and their tags are cleared after the cast.
     */
    public ViewSetupGuideOverviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SetupGuideGridView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any other pending bits, since 0x4 alone already passes the 0x7
                // test in executeBindings.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Only variable id 3 is accepted. Any other id leaves the binding untouched and
            // returns false.
            case 3 :
                setViewModel((SetupOverviewViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(SetupOverviewViewModel viewModel) {
        // The view model is registered in slot 1, so its own change reports reach
        // onViewModelChanged. The id 3 that setVariable handles is then announced as changed.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public SetupOverviewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProductsChanged((ObservableArrayList<ProductEntry>) object, fieldId);
            case 1 :
                return onViewModelChanged((SetupOverviewViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only change id 0 sets bit 0x1 and returns true. Any other id sets nothing.
     */
    private boolean onProductsChanged(ObservableArrayList<ProductEntry> Products, int fieldId) {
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
    private boolean onViewModelChanged(SetupOverviewViewModel ViewModel, int fieldId) {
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
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change arriving during binding sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<ProductEntry> products = null;
        SetupOverviewViewModel viewModel = mViewModel;

        // Every bit lies inside 0x7, so any pending change rereads products and reapplies the
        // listener binding. For example, a list edit sets 0x1, and 0x1 & 0x7 is 1. With no view
        // model, products stays null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.products
                    products = viewModel.products;
                }
                // Registering the list read on this pass keeps slot 0 on the list the view model
                // holds now.
                updateRegistration(0, products);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            SetupGuideGridViewBindings.setListener(this.mboundView1, viewModel, products);
        }
    }

    public static ViewSetupGuideOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewSetupGuideOverviewBinding)DataBindingUtil.<ViewSetupGuideOverviewBinding>inflate(inflater, R.layout.view_setup_guide_overview, root, attachToRoot, bindingComponent);
    }
    public static ViewSetupGuideOverviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideOverviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_setup_guide_overview, null, false), bindingComponent);
    }
    public static ViewSetupGuideOverviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideOverviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag is rejected with a RuntimeException before any
        // binding is built.
        if (!"layout/view_setup_guide_overview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSetupGuideOverviewBinding(bindingComponent, view);
    }
}
