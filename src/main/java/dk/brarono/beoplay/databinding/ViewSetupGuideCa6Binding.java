/*
 * Connects a SetupCA6ViewModel to a scrolling layout with three buttons, sending each button's
 * clicks to a view model method. The static inflate and bind methods create the binding, and the
 * constructor maps the views and schedules a first bind. setViewModel and the view model's own
 * change notifications set bits in mDirtyFlags under the object lock. executeBindings later takes
 * and clears those bits, retargets the three reusable click listeners and installs them on the
 * buttons.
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
import dk.brarono.beoplay.viewmodels.setup_guides.SetupCA6ViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;

/**
 * Binds the view_setup_guide_ca6 layout: a ScrollView root holding the setup app, music app and
 * support buttons of a SetupCA6ViewModel. Dirty bits: 0x1 is the view model and 0x2 a full
 * invalidation.
 */
public class ViewSetupGuideCa6Binding extends ViewDataBinding {
    /**
     * Both null: there are no included layouts and no views found only by id, so mapBindings finds
     * all four views through their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ScrollView mboundView0;
    private final TypefaceTextView setupAppButton;
    private final TypefaceTextView musicAppButton;
    private final TypefaceTextView supportButton;
    // variables
    private SetupCA6ViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mSetupAppListener;
    private OnClickListenerImpl1 mMusicAppListener;
    private OnClickListenerImpl2 mSupportListener;

    /**
     * Every bit is set so the binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewSetupGuideCa6Binding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, the view model; four views, the root and its three buttons.
        super(bindingComponent, root, 1);
        // Slots 0 to 3 follow layout order with the root first; each view's binding tag is cleared
        // once the view is found.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.setupAppButton = (TypefaceTextView) bindings[1];
        this.setupAppButton.setTag(null);
        this.musicAppButton = (TypefaceTextView) bindings[2];
        this.musicAppButton.setTag(null);
        this.supportButton = (TypefaceTextView) bindings[3];
        this.supportButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1; nothing is lost because
                // executeBindings treats 0x1 and 0x2 the same through its 0x3 mask.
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
            // Id 3 is the view model; a value of another type throws ClassCastException, and any
            // other id returns false to show it was not used.
            case 3 :
                setViewModel((SetupCA6ViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(SetupCA6ViewModel viewModel) {
        // Moves the change listener in slot 0 from the old view model to the new one; a null model
        // leaves slot 0 unregistered.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public SetupCA6ViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((SetupCA6ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(SetupCA6ViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change to the whole object, marks the view model dirty;
            // single-property notifications return false and schedule nothing.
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
        // Taking and clearing the flags in one locked step means a change marked while the views
        // update sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetupCA6ViewModel viewModel = mViewModel;
        View.OnClickListener setupAppListener = null;
        View.OnClickListener musicAppListener = null;
        View.OnClickListener supportListener = null;

        // For example setViewModel leaves 0x1, and 0x1 & 0x3 is nonzero, so the listeners are
        // rebuilt; invalidateAll's 0x2 passes the same test.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onBeoSetupClicked, ::onBeoMusicClicked, ::onSupportPageClicked
                    setupAppListener = (((mSetupAppListener == null) ? (mSetupAppListener = new OnClickListenerImpl()) : mSetupAppListener).setValue(viewModel));
                    musicAppListener = (((mMusicAppListener == null) ? (mMusicAppListener = new OnClickListenerImpl1()) : mMusicAppListener).setValue(viewModel));
                    supportListener = (((mSupportListener == null) ? (mSupportListener = new OnClickListenerImpl2()) : mSupportListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model all three listeners are null, so these calls remove click
            // handling left from an earlier model.
            this.setupAppButton.setOnClickListener(setupAppListener);
            this.musicAppButton.setOnClickListener(musicAppListener);
            this.supportButton.setOnClickListener(supportListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private SetupCA6ViewModel value;
        public OnClickListenerImpl setValue(SetupCA6ViewModel value) {
            this.value = value;
            // Returns null for a null model, so executeBindings clears the button's listener
            // rather than install one without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onBeoSetupClicked(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private SetupCA6ViewModel value;
        public OnClickListenerImpl1 setValue(SetupCA6ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onBeoMusicClicked(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private SetupCA6ViewModel value;
        public OnClickListenerImpl2 setValue(SetupCA6ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSupportPageClicked(arg0);
        }
    }

    public static ViewSetupGuideCa6Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideCa6Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflating through the parent gives the root its layout params; the root is attached only
        // when attachToRoot is true.
        return (ViewSetupGuideCa6Binding)DataBindingUtil.<ViewSetupGuideCa6Binding>inflate(inflater, R.layout.view_setup_guide_ca6, root, attachToRoot, bindingComponent);
    }
    public static ViewSetupGuideCa6Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideCa6Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_setup_guide_ca6, null, false), bindingComponent);
    }
    public static ViewSetupGuideCa6Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideCa6Binding bind(View view, DataBindingComponent bindingComponent) {
        // The view's tag must name this layout, so a view from any other layout fails here with a
        // RuntimeException.
        if (!"layout/view_setup_guide_ca6_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSetupGuideCa6Binding(bindingComponent, view);
    }
}
