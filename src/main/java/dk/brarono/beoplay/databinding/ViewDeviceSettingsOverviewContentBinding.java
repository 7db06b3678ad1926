/*
 * Binds a layout holding one CustomRecyclerView to a DeviceSettingsOverviewContentViewModel. The
 * view model and its adapter, settings and layoutManager members are registered as observed local
 * fields 0–3. When one of them reports a whole-object change, its callback sets a bit in
 * mDirtyFlags. A rebind then runs executeBindings, which takes and clears those bits, re-reads the
 * three members, re-registers listeners on them and hands them to
 * RecyclerViewBindings.setRecyclerViewStuff. Instances come from the static inflate and bind
 * factories, which check the root view's tag before constructing.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.bindings.RecyclerViewBindings;
import dk.brarono.beoplay.viewmodels.settings.DeviceSettingsOverviewContentViewModel;
import dk.brarono.beoplay.viewmodels.settings.SettingItemViewModel;
import dk.brarono.beoplay.widgets.CustomRecyclerView;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

public class ViewDeviceSettingsOverviewContentBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings locates views by their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CustomRecyclerView recyclerView;

    private DeviceSettingsOverviewContentViewModel viewModel;

    public ViewDeviceSettingsOverviewContentBinding(DataBindingComponent bindingComponent,
            View root) {
        // 4 is the number of observed local field slots, matching the four cases handled in
        // onFieldChange.
        super(bindingComponent, root, 4);

        // 1 is the number of tagged views to collect, so bindings[0] is the only entry and holds
        // the recycler view.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        this.recyclerView = (CustomRecyclerView) bindings[0];
        // Clears the binding tag that was needed only to find this view during mapBindings.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Forces a first full binding, so the recycler view is configured even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 is the invalidate-all bit, and any earlier bits are
            // redundant because executeBindings treats 0x10 like every other bit under mask 0x1f.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flags, and true again if a change arrives
            // after that.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 3 is the only one this binding accepts; any other id returns false so
            // the caller knows the variable does not belong here.
            case 3:
                setViewModel((DeviceSettingsOverviewContentViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DeviceSettingsOverviewContentViewModel viewModel) {
        // Moves the slot-3 listener to the new view model so later notifications from it reach
        // onViewModelChanged.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings; bit 0x8 makes it re-read every member of the new view model.
        super.requestRebind();
    }

    public DeviceSettingsOverviewContentViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; the handlers react only to fieldId
        // 0, the whole-object notification, and return false for any other id.
        switch (localFieldId) {
            case 0:
                return onAdapterChanged((ObservableField<RecyclerAdapter>) object, fieldId);
            case 1:
                return onSettingsChanged((ObservableArrayList<SettingItemViewModel.SettingsState>) object, fieldId);
            case 2:
                return onLayoutManagerChanged((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 3:
                return onViewModelChanged((DeviceSettingsOverviewContentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onAdapterChanged(ObservableField<RecyclerAdapter> viewModelAdapter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Invoked for changes to the settings list itself; setting bit 0x2 makes the next pass hand
     * the current list back to the recycler view.
     */
    private boolean onSettingsChanged(ObservableArrayList<SettingItemViewModel.SettingsState> viewModelSettings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLayoutManagerChanged(ObservableField<RecyclerView.LayoutManager> viewModelLayoutManager, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only a whole-object notification from the view model sets bit 0x8; a notification with a
     * specific property id is ignored.
     */
    private boolean onViewModelChanged(DeviceSettingsOverviewContentViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the same lock the callbacks use, so a change arriving
        // during this pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.brarono.library.collections.adapters.RecyclerAdapter viewModelAdapterGet = null;
        dk.brarono.beoplay.viewmodels.settings.DeviceSettingsOverviewContentViewModel viewModel = this.viewModel;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutManagerGet = null;
        android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> viewModelAdapter = null;
        android.databinding.ObservableArrayList<dk.brarono.beoplay.viewmodels.settings.SettingItemViewModel.SettingsState> viewModelSettings = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutManager = null;

        // 0x1f covers bits 0–4, so any single change refreshes everything; for example, a
        // settings-only change (0x2) still re-reads the adapter and layout manager.
        if ((dirtyFlags & 0x1fL) != 0) {

                // With no view model all three stay null, the registrations below are cleared, and
                // the binding adapter receives nulls.
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.settings
                    viewModelSettings = viewModel.settings;
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                }
                // Registering after every read keeps listeners on whichever field objects the view
                // model currently holds, even if it has replaced them.
                updateRegistration(0, viewModelAdapter);
                updateRegistration(1, viewModelSettings);
                updateRegistration(2, viewModelLayoutManager);


                // The adapter and layout manager are unwrapped, but the settings list is passed as
                // the observable list itself.
                if (viewModelAdapter != null) {
                    // read viewModel.adapter.get()
                    viewModelAdapterGet = viewModelAdapter.get();
                }

                if (viewModelLayoutManager != null) {
                    // read viewModel.layoutManager.get()
                    viewModelLayoutManagerGet = viewModelLayoutManager.get();
                }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // All three values go in one call, so the binding adapter sees a consistent
            // combination.
            RecyclerViewBindings.setRecyclerViewStuff(this.recyclerView, viewModelAdapterGet, viewModelLayoutManagerGet, viewModelSettings);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ViewDeviceSettingsOverviewContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDeviceSettingsOverviewContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this binding class from the layout id and applies root and
        // attachToRoot.
        return (ViewDeviceSettingsOverviewContentBinding) DataBindingUtil.<ViewDeviceSettingsOverviewContentBinding>inflate(inflater, R.layout.view_device_settings_overview_content, root, attachToRoot, bindingComponent);
    }

    public static ViewDeviceSettingsOverviewContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDeviceSettingsOverviewContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view stays unattached until the caller adds it.
        return bind(inflater.inflate(R.layout.view_device_settings_overview_content, null, false), bindingComponent);
    }

    public static ViewDeviceSettingsOverviewContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDeviceSettingsOverviewContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from this layout; any other view makes construction fail
        // immediately.
        if (!"layout/view_device_settings_overview_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDeviceSettingsOverviewContentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.adapter
        flag 1 (0x2L): viewModel.settings
        flag 2 (0x4L): viewModel.layoutManager
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
