/*
 * Binds a CastAppViewModel to a layout with an image, a name text and a status text inside a root
 * LinearLayout. Each of the view model's four observable fields (state, name, tintColor, src) owns
 * one listener slot and one dirty bit. A change sets its bit and requests a rebind, and
 * executeBindings then writes only the views whose masks hold a set bit. Replacing the view model
 * or calling invalidateAll sets a bit that every mask includes, so every binding is reapplied.
 * Instances come from the static inflate and bind methods, which build the binding around a root
 * tagged for the view_cast_app layout.
 */
package dk.brarono.beoplay.databinding;

import android.view.View;

public class ViewCastAppBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra view ids and
     * collects only the tagged views.
     */
    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    // views
    private final android.widget.ImageView imageView;
    private final android.widget.LinearLayout rootLayout;
    private final dk.brarono.beoplay.widgets.TypefaceTextView nameText;
    private final dk.brarono.beoplay.widgets.TypefaceTextView statusText;
    // variables
    private dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel mViewModel;
    /**
     * One listener object reused across rebinds; each pass points it at the current view model
     * instead of allocating a new one.
     */
    private OnClickListenerImpl mViewModelOnClickedAndroidViewViewOnClickListener;
    /**
     * Pending work as bits: 0x1 state, 0x2 name, 0x4 tintColor, 0x8 src, 0x10 view model replaced,
     * 0x20 full invalidate. It starts as all ones, but the constructor's invalidateAll narrows it
     * to 0x20, which still matches every mask in executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewCastAppBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable slots, matching localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        // Views come back by index: 0 root, 1 image, 2 name, 3 status.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[2];
        this.nameText.setTag(null);
        this.statusText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[3];
        this.statusText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full pass; the views show no bound data until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x20 is in every mask and makes any
                // other pending bit redundant.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still due, including the 0x20 set by the
            // constructor before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 3, the view model, is accepted; any other id returns false so the
            // caller knows nothing was applied.
            if (3 == variableId) {
                setViewModel((dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel viewModel) {
        // The view model object itself is not observed; only its four fields are, once
        // executeBindings registers them.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is in every mask, so the next pass re-reads all four fields and repoints the
            // click listener at the new instance.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; an unknown slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTintColor((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelSrc((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(android.databinding.ObservableField<java.lang.String> ViewModelState, int fieldId) {
        // An observable field reports a change to its own value with fieldId 0; only that id sets
        // the state bit 0x1, and other ids return false.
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
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Same rule, setting the name bit 0x2.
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
        // Same rule, setting the tint bit 0x4.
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
    private boolean onChangeViewModelSrc(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelSrc, int fieldId) {
        // Same rule, setting the src bit 0x8.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelTintColorGet = 0;
        dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelState = null;
        java.lang.String viewModelStateGet = null;
        java.lang.String viewModelNameGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelSrc = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        OnClickListenerImpl viewModelOnClickedAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable viewModelSrcGet = null;
        android.databinding.ObservableInt viewModelTintColor = null;

        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being written sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // 0x31 is the state bit plus 0x10 and 0x20. For example, a name change sets only 0x2: 0x2
        // & 0x31 is 0, so state is neither read nor written, while 0x2 & 0x32 is nonzero.
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.state;
                }
                // Moves slot 0's listener from any earlier state field to this one; with null, the
                // slot is only unregistered, so an old view model's field is no longer heard.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }
        }
        // 0x30 alone: the listener depends only on which view model is bound, not on any field
        // value.
        if ((dirtyFlags & 0x30L) != 0) {



                // With no view model the local stays null, and the status text is given a null
                // listener below.
                if (viewModel != null) {
                    // read viewModel::onClicked
                    viewModelOnClickedAndroidViewViewOnClickListener = (((mViewModelOnClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                updateRegistration(1, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tintColor
                    viewModelTintColor = viewModel.tintColor;
                }
                updateRegistration(2, viewModelTintColor);


                // A missing field leaves the tint at 0, which is still passed to setTintColor.
                if (viewModelTintColor != null) {
                    // read viewModel.tintColor.get()
                    viewModelTintColorGet = viewModelTintColor.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.src
                    viewModelSrc = viewModel.src;
                }
                updateRegistration(3, viewModelSrc);


                if (viewModelSrc != null) {
                    // read viewModel.src.get()
                    viewModelSrcGet = viewModelSrc.get();
                }
        }
        // Views are written in a second pass, each only when its own mask matched above.
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, viewModelSrcGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.nameText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.statusText, viewModelStateGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Clicks are wired to the status text, not to the root layout.
            this.statusText.setOnClickListener(viewModelOnClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The tint goes to the status text only; the image gets just its drawable.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setTintColor(this.statusText, viewModelTintColorGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to, reassigned on every pass where 0x30
         * matched.
         */
        private dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller use the result directly as the
            // listener, so clicks are cleared.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClicked(arg0); 
        }
    }
    public static ViewCastAppBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewCastAppBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ViewCastAppBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_cast_app, root, attachToRoot, bindingComponent);
    }
    public static ViewCastAppBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewCastAppBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_cast_app, null, false), bindingComponent);
    }
    public static ViewCastAppBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewCastAppBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/view_cast_app_0; any other tag, or none, throws, so a
        // view from another layout is never cast into these fields.
        if (!"layout/view_cast_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCastAppBinding(bindingComponent, view);
    }
}
