/*
 * Binds a layout whose root RelativeLayout holds one AnimationView to a CAVersionCheckViewModel.
 * Setting the model, or a change in one of its five observable fields, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits and re-reads the fields in
 * two groups. showOnFocus, animationListener and deviceName go together to
 * AnimationView.setAnimationViewProperties, while isAnimating and withEndAnimation go to
 * AnimationView.setAnimationViewAnimating, so a change in one field re-sends its whole group.
 * Instances come from the static inflate and bind factories.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

public class ViewCaVersionCheckBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id alone; both views come from the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 1 of the bindings array; it is the only view that receives bound values.
     */
    public final dk.brarono.beoplay.views.AnimationView progressAnimationView;
    // variables
    private dk.brarono.beoplay.viewmodels.add_device.CAVersionCheckViewModel viewModel;

    /**
     * Bits: 0x1 showOnFocus, 0x2 withEndAnimation, 0x4 isAnimating, 0x8 deviceName, 0x10
     * animationListener, 0x20 viewModel, 0x40 full refresh. Every access is under
     * synchronized(this).
     */
    private long mDirtyFlags = -1;
    public ViewCaVersionCheckBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the count of observed local fields, ids 0 to 5; mapBindings is given 2, the number
        // of views.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressAnimationView = (dk.brarono.beoplay.views.AnimationView) bindings[1];
        this.progressAnimationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone lies inside every mask that executeBindings tests (0x7f, 0x79, 0x66),
                // so replacing the pending bits loses nothing.
                mDirtyFlags = 0x40L;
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
        // Only variable id 3 is accepted; any other id returns false.
        boolean variableSet = true;
            // 3 is the id of the viewModel variable
            if (3 == variableId) {
                setViewModel((dk.brarono.beoplay.viewmodels.add_device.CAVersionCheckViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.add_device.CAVersionCheckViewModel viewModel) {
        // Registers the model under local slot 5, while notifyPropertyChanged below uses variable
        // id 3; the first is this binding's observer slot and the second is the variable id.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is part of both group masks, so a new model makes the next pass re-read all
            // five fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.add_device.CAVersionCheckViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slots passed to updateRegistration in executeBindings and
        // setViewModel. Each handler marks its bit only for fieldId 0 and returns true to request
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeShowOnFocus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeWithEndAnimation((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIsAnimating((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeDeviceName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeAnimationListener((android.databinding.ObservableField<dk.brarono.beoplay.views.AnimationView.Listener>) object, fieldId);
            case 5 :
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.add_device.CAVersionCheckViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowOnFocus(android.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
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
    private boolean onChangeWithEndAnimation(android.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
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
    private boolean onChangeIsAnimating(android.databinding.ObservableField<java.lang.Boolean> ObservableField, int fieldId) {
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
    private boolean onChangeDeviceName(android.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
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
    private boolean onChangeAnimationListener(android.databinding.ObservableField<dk.brarono.beoplay.views.AnimationView.Listener> ObservableField, int fieldId) {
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
    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.add_device.CAVersionCheckViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These values stay null when the model or a field is missing, and those nulls are passed
        // to the AnimationView methods unchanged.
        java.lang.Boolean viewModelShowOnFocusGet = null;
        java.lang.Boolean viewModelIsAnimatingGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelWithEndAnimation = null;
        android.databinding.ObservableField<dk.brarono.beoplay.views.AnimationView.Listener> viewModelAnimationListener = null;
        dk.brarono.beoplay.viewmodels.add_device.CAVersionCheckViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelWithEndAnimationGet = null;
        java.lang.String viewModelDeviceNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsAnimating = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowOnFocus = null;
        dk.brarono.beoplay.views.AnimationView.Listener viewModelAnimationListenerGet = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x79: showOnFocus, deviceName, animationListener, the model, or a full refresh.
            // Example: if only deviceName changes, the flags are 0x8. Then 0x8 & 0x79 is non-zero,
            // so this group re-reads all three fields, while 0x8 & 0x66 is zero, so
            // setAnimationViewAnimating is not called.
            if ((dirtyFlags & 0x79L) != 0) {

                if (viewModel != null) {

                    // read viewModel.showOnFocus
                    viewModelShowOnFocus = viewModel.showOnFocus;
                    // read viewModel.deviceName
                    viewModelDeviceName = viewModel.deviceName;
                    // read viewModel.animationListener
                    viewModelAnimationListener = viewModel.animationListener;
                }
                // Registering each observable, or null when there is no model, moves the observer
                // to the current field so later changes reach onFieldChange.
                updateRegistration(0, viewModelShowOnFocus);
                updateRegistration(3, viewModelDeviceName);
                updateRegistration(4, viewModelAnimationListener);


                if (viewModelShowOnFocus != null) {
                    // read viewModel.showOnFocus.get()
                    viewModelShowOnFocusGet = viewModelShowOnFocus.get();
                }
                if (viewModelDeviceName != null) {
                    // read viewModel.deviceName.get()
                    viewModelDeviceNameGet = viewModelDeviceName.get();
                }
                if (viewModelAnimationListener != null) {
                    // read viewModel.animationListener.get()
                    viewModelAnimationListenerGet = viewModelAnimationListener.get();
                }
            }
            // Mask 0x66: withEndAnimation, isAnimating, the model, or a full refresh.
            if ((dirtyFlags & 0x66L) != 0) {

                if (viewModel != null) {

                    // read viewModel.withEndAnimation
                    viewModelWithEndAnimation = viewModel.withEndAnimation;
                    // read viewModel.isAnimating
                    viewModelIsAnimating = viewModel.isAnimating;
                }
                updateRegistration(1, viewModelWithEndAnimation);
                updateRegistration(2, viewModelIsAnimating);


                if (viewModelWithEndAnimation != null) {
                    // read viewModel.withEndAnimation.get()
                    viewModelWithEndAnimationGet = viewModelWithEndAnimation.get();
                }
                if (viewModelIsAnimating != null) {
                    // read viewModel.isAnimating.get()
                    viewModelIsAnimatingGet = viewModelIsAnimating.get();
                }
            }
        }
        // Uses the same mask as the read above, so the method only receives values read in this
        // pass.
        if ((dirtyFlags & 0x79L) != 0) {
            dk.brarono.beoplay.views.AnimationView.setAnimationViewProperties(this.progressAnimationView, viewModelShowOnFocusGet, viewModelAnimationListenerGet, viewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            dk.brarono.beoplay.views.AnimationView.setAnimationViewAnimating(this.progressAnimationView, viewModelIsAnimatingGet, viewModelWithEndAnimationGet);
        }
    }
    public static ViewCaVersionCheckBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCaVersionCheckBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewCaVersionCheckBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_ca_version_check, root, attachToRoot, bindingComponent);
    }
    public static ViewCaVersionCheckBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCaVersionCheckBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root through bind.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_ca_version_check, null, false), bindingComponent);
    }
    public static ViewCaVersionCheckBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCaVersionCheckBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any tag other than the one this layout sets, including null, makes bind throw instead of
        // mapping views from a different layout.
        if (!"layout/view_ca_version_check_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCaVersionCheckBinding(bindingComponent, view);
    }
}
