/*
 * Binds a terms screen to a GC4AGoogleTermsViewModel. HTML terms text goes into a text view, a
 * bottom padding goes onto a container, and a next button gets a click listener, tint and
 * full-height setting. Four observable fields of the view model plus the view model itself are
 * watched in slots 0 to 4. Each watched change sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings then reads and re-registers only the fields whose bits are set and
 * updates only the matching views, so one field changing does not touch the others.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.adapters.ViewBindingAdapter;
import android.view.View;

import dk.brarono.beoplay.viewmodels.bindings.ButtonBindings;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;

public class ViewGc4aGoogleTermsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.FrameLayout bottomContainer;
    private final dk.brarono.beoplay.widgets.TypefaceTextView termsText;
    private final dk.brarono.beoplay.widgets.TypefaceTextView nextButton;
    // variables
    private dk.brarono.beoplay.viewmodels.gc4a.GC4AGoogleTermsViewModel mViewModel;
    private OnClickListenerImpl mViewModelOnNextClickedAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 terms, 0x2 broadcastFullHeight, 0x4 tintColor, 0x8 bottomOffset, 0x10 view model,
     * 0x20 full invalidation. Each mask in executeBindings combines one field bit with 0x10 and
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    public ViewGc4aGoogleTermsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five observable slots are used (four fields plus the view model), while mapBindings
        // collects the four tagged views into bindings[0] to bindings[3].
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomContainer = (android.widget.FrameLayout) bindings[1];
        this.bottomContainer.setTag(null);
        this.termsText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[2];
        this.termsText.setTag(null);
        this.nextButton = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[3];
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask that executeBindings tests, so this single bit
                // reapplies all five bindings.
                mDirtyFlags = 0x20L;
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
            setViewModel((dk.brarono.beoplay.viewmodels.gc4a.GC4AGoogleTermsViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
        }    return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.gc4a.GC4AGoogleTermsViewModel ViewModel) {
        // Slot 4 follows the view model itself, and the 0x10 bit below makes every field be
        // re-read from the new model.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.gc4a.GC4AGoogleTermsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 terms, 1
        // broadcastFullHeight, 2 tintColor, 3 bottomOffset, 4 the view model. Unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTerms((android.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeViewModelBroadcastFullHeight((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTintColor((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelBottomOffset((android.databinding.ObservableFloat) object, fieldId);
            case 4 :
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.gc4a.GC4AGoogleTermsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTerms(android.databinding.ObservableField<android.text.Spanned> ViewModelTerms, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks terms dirty; any other id returns false without a rebind. The
            // three handlers below follow the same rule with their own bits.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBroadcastFullHeight(android.databinding.ObservableField<java.lang.Boolean> ViewModelBroadcastFullHeight, int fieldId) {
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
    private boolean onChangeViewModelTintColor(android.databinding.ObservableInt ViewModelTintColor, int fieldId) {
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
    private boolean onChangeViewModelBottomOffset(android.databinding.ObservableFloat ViewModelBottomOffset, int fieldId) {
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
    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.gc4a.GC4AGoogleTermsViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared together under the lock, so changes arriving during
            // the update set new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned viewModelTermsGet = null;
        int viewModelTintColor = 0;
        android.databinding.ObservableField<java.lang.Boolean> viewModelBroadcastFullHeight = null;
        float viewModelBottomOffset = 0f;
        android.databinding.ObservableField<android.text.Spanned> viewModelTerms = null;
        dk.brarono.beoplay.viewmodels.gc4a.GC4AGoogleTermsViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnNextClickedAndroidViewViewOnClickListener = null;
        android.databinding.ObservableInt viewModelTintColor2 = null;
        android.databinding.ObservableFloat viewModelBottomOffset2 = null;
        java.lang.Boolean viewModelBroadcastFullHeightGet = null;

        // 0x3f is the union of all six bits; when it is zero nothing below runs.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 means terms, the model or everything changed. Example: a new model sets 0x10,
            // which passes this mask and every other one, so all four fields are re-read and
            // re-registered.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.terms
                    viewModelTerms = (viewModel != null) ? viewModel.terms : null;
                    // Registering the current terms field, or null when there is no model,
                    // releases the observation of any field from a previous model.
                    updateRegistration(0, viewModelTerms);

                    // read viewModel.terms.get()
                    if (viewModelTerms != null) {
                        // A missing field or a null value leaves viewModelTermsGet null, and that
                        // null is still passed to setHtmlText.
                        viewModelTermsGet = viewModelTerms.get();
                    }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onNextClicked(view)
                    if (mViewModelOnNextClickedAndroidViewViewOnClickListener == null) {
                        mViewModelOnNextClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The single listener instance is re-pointed at the current model. With no
                    // model, the local stays null and the button's listener is cleared below.
                    viewModelOnNextClickedAndroidViewViewOnClickListener = mViewModelOnNextClickedAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.broadcastFullHeight
                    viewModelBroadcastFullHeight = (viewModel != null) ? viewModel.broadcastFullHeight : null;
                    updateRegistration(1, viewModelBroadcastFullHeight);

                    // read viewModel.broadcastFullHeight.get()
                    if (viewModelBroadcastFullHeight != null) {
                        // The Boolean may stay null here and is handed to setBroadcastFullHeight
                        // unchanged.
                        viewModelBroadcastFullHeightGet = viewModelBroadcastFullHeight.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.tintColor
                    viewModelTintColor2 = (viewModel != null) ? viewModel.tintColor : null;
                    updateRegistration(2, viewModelTintColor2);

                    // read viewModel.tintColor.get()
                    viewModelTintColor = (viewModelTintColor2 != null) ? viewModelTintColor2.get() : 0;
            }
            // Example: if only bottomOffset fired, dirtyFlags is 0x8, and 0x38 is the only mask it
            // passes, so only the container's bottom padding is reapplied.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.bottomOffset
                    viewModelBottomOffset2 = (viewModel != null) ? viewModel.bottomOffset : null;
                    updateRegistration(3, viewModelBottomOffset2);

                    // read viewModel.bottomOffset.get()
                    viewModelBottomOffset = (viewModelBottomOffset2 != null) ? viewModelBottomOffset2.get() : 0f;
            }
        }
        // The view updates below reuse the same masks as the reads above, so a view is only
        // touched when its value was just recomputed.
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.bottomContainer, viewModelBottomOffset);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindings.setHtmlText(this.termsText, viewModelTermsGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.nextButton.setOnClickListener(viewModelOnNextClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindings.setTintColor(this.nextButton, viewModelTintColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Both the tint and the full-height binding act on nextButton, each under its own bit,
            // so one can update without the other.
            ButtonBindings.setBroadcastFullHeight(this.nextButton, viewModelBroadcastFullHeightGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.gc4a.GC4AGoogleTermsViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.gc4a.GC4AGoogleTermsViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener that would dereference null gets
            // installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClicked(arg0);
        }
    }
    public static ViewGc4aGoogleTermsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewGc4aGoogleTermsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewGc4aGoogleTermsBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_gc4a_google_terms, root, attachToRoot, bindingComponent);
    }
    public static ViewGc4aGoogleTermsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewGc4aGoogleTermsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the view is inflated detached and then verified by bind through its root
        // tag.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_gc4a_google_terms, null, false), bindingComponent);
    }
    public static ViewGc4aGoogleTermsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewGc4aGoogleTermsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other tag, or none, raises a
        // RuntimeException.
        if (!"layout/view_gc4a_google_terms_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGc4aGoogleTermsBinding(bindingComponent, view);
    }
}
