/*
 * Binds one tone-touch preset row layout to a TonetouchPresetViewModel. The constructor maps the
 * four views of the inflated layout and marks everything dirty. The view model and nine of its
 * observable fields are registered under local ids 0 to 9, and a change in any of them sets its
 * own bit in dirtyFlags and asks for a rebind. executeBindings takes a snapshot of those bits and
 * clears them, rereads only the fields whose masks match, registers them again, and pushes the
 * values into the views. The static inflate and bind factories create the binding, and bind first
 * checks the root view's tag.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.entities.ToneTouchLimiting;
import dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetViewModel;
import dk.brarono.beoplay.widgets.ToneTouchIcon;
import dk.brarono.beoplay.widgets.TypefaceTextView;

/**
 * Holds the row's views together with the dirty-bit state that decides which of them the next
 * executeBindings pass rewrites.
 */
public class ItemTonetouchPresetBinding extends ViewDataBinding {

    /**
     * Both lookup tables are null because the layout has no included layouts and no views that are
     * looked up by id alone, so mapBindings finds every view through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final TypefaceTextView presetNameView;
    private final RelativeLayout rootLayout;
    /**
     * removeIcon and tonetouchIcon are public so callers can reach them directly; the name text
     * and root layout stay private.
     */
    public final ImageButton removeIcon;
    public final ToneTouchIcon tonetouchIcon;
    private TonetouchPresetViewModel viewModel;
    /**
     * Created lazily the first time a non-null view model is bound, then reused for every later
     * model through setValue.
     */
    private OnClickListenerImpl removeClickListener;
    private OnClickListenerImpl1 selectClickListener;
    /**
     * Bit n (n = 0..9) is local field id n, for example 0x10 for presetName and 0x100 for the view
     * model, and 0x400 means rebind everything. It starts at -1 (all bits set), but the
     * constructor's invalidateAll replaces that with 0x400. Every access is under
     * synchronized(this).
     */
    private long dirtyFlags = -1;
    public ItemTonetouchPresetBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the number of local field ids (0 to 9) that updateRegistration may use in this
        // binding.
        super(bindingComponent, root, 10);
        // The layout has 4 bound views: index 0 is the root, 1 the tone-touch icon, 2 the name
        // text and 3 the remove button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag after the view has been mapped; only the root keeps a tag,
        // through setRootTag below.
        this.rootLayout.setTag(null);
        this.presetNameView = (TypefaceTextView) bindings[2];
        this.presetNameView.setTag(null);
        this.removeIcon = (ImageButton) bindings[3];
        this.removeIcon.setTag(null);
        this.tonetouchIcon = (ToneTouchIcon) bindings[1];
        this.tonetouchIcon.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view, even before any view model is set,
        // so each view starts from the defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 is part of every mask that
                // executeBindings tests (0x7ff, 0x5a5, 0x502, 0x508, 0x510, 0x540, 0x500, 0x700),
                // so every branch runs.
                dirtyFlags = 0x400;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row lead to
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change or invalidation until the next executeBindings clears the flags.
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
            // Variable id 3 is the only one this layout declares; any other id returns false so
            // the caller knows it was not applied.
            case 3 :
                setViewModel((TonetouchPresetViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setViewModel(TonetouchPresetViewModel viewModel) {
        // Registers the view model itself under local id 8, so a whole-object change on it reaches
        // onViewModelChanged; passing null drops the registration for the old model.
        updateRegistration(8, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x100 is part of every field mask, so a new model causes every field to be read
            // again from it.
            dirtyFlags |= 0x100;
        }
        // Tells anyone observing this binding that variable 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public TonetouchPresetViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToneTouchConfigurationChanged((ObservableField<ToneTouchConfiguration>) object, fieldId);
            case 1 :
                return onPresetAlphaChanged((ObservableFloat) object, fieldId);
            case 2 :
                return onUseRedVersionChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onPresetVisibilityChanged((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onPresetNameChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onIsSelectedChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onOffsetChanged((ObservableFloat) object, fieldId);
            case 7 :
                return onToneTouchLimitingChanged((ObservableField<ToneTouchLimiting>) object, fieldId);
            case 8 :
                return onViewModelChanged((TonetouchPresetViewModel) object, fieldId);
            case 9 :
                return onPresetNameColorChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onToneTouchConfigurationChanged(ObservableField<ToneTouchConfiguration> ToneTouchConfiguration, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole observable changed; any other property id is ignored and
            // returns false, so it causes no rebind.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPresetAlphaChanged(ObservableFloat PresetAlpha, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUseRedVersionChanged(ObservableBoolean UseRedVersion, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPresetVisibilityChanged(ObservableField<Boolean> PresetVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPresetNameChanged(ObservableField<String> PresetName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIsSelectedChanged(ObservableBoolean IsSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onOffsetChanged(ObservableFloat Offset, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToneTouchLimitingChanged(ObservableField<ToneTouchLimiting> ToneTouchLimiting, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChanged(TonetouchPresetViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification on the view model counts; a change reported for one
            // of its properties by a specific id returns false and does not rebind through this
            // slot.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x100;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPresetNameColorChanged(ObservableInt PresetNameColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x200;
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
            // Copies and clears the flags under the lock, so a change that arrives while views are
            // being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a field is null: alpha
        // 0, false, null text, colour 0 and padding 0.
        float presetAlphaViewModelPresetAlpha = 0f;
        ToneTouchConfiguration toneTouchConfigurationViewModelToneTouchConfigurationGet = null;
        boolean useRedVersionViewModelUseRedVersionGet = false;
        boolean isSelectedViewModelIsSelectedGet = false;
        boolean presetVisibilityViewModelPresetVisibilityGetBoolean = false;
        java.lang.String presetNameViewModelPresetNameGet = null;
        float offsetViewModelOffset = 0f;
        dk.brarono.beoplay.entities.ToneTouchLimiting toneTouchLimitingViewModelToneTouchLimitingGet = null;
        int presetNameColorViewModelPresetNameColorGet = 0;
        // A local copy, so every read in this pass comes from the same model even if setViewModel
        // runs on another thread meanwhile.
        dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetViewModel viewModel = this.viewModel;

        // 0x7ff covers all eleven bits; with no bit set, nothing is read.
        if ((dirtyFlags & 0x7ff) != 0) {


            // 0x5a5 combines configuration, useRedVersion, isSelected, limiting, view model and
            // full rebind. The icon adapter at the end needs all four of these values, so they are
            // reread together. Example: isSelected flips, 0x20 is set, and 0x20 & 0x5a5 is not 0,
            // so this block and the three others with the same mask run.
            if ((dirtyFlags & 0x5a5) != 0) {
                    ObservableField<ToneTouchConfiguration> toneTouchConfiguration = null;
                    if (viewModel != null) {
                        // read viewModel.toneTouchConfiguration
                        toneTouchConfiguration = viewModel.toneTouchConfiguration;
                    }
                    // Registering on every pass moves the listener from an old model's field to
                    // the current one, and registering null removes it.
                    updateRegistration(0, toneTouchConfiguration);
                    if (toneTouchConfiguration != null) {
                        toneTouchConfigurationViewModelToneTouchConfigurationGet = toneTouchConfiguration.get();
                    }
            }
            // 0x502 is presetAlpha (0x2) plus view model and full rebind, so a change only to
            // presetName (0x10) skips this read.
            if ((dirtyFlags & 0x502) != 0) {
                    ObservableFloat presetAlpha = null;
                    if (viewModel != null) {
                        // read viewModel.presetAlpha
                        presetAlpha = viewModel.presetAlpha;
                    }
                    updateRegistration(1, presetAlpha);
                    if (presetAlpha != null) {
                        presetAlphaViewModelPresetAlpha = presetAlpha.get();
                    }
            }
            if ((dirtyFlags & 0x5a5) != 0) {
                    ObservableBoolean useRedVersion = null;
                    if (viewModel != null) {
                        // read viewModel.useRedVersion
                        useRedVersion = viewModel.useRedVersion;
                    }
                    updateRegistration(2, useRedVersion);
                    if (useRedVersion != null) {
                        useRedVersionViewModelUseRedVersionGet = useRedVersion.get();
                    }
            }
            if ((dirtyFlags & 0x5a5) != 0) {
                    ObservableBoolean isSelected = null;
                    if (viewModel != null) {
                        // read viewModel.isSelected
                        isSelected = viewModel.isSelected;
                    }
                    updateRegistration(5, isSelected);
                    if (isSelected != null) {
                        isSelectedViewModelIsSelectedGet = isSelected.get();
                    }
            }
            if ((dirtyFlags & 0x508) != 0) {
                    ObservableField<Boolean> presetVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.presetVisibility
                        presetVisibility = viewModel.presetVisibility;
                    }
                    updateRegistration(3, presetVisibility);
                    // safeUnbox turns a null Boolean into false. A missing model, a missing field
                    // and a field holding null all end up as false.
                    presetVisibilityViewModelPresetVisibilityGetBoolean = DynamicUtil.safeUnbox(presetVisibility != null ? presetVisibility.get() : null);
            }
            if ((dirtyFlags & 0x510) != 0) {
                    ObservableField<String> presetName = null;
                    if (viewModel != null) {
                        // read viewModel.presetName
                        presetName = viewModel.presetName;
                    }
                    updateRegistration(4, presetName);
                    if (presetName != null) {
                        presetNameViewModelPresetNameGet = presetName.get();
                    }
            }
            if ((dirtyFlags & 0x540) != 0) {
                    ObservableFloat offset = null;
                    if (viewModel != null) {
                        // read viewModel.offset
                        offset = viewModel.offset;
                    }
                    updateRegistration(6, offset);
                    if (offset != null) {
                        offsetViewModelOffset = offset.get();
                    }
            }
            if ((dirtyFlags & 0x5a5) != 0) {
                    ObservableField<ToneTouchLimiting> toneTouchLimiting = null;
                    if (viewModel != null) {
                        // read viewModel.toneTouchLimiting
                        toneTouchLimiting = viewModel.toneTouchLimiting;
                    }
                    updateRegistration(7, toneTouchLimiting);
                    if (toneTouchLimiting != null) {
                        toneTouchLimitingViewModelToneTouchLimitingGet = toneTouchLimiting.get();
                    }
            }
            // 0x700 is presetNameColor (0x200) plus view model and full rebind.
            if ((dirtyFlags & 0x700) != 0) {
                    ObservableInt presetNameColor = null;
                    if (viewModel != null) {
                        // read viewModel.presetNameColor
                        presetNameColor = viewModel.presetNameColor;
                    }
                    updateRegistration(9, presetNameColor);
                    if (presetNameColor != null) {
                        presetNameColorViewModelPresetNameColorGet = presetNameColor.get();
                    }
            }
        }
        // The offset float is applied as the bottom padding of the root layout.
        if ((dirtyFlags & 0x540) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, offsetViewModelOffset);
        }
        // The listeners depend only on which view model is bound, not on any of its fields, so
        // only the view-model and full-rebind bits matter here.
        if ((dirtyFlags & 0x500) != 0) {
            OnClickListenerImpl1 selectListener = null;
            OnClickListenerImpl removeListener = null;
            if (viewModel != null) {
                if (removeClickListener == null) {
                    removeClickListener = new OnClickListenerImpl();
                }
                // setValue points the reused listener at the current model and returns it. With no
                // model, both locals stay null and the views below get null listeners, which
                // removes their click handling.
                removeListener = removeClickListener.setValue(viewModel);
                if (selectClickListener == null) {
                    selectClickListener = new OnClickListenerImpl1();
                }
                selectListener = selectClickListener.setValue(viewModel);
            }

            // A click on the whole row selects the preset; a click on the remove button goes to
            // its own listener.
            this.rootLayout.setOnClickListener(selectListener);
            this.removeIcon.setOnClickListener(removeListener);
        }
        if ((dirtyFlags & 0x700) != 0) {

            this.presetNameView.setTextColor(presetNameColorViewModelPresetNameColorGet);
        }
        // The name text and the icon always get the same alpha value, and only when the build SDK
        // level is at least 11.
        if ((dirtyFlags & 0x502) != 0 && getBuildSdkInt() >= 11) {
            // setAlpha needs API 11

            this.presetNameView.setAlpha(presetAlphaViewModelPresetAlpha);
            this.tonetouchIcon.setAlpha(presetAlphaViewModelPresetAlpha);
        }
        if ((dirtyFlags & 0x510) != 0) {

            // The preset name reaches the text view through TextViewBindings.setFirmwareText
            // rather than a plain setText.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.presetNameView, presetNameViewModelPresetNameGet);
        }
        if ((dirtyFlags & 0x508) != 0) {

            // The presetVisibility value controls only the remove button.
            dk.brarono.beoplay.viewmodels.bindings.ViewBindings.setVisibility(this.removeIcon, presetVisibilityViewModelPresetVisibilityGetBoolean);
        }
        if ((dirtyFlags & 0x5a5) != 0) {

            // The icon's visibility is worked out from four values at once: configuration,
            // limiting, selection and the red-version flag.
            dk.brarono.beoplay.viewmodels.bindings.ToneTouchIconBindings.setVisibility(this.tonetouchIcon, toneTouchConfigurationViewModelToneTouchConfigurationGet, toneTouchLimitingViewModelToneTouchLimitingGet, isSelectedViewModelIsSelectedGet, useRedVersionViewModelUseRedVersionGet);
        }
    }
    /**
     * DataBindingUtil inflates the layout into the given parent, attaching it only when
     * attachToRoot is true, and returns the binding for the new root.
     */
    public static ItemTonetouchPresetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemTonetouchPresetBinding>inflate(inflater, dk.brarono.beoplay.R.layout.item_tonetouch_preset, root, attachToRoot, bindingComponent);
    }
    public static ItemTonetouchPresetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTonetouchPresetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTonetouchPresetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the root through
        // bind.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.item_tonetouch_preset, null, false), bindingComponent);
    }
    public static ItemTonetouchPresetBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemTonetouchPresetBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. A view from any other layout, or one with no
        // tag, throws instead of being wrapped in the wrong binding.
        if (!"layout/item_tonetouch_preset_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTonetouchPresetBinding(bindingComponent, view);
    }
    /**
     * Forwards a click on the remove button to the held model's onRemovePresetClicked. One
     * instance per binding is reused across models.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller set no listener at all, rather than
            // one whose click would call through a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRemovePresetClicked(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but a row click goes to onPresetSelected on the held
     * model.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetViewModel value;
        public OnClickListenerImpl1 setValue(dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onPresetSelected(view); 
        }
    }
}
