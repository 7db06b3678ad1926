/*
 * Binds a layout with one text button to a GC4AFrontPageViewModel. Clicks on the button are
 * forwarded to the view model's onNextClicked, and the button's tint comes from the view model's
 * observable tintColor. setViewModel and onFieldChange only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits and updates just the views whose bits
 * are set. Observation uses two slots: slot 0 watches tintColor and slot 1 watches the view model
 * itself.
 */
package dk.brarono.beoplay.databinding;

import android.view.View;

import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;

public class ViewGc4aFrontpageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final dk.brarono.beoplay.widgets.TypefaceTextView nextButton;
    // variables
    private dk.brarono.beoplay.viewmodels.gc4a.GC4AFrontPageViewModel mViewModel;
    private OnClickListenerImpl mViewModelOnNextClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means tintColor changed, 0x2 means the view model changed or was replaced, and 0x4
     * means everything is stale. The initial -1 has every bit set until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ViewGc4aFrontpageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 passed to super is the number of observable slots used with updateRegistration.
        // The 2 passed to mapBindings is the number of tagged views, which land in bindings[0] and
        // bindings[1].
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextButton = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[1];
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone already passes both the 0x7 and
                // 0x6 checks in executeBindings, so every binding is reapplied.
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
        // Only id 3, the viewModel variable, is accepted, and any other id returns false. A value
        // of the wrong type for id 3 fails the cast with ClassCastException.
        switch (variableId) {
        // viewModel
        case 3 :
            setViewModel((dk.brarono.beoplay.viewmodels.gc4a.GC4AFrontPageViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
        }    return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.gc4a.GC4AFrontPageViewModel ViewModel) {
        // Moves slot 1's observation to the new view model, so changes raised by the previous one
        // no longer reach onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.gc4a.GC4AFrontPageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 routes to the tint
        // handler and 1 to the view-model handler. Unknown slots return false and trigger no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTintColor((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.gc4a.GC4AFrontPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTintColor(android.databinding.ObservableInt ViewModelTintColor, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the tint dirty; any other id returns false and leaves the
            // bindings alone.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.gc4a.GC4AFrontPageViewModel ViewModel, int fieldId) {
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
            // The bits are copied and reset under the lock, so a change arriving while views are
            // being updated sets fresh bits and gets its own rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTintColor = 0;
        dk.brarono.beoplay.viewmodels.gc4a.GC4AFrontPageViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnNextClickedAndroidViewViewOnClickListener = null;
        android.databinding.ObservableInt viewModelTintColor2 = null;

        // Example: if only tintColor fired, dirtyFlags is 0x1. Then 0x1 & 0x6 is 0 and the click
        // listener is left as it is, but 0x1 & 0x7 is nonzero, so the tint is read and applied
        // again.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onNextClicked(view)
                    if (mViewModelOnNextClickedAndroidViewViewOnClickListener == null) {
                        mViewModelOnNextClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // One listener object is kept and pointed at the current model. With a null
                    // model this block is skipped, the local stays null and the button's listener
                    // is cleared below.
                    viewModelOnNextClickedAndroidViewViewOnClickListener = mViewModelOnNextClickedAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }

                // read viewModel.tintColor
                viewModelTintColor2 = (viewModel != null) ? viewModel.tintColor : null;
                // Slot 0 is re-registered on the current tintColor on each pass, so a replaced
                // model's old tintColor stops triggering rebinds. With no model, null is
                // registered and the tint falls back to 0.
                updateRegistration(0, viewModelTintColor2);

                    // read viewModel.tintColor.get()
                    viewModelTintColor = (viewModelTintColor2 != null) ? viewModelTintColor2.get() : 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.nextButton.setOnClickListener(viewModelOnNextClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindings.setTintColor(this.nextButton, viewModelTintColor);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.gc4a.GC4AFrontPageViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.gc4a.GC4AFrontPageViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller installs no listener rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClicked(arg0);
        }
    }
    public static ViewGc4aFrontpageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewGc4aFrontpageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewGc4aFrontpageBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_gc4a_frontpage, root, attachToRoot, bindingComponent);
    }
    public static ViewGc4aFrontpageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewGc4aFrontpageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the view is inflated detached and then goes through bind, which checks
        // the root tag.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_gc4a_frontpage, null, false), bindingComponent);
    }
    public static ViewGc4aFrontpageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewGc4aFrontpageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag names the layout the view came from. A view of another layout, or one with
        // no tag, is rejected with a RuntimeException.
        if (!"layout/view_gc4a_frontpage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGc4aFrontpageBinding(bindingComponent, view);
    }
}
