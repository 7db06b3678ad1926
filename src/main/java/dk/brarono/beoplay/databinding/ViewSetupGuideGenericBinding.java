/*
 * Connects a SetupGenericViewModel to a scrolling layout showing a product image, a text and a
 * support button. The binding observes the view model and also its productEntry and productText
 * fields, each in its own registration slot with its own dirty bit, so a change to one field
 * rebinds only the views that read it. executeBindings takes and clears the flags and re-reads and
 * re-registers whichever fields the set bits require. It then passes the values to the
 * ImageViewBindings and TextViewBindings adapters and installs the support listener.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.ProductEntry;
import dk.brarono.beoplay.viewmodels.bindings.ImageViewBindings;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.viewmodels.setup_guides.SetupGenericViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;

/**
 * Binds the view_setup_guide_generic layout: a ScrollView root holding the product's image, the
 * guide text and the support button of a SetupGenericViewModel. Dirty bits: 0x1 is productEntry,
 * 0x2 productText, 0x4 the view model and 0x8 a full invalidation.
 */
public class ViewSetupGuideGenericBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no id-only views, so all four views are located by their
     * binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ScrollView mboundView0;
    private final ImageView productImage;
    private final TypefaceTextView productText;
    private final TypefaceTextView supportButton;
    // variables
    private SetupGenericViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mSupportListener;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8, the
     * full-invalidation bit.
     */
    private long mDirtyFlags = -1L;

    public ViewSetupGuideGenericBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 productEntry, 1 productText and 2 the view model itself.
        super(bindingComponent, root, 3);
        // Index 0 is the root, followed by the image, the text and the support button in layout
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        this.productText = (TypefaceTextView) bindings[2];
        this.productText.setTag(null);
        this.supportButton = (TypefaceTextView) bindings[3];
        this.supportButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x8 alone passes every mask in executeBindings (0xd, 0xe and
                // 0xc), so dropping other pending bits loses nothing.
                mDirtyFlags = 0x8L;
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
            // Id 3 is the view model; other ids return false, and a value of the wrong type throws
            // ClassCastException.
            case 3 :
                setViewModel((SetupGenericViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(SetupGenericViewModel viewModel) {
        // Slot 2 watches the view model object; the field slots 0 and 1 are re-pointed at its
        // fields during the next executeBindings.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public SetupGenericViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot n maps to dirty bit 1 << n, so a productEntry change gives 0x1 and a
                // productText change gives 0x2.
                return onFieldChanged(0x1L, fieldId);
            case 1 :
                return onFieldChanged(0x2L, fieldId);
            case 2 :
                return onFieldChanged(0x4L, fieldId);
        }
        return false;
    }
    private boolean onFieldChanged(long flag, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the slot's bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= flag;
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
            // The flags are read and cleared under the lock, so a change arriving mid-bind sets a
            // new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<ProductEntry> productEntry = null;
        ProductEntry productEntryGet = null;
        ObservableField<String> text = null;
        String textGet = null;
        View.OnClickListener supportListener = null;
        SetupGenericViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers productEntry, the view model and full invalidation; a productText change
            // alone gives 0x2, and 0x2 & 0xd is 0, so the image is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.productEntry
                        productEntry = viewModel.productEntry;
                    }
                    // Re-registering each time follows the view model to whichever ObservableField
                    // it currently holds; a null model passes null, which leaves slot 0 with
                    // nothing to observe.
                    updateRegistration(0, productEntry);
                    if (productEntry != null) {
                        productEntryGet = productEntry.get();
                    }
            }
            // 0xe covers productText, the view model and full invalidation; for a flag value of
            // 0x2 it is nonzero, so the text rebinds.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.productText
                        text = viewModel.productText;
                    }
                    updateRegistration(1, text);
                    if (text != null) {
                        textGet = text.get();
                    }
            }
            // 0xc leaves out both field bits, so a field change alone never touches the listener.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onSupportPageClicked
                        supportListener = (((mSupportListener == null) ? (mSupportListener = new OnClickListenerImpl()) : mSupportListener).setValue(viewModel));
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // productEntryGet is null when the model, the field or its value is null.
            ImageViewBindings.setProductEntryImage(this.productImage, productEntryGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // textGet may be null on the same terms.
            TextViewBindings.setFirmwareText(this.productText, textGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.supportButton.setOnClickListener(supportListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private SetupGenericViewModel value;
        public OnClickListenerImpl setValue(SetupGenericViewModel value) {
            this.value = value;
            // Returns null for a null model, so the support button's listener is cleared instead
            // of being left without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSupportPageClicked(arg0);
        }
    }

    public static ViewSetupGuideGenericBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideGenericBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewSetupGuideGenericBinding)DataBindingUtil.<ViewSetupGuideGenericBinding>inflate(inflater, R.layout.view_setup_guide_generic, root, attachToRoot, bindingComponent);
    }
    public static ViewSetupGuideGenericBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideGenericBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_setup_guide_generic, null, false), bindingComponent);
    }
    public static ViewSetupGuideGenericBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideGenericBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag names a different layout is rejected with a RuntimeException before any
        // views are mapped.
        if (!"layout/view_setup_guide_generic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSetupGuideGenericBinding(bindingComponent, view);
    }
}
