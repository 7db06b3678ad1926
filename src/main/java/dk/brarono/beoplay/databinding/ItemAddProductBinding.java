/*
 * Connects one list item, a clickable frame holding a product-name text view, to an
 * AddProductViewModel. Setters and observable callbacks only set bits in a shared dirty mask and
 * request a rebind. executeBindings later takes that mask, sets it to zero and rewrites just the
 * views whose bits are set. The view model is observed as local field 1 and its productName field
 * as local field 0, so a change to either schedules another pass. The static inflate and bind
 * methods build instances from the item_add_product layout, and each ends in the constructor,
 * which marks everything dirty.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.widgets.TypefaceTextView;

public class ItemAddProductBinding extends ViewDataBinding {
    /**
     * Both are null: the layout includes no other layouts, and no views are found by id alone, so
     * mapBindings fills only the tagged views at indices 0 and 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;
    private final TypefaceTextView productNameView;
    // variables
    private dk.brarono.beoplay.viewmodels.add_device.AddProductViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnProductClickedAndroidViewViewOnClickListener;
    /**
     * Bit mask of what the next pass must rewrite, guarded by synchronized(this); the bit meanings
     * are listed at the end of the class. The constructor's call to invalidateAll replaces this
     * all-ones start value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAddProductBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 given to super is the count of observable local fields (0 and 1 in onFieldChange);
        // the 2 given to mapBindings is the count of bound views, bindings[0] and bindings[1].
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Tags are cleared once the views are mapped, since they only served to locate them.
        this.mboundView0.setTag(null);
        this.productNameView = (TypefaceTextView) bindings[1];
        this.productNameView.setTag(null);
        setRootTag(root);
        // Without this first invalidation nothing would be written until a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: bit 0x4 alone lies inside both masks used in executeBindings
            // (0x6 and 0x7), so the next pass rewrites both the click listener and the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted, the same id setViewModel reports through
        // notifyPropertyChanged; any other id leaves the binding untouched and returns false.
        switch (variableId) {
            case 3:
                setViewModel((dk.brarono.beoplay.viewmodels.add_device.AddProductViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.add_device.AddProductViewModel ViewModel) {
        // Registering first swaps the object observed as local field 1, so changes from a previous
        // view model stop reaching onFieldChange; a null view model just drops the registration.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // requestRebind only schedules executeBindings; the views are not updated inside this
        // call.
        super.requestRebind();
    }

    public dk.brarono.beoplay.viewmodels.add_device.AddProductViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Routes a change callback by the local field id used in updateRegistration; returning true
     * tells the base class a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProductName((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.add_device.AddProductViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProductName(android.databinding.ObservableField<String> ViewModelProductName, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the productName bit 0x1; any other id returns false, so no
            // rebind follows.
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.add_device.AddProductViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Same rule for the view model itself, setting bit 0x2.
            case 0:
                {
                    synchronized (this) {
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
        // The mask is copied and cleared inside the lock, so changes that arrive while the views
        // are written set fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProductNameGet = null;
        dk.brarono.beoplay.viewmodels.add_device.AddProductViewModel viewModel = mViewModel;
        android.databinding.ObservableField<String> viewModelProductName = null;
        android.view.View.OnClickListener viewModelOnProductClickedAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers a new view model (0x2) or a full invalidation (0x4). A productName
        // change alone skips the listener: 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {

                // One listener object is created lazily and reused across passes; only its target
                // view model is replaced. With a null view model the local stays null, and that
                // null later removes the click listener.
                if (viewModel != null) {
                    // read viewModel::onProductClicked
                    viewModelOnProductClickedAndroidViewViewOnClickListener = (((mViewModelOnProductClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnProductClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnProductClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Mask 0x7 adds productName's own bit, so a text change reaches here: 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productName
                    viewModelProductName = viewModel.productName;
                }
                // Registering again on every pass moves observation to the current view model's
                // productName. When the view model or the field is null, null is passed and
                // observation stops.
                updateRegistration(0, viewModelProductName);


                // A missing view model or field leaves the text value null, and setFirmwareText
                // receives that null.
                if (viewModelProductName != null) {
                    // read viewModel.productName.get()
                    viewModelProductNameGet = viewModelProductName.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Listener and text are written only after all values are read, each under the same
            // mask as its read step.
            this.mboundView0.setOnClickListener(viewModelOnProductClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.productNameView, viewModelProductNameGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the clicks; setValue replaces it on each pass that rebuilds the listener.
         */
        private dk.brarono.beoplay.viewmodels.add_device.AddProductViewModel value;
        /**
         * Returns null for a null target, so the caller can pass the result straight to
         * setOnClickListener and clear it.
         */
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.add_device.AddProductViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's onProductClicked.
            this.value.onProductClicked(arg0);
        }
    }

    /**
     * The inflate overloads without a component use the default component from DataBindingUtil.
     */
    public static ItemAddProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into the given parent, attaching only when attachToRoot is true, and returns
        // the binding DataBindingUtil creates for the layout.
        return (ItemAddProductBinding)DataBindingUtil.<ItemAddProductBinding>inflate(inflater, R.layout.item_add_product, root, attachToRoot, bindingComponent);
    }

    public static ItemAddProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddProductBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag is checked.
        return bind(inflater.inflate(R.layout.item_add_product, null, false), bindingComponent);
    }

    public static ItemAddProductBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddProductBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the item_add_product layout tag. A view from another layout throws
        // here, as does a root that was already bound, because the constructor clears that tag.
        if (!"layout/item_add_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddProductBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.productName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
