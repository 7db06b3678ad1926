/*
 * Binds a DeviceCastViewModel to a settings view that has a switch for the model's isActive flag,
 * a tappable "learn more" text and a text showing the castVersion string. Observable changes
 * arrive through onFieldChange, which only sets bits in mDirtyFlags. requestRebind then leads to
 * executeBindings, which takes and clears those bits and updates just the views whose bits were
 * set. The model, its isActive and its castVersion each hold a registration slot. Instances come
 * from bind or inflate, and bind rejects views not inflated from this layout.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.bindings.SwitchBindings;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.viewmodels.settings.DeviceCastViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;

public class ViewDeviceSettingsCastBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // variables
    private DeviceCastViewModel viewModel;
    // listeners
    private OnClickListenerImpl learnMoreListener;
    private OnClickListenerImpl1 onClickListener;
    // dirty bits: 0x1 isActive, 0x2 castVersion, 0x4 viewModel, 0x8 invalidate all
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout frame;
    private final SwitchCompat castSwitch;
    private final TypefaceTextView learnMoreText;
    private final TypefaceTextView castVersionText;

    public ViewDeviceSettingsCastBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots are reserved: 0 for isActive, 1 for castVersion and 2 for the
        // view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // The four views come back in layout order as indices 0 to 3. Their binding tags are
        // cleared afterwards, and setRootTag links the root view to this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.castSwitch = (SwitchCompat) bindings[1];
        this.castSwitch.setTag(null);
        this.learnMoreText = (TypefaceTextView) bindings[2];
        this.learnMoreText.setTag(null);
        this.castVersionText = (TypefaceTextView) bindings[3];
        this.castVersionText.setTag(null);
        setRootTag(root);
        // 0x8 is part of every mask used in executeBindings (0xd, 0xc, 0xe), so the first pass
        // fills all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here, because 0x8 alone already
                // selects every section.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        switch(variableId) {
            // Id 3 is the viewModel variable, and the same id is sent to notifyPropertyChanged in
            // setViewModel.
            case 3 :
                setViewModel((DeviceCastViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }    return variableSet;
    }

    public void setViewModel(DeviceCastViewModel viewModel) {
        // Registering slot 2 before the field is assigned moves the change listener from the old
        // model to the new one. A null model only drops the registration.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in every section mask, so a new model rereads both observables, re-registers
            // slots 0 and 1 on its fields and rebuilds the click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public DeviceCastViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActiveChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onCastVersionChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onViewModelChanged((DeviceCastViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the observable changed as a whole, marks a bit. Any other id returns
     * false, and no rebind follows.
     */
    private boolean onActiveChanged(ObservableBoolean ViewModelActive, int fieldId) {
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
    private boolean onCastVersionChanged(ObservableField<String> ViewModelCastVersion, int fieldId) {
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
    private boolean onViewModelChanged(DeviceCastViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so no change can be counted twice
            // or dropped between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelActive = false;
        ObservableBoolean ViewModelIsActive = null;
        OnClickListenerImpl learnMoreClickListener = null;
        OnClickListenerImpl1 switchClickListener = null;
        ObservableField<String> ViewModelCastVersion = null;
        DeviceCastViewModel viewModel = this.viewModel;
        java.lang.String ViewModelCastVersionValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is isActive (0x1), model (0x4) or invalidate-all (0x8). A castVersion change
            // sets only 0x2, and 0x2 & 0xd is 0, so the switch is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isActive
                        ViewModelIsActive = viewModel.isActive;
                    }
                    // With no model this registers null, which detaches slot 0. ViewModelActive
                    // then stays false.
                    updateRegistration(0, ViewModelIsActive);


                    if (ViewModelIsActive != null) {
                        // read viewModel.isActive.get()
                        ViewModelActive = ViewModelIsActive.get();
                    }
            }
            // The listeners depend only on the model reference, so this section runs only for the
            // model and invalidate-all bits (0xc).
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {

                        // Each listener object is created once and then pointed at the current
                        // model on every rebind that reaches this branch.
                        if (onClickListener == null) {
                            onClickListener = new OnClickListenerImpl1();
                        }
                        switchClickListener = onClickListener.setValue(viewModel);

                        if (learnMoreListener == null) {
                            learnMoreListener = new OnClickListenerImpl();
                        }
                        learnMoreClickListener = learnMoreListener.setValue(viewModel);
                    }
            }
            // 0xe covers castVersion (0x2), the model and invalidate-all. An isActive-only change
            // (0x1) skips it.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.castVersion
                        ViewModelCastVersion = viewModel.castVersion;
                    }
                    updateRegistration(1, ViewModelCastVersion);


                    if (ViewModelCastVersion != null) {
                        // read viewModel.castVersion.get()
                        ViewModelCastVersionValue = ViewModelCastVersion.get();
                    }
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // Without a model both listeners are still null here, so any click handling set by an
            // earlier bind is removed.
            this.castSwitch.setOnClickListener(switchClickListener);
            this.learnMoreText.setOnClickListener(learnMoreClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            SwitchBindings.doSwitch(this.castSwitch, ViewModelActive);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null string is passed when there is no model or no castVersion field.
            TextViewBindings.setFirmwareText(this.castVersionText, ViewModelCastVersionValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model that clicks are sent to. setValue returns this only for a non-null
         * model, so any listener handed out has a model to call.
         */
        private dk.brarono.beoplay.viewmodels.settings.DeviceCastViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.settings.DeviceCastViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLearnMoreClicked(arg0); 
        }
    }
    /**
     * Same pattern as the learn-more listener, but clicks on the switch go to the model's onClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private dk.brarono.beoplay.viewmodels.settings.DeviceCastViewModel value;
        public OnClickListenerImpl1 setValue(dk.brarono.beoplay.viewmodels.settings.DeviceCastViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    public static ViewDeviceSettingsCastBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceSettingsCastBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which produces this binding for the layout.
        return (ViewDeviceSettingsCastBinding)DataBindingUtil.inflate(inflater, R.layout.view_device_settings_cast, root, attachToRoot, bindingComponent);
    }
    public static ViewDeviceSettingsCastBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceSettingsCastBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.view_device_settings_cast, null, false), bindingComponent);
    }
    public static ViewDeviceSettingsCastBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceSettingsCastBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag includes the file name and the configuration (layout/layout-land/etc).
        final Object viewTag = view.getTag();
        // A view whose tag does not match was not inflated from this layout. It throws rather than
        // letting the constructor cast the wrong views.
        if (!"layout/view_device_settings_cast_0".equals(viewTag)) {
            throw new RuntimeException("view tag isn't correct on view:" + viewTag);
        }
        return new ViewDeviceSettingsCastBinding(bindingComponent, view);
    }
}
