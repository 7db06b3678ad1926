/*
 * Binds an OTAInstructionsViewModel to the OTA instructions layout: a title, a description and a
 * support-button label, plus two button frames whose click listeners and visibility come from the
 * model. Each observed model field and the model itself sit in a numbered slot, and a change
 * notification sets that slot's bit in a shared dirty word. requestRebind then leads to
 * executeBindings, which snapshots and clears the word and updates only the views whose masks
 * match. Instances come from inflate or bind, which check the layout's root tag, and views show
 * null text and false visibility until setViewModel supplies a model.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.viewmodels.bindings.ViewBindings;
import dk.brarono.beoplay.viewmodels.ota.OTAInstructionsViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;

/**
 * Slots 0 to 5, used by updateRegistration and onFieldChange, map to dirty bits 0x1 to 0x20:
 * title, support-button visibility, start-button visibility, description, support-button text and
 * the model itself. Bit 0x40 means rebind everything.
 */
public class ViewOtaInstructionsBinding extends ViewDataBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no extra id-only views,
     * so mapBindings returns just the bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final FrameLayout proceedButtonLayout;
    private final RelativeLayout rootLayout;
    private final TypefaceTextView titleText;
    private final TypefaceTextView descriptionText;
    private final TypefaceTextView supportButtonText;
    public final FrameLayout supportButtonLayout;

    // variables
    private OTAInstructionsViewModel viewModel;

    // listeners
    private OnClickListenerImpl supportClickListener;
    /**
     * Both listener objects are created lazily in executeBindings and then reused, so a rebind
     * only changes the model they forward to.
     */
    private OnClickListenerImpl1 proceedClickListener;

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /**
     * The base class gets 6 as the number of observed slots (0 to 5). mapBindings fills a 6-entry
     * array indexed 0 root, 1 title, 2 description, 3 proceed frame, 4 support frame and 5 support
     * text.
     */
    public ViewOtaInstructionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.proceedButtonLayout = (FrameLayout) bindings[3];
        // mapBindings finds views through their layout tags, and each tag is cleared once the view
        // is held in a field.
        this.proceedButtonLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TypefaceTextView) bindings[1];
        this.titleText.setTag(null);
        this.descriptionText = (TypefaceTextView) bindings[2];
        this.descriptionText.setTag(null);
        this.supportButtonText = (TypefaceTextView) bindings[5];
        this.supportButtonText.setTag(null);
        this.supportButtonLayout = (FrameLayout) bindings[4];
        this.supportButtonLayout.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind and replaces the all-ones initial flag value with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x40 instead of OR-ing it drops other pending bits, but every mask tested in
        // executeBindings contains 0x40, so every view is refreshed anyway.
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is recognised. Its value is cast to the model type, so a value of
        // another type throws ClassCastException, while null is accepted. Any other id returns
        // false and changes nothing.
        switch (variableId) {
            case 3 :
                setViewModel((OTAInstructionsViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OTAInstructionsViewModel viewModel) {
        // Moves slot 5's listener from the old model to the new one; with null, the slot is left
        // unobserved.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is in every group mask, so the next pass re-reads all five fields and both
            // listeners.
            dirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that variable 3 changed before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public OTAInstructionsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this with the slot number given to updateRegistration. Each cast
        // relies on the slot holding the type registered for it in executeBindings or
        // setViewModel, and a true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSupportButtonVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onStartButtonVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onSupportButtonTextChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onViewModelChanged((OTAInstructionsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, which an ObservableField reports when its value is set, marks bit 0x1. Any
     * other id returns false and leaves the flags alone.
     */
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 drives both the read of supportButtonVisible and the support frame's visibility.
     */
    private boolean onSupportButtonVisibleChanged(ObservableField<Boolean> SupportButtonVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 belongs to startButtonVisible, which controls the proceed frame's visibility.
     */
    private boolean onStartButtonVisibleChanged(ObservableField<Boolean> StartButtonVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes descriptionText only.
     */
    private boolean onDescriptionChanged(ObservableField<String> Description, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes supportButtonText only.
     */
    private boolean onSupportButtonTextChanged(ObservableField<String> SupportButtonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A whole-model notification sets 0x20, which re-reads every field just as setViewModel does.
     */
    private boolean onViewModelChanged(OTAInstructionsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a notification that arrives while
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand when the model or a field is null: null text, false visibility and
        // no click listener.
        boolean viewModelSupportButtonVisible = false;
        java.lang.String viewModelSupportButtonText = null;
        java.lang.String viewModelTitle = null;
        OTAInstructionsViewModel viewModel = this.viewModel;
        ObservableField<java.lang.Boolean> viewModelSupportButtonVisibleGet = null;
        ObservableField<java.lang.Boolean> viewModelStartButtonVisibleGet = null;
        ObservableField<java.lang.String> viewModelSupportButtonTextGet = null;
        ObservableField<java.lang.String> viewModelTitleGet = null;
        ObservableField<java.lang.String> viewModelDescriptionGet = null;
        View.OnClickListener viewModelOnProceedFromInstructionsClickedAndroidViewView1 = null;
        View.OnClickListener viewModelOnSupportClickedAndroidViewView = null;
        boolean viewModelStartButtonVisible = false;
        java.lang.String viewModelDescription = null;

        // 0x7f is the union of all seven bits, and each inner mask is one field's bit plus 0x20
        // and 0x40. For example, a title change alone gives flags 0x1, so only the 0x61 group runs
        // and only titleText is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                // With a null model both listeners stay null, and that null is later set on the
                // frames, which clears their click handlers.
                if (viewModel != null) {
                    // read viewModel::onSupportClicked
                    viewModelOnSupportClickedAndroidViewView = (((supportClickListener == null) ? (supportClickListener = new OnClickListenerImpl()) : supportClickListener).setValue(viewModel));
                    // read viewModel::onProceedFromInstructionsClicked
                    viewModelOnProceedFromInstructionsClickedAndroidViewView1 = (((proceedClickListener == null) ? (proceedClickListener = new OnClickListenerImpl1()) : proceedClickListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleGet = viewModel.title;
                }
                // Re-registering on each pass moves slot 0 onto the model's current title field,
                // or unregisters it when the field is null, so a replaced field is still observed.
                updateRegistration(0, viewModelTitleGet);
                if (viewModelTitleGet != null) {
                    // read viewModel.title.get()
                    viewModelTitle = viewModelTitleGet.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.supportButtonVisible
                    viewModelSupportButtonVisibleGet = viewModel.supportButtonVisible;
                }
                updateRegistration(1, viewModelSupportButtonVisibleGet);
                // read viewModel.supportButtonVisible.get()
                viewModelSupportButtonVisible = DynamicUtil.safeUnbox(viewModelSupportButtonVisibleGet != null ? viewModelSupportButtonVisibleGet.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.startButtonVisible
                    viewModelStartButtonVisibleGet = viewModel.startButtonVisible;
                }
                updateRegistration(2, viewModelStartButtonVisibleGet);
                // read viewModel.startButtonVisible.get()
                viewModelStartButtonVisible = DynamicUtil.safeUnbox(viewModelStartButtonVisibleGet != null ? viewModelStartButtonVisibleGet.get() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescriptionGet = viewModel.description;
                }
                updateRegistration(3, viewModelDescriptionGet);
                if (viewModelDescriptionGet != null) {
                    // read viewModel.description.get()
                    viewModelDescription = viewModelDescriptionGet.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.supportButtonText
                    viewModelSupportButtonTextGet = viewModel.supportButtonText;
                }
                updateRegistration(4, viewModelSupportButtonTextGet);
                if (viewModelSupportButtonTextGet != null) {
                    // read viewModel.supportButtonText.get()
                    viewModelSupportButtonText = viewModelSupportButtonTextGet.get();
                }
            }
        }
        // The setters use the same masks as the reads, so a view is touched only when its value
        // was just recomputed.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindings.setFirmwareText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindings.setFirmwareText(this.descriptionText, viewModelDescription);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindings.setFirmwareText(this.supportButtonText, viewModelSupportButtonText);
        }
        // Both frames get their listeners together because both depend only on the model bit and
        // the full-rebind bit.
        if ((dirtyFlags & 0x60L) != 0) {
            this.proceedButtonLayout.setOnClickListener(viewModelOnProceedFromInstructionsClickedAndroidViewView1);
            this.supportButtonLayout.setOnClickListener(viewModelOnSupportClickedAndroidViewView);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The proceed frame's visibility follows startButtonVisible, not a field named after
            // the proceed button.
            ViewBindings.setVisibility(this.proceedButtonLayout, viewModelStartButtonVisible);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindings.setVisibility(this.supportButtonLayout, viewModelSupportButtonVisible);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OTAInstructionsViewModel value;
        /**
         * Returns null for a null model, so the view ends up with no click listener instead of one
         * holding a null model.
         */
        public OnClickListenerImpl setValue(OTAInstructionsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards to whichever model the most recent setValue stored.
            this.value.onSupportClicked(view);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private OTAInstructionsViewModel value;
        public OnClickListenerImpl1 setValue(OTAInstructionsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards proceed clicks to the model stored by the latest setValue.
            this.value.onProceedFromInstructionsClicked(view);
        }
    }

    public static ViewOtaInstructionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewOtaInstructionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and creates the binding, and
        // attachToRoot decides whether the view is added to root.
        return (ViewOtaInstructionsBinding)DataBindingUtil.inflate(inflater, R.layout.view_ota_instructions, root, attachToRoot, bindingComponent);
    }
    public static ViewOtaInstructionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewOtaInstructionsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.view_ota_instructions, null, false), bindingComponent);
    }
    public static ViewOtaInstructionsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewOtaInstructionsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose root tag is not this layout's is rejected, so views from another layout
        // cannot be wrapped by this class.
        if (!"layout/view_ota_instructions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewOtaInstructionsBinding(bindingComponent, view);
    }

}
