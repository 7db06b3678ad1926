/*
 * Ties the view_setup_guide_a9 layout to a SetupA9ViewModel. Setting the view model or a change it
 * notifies marks the binding dirty and requests a rebind. executeBindings then takes the flags and
 * clears them, and gives each of the three buttons a reused click listener that forwards to the
 * view model, or null listeners when there is none. mDirtyFlags is read and written only under the
 * binding's lock.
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
import dk.brarono.beoplay.viewmodels.setup_guides.SetupA9ViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;

/**
 * Binds the view_setup_guide_a9 layout: a ScrollView root holding the setup app, music app and
 * support buttons of a SetupA9ViewModel. Dirty bits: 0x1 is the view model and 0x2 a full
 * invalidation.
 */
public class ViewSetupGuideA9Binding extends ViewDataBinding {
    /**
     * Both are null, so mapBindings gets no included layouts and no id-only views to map.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ScrollView mboundView0;
    private final TypefaceTextView setupAppButton;
    private final TypefaceTextView musicAppButton;
    private final TypefaceTextView supportButton;
    // variables
    private SetupA9ViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mSetupAppListener;
    private OnClickListenerImpl1 mMusicAppListener;
    private OnClickListenerImpl2 mSupportListener;

    /**
     * Starting at -1 sets every bit, so bindings count as pending even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewSetupGuideA9Binding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, the view model; four views, the root and its three buttons.
        super(bindingComponent, root, 1);
        // The array holds the four views by binding index 0 to 3, and each view's tag is cleared
        // once it has been read.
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
        // Assigns rather than ORs; executeBindings tests 0x3, so either bit rebinds all three
        // listeners.
        synchronized(this) {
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
            // Any other id returns false, which tells the caller that the variable does not belong
            // to this binding.
            case 3 :
                setViewModel((SetupA9ViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(SetupA9ViewModel viewModel) {
        // Slot 0 makes the binding observe the new view model, so its change notifications arrive
        // at onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells the binding's own observers that the viewModel variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public SetupA9ViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((SetupA9ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the view model dirty; any other field id returns false and triggers no
     * rebind.
     */
    private boolean onViewModelChanged(SetupA9ViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during the bind
        // sets bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetupA9ViewModel viewModel = mViewModel;
        View.OnClickListener setupAppListener = null;
        View.OnClickListener musicAppListener = null;
        View.OnClickListener supportListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model the three listeners stay null, so the buttons below lose
                // their click handling.
                if (viewModel != null) {
                    // read viewModel::onBeoSetupClicked, ::onBeoMusicClicked, ::onSupportPageClicked
                    setupAppListener = (((mSetupAppListener == null) ? (mSetupAppListener = new OnClickListenerImpl()) : mSetupAppListener).setValue(viewModel));
                    musicAppListener = (((mMusicAppListener == null) ? (mMusicAppListener = new OnClickListenerImpl1()) : mMusicAppListener).setValue(viewModel));
                    supportListener = (((mSupportListener == null) ? (mSupportListener = new OnClickListenerImpl2()) : mSupportListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.setupAppButton.setOnClickListener(setupAppListener);
            this.musicAppButton.setOnClickListener(musicAppListener);
            this.supportButton.setOnClickListener(supportListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private SetupA9ViewModel value;
        public OnClickListenerImpl setValue(SetupA9ViewModel value) {
            this.value = value;
            // Returns null for a null value, so a button gets no listener instead of one that
            // would dereference null on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards to whichever view model was set at the last bind.
            this.value.onBeoSetupClicked(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private SetupA9ViewModel value;
        public OnClickListenerImpl1 setValue(SetupA9ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onBeoMusicClicked(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private SetupA9ViewModel value;
        public OnClickListenerImpl2 setValue(SetupA9ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSupportPageClicked(arg0);
        }
    }

    /**
     * These overloads without a component use DataBindingUtil's default component.
     */
    public static ViewSetupGuideA9Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideA9Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewSetupGuideA9Binding)DataBindingUtil.<ViewSetupGuideA9Binding>inflate(inflater, R.layout.view_setup_guide_a9, root, attachToRoot, bindingComponent);
    }
    public static ViewSetupGuideA9Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideA9Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_setup_guide_a9, null, false), bindingComponent);
    }
    public static ViewSetupGuideA9Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewSetupGuideA9Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's binding tag is accepted; a view inflated from any
        // other layout throws here.
        if (!"layout/view_setup_guide_a9_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSetupGuideA9Binding(bindingComponent, view);
    }
}
