/*
 * Binds the settings screen layout to a SettingsViewModel. The screen has a version text, three
 * clickable text rows (licenses, learn-how-to, terms) and a section whose visibility follows
 * isInChina. Bit 0x1 marks isInChina, 0x2 marks version, 0x4 marks the view model and 0x8 marks a
 * full refresh. executeBindings takes a snapshot of these bits and clears them, then rereads and
 * applies only what they cover. Clicks are routed through three nested listener classes, which are
 * created once, cached in fields and each pointed at the current model to forward to one of its
 * methods.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.viewmodels.main.SettingsViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;

public class MainSettingsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sparseIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TypefaceTextView versionView;
    @NonNull
    private final TypefaceTextView licensesView;
    @NonNull
    private final LinearLayout chinaSection;
    @NonNull
    private final TypefaceTextView learnHowToView;
    @NonNull
    private final TypefaceTextView termsView;
    /**
     * Only bits 0x1 to 0x8 are set here, and the constructor resets this starting value through
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    @Nullable
    private SettingsViewModel viewModel;
    /**
     * These three listeners are created the first time a model is bound and reused on every later
     * bind.
     */
    private OnClickListenerImpl termsListener;
    private OnClickListenerImpl1 learnHowToListener;
    private OnClickListenerImpl2 licensesListener;

    static {
        includes = null;
        sparseIds = null;
    }

    public MainSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, for local field ids 0 (isInChina), 1 (version) and 2 (the
        // model).
        super(bindingComponent, root, 3);
        // Six views are mapped, and each cast below depends on the view's index in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sparseIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionView = (TypefaceTextView) bindings[1];
        this.versionView.setTag(null);
        this.licensesView = (TypefaceTextView) bindings[2];
        this.licensesView.setTag(null);
        this.chinaSection = (LinearLayout) bindings[3];
        this.chinaSection.setTag(null);
        this.learnHowToView = (TypefaceTextView) bindings[4];
        this.learnHowToView.setTag(null);
        this.termsView = (TypefaceTextView) bindings[5];
        this.termsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is included in every mask used by executeBindings (0xf, 0xc, 0xd and 0xe), so
            // every view is refreshed.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 3 is the only one accepted. A non-null object that is not a
            // SettingsViewModel throws ClassCastException.
            case 3:
                setViewModel((SettingsViewModel) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // The 0x4 bit is in masks 0xc, 0xd and 0xe, so listeners, visibility and version are
            // all taken from the new model.
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public SettingsViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id matches the slot given to updateRegistration, and each cast depends on that
        // pairing.
        switch (localFieldId) {
            case 0:
                return onIsInChinaChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onVersionChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onViewModelChanged((SettingsViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets a bit. Any other fieldId returns false and leaves dirtyFlags unchanged,
     * and the other two handlers work the same way.
     */
    private boolean onIsInChinaChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onVersionChanged(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onViewModelChanged(SettingsViewModel object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one lock means a change arriving mid-bind leaves a new
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModelIsInChina = null;
        OnClickListenerImpl termsListenerValueAndroidViewViewOnClickListener = null;
        int viewModelIsInChinaViewINVISIBLEViewVISIBLE = 0;
        OnClickListenerImpl1 learnHowToListenerValueAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 licensesListenerValueAndroidViewViewOnClickListener = null;
        ObservableField<String> viewModelVersion = null;
        String versionConvertedString = null;
        SettingsViewModel viewModel = this.viewModel;
        if ((((dirtyFlags & 0xf) != 0))) {
            // 0xc is 0x8 | 0x4. With no model, all three listeners stay null and the rows lose
            // their click handling.
            if (((dirtyFlags & 0xc) != 0)) {
                if (viewModel != null) {
                    termsListenerValueAndroidViewViewOnClickListener = termsListener;
                    if (termsListenerValueAndroidViewViewOnClickListener == null) {
                        // The listener is created lazily and stored in its field, so later binds
                        // reuse the same object.
                        termsListenerValueAndroidViewViewOnClickListener = (termsListener = new OnClickListenerImpl());
                    }
                    // setValue points the cached listener at the current model. It returns null
                    // only for a null model, which the check above already rules out.
                    termsListenerValueAndroidViewViewOnClickListener = termsListenerValueAndroidViewViewOnClickListener.setValue(viewModel);
                    learnHowToListenerValueAndroidViewViewOnClickListener = learnHowToListener;
                    if (learnHowToListenerValueAndroidViewViewOnClickListener == null) {
                        learnHowToListenerValueAndroidViewViewOnClickListener = (learnHowToListener = new OnClickListenerImpl1());
                    }
                    learnHowToListenerValueAndroidViewViewOnClickListener = learnHowToListenerValueAndroidViewViewOnClickListener.setValue(viewModel);
                    licensesListenerValueAndroidViewViewOnClickListener = licensesListener;
                    if (licensesListenerValueAndroidViewViewOnClickListener == null) {
                        licensesListenerValueAndroidViewViewOnClickListener = (licensesListener = new OnClickListenerImpl2());
                    }
                    licensesListenerValueAndroidViewViewOnClickListener = licensesListenerValueAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            // 0xd is 0x1 | 0x4 | 0x8, so visibility is recomputed when isInChina changes, when the
            // model changes or on a full refresh.
            if (((dirtyFlags & 0xd) != 0)) {
                if (viewModel != null) {
                    viewModelIsInChina = viewModel.isInChina;
                }
                // The registration happens before the null check, so slot 0 follows the current
                // model's isInChina, or nothing when there is no model.
                updateRegistration(0, viewModelIsInChina);
                boolean viewModelIsInChinaChina = false;
                if (viewModelIsInChina != null) {
                    viewModelIsInChinaChina = viewModelIsInChina.get();
                }
                if ((dirtyFlags & 0xd) != 0) {
                    if (viewModelIsInChinaChina) {
                        dirtyFlags |= 0x20;
                    } else {
                        dirtyFlags |= 0x10;
                    }
                }
                // For example, isInChina true gives View.INVISIBLE, which hides the section but
                // keeps its space. False, or no model at all, gives View.VISIBLE.
                viewModelIsInChinaViewINVISIBLEViewVISIBLE = (viewModelIsInChinaChina ? View.INVISIBLE : View.VISIBLE);
            }
            // 0xe is 0x2 | 0x4 | 0x8. The version string stays null when the model or its version
            // field is missing.
            if (((dirtyFlags & 0xe) != 0)) {
                if (viewModel != null) {
                    viewModelVersion = viewModel.version;
                }
                updateRegistration(1, viewModelVersion);
                if (viewModelVersion != null) {
                    versionConvertedString = viewModelVersion.get();
                }
            }
        }
        if ((dirtyFlags & 0xe) != 0) {
            // The version text goes through the same TextViewBindings adapter that the product
            // item uses for its name.
            TextViewBindings.setFirmwareText(this.versionView, versionConvertedString);
        }
        if ((dirtyFlags & 0xc) != 0) {
            this.licensesView.setOnClickListener(licensesListenerValueAndroidViewViewOnClickListener);
            this.learnHowToView.setOnClickListener(learnHowToListenerValueAndroidViewViewOnClickListener);
            this.termsView.setOnClickListener(termsListenerValueAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xd) != 0) {
            // This uses the value computed above under the same 0xd mask, so it never applies a
            // stale default.
            this.chinaSection.setVisibility(viewModelIsInChinaViewINVISIBLEViewVISIBLE);
        }
    }

    @NonNull
    public static MainSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (MainSettingsBinding) DataBindingUtil.<MainSettingsBinding>inflate(inflater, R.layout.main_settings, root, attachToParent, bindingComponent);
    }

    @NonNull
    public static MainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.main_settings, null, false), bindingComponent);
    }

    @NonNull
    public static MainSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout is accepted. Any other tag throws, and the message
        // includes the tag that was found.
        if (!"layout/main_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainSettingsBinding(bindingComponent, view);
    }

    /**
     * onClick uses value directly, so it depends on setValue having stored a non-null model.
     * setValue signals a null model by returning null instead of itself. This one forwards clicks
     * to onLicensesClicked.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private SettingsViewModel value;

        public OnClickListenerImpl2 setValue(SettingsViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onLicensesClicked(arg0);
        }
    }

    /**
     * Built the same way as OnClickListenerImpl2, but forwards clicks to onLearnHowToClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private SettingsViewModel value;

        public OnClickListenerImpl1 setValue(SettingsViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onLearnHowToClicked(arg0);
        }
    }

    /**
     * Built the same way as OnClickListenerImpl2, but forwards clicks to onTermsClicked.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private SettingsViewModel value;

        public OnClickListenerImpl setValue(SettingsViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onTermsClicked(arg0);
        }
    }
}
