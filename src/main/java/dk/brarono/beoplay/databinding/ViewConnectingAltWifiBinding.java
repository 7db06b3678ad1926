/*
 * Binds a WaitForAltWifiConnectionViewModel to a RelativeLayout that holds a child container and a
 * progress AnimationView. The view model's eight observable fields each own a listener slot from 0
 * to 7, and the view model itself owns slot 8; each slot has one dirty bit. A change sets its bit
 * and requests a rebind. executeBindings then reads only the fields whose masks match and writes
 * them into the container and the animation view. Fields that feed one AnimationView setter share
 * one mask, so they are always re-sent together. Replacing or re-notifying the view model, or
 * calling invalidateAll, sets a bit that every mask includes.
 */
package dk.brarono.beoplay.databinding;

import android.view.View;

public class ViewConnectingAltWifiBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra view ids.
     */
    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Public, unlike the other views, so code holding the binding can reach the animation view
     * directly.
     */
    public final dk.brarono.beoplay.views.AnimationView progressAnimationView;
    private final android.widget.FrameLayout childContainer;
    // variables
    private dk.brarono.beoplay.viewmodels.add_device.WaitForAltWifiConnectionViewModel mViewModel;
    /**
     * Bits: 0x1 showing, 0x2 hasError, 0x4 showOnFocus, 0x8 withEndAnimation, 0x10 isAnimating,
     * 0x20 deviceName, 0x40 child, 0x80 animationListener, 0x100 view model, 0x200 full
     * invalidate. It starts as all ones, and the constructor's invalidateAll sets it to 0x200.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewConnectingAltWifiBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 observable slots: eight fields plus the view model in slot 8. The 3 in the next call
        // is the number of views mapped.
        super(bindingComponent, root, 9);
        // Views come back by index: 0 root, 1 child container, 2 animation view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressAnimationView = (dk.brarono.beoplay.views.AnimationView) bindings[2];
        this.progressAnimationView.setTag(null);
        this.childContainer = (android.widget.FrameLayout) bindings[1];
        this.childContainer.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; until it runs nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, because 0x200 is in every mask and makes other pending bits
                // redundant.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 3, the view model, is accepted; other ids return false.
            if (3 == variableId) {
                setViewModel((dk.brarono.beoplay.viewmodels.add_device.WaitForAltWifiConnectionViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.add_device.WaitForAltWifiConnectionViewModel viewModel) {
        // Unlike the fields, the view model itself is observed, in slot 8. A whole-object change
        // notified on it then re-reads every field through bit 0x100. Registering before the
        // assignment also drops the listener left on the previous instance.
        updateRegistration(8, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x100 is in every mask, so the next pass re-reads all eight fields from the new
            // instance.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public dk.brarono.beoplay.viewmodels.add_device.WaitForAltWifiConnectionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 7 match the updateRegistration calls in executeBindings; slot 8 is registered
        // in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowing((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHasError((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowOnFocus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelWithEndAnimation((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsAnimating((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelDeviceName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelChild((android.databinding.ObservableField<android.view.View>) object, fieldId);
            case 7 :
                return onChangeViewModelAnimationListener((android.databinding.ObservableField<dk.brarono.beoplay.views.AnimationView.Listener>) object, fieldId);
            case 8 :
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.add_device.WaitForAltWifiConnectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowing(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowing, int fieldId) {
        // An observable field reports a change to its own value with fieldId 0; only that id sets
        // the showing bit, and other ids return false.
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
    private boolean onChangeViewModelHasError(android.databinding.ObservableField<java.lang.Boolean> ViewModelHasError, int fieldId) {
        // Same rule, bit 0x2.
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
    private boolean onChangeViewModelShowOnFocus(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowOnFocus, int fieldId) {
        // Same rule, bit 0x4.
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
    private boolean onChangeViewModelWithEndAnimation(android.databinding.ObservableField<java.lang.Boolean> ViewModelWithEndAnimation, int fieldId) {
        // Same rule, bit 0x8.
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
    private boolean onChangeViewModelIsAnimating(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsAnimating, int fieldId) {
        // Same rule, bit 0x10.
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
    private boolean onChangeViewModelDeviceName(android.databinding.ObservableField<java.lang.String> ViewModelDeviceName, int fieldId) {
        // Same rule, bit 0x20.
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
    private boolean onChangeViewModelChild(android.databinding.ObservableField<android.view.View> ViewModelChild, int fieldId) {
        // Same rule, bit 0x40.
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
    private boolean onChangeViewModelAnimationListener(android.databinding.ObservableField<dk.brarono.beoplay.views.AnimationView.Listener> ViewModelAnimationListener, int fieldId) {
        // Same rule, bit 0x80.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.add_device.WaitForAltWifiConnectionViewModel ViewModel, int fieldId) {
        // For the view model, fieldId 0 is a change to the whole object and marks 0x100, which
        // reloads every field. Changes to single properties, which use other ids, return false
        // here.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Boolean viewModelWithEndAnimationGet = null;
        boolean viewModelHasErrorAndroidDatabindingCollectionsDynamicUtilSafeUnboxViewModel = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelWithEndAnimation = null;
        java.lang.Boolean viewModelShowOnFocusGet = null;
        int viewModelHasErrorVIEWGONECONSTVISIBLE = 0;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsAnimating = null;
        java.lang.Boolean viewModelShowingGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;
        android.databinding.ObservableField<dk.brarono.beoplay.views.AnimationView.Listener> viewModelAnimationListener = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowing = null;
        android.view.View viewModelChildGet = null;
        java.lang.Boolean viewModelIsAnimatingGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowOnFocus = null;
        dk.brarono.beoplay.viewmodels.add_device.WaitForAltWifiConnectionViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Boolean> viewModelHasError = null;
        java.lang.String viewModelDeviceNameGet = null;
        android.databinding.ObservableField<android.view.View> viewModelChild = null;
        dk.brarono.beoplay.views.AnimationView.Listener viewModelAnimationListenerGet = null;
        java.lang.Boolean viewModelHasErrorAndroidDatabindingCollectionsDynamicUtilSafeUnbox = null;

        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving while views are
            // written sets a fresh bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // 0x301 is the showing bit 0x1 plus the view model bit 0x100 and the invalidate bit 0x200.
        if ((dirtyFlags & 0x301L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showing
                    viewModelShowing = viewModel.showing;
                }
                // Moves slot 0's listener to this field; with null, the slot is only unregistered,
                // so a previous view model's field is no longer heard.
                updateRegistration(0, viewModelShowing);


                if (viewModelShowing != null) {
                    // read viewModel.showing.get()
                    viewModelShowingGet = viewModelShowing.get();
                }
        }
        // 0x302 is hasError, which decides whether the animation view is shown.
        if ((dirtyFlags & 0x302L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasError
                    viewModelHasError = viewModel.hasError;
                }
                updateRegistration(1, viewModelHasError);


                // A null field or null value leaves this null, and safeUnbox then makes it false.
                // So with no error value the animation view stays VISIBLE, and only true hides it
                // with GONE.
                if (viewModelHasError != null) {
                    // read viewModel.hasError.get()
                    viewModelHasErrorAndroidDatabindingCollectionsDynamicUtilSafeUnbox = viewModelHasError.get();
                }


                // read Dynamicutil.safeUnbox(viewModel.hasError.get())
                viewModelHasErrorAndroidDatabindingCollectionsDynamicUtilSafeUnboxViewModel = android.databinding.DynamicUtil.safeUnbox(viewModelHasErrorAndroidDatabindingCollectionsDynamicUtilSafeUnbox);
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelHasErrorAndroidDatabindingCollectionsDynamicUtilSafeUnboxViewModel) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            // read Dynamicutil.safeUnbox(viewModel.hasError.get()) ? View.GONE : View.VISIBLE
            viewModelHasErrorVIEWGONECONSTVISIBLE = ((viewModelHasErrorAndroidDatabindingCollectionsDynamicUtilSafeUnboxViewModel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x3a4 = 0x200 + 0x100 + 0x80 + 0x20 + 0x4. showOnFocus, deviceName and animationListener
        // share one mask because setAnimationViewProperties takes all three. For example, setting
        // deviceName gives 0x20, and 0x20 & 0x3a4 is nonzero, so all three are re-read and
        // re-sent.
        if ((dirtyFlags & 0x3a4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showOnFocus
                    viewModelShowOnFocus = viewModel.showOnFocus;
                    // read viewModel.deviceName
                    viewModelDeviceName = viewModel.deviceName;
                    // read viewModel.animationListener
                    viewModelAnimationListener = viewModel.animationListener;
                }
                // Slots 2, 5 and 7 are updated even when the view model is null, which unregisters
                // fields of a previous view model.
                updateRegistration(2, viewModelShowOnFocus);
                updateRegistration(5, viewModelDeviceName);
                updateRegistration(7, viewModelAnimationListener);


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
        // 0x318 = 0x200 + 0x100 + 0x10 + 0x8: isAnimating and withEndAnimation are read together
        // for setAnimationViewAnimating.
        if ((dirtyFlags & 0x318L) != 0) {


                if (viewModel != null) {
                    // read viewModel.withEndAnimation
                    viewModelWithEndAnimation = viewModel.withEndAnimation;
                    // read viewModel.isAnimating
                    viewModelIsAnimating = viewModel.isAnimating;
                }
                updateRegistration(3, viewModelWithEndAnimation);
                updateRegistration(4, viewModelIsAnimating);


                if (viewModelWithEndAnimation != null) {
                    // read viewModel.withEndAnimation.get()
                    viewModelWithEndAnimationGet = viewModelWithEndAnimation.get();
                }
                if (viewModelIsAnimating != null) {
                    // read viewModel.isAnimating.get()
                    viewModelIsAnimatingGet = viewModelIsAnimating.get();
                }
        }
        // 0x340 is the child view that goes into the container.
        if ((dirtyFlags & 0x340L) != 0) {


                if (viewModel != null) {
                    // read viewModel.child
                    viewModelChild = viewModel.child;
                }
                updateRegistration(6, viewModelChild);


                if (viewModelChild != null) {
                    // read viewModel.child.get()
                    viewModelChildGet = viewModelChild.get();
                }
        }
        // Writes follow in a fixed order: container child, visibility, showing, properties, then
        // animating. Each runs only when its mask matched above.
        if ((dirtyFlags & 0x340L) != 0) {

            // A null child, from a missing view model or an empty field, is still passed to
            // setChild.
            dk.brarono.beoplay.viewmodels.bindings.FrameLayoutBindings.setChild(this.childContainer, viewModelChildGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.progressAnimationView.setVisibility(viewModelHasErrorVIEWGONECONSTVISIBLE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Boolean values are passed boxed, so this setter and the ones below can receive null.
            dk.brarono.beoplay.views.AnimationView.setAnimationViewShowing(this.progressAnimationView, viewModelShowingGet);
        }
        if ((dirtyFlags & 0x3a4L) != 0) {

            dk.brarono.beoplay.views.AnimationView.setAnimationViewProperties(this.progressAnimationView, viewModelShowOnFocusGet, viewModelAnimationListenerGet, viewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0x318L) != 0) {

            // Both animating values go in one call, so a change to either re-sends both.
            dk.brarono.beoplay.views.AnimationView.setAnimationViewAnimating(this.progressAnimationView, viewModelIsAnimatingGet, viewModelWithEndAnimationGet);
        }
    }
    public static ViewConnectingAltWifiBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewConnectingAltWifiBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ViewConnectingAltWifiBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_connecting_alt_wifi, root, attachToRoot, bindingComponent);
    }
    public static ViewConnectingAltWifiBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewConnectingAltWifiBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_connecting_alt_wifi, null, false), bindingComponent);
    }
    public static ViewConnectingAltWifiBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewConnectingAltWifiBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/view_connecting_alt_wifi_0; any other tag, or none,
        // throws before any field cast happens.
        if (!"layout/view_connecting_alt_wifi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewConnectingAltWifiBinding(bindingComponent, view);
    }
}
