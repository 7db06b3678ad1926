/*
 * Connects a SetupOtherViewModel to a scrolling layout with a single sign-up button whose clicks
 * go to the view model's onSignUpClicked. The constructor maps the two views and schedules a first
 * bind. setViewModel and whole-object change notifications mark mDirtyFlags under the lock.
 * executeBindings consumes those flags by retargeting one reusable listener and setting it on the
 * button.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.setup_guides.SetupOtherViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;

/**
 * Binds the view_setup_guide_other layout: a ScrollView root holding the newsletter sign-up button
 * of a SetupOtherViewModel. Dirty bits: 0x1 is the view model and 0x2 a full invalidation.
 */
public class ViewSetupGuideOtherBinding extends ViewDataBinding {
    /**
     * Null: there are no included layouts or id-only views, so both views come from binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ScrollView mboundView0;
    private final TypefaceTextView signUpButton;
    // variables
    private SetupOtherViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mSignUpListener;

    /**
     * Pending from the start; the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewSetupGuideOtherBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Two slots: 0 is the root and 1 is the sign-up button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.signUpButton = (TypefaceTextView) bindings[1];
        this.signUpButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1; executeBindings tests both bits with the same 0x3
                // mask, so the result is the same.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Id 3 is the view model; other ids return false and a value of the wrong type throws
            // ClassCastException.
            case 3 :
                setViewModel((SetupOtherViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(SetupOtherViewModel viewModel) {
        // Slot 0 now observes only this model; a null model leaves it observing nothing.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public SetupOtherViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((SetupOtherViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(SetupOtherViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change counts; per-property notifications return false and
            // trigger no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to 0 under the lock lets a change that lands during binding set a new
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetupOtherViewModel viewModel = mViewModel;
        View.OnClickListener signUpListener = null;

        // Either bit passes: after setViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // listener is retargeted.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onSignUpClicked
                    signUpListener = (((mSignUpListener == null) ? (mSignUpListener = new OnClickListenerImpl()) : mSignUpListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves signUpListener null, which removes any earlier click handler.
            this.signUpButton.setOnClickListener(signUpListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private SetupOtherViewModel value;
        public OnClickListenerImpl setValue(SetupOtherViewModel value) {
            this.value = value;
            // Returns null for a null model so no listener without a target is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSignUpClicked(arg0);
        }
    }

    public static ViewSetupGuideOtherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideOtherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewSetupGuideOtherBinding)DataBindingUtil.<ViewSetupGuideOtherBinding>inflate(inflater, R.layout.view_setup_guide_other, root, attachToRoot, bindingComponent);
    }
    public static ViewSetupGuideOtherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideOtherBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_setup_guide_other, null, false), bindingComponent);
    }
    public static ViewSetupGuideOtherBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideOtherBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws a RuntimeException.
        if (!"layout/view_setup_guide_other_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSetupGuideOtherBinding(bindingComponent, view);
    }
}
