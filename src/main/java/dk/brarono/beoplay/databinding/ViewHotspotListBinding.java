/*
 * Binds a layout made of a LinearLayout root and a CustomRecyclerView to a SetupHotspotViewModel.
 * It pushes the view model's adapter, layout manager, hotspot list, item listener and phone BSSID
 * into the recycler through one RecyclerViewBindings call. Changes arrive through setViewModel or
 * onFieldChange, which set bits in the shared dirtyFlags mask under the instance lock.
 * executeBindings then takes the mask, re-registers the observables read from the current view
 * model and applies their values together. The static inflate and bind factories create instances,
 * and bind rejects views whose tag does not name this layout.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.WifiHotspot;
import dk.brarono.beoplay.viewmodels.add_device.SetupHotspotViewModel;
import dk.brarono.beoplay.viewmodels.add_device.WifiHotspotViewModel;
import dk.brarono.beoplay.viewmodels.bindings.RecyclerViewBindings;
import dk.brarono.beoplay.widgets.CustomRecyclerView;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

public class ViewHotspotListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private
    @Nullable
    SetupHotspotViewModel viewModel;
    /**
     * One bit per change source: 0x1 adapter, 0x2 hotspot list, 0x4 layout manager, 0x8 phone
     * BSSID, 0x10 item listener, 0x20 view model, 0x40 full invalidation; guarded by synchronized
     * (this) wherever it is read or written.
     */
    private long dirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final CustomRecyclerView hotspotList;

    public ViewHotspotListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of observable slots, matching registration ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // Collects 2 views from the layout: index 0 is the root LinearLayout and index 1 is the
        // recycler.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, this.includes, this.viewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hotspotList = (CustomRecyclerView) bindings[1];
        this.hotspotList.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first pass calls setRecyclerViewStuff even before a view
        // model is set, then with all-null arguments.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x40 lies inside the 0x7F mask, so the next executeBindings
            // takes the full path.
            this.dirtyFlags = 64;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change not yet applied by executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Id 3 is the view model variable, the same id passed to notifyPropertyChanged; other ids
        // return false so the caller sees the variable was not handled.
        switch (variableId) {
            case 3: {
                this.setViewModel((SetupHotspotViewModel) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setViewModel(@Nullable final SetupHotspotViewModel viewModel) {
        // Moves slot 5 from the previous view model to this one, so only the current view model's
        // notifications reach onViewModelChanged.
        this.updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public @Nullable
    SetupHotspotViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 adapter, 1 hotspot list, 2
        // layout manager, 3 BSSID, 4 listener, 5 view model; true asks the base class to schedule
        // a rebind.
        switch (localFieldId) {
            case 0: {
                return this.onAdapterChanged((ObservableField<RecyclerAdapter>) object, fieldId);
            }
            case 1: {
                return this.onWifiHotspotsChanged((ObservableArrayList<WifiHotspot>) object, fieldId);
            }
            case 2: {
                return this.onLayoutManagerChanged((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            }
            case 3: {
                return this.onPhoneBssidChanged((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return this.onWifiItemListenerChanged((ObservableField<WifiHotspotViewModel.Listener>) object, fieldId);
            }
            case 5: {
                return this.onViewModelChanged((SetupHotspotViewModel) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onAdapterChanged(final ObservableField<RecyclerAdapter> observableField, final int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the adapter dirty; any other id returns false and causes no
            // rebind.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    private boolean onWifiHotspotsChanged(final ObservableArrayList<WifiHotspot> observableArrayList, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    private boolean onLayoutManagerChanged(final ObservableField<RecyclerView.LayoutManager> observableField, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    private boolean onPhoneBssidChanged(final ObservableField<String> observableField, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    private boolean onWifiItemListenerChanged(final ObservableField<WifiHotspotViewModel.Listener> observableField, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    private boolean onViewModelChanged(final SetupHotspotViewModel setupHotspotViewModel, final int fieldId) {
        // Only field id 0 marks the view model dirty; notifications for a specific property id
        // return false, since the fields are tracked through their own slots.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing inside one lock means a change that lands during binding sets a
            // fresh bit and triggers another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableArrayList<WifiHotspot> wifiHotspots = null;
        ObservableField<RecyclerAdapter> adapter = null;
        RecyclerAdapter adapterGet = null;
        String phoneBSSIDGet = null;
        ObservableField<RecyclerView.LayoutManager> layoutManager = null;
        ObservableField<String> phoneBSSID = null;
        WifiHotspotViewModel.Listener listenerGet = null;
        SetupHotspotViewModel viewModel = this.viewModel;
        ObservableField<WifiHotspotViewModel.Listener> wifiItemlistener = null;
        RecyclerView.LayoutManager layoutManagerGet = null;
        // 0x7F covers every observed field and the view model itself
        if ((dirtyFlags & 0x7F) != 0x0) {
            // With a null view model every local stays null, so the registrations below clear the
            // old observables and the recycler receives nulls.
            if (viewModel != null) {
                adapter = viewModel.adapter;
                wifiHotspots = viewModel.wifiHotspots;
                layoutManager = viewModel.layoutManager;
                phoneBSSID = viewModel.phoneBSSID;
                wifiItemlistener = viewModel.wifiItemlistener;
            }
            // Registering on each pass follows whichever ObservableField instances the current
            // view model holds; after swapping view models, the old fields stop triggering
            // rebinds.
            this.updateRegistration(0, adapter);
            this.updateRegistration(1, wifiHotspots);
            this.updateRegistration(2, layoutManager);
            this.updateRegistration(3, phoneBSSID);
            this.updateRegistration(4, wifiItemlistener);
            // Each get is guarded because the view model may be null, leaving the field reference
            // null.
            if (adapter != null) {
                adapterGet = adapter.get();
            }
            if (layoutManager != null) {
                layoutManagerGet = layoutManager.get();
            }
            if (phoneBSSID != null) {
                phoneBSSIDGet = phoneBSSID.get();
            }
            if (wifiItemlistener != null) {
                listenerGet = wifiItemlistener.get();
            }
        }
        // Any dirty bit applies all values together; for example a BSSID-only change (0x8) still
        // passes the adapter, layout manager, list and listener again. The hotspot list is passed
        // as the observable list itself, not a snapshot.
        if ((dirtyFlags & 0x7F) != 0x0) {
            RecyclerViewBindings.setRecyclerViewStuff(this.hotspotList, adapterGet, layoutManagerGet, wifiHotspots, listenerGet, phoneBSSIDGet);
        }
    }

    @NonNull
    public static ViewHotspotListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHotspotListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @NonNull final DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class for the layout id and returns it typed as
        // this class.
        return DataBindingUtil.<ViewHotspotListBinding>inflate((LayoutInflater) inflater, R.layout.view_hotspot_list, (ViewGroup) root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    @NonNull
    public static ViewHotspotListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHotspotListBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.view_hotspot_list, null, false), bindingComponent);
    }

    @NonNull
    public static ViewHotspotListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHotspotListBinding bind(@NonNull final View view, @NonNull final DataBindingComponent bindingComponent) {
        // The tag must equal the layout's binding tag string; a view with a different tag or no
        // tag throws, and the message shows the tag it found.
        if (!"layout/view_hotspot_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHotspotListBinding(bindingComponent, view);
    }
}
