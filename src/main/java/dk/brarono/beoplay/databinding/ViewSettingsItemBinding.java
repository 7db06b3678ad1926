/*
 * Binds a settings row to a SettingItemViewModel: a clickable container, a title text view and a
 * switch. setViewModel stores the model and sets bit 0x80. executeBindings registers seven of the
 * model's observables in slots 0 to 6, and onFieldChange turns a change in slot N into dirty bit
 * 1<<N. Each view property has its own mask, so a change to one observable re-reads and re-applies
 * only what depends on it. The model bit 0x80 and the invalidateAll bit 0x100 appear in every
 * mask. Clicks on the container and the switch both reach the model's onClick through one reused
 * listener object.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.LinearLayout;

import dk.brarono.beoplay.viewmodels.settings.SettingItemViewModel;

public class ViewSettingsItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout container;
    public final dk.brarono.beoplay.widgets.TypefaceTextView title;
    private final android.support.v7.widget.SwitchCompat switchView;

    // variables
    private dk.brarono.beoplay.viewmodels.settings.SettingItemViewModel viewModel;

    /**
     * Created on the first pass that has a model, then reused; each rebind retargets it through
     * setValue.
     */
    private OnClickListenerImpl clickListener;

    /**
     * Takes and clears the bits under the lock, then runs one read block per observable. A block
     * runs only when its own bit, the model bit 0x80 or the invalidateAll bit 0x100 is set. The
     * setter section at the end uses the same masks, so a view is touched only when its value was
     * just re-read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelIconGet = null;
        int viewModelTextColorGet = 0;
        android.graphics.drawable.Drawable viewModelArrowGet = null;
        // A local copy keeps the whole pass on one model reference.
        dk.brarono.beoplay.viewmodels.settings.SettingItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelSettingNameGet = null;
        ObservableBoolean viewModelIsActive = null;
        int viewModelShowArrowGetViewGONEViewVISIBLE = 0;
        ObservableInt viewModelTextColor = null;
        OnClickListenerImpl viewModelAndroidViewViewOnClickAndroidViewViewOnClick = null;
        ObservableField<android.graphics.drawable.Drawable> viewModelArrow = null;
        ObservableField<android.graphics.drawable.Drawable> viewModelIcon = null;
        ObservableBoolean viewModelShowArrow = null;
        ObservableFloat viewModelAlpha = null;
        boolean viewModelIsActiveGet = false;
        ObservableField<java.lang.String> viewModelSettingName = null;
        boolean viewModelShowArrowGet = false;
        float viewModelAlphaGet = 0f;

        // Worked example: if only the arrow changed, dirtyFlags is 0x1. Since 0x1 & 0x181 is
        // non-zero, the arrow is re-read and set as the right drawable. 0x1 masked with 0x182,
        // 0x184 and the other masks gives zero, so every other view is left as it is.
        if ((dirtyFlags & 0x181L) != 0) {


            // With no model the slot is unregistered and null is passed on as the right drawable.
            if (viewModel != null) {
                // read viewModel.arrow
                viewModelArrow = viewModel.arrow;
            }
            updateRegistration(0, viewModelArrow);


            if (viewModelArrow != null) {
                // read viewModel.arrow.get()
                viewModelArrowGet = viewModelArrow.get();
            }
        }
        // With no model showArrow reads as false, so the switch ends up VISIBLE.
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showArrow
                    viewModelShowArrow = viewModel.showArrow;
                }
                updateRegistration(1, viewModelShowArrow);


                if (viewModelShowArrow != null) {
                    // read viewModel.showArrow.get()
                    viewModelShowArrowGet = viewModelShowArrow.get();
                }
            if((dirtyFlags & 0x182L) != 0) {
                if(viewModelShowArrowGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // the switch is hidden while the arrow is shown
                viewModelShowArrowGetViewGONEViewVISIBLE = ((viewModelShowArrowGet) ? (View.GONE) : (View.VISIBLE));
        }
        // Without a model the icon is null, so the title gets a null left drawable.
        if ((dirtyFlags & 0x184L) != 0) {



                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.icon;
                }
                updateRegistration(2, viewModelIcon);


                if (viewModelIcon != null) {
                    // read viewModel.icon.get()
                    viewModelIconGet = viewModelIcon.get();
                }
        }
        // Without a model isActive reads as false, and doSwitch receives false.
        if ((dirtyFlags & 0x188L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isActive
                    viewModelIsActive = viewModel.isActive;
                }
                updateRegistration(3, viewModelIsActive);


                if (viewModelIsActive != null) {
                    // read viewModel.isActive.get()
                    viewModelIsActiveGet = viewModelIsActive.get();
                }
        }
        // Without a model the colour stays 0, and setTextColor(0) applies a fully transparent ARGB
        // colour.
        if ((dirtyFlags & 0x190L) != 0) {



                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.textColor;
                }
                updateRegistration(4, viewModelTextColor);


                if (viewModelTextColor != null) {
                    // read viewModel.textColor.get()
                    viewModelTextColorGet = viewModelTextColor.get();
                }
        }
        // Without a model the name is null and goes to setFirmwareText as null.
        if ((dirtyFlags & 0x1a0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.settingName
                    viewModelSettingName = viewModel.settingName;
                }
                updateRegistration(5, viewModelSettingName);


                if (viewModelSettingName != null) {
                    // read viewModel.settingName.get()
                    viewModelSettingNameGet = viewModelSettingName.get();
                }
        }
        // Without a model alpha stays 0f, so on API 11 and later the title is drawn fully
        // transparent.
        if ((dirtyFlags & 0x1c0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.alpha
                    viewModelAlpha = viewModel.alpha;
                }
                updateRegistration(6, viewModelAlpha);


                if (viewModelAlpha != null) {
                    // read viewModel.alpha.get()
                    viewModelAlphaGet = viewModelAlpha.get();
                }
        }
        // Only the model bit or invalidateAll rebuilds the click listener, because it depends on
        // no observable. setValue returns null for a null model, so both views then receive a null
        // listener.
        if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelAndroidViewViewOnClickAndroidViewViewOnClick = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The container and the switch share one listener, so both forward to the same onClick
            // with the clicked view as the argument.
            this.container.setOnClickListener(viewModelAndroidViewViewOnClickAndroidViewViewOnClick);
            this.switchView.setOnClickListener(viewModelAndroidViewViewOnClickAndroidViewViewOnClick);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.switchView.setVisibility(viewModelShowArrowGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.SwitchBindings.doSwitch(this.switchView, viewModelIsActiveGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.title, viewModelSettingNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.title.setTextColor(viewModelTextColorGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.title, viewModelIconGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.title, viewModelArrowGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // setAlpha needs API 11, so on older builds the alpha value is read but never applied.
            if (getBuildSdkInt() >= 11) {
                this.title.setAlpha(viewModelAlphaGet);
            }
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so this single bit re-reads and
                // re-applies every value. It replaces the current bits rather than adding to them.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True between a change setting a bit and the executeBindings pass that clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted, and it is routed to setViewModel. Any other id returns
        // false. Passing another type with id 3 fails on the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setViewModel((dk.brarono.beoplay.viewmodels.settings.SettingItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model itself is not registered in a slot, so only its seven observables are watched. A
     * new model takes effect only through this method, which sets 0x80 so that every block
     * re-reads. The rebind is scheduled, not run inline.
     */
    public void setViewModel(dk.brarono.beoplay.viewmodels.settings.SettingItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.settings.SettingItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onArrowChanged((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onShowArrowChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onIconChanged((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onIsActiveChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onTextColorChanged((ObservableInt) object, fieldId);
            case 5 :
                return onSettingNameChanged((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onAlphaChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, sets this handler's bit and returns true. Each
     * handler below uses the same pattern, with bit 1<<slot.
     */
    private boolean onArrowChanged(ObservableField<android.graphics.drawable.Drawable> ViewModelArrow, int fieldId) {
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
    private boolean onShowArrowChanged(ObservableBoolean ViewModelShowArrow, int fieldId) {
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
    private boolean onIconChanged(ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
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
    private boolean onIsActiveChanged(ObservableBoolean ViewModelIsActive, int fieldId) {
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
    private boolean onTextColorChanged(ObservableInt ViewModelTextColor, int fieldId) {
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
    private boolean onSettingNameChanged(ObservableField<java.lang.String> ViewModelSettingName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAlphaChanged(ObservableFloat ViewModelAlpha, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to, replaced on each rebind.
         */
        private SettingItemViewModel value;
        /**
         * Returns this only for a non-null model, so the result can go straight into
         * setOnClickListener and yields a null listener when there is no model.
         */
        public OnClickListenerImpl setValue(SettingItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passes 7 to the superclass as the number of observable slots, 0 to 6. mapBindings collects 3
     * views: index 0 is the container, 1 the title and 2 the switch. Clearing their tags removes
     * the layout markers. invalidateAll replaces the all-ones initial flags with 0x100 and
     * schedules the first bind.
     */
    public ViewSettingsItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.switchView = (android.support.v7.widget.SwitchCompat) bindings[2];
        this.switchView.setTag(null);
        this.title = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewSettingsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSettingsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and resolve its binding, attaching the view to
        // root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ViewSettingsItemBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_settings_item, root, attachToRoot, bindingComponent);
    }
    public static ViewSettingsItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSettingsItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_settings_item, null, false), bindingComponent);
    }
    public static ViewSettingsItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any view whose tag is not this layout's marker is rejected with a RuntimeException that
     * shows the tag actually found.
     */
    public static ViewSettingsItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_settings_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSettingsItemBinding(bindingComponent, view);
    }
}
