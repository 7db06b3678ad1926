/*
 * Binds a layout with a root RelativeLayout, two TypefaceTextView children and a LinearLayout to a
 * BeolinkMultiroomViewModel. Setting the model, or a change in one of its observable fields
 * (buttonState, isInstalled, tintColor), sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and re-reads only the values whose bits are
 * set. The firmware text view gets its text and tint from buttonState and tintColor, and its click
 * goes to onOpenClicked when isInstalled is true or to onInstallClicked otherwise; the next
 * button's click goes to onNextClicked. Instances come from the static inflate and bind factories.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.multiroom.BeolinkMultiroomViewModel;

public class ViewBeolinkMultiroomBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the buttonLayout id to slot 3 of the array that mapBindings returns, because that view
     * has an id but no bound expression.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buttonLayout, 3);
    }
    // views
    public final android.widget.LinearLayout buttonLayout;
    /**
     * These views fill slots 0, 1 and 2 of the bindings array; only firmwareText and nextButton
     * receive bound values in executeBindings.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final dk.brarono.beoplay.widgets.TypefaceTextView firmwareText;
    private final dk.brarono.beoplay.widgets.TypefaceTextView nextButton;
    // variables
    private dk.brarono.beoplay.viewmodels.multiroom.BeolinkMultiroomViewModel viewModel;
    /**
     * Each listener object is created the first time it is needed and is then re-pointed at the
     * current model, so a rebind does not allocate new listeners.
     */
    private OnClickListenerImpl nextClickListener;
    private OnClickListenerImpl1 openClickListener;
    private OnClickListenerImpl2 installClickListener;

    /**
     * Bits: 0x1 buttonState, 0x2 isInstalled, 0x4 tintColor, 0x8 viewModel, 0x10 full refresh.
     * 0x20 and 0x40 are set only on the local copy inside executeBindings, to pick the install or
     * open listener. Reads and writes happen under synchronized(this).
     */
    private long mDirtyFlags = -1;
    public ViewBeolinkMultiroomBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observed local fields, ids 0 to 3 as used by onFieldChange; the
        // array from mapBindings also has 4 slots, one per view.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.buttonLayout = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firmwareText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[1];
        this.firmwareText.setTag(null);
        this.nextButton = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[2];
        this.nextButton.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first executeBindings pass writes every binding,
        // even before a model is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone falls inside every mask tested in
                // executeBindings (0x1f, 0x18, 0x19, 0x1a, 0x1c), so any pending field bits would
                // add nothing.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than 3, so the caller can tell that the variable
        // is not handled here.
        boolean variableSet = true;
            // 3 is the id of the viewModel variable
            if (3 == variableId) {
                setViewModel((dk.brarono.beoplay.viewmodels.multiroom.BeolinkMultiroomViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.multiroom.BeolinkMultiroomViewModel viewModel) {
        // Registers the model under local id 3 so its own change notifications reach
        // onChangeViewModel; passing null drops the registration of the previous model.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 lies in every group mask, so the next pass re-reads every field of the new
            // model and re-points every listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.multiroom.BeolinkMultiroomViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 buttonState, 1 isInstalled, 2
        // tintColor, 3 the model. A true return asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonState((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsInstalled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTintColor((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.multiroom.BeolinkMultiroomViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonState(android.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        // Only fieldId 0, a whole-field change, marks the buttonState bit; any other id returns
        // false and causes no rebind. The next two handlers follow the same rule.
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
    private boolean onChangeIsInstalled(android.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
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
    private boolean onChangeTintColor(android.databinding.ObservableInt ObservableInt, int fieldId) {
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
    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.multiroom.BeolinkMultiroomViewModel ViewModel, int fieldId) {
        // Only a whole-model notification (fieldId 0) counts here; a change reported for a single
        // property id returns false and triggers no rebind.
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
        synchronized(this) {
            // Takes and clears the flags in one locked step. A change that arrives while bindings
            // run then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonStateGet = null;
        int viewModelTintColorGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelButtonState = null;
        dk.brarono.beoplay.viewmodels.multiroom.BeolinkMultiroomViewModel viewModel = this.viewModel;
        boolean viewModelIsInstalledGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsInstalled = null;
        android.databinding.ObservableInt viewModelTintColor = null;
        OnClickListenerImpl viewModelNextClicked = null;
        OnClickListenerImpl1 viewModelOpenClicked = null;
        OnClickListenerImpl2 viewModelInstallClicked = null;
        android.view.View.OnClickListener firmwareTextClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x18: the next listener depends only on the model itself or on a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onNextClicked
                    if (nextClickListener == null) {
                        nextClickListener = new OnClickListenerImpl();
                    }
                    viewModelNextClicked = nextClickListener.setValue(viewModel);
                }
            }
            // Mask 0x19: buttonState changed, the model changed, or a full refresh. With no model,
            // null is registered, which drops the old observable, and the text stays null.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buttonState
                    viewModelButtonState = viewModel.buttonState;
                }
                updateRegistration(0, viewModelButtonState);


                if (viewModelButtonState != null) {
                    // read viewModel.buttonState.get()
                    viewModelButtonStateGet = viewModelButtonState.get();
                }
            }
            // Mask 0x1a picks the firmware click handler. Example: if isInstalled holds true, the
            // local flags gain 0x40 and the open listener is built below. If it holds false or
            // null (safeUnbox turns null into false), they gain 0x20 and the install listener is
            // built instead.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isInstalled
                    viewModelIsInstalled = viewModel.isInstalled;
                }
                updateRegistration(1, viewModelIsInstalled);


                // read viewModel.isInstalled.get()
                viewModelIsInstalledGet = DynamicUtil.safeUnbox(viewModelIsInstalled != null ? viewModelIsInstalled.get() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsInstalledGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // Mask 0x1c; a missing model or tint field leaves the tint at 0.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.tintColor
                    viewModelTintColor = viewModel.tintColor;
                }
                updateRegistration(2, viewModelTintColor);


                if (viewModelTintColor != null) {
                    // read viewModel.tintColor.get()
                    viewModelTintColorGet = viewModelTintColor.get();
                }
            }
        }

        // Only one of 0x40 and 0x20 is set in a pass, so only the listener that will actually be
        // used is fetched.
        if ((dirtyFlags & 0x40L) != 0) {

            if (viewModel != null) {
                // read viewModel::onOpenClicked
                if (openClickListener == null) {
                    openClickListener = new OnClickListenerImpl1();
                }
                viewModelOpenClicked = openClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            if (viewModel != null) {
                // read viewModel::onInstallClicked
                if (installClickListener == null) {
                    installClickListener = new OnClickListenerImpl2();
                }
                viewModelInstallClicked = installClickListener.setValue(viewModel);
            }
        }
        // With no model both listeners stay null, so the click handler is cleared rather than left
        // pointing at an old model.
        if ((dirtyFlags & 0x1aL) != 0) {
            // installed apps get opened, others get installed
            firmwareTextClickListener = ((viewModelIsInstalledGet) ? (viewModelOpenClicked) : (viewModelInstallClicked));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.firmwareText.setOnClickListener(firmwareTextClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setFirmwareText receives null when there is no model or the field holds null.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.firmwareText, viewModelButtonStateGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setTintColor(this.firmwareText, viewModelTintColorGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // setValue returned null when the model is null, so in that case this clears the next
            // button's handler.
            this.nextButton.setOnClickListener(viewModelNextClicked);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the current model; setValue returns null for a null model, so a view never
         * receives a stub whose onClick would dereference null. The other two stubs work the same
         * way.
         */
        private BeolinkMultiroomViewModel value;
        public OnClickListenerImpl setValue(BeolinkMultiroomViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private BeolinkMultiroomViewModel value;
        public OnClickListenerImpl1 setValue(BeolinkMultiroomViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOpenClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private BeolinkMultiroomViewModel value;
        public OnClickListenerImpl2 setValue(BeolinkMultiroomViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onInstallClicked(arg0); 
        }
    }
    public static ViewBeolinkMultiroomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewBeolinkMultiroomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewBeolinkMultiroomBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_beolink_multiroom, root, attachToRoot, bindingComponent);
    }
    public static ViewBeolinkMultiroomBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewBeolinkMultiroomBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then leaves it to bind to check the
        // root tag.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_beolink_multiroom, null, false), bindingComponent);
    }
    public static ViewBeolinkMultiroomBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewBeolinkMultiroomBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root tag names the layout the view was inflated from; any other tag, including null,
        // makes bind throw a RuntimeException rather than cast views from a different layout.
        if (!"layout/view_beolink_multiroom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewBeolinkMultiroomBinding(bindingComponent, view);
    }
}
