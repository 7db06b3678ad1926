/*
 * Binds a GC4AMultipleInformationViewModel to an inflated layout. Three text views get click
 * listeners that forward to the model's onNextClicked, onLearnMoreClicked and
 * onCreateGroupClicked, and two of them are tinted from the model's ObservableInt tintColor.
 * setViewModel and change callbacks from the observed model or tint set bits in the shared
 * mDirtyFlags under the object lock and request a rebind. executeBindings later snapshots and
 * clears those bits, then updates only the views whose inputs are marked. Instances come from the
 * static inflate and bind factories; the constructor marks everything dirty, so the first pass
 * sets every view.
 */
package dk.brarono.beoplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.beoplay.viewmodels.gc4a.GC4AMultipleInformationViewModel;

public class ViewGc4aMultipleInformationBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because the layout includes no other bound layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Extra view slots that mapBindings fills by view id rather than by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // buttonLayout has no binding expression, so its slot 4 in the array from mapBindings is
        // assigned here by its id.
        sViewsWithIds.put(dk.brarono.beoplay.R.id.buttonLayout, 4);
    }
    // views
    public final android.widget.LinearLayout buttonLayout;
    /**
     * Slot 0 of the mapped views; only its tag is cleared, and it is never bound to model data.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final dk.brarono.beoplay.widgets.TypefaceTextView learnMoreText;
    private final dk.brarono.beoplay.widgets.TypefaceTextView createGroupText;
    public final dk.brarono.beoplay.widgets.TypefaceTextView noThanks;
    // variables
    private GC4AMultipleInformationViewModel mViewModel;

    // listeners
    private OnClickListenerImpl mViewModelOnNextClickedAndroidViewViewOnClickListener;
    /**
     * Cached listener stubs, created once and re-pointed at each new model through setValue, so
     * rebinding allocates no new listeners.
     */
    private OnClickListenerImpl1 mViewModelOnLearnMoreClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnCreateGroupClickedAndroidViewViewOnClickListener;

    /**
     * Reads dirty bits 0x1 (tint value), 0x2 (model replaced or changed) and 0x4 (invalidateAll).
     * A tint-only change skips the listener work.
     */
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared inside the lock, so a change that lands during this pass
        // sets fresh bits and leads to another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl viewModelOnNextClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnLearnMoreClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnCreateGroupClickedAndroidViewViewOnClickListener = null;
        dk.brarono.beoplay.viewmodels.gc4a.GC4AMultipleInformationViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelTintColor = null;
        int viewModelTintColorInt = 0;

        // 0x7 means any of the three bits is set.
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x6 is model or invalidateAll. With a tint-only change (dirtyFlags 0x1), 0x1 & 0x6 =
            // 0, so the listeners are left as they are.
            if ((dirtyFlags & 0x6L) != 0) {

                // With a null model the three locals stay null, and the views below get null
                // listeners, which removes any previous ones.
                if (viewModel != null) {
                    // reuse the cached listener stubs, creating them on first use
                    viewModelOnNextClickedAndroidViewViewOnClickListener = (((mViewModelOnNextClickedAndroidViewViewOnClickListener) == null) ? (mViewModelOnNextClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mViewModelOnNextClickedAndroidViewViewOnClickListener)).setValue(viewModel);
                    viewModelOnLearnMoreClickedAndroidViewViewOnClickListener = (((mViewModelOnLearnMoreClickedAndroidViewViewOnClickListener) == null) ? (mViewModelOnLearnMoreClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : (mViewModelOnLearnMoreClickedAndroidViewViewOnClickListener)).setValue(viewModel);
                    viewModelOnCreateGroupClickedAndroidViewViewOnClickListener = (((mViewModelOnCreateGroupClickedAndroidViewViewOnClickListener) == null) ? (mViewModelOnCreateGroupClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : (mViewModelOnCreateGroupClickedAndroidViewViewOnClickListener)).setValue(viewModel);
                }
            }

                // The tint is re-read on any of the three bits, because a new model brings its own
                // tintColor object.
                if (viewModel != null) {
                    // read viewModel.tintColor
                    viewModelTintColor = viewModel.tintColor;
                }
                // Observes the ObservableInt in slot 0, or drops the old one when null. Its
                // changes return through onFieldChange as bit 0x1.
                updateRegistration(0, viewModelTintColor);


                // With no model or no tintColor, the tint passed on stays 0.
                if (viewModelTintColor != null) {
                    // read viewModel.tintColor.get()
                    viewModelTintColorInt = viewModelTintColor.get();
                }
        }
        // Listeners are applied under the same 0x6 condition that computed them, so they are never
        // set from unassigned locals.
        if ((dirtyFlags & 0x6L) != 0) {

            this.learnMoreText.setOnClickListener(viewModelOnLearnMoreClickedAndroidViewViewOnClickListener);
            this.createGroupText.setOnClickListener(viewModelOnCreateGroupClickedAndroidViewViewOnClickListener);
            this.noThanks.setOnClickListener(viewModelOnNextClickedAndroidViewViewOnClickListener);
        }
        // Both tinted views always get the same int value from this pass.
        if ((dirtyFlags & 0x7L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setTintColor(this.learnMoreText, viewModelTintColorInt);
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setTintColor(this.createGroupText, viewModelTintColorInt);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that onClick forwards to; it is replaced on each setValue.
         */
        private GC4AMultipleInformationViewModel value;
        /**
         * Returning null for a null model makes the caller attach no listener, rather than one
         * that would call a method on null.
         */
        public OnClickListenerImpl setValue(GC4AMultipleInformationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Within this class, this stub is only handed to a view after setValue received a
            // non-null model.
            this.value.onNextClicked(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onLearnMoreClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private GC4AMultipleInformationViewModel value;
        public OnClickListenerImpl1 setValue(GC4AMultipleInformationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLearnMoreClicked(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onCreateGroupClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private GC4AMultipleInformationViewModel value;
        public OnClickListenerImpl2 setValue(GC4AMultipleInformationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCreateGroupClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 2 is the number of observed slots: 0 for tintColor and 1 for the model.
     */
    public ViewGc4aMultipleInformationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Collects the five views of the layout into an array by slot index; indices 0 to 3 come
        // from the layout's binding tags and index 4 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttonLayout = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag that located the view, leaving the tag free.
        this.rootLayout.setTag(null);
        this.learnMoreText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[1];
        this.learnMoreText.setTag(null);
        this.createGroupText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[2];
        this.createGroupText.setTag(null);
        this.noThanks = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[3];
        this.noThanks.setTag(null);
        // Stores this binding on the root view so the root can later be resolved back to it.
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 is part of every mask tested in executeBindings
                // (0x7 and 0x6), so one bit forces every section to run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass has been requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 is the model variable; setViewModel reports its change under the same id.
        if (3 == variableId) {
            setViewModel((GC4AMultipleInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GC4AMultipleInformationViewModel ViewModel) {
        // Observes the model itself in slot 1. Replacing the model also switches which object is
        // watched.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the listeners and tint for recomputation on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies anything observing this binding that the model variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public GC4AMultipleInformationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Routes a change callback by the slot it was registered under: 0 is the tint, 1 is the model.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTintColor((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((GC4AMultipleInformationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTintColor(android.databinding.ObservableInt ViewModelTintColor, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the tint dirty; any other id returns false and causes no
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(GC4AMultipleInformationViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // A model change with fieldId 0 recomputes both the listeners and the tint, because
            // all of them hang off the model.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the default binding component.
     */
    public static ViewGc4aMultipleInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewGc4aMultipleInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout and creates its binding in one step, optionally attaching it to
        // root.
        return android.databinding.DataBindingUtil.<ViewGc4aMultipleInformationBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_gc4a_multiple_information, root, attachToRoot, bindingComponent);
    }
    public static ViewGc4aMultipleInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewGc4aMultipleInformationBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must add the root view somewhere itself.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_gc4a_multiple_information, null, false), bindingComponent);
    }
    public static ViewGc4aMultipleInformationBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewGc4aMultipleInformationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that did not come from this layout; the root's tag must be exactly this
        // marker string.
        if (!"layout/view_gc4a_multiple_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGc4aMultipleInformationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.tintColor
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
