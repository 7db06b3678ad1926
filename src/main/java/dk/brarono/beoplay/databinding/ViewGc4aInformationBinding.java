/*
 * Binds an information screen to a GC4ASingleInformationViewModel. A "learn more" button forwards
 * clicks to onLearnMoreClicked and takes its tint from the observable tintColor. A next button
 * forwards clicks to onNextClicked. Slot 0 watches tintColor and slot 1 watches the view model.
 * Changes set bits in mDirtyFlags and request a rebind, and executeBindings applies only what
 * those bits call for.
 */
package dk.brarono.beoplay.databinding;

import android.view.View;

import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;

public class ViewGc4aInformationBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final dk.brarono.beoplay.widgets.TypefaceTextView learnMoreButton;
    private final dk.brarono.beoplay.widgets.TypefaceTextView nextButton;
    // variables
    private dk.brarono.beoplay.viewmodels.gc4a.GC4ASingleInformationViewModel mViewModel;
    private OnClickListenerImpl mViewModelOnNextClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnLearnMoreClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means tintColor changed, 0x2 means the view model changed, and 0x4 means full
     * invalidation. The initial -1 is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ViewGc4aInformationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // super gets 2 observable slots, while mapBindings gets the 3 tagged views: the root and
        // the two buttons.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.learnMoreButton = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[1];
        this.learnMoreButton.setTag(null);
        this.nextButton = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[2];
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x7 and 0x6 masks, so it alone reapplies the listeners and
                // the tint.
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
        switch (variableId) {
        // viewModel
        case 3 :
            setViewModel((dk.brarono.beoplay.viewmodels.gc4a.GC4ASingleInformationViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
        }    return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.gc4a.GC4ASingleInformationViewModel ViewModel) {
        // Moves slot 1 to the new model, so the old model's changes no longer reach onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.gc4a.GC4ASingleInformationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is tintColor and slot 1 is the view model, matching the updateRegistration calls;
        // other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTintColor((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.gc4a.GC4ASingleInformationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTintColor(android.databinding.ObservableInt ViewModelTintColor, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change; other ids return false and cause no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.gc4a.GC4ASingleInformationViewModel ViewModel, int fieldId) {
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
            // Copying and clearing under the lock keeps changes made during the view update for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTintColor = 0;
        android.view.View.OnClickListener viewModelOnNextClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnLearnMoreClickedAndroidViewViewOnClickListener = null;
        dk.brarono.beoplay.viewmodels.gc4a.GC4ASingleInformationViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelTintColor2 = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Both listeners are rebuilt only when the model bit or full-invalidation bit is set
            // and a model exists. Otherwise both locals stay null, and both buttons lose their
            // listeners below.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.onNextClicked(view)
                if (mViewModelOnNextClickedAndroidViewViewOnClickListener == null) {
                    mViewModelOnNextClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // Each button needs its own listener class because each forwards to a different
                // view-model method. Each instance is kept and re-pointed rather than recreated.
                viewModelOnNextClickedAndroidViewViewOnClickListener = mViewModelOnNextClickedAndroidViewViewOnClickListener.setValue(viewModel);
                // read viewModel.onLearnMoreClicked(view)
                if (mViewModelOnLearnMoreClickedAndroidViewViewOnClickListener == null) {
                    mViewModelOnLearnMoreClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelOnLearnMoreClickedAndroidViewViewOnClickListener = mViewModelOnLearnMoreClickedAndroidViewViewOnClickListener.setValue(viewModel);
            }

                // read viewModel.tintColor
                viewModelTintColor2 = (viewModel != null) ? viewModel.tintColor : null;
                // Re-registering on every pass follows the current model's tintColor. With no
                // model, null is registered and the tint becomes 0.
                updateRegistration(0, viewModelTintColor2);

                    // read viewModel.tintColor.get()
                    viewModelTintColor = (viewModelTintColor2 != null) ? viewModelTintColor2.get() : 0;
        }
        // Example: a tint-only change gives 0x1, which fails 0x6, so neither click listener is
        // replaced.
        if ((dirtyFlags & 0x6L) != 0) {
            this.learnMoreButton.setOnClickListener(viewModelOnLearnMoreClickedAndroidViewViewOnClickListener);
            this.nextButton.setOnClickListener(viewModelOnNextClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The tint is applied to learnMoreButton alone; nextButton receives no tint from this
            // binding.
            TextViewBindings.setTintColor(this.learnMoreButton, viewModelTintColor);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.gc4a.GC4ASingleInformationViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.gc4a.GC4ASingleInformationViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener that would dereference null is
            // installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClicked(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.gc4a.GC4ASingleInformationViewModel value;
        public OnClickListenerImpl1 setValue(dk.brarono.beoplay.viewmodels.gc4a.GC4ASingleInformationViewModel value) {
            this.value = value;
            // Same rule as OnClickListenerImpl: a null model yields no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLearnMoreClicked(arg0);
        }
    }
    public static ViewGc4aInformationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewGc4aInformationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewGc4aInformationBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_gc4a_information, root, attachToRoot, bindingComponent);
    }
    public static ViewGc4aInformationBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewGc4aInformationBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the view is inflated detached and checked by bind through its root tag.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_gc4a_information, null, false), bindingComponent);
    }
    public static ViewGc4aInformationBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewGc4aInformationBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's, or that has no tag, is rejected with a
        // RuntimeException.
        if (!"layout/view_gc4a_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGc4aInformationBinding(bindingComponent, view);
    }
}
