/*
 * Binds an OTAVersionViewModel to the OTA version layout: a description text from
 * updateDescription, a version text from updateVersionName, and a proceed frame whose clicks go to
 * the model. Slots 0, 1 and 2 observe the description field, the version-name field and the model,
 * matching dirty bits 0x1, 0x2 and 0x4, and 0x8 marks a full rebind. Change callbacks set bits
 * under a lock. executeBindings snapshots and clears them, and re-reads and re-registers only the
 * fields whose masks match.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.viewmodels.ota.OTAVersionViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;

public class ViewOtaVersionBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final FrameLayout proceedButtonLayout;
    private final RelativeLayout rootLayout;
    private final TypefaceTextView descriptionText;
    private final TypefaceTextView versionText;

    // variables
    private OTAVersionViewModel viewModel;

    // listeners
    private OnClickListenerImpl proceedClickListener;

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /**
     * There are three observed slots, and mapBindings returns four views: 0 root, 1 description, 2
     * version and 3 proceed frame.
     */
    public ViewOtaVersionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.proceedButtonLayout = (FrameLayout) bindings[3];
        // Each layout tag is cleared once its view is held in a field.
        this.proceedButtonLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText = (TypefaceTextView) bindings[1];
        this.descriptionText.setTag(null);
        this.versionText = (TypefaceTextView) bindings[2];
        this.versionText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, which every mask in executeBindings
        // contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        switch (variableId) {
            // Only variable id 3 is handled; a wrongly typed value throws ClassCastException, and
            // other ids return false.
            case 3 :
                setViewModel((OTAVersionViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OTAVersionViewModel viewModel) {
        // Slot 2 follows the new model; with null, nothing is observed there.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xd, 0xe and 0xc, so both texts and the listener are refreshed.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public OTAVersionViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onVersionNameChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onViewModelChanged((OTAVersionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0, reported by ObservableField on set, marks bit 0x1 for descriptionText; other ids
     * are ignored.
     */
    private boolean onDescriptionChanged(ObservableField<String> Description, int fieldId) {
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
     * Bit 0x2 refreshes versionText only.
     */
    private boolean onVersionNameChanged(ObservableField<String> VersionName, int fieldId) {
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
     * A whole-model notification sets 0x4, the same bit setViewModel uses.
     */
    private boolean onViewModelChanged(OTAVersionViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so bits set during the update start
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<java.lang.String> viewModelUpdateDescriptionGet = null;
        ObservableField<java.lang.String> viewModelUpdateVersionNameGet = null;
        java.lang.String viewModelUpdateDescription = null;
        OTAVersionViewModel viewModel = this.viewModel;
        java.lang.String viewModelUpdateVersionName = null;
        View.OnClickListener viewModelOnProceedFromVersionClickedAndroidViewView = null;

        // 0xf covers all four bits. 0xd is the description bit plus the model and full-rebind
        // bits, 0xe is the version-name bit plus the same two, and 0xc is only the model and full
        // rebind. For example, a version-name change alone gives flags 0x2, which matches only
        // 0xe, so only versionText is set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                    // With a null model the field stays null, the slot is unregistered below and
                    // the text receives null.
                    if (viewModel != null) {
                        // read viewModel.updateDescription
                        viewModelUpdateDescriptionGet = viewModel.updateDescription;
                    }
                    // Re-registering moves slot 0 to the model's current updateDescription field,
                    // so a replaced field keeps being observed.
                    updateRegistration(0, viewModelUpdateDescriptionGet);

                    if (viewModelUpdateDescriptionGet != null) {
                        // read viewModel.updateDescription.get()
                        viewModelUpdateDescription = viewModelUpdateDescriptionGet.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateVersionName
                        viewModelUpdateVersionNameGet = viewModel.updateVersionName;
                    }
                    // Slot 1 likewise follows the current updateVersionName field.
                    updateRegistration(1, viewModelUpdateVersionNameGet);

                    if (viewModelUpdateVersionNameGet != null) {
                        // read viewModel.updateVersionName.get()
                        viewModelUpdateVersionName = viewModelUpdateVersionNameGet.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    // A null model leaves the listener null, which clears the proceed frame's
                    // click handler.
                    if (viewModel != null) {
                        // read viewModel::onProceedFromVersionClicked
                        viewModelOnProceedFromVersionClickedAndroidViewView = (((proceedClickListener == null) ? (proceedClickListener = new OnClickListenerImpl()) : proceedClickListener).setValue(viewModel));
                    }
            }
        }
        // Each setter uses the same mask as its read, so a view is touched only when its value was
        // recomputed.
        if ((dirtyFlags & 0xdL) != 0) {
                TextViewBindings.setFirmwareText(this.descriptionText, viewModelUpdateDescription);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                TextViewBindings.setFirmwareText(this.versionText, viewModelUpdateVersionName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.proceedButtonLayout.setOnClickListener(viewModelOnProceedFromVersionClickedAndroidViewView);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OTAVersionViewModel value;
        public OnClickListenerImpl setValue(OTAVersionViewModel value) {
            // Returns null for a null model so no listener holding null is installed.
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards to the model stored by the latest setValue.
            this.value.onProceedFromVersionClicked(view);
        }
    }

    public static ViewOtaVersionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewOtaVersionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root and creates the binding, and attachToRoot decides
        // whether the view is added.
        return (ViewOtaVersionBinding)DataBindingUtil.inflate(inflater, R.layout.view_ota_version, root, attachToRoot, bindingComponent);
    }
    public static ViewOtaVersionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewOtaVersionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and binds through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.view_ota_version, null, false), bindingComponent);
    }
    public static ViewOtaVersionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewOtaVersionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root view carries this layout's tag.
        if (!"layout/view_ota_version_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewOtaVersionBinding(bindingComponent, view);
    }

}
