/*
 * Connects a selectable feature row to a ConnectFeatureItemViewModel. The row has a LinearLayout
 * root holding an icon, a title, a nested CustomRecyclerView and a CheckBox. Each of the model's
 * eleven observed fields has its own slot, and each slot has its own dirty bit, set through
 * onFieldChange when that field reports a change. setViewModel and invalidateAll set bits that
 * every group tests. executeBindings takes the bits, recomputes only the groups whose masks they
 * hit, re-registers those fields' listeners and pushes the values into the views. Root clicks go
 * through one reused OnClickListenerImpl that forwards to the model.
 */
package dk.brarono.beoplay.databinding;

public class ViewSelectFeatureItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout root;
    /**
     * Taken from the mapBindings array by index: 0 is the root, 1 the icon, 2 the title, 3 the
     * recycler view and 4 the checkbox.
     */
    private final android.widget.ImageView icon;
    private final dk.brarono.beoplay.widgets.TypefaceTextView title;
    private final dk.brarono.beoplay.widgets.CustomRecyclerView recyclerView;
    private final android.widget.CheckBox checkBox;
    // variables
    private dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnConnectFeatureClickedAndroidViewViewOnClickListener;

    public ViewSelectFeatureItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 12 is the number of observable slots: 0 to 10 for the model's fields and 11 for the
        // model itself. Each slot number is the localFieldId that onFieldChange switches on, so
        // registration and dispatch must use the same numbers.
        super(bindingComponent, root, 12);
        // 5 matches the five views held in the fields above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[2];
        this.title.setTag(null);
        this.recyclerView = (dk.brarono.beoplay.widgets.CustomRecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[4];
        this.checkBox.setTag(null);
        setRootTag(root);
        // Queues the first pass; before it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is set by no handler, but every mask in executeBindings contains it, so
                // an invalidation redraws every view. Assigning rather than ORing is enough, since
                // that pass covers any pending bits.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the invalidate bit left by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the only variable accepted; any other id returns false.
            case 3 :
                setViewModel((dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel ViewModel) {
        // Slot 11 watches the model object itself. Bit 0x800 also sits in every executeBindings
        // mask, so a new model makes every group re-read its fields and move its registrations
        // onto the new model's observables.
        updateRegistration(11, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n: slot 0 gives 0x1, slot 4 gives 0x10, slot 9 gives 0x200 and slot
        // 11 gives 0x800. True means the binding has become dirty; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasDescriptors((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFeatureTitle((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelIsChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelItemSrc((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelAdapter((android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter>) object, fieldId);
            case 5 :
                return onChangeViewModelOnCheckedChanged((android.databinding.ObservableField<android.widget.CompoundButton.OnCheckedChangeListener>) object, fieldId);
            case 6 :
                return onChangeViewModelSelectedTintColor((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelConnectAlarmDescriptors((android.databinding.ObservableList<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelLayoutManager((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 9 :
                return onChangeViewModelBottomOffset((android.databinding.ObservableFloat) object, fieldId);
            case 10 :
                return onChangeViewModelIsConnectFeatureSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasDescriptors(android.databinding.ObservableBoolean ViewModelHasDescriptors, int fieldId) {
        // A set() on an Observable type reports fieldId 0 through notifyChange, so only that id
        // sets the bit. The same rule holds in each handler below.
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
    private boolean onChangeViewModelFeatureTitle(android.databinding.ObservableInt ViewModelFeatureTitle, int fieldId) {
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
    private boolean onChangeViewModelIsChecked(android.databinding.ObservableBoolean ViewModelIsChecked, int fieldId) {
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
    private boolean onChangeViewModelItemSrc(android.databinding.ObservableInt ViewModelItemSrc, int fieldId) {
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
    private boolean onChangeViewModelAdapter(android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> ViewModelAdapter, int fieldId) {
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
    private boolean onChangeViewModelOnCheckedChanged(android.databinding.ObservableField<android.widget.CompoundButton.OnCheckedChangeListener> ViewModelOnCheckedChanged, int fieldId) {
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
    private boolean onChangeViewModelSelectedTintColor(android.databinding.ObservableInt ViewModelSelectedTintColor, int fieldId) {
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
    private boolean onChangeViewModelConnectAlarmDescriptors(android.databinding.ObservableList<java.lang.Integer> ViewModelConnectAlarmDescriptors, int fieldId) {
        // A change reported for the descriptor list marks 0x80, and only the group with mask
        // 0x1990 tests that bit.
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
    private boolean onChangeViewModelLayoutManager(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutManager, int fieldId) {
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
    private boolean onChangeViewModelBottomOffset(android.databinding.ObservableFloat ViewModelBottomOffset, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsConnectFeatureSelected(android.databinding.ObservableBoolean ViewModelIsConnectFeatureSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel ViewModel, int fieldId) {
        // A whole-object change on the model sets 0x800, which has the same effect as passing a
        // new model: every group recomputes.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so a field that changes while views update
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when there is no model or a field is null. For
        // example, a null model leaves the recycler view GONE, title alpha at 0.5, the checkbox
        // unchecked, padding at 0 and no click listener.
        android.databinding.ObservableBoolean viewModelHasDescriptors = null;
        boolean viewModelHasDescriptorsGet = false;
        int viewModelHasDescriptorsViewVISIBLEViewGONE = 0;
        android.databinding.ObservableInt viewModelFeatureTitle = null;
        int viewModelFeatureTitleGet = 0;
        android.databinding.ObservableBoolean viewModelIsChecked = null;
        boolean viewModelIsCheckedGet = false;
        float viewModelIsChecked10f05f = 0;
        android.databinding.ObservableInt viewModelItemSrc = null;
        int viewModelItemSrcGet = 0;
        android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> viewModelAdapter = null;
        dk.brarono.library.collections.adapters.RecyclerAdapter viewModelAdapterGet = null;
        android.databinding.ObservableList<java.lang.Integer> viewModelConnectAlarmDescriptors = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutManager = null;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutManagerGet = null;
        android.databinding.ObservableField<android.widget.CompoundButton.OnCheckedChangeListener> viewModelOnCheckedChanged = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelOnCheckedChangedGet = null;
        android.databinding.ObservableBoolean viewModelIsConnectFeatureSelected = null;
        boolean viewModelIsConnectFeatureSelectedGet = false;
        android.databinding.ObservableInt viewModelSelectedTintColor = null;
        int viewModelSelectedTintColorGet = 0;
        android.databinding.ObservableFloat viewModelBottomOffset = null;
        float viewModelBottomOffsetGet = 0;
        OnClickListenerImpl viewModelOnConnectFeatureClickedAndroidViewViewOnClickListener = null;
        dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel viewModel = mViewModel;

        // Each inner mask is the group's own field bit plus 0x800 and 0x1000. For example, if only
        // featureTitle changes, the flags are 0x2: 0x2 & 0x1802 is non-zero, so the title group
        // runs, while 0x2 & 0x1801 is 0, so the visibility group is skipped.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasDescriptors
                        viewModelHasDescriptors = viewModel.hasDescriptors;
                    }
                    // Registration runs on every pass through this group so slot 0 tracks the
                    // current model's field, and it holds null when there is no model.
                    updateRegistration(0, viewModelHasDescriptors);


                    // A true value gives VISIBLE; a false value or a missing field gives GONE for
                    // the recycler view.
                    if (viewModelHasDescriptors != null) {
                        // read viewModel.hasDescriptors.get()
                        viewModelHasDescriptorsGet = viewModelHasDescriptors.get();
                    }
                if((dirtyFlags & 0x1801L) != 0) {
                    if(viewModelHasDescriptorsGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModelHasDescriptorsGet ? View.VISIBLE : View.GONE
                    viewModelHasDescriptorsViewVISIBLEViewGONE = ((viewModelHasDescriptorsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.featureTitle
                        viewModelFeatureTitle = viewModel.featureTitle;
                    }
                    updateRegistration(1, viewModelFeatureTitle);


                    if (viewModelFeatureTitle != null) {
                        // read viewModel.featureTitle.get()
                        viewModelFeatureTitleGet = viewModelFeatureTitle.get();
                    }
            }
            // One value drives two views: the checkbox state, and the title alpha, which is 1.0
            // when checked and 0.5 otherwise.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isChecked
                        viewModelIsChecked = viewModel.isChecked;
                    }
                    updateRegistration(2, viewModelIsChecked);


                    if (viewModelIsChecked != null) {
                        // read viewModel.isChecked.get()
                        viewModelIsCheckedGet = viewModelIsChecked.get();
                    }
                if((dirtyFlags & 0x1804L) != 0) {
                    if(viewModelIsCheckedGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModelIsCheckedGet ? 1.0f : 0.5f
                    viewModelIsChecked10f05f = ((viewModelIsCheckedGet) ? (1.0f) : (0.5f));
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemSrc
                        viewModelItemSrc = viewModel.itemSrc;
                    }
                    updateRegistration(3, viewModelItemSrc);


                    if (viewModelItemSrc != null) {
                        // read viewModel.itemSrc.get()
                        viewModelItemSrcGet = viewModelItemSrc.get();
                    }
            }
            // The adapter (0x10), the list (0x80) and the layout manager (0x100) share one group
            // because a single helper call consumes all three. A change to any one re-reads and
            // re-registers all three.
            if ((dirtyFlags & 0x1990L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                        // read viewModel.connectAlarmDescriptors
                        viewModelConnectAlarmDescriptors = viewModel.connectAlarmDescriptors;
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                    }
                    updateRegistration(4, viewModelAdapter);
                    // The list itself is registered and later passed on, rather than a snapshot of
                    // its contents.
                    updateRegistration(7, viewModelConnectAlarmDescriptors);
                    updateRegistration(8, viewModelLayoutManager);


                    if (viewModelAdapter != null) {
                        // read viewModel.adapter.get()
                        viewModelAdapterGet = viewModelAdapter.get();
                    }
                    if (viewModelLayoutManager != null) {
                        // read viewModel.layoutManager.get()
                        viewModelLayoutManagerGet = viewModelLayoutManager.get();
                    }
            }
            // The listener and isConnectFeatureSelected are read together because they feed one
            // ColorCheckboxViewBindings call. A change to either (0x20 or 0x400) refreshes both.
            if ((dirtyFlags & 0x1c20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onCheckedChanged
                        viewModelOnCheckedChanged = viewModel.onCheckedChanged;
                        // read viewModel.isConnectFeatureSelected
                        viewModelIsConnectFeatureSelected = viewModel.isConnectFeatureSelected;
                    }
                    updateRegistration(5, viewModelOnCheckedChanged);
                    updateRegistration(10, viewModelIsConnectFeatureSelected);


                    if (viewModelOnCheckedChanged != null) {
                        // read viewModel.onCheckedChanged.get()
                        viewModelOnCheckedChangedGet = viewModelOnCheckedChanged.get();
                    }
                    if (viewModelIsConnectFeatureSelected != null) {
                        // read viewModel.isConnectFeatureSelected.get()
                        viewModelIsConnectFeatureSelectedGet = viewModelIsConnectFeatureSelected.get();
                    }
            }
            // The tint colour is read here and applied only on builds that support image tint
            // lists.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedTintColor
                        viewModelSelectedTintColor = viewModel.selectedTintColor;
                    }
                    updateRegistration(6, viewModelSelectedTintColor);


                    if (viewModelSelectedTintColor != null) {
                        // read viewModel.selectedTintColor.get()
                        viewModelSelectedTintColorGet = viewModelSelectedTintColor.get();
                    }
            }
            // The bottom offset is a float that becomes the root's bottom padding.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomOffset
                        viewModelBottomOffset = viewModel.bottomOffset;
                    }
                    updateRegistration(9, viewModelBottomOffset);


                    if (viewModelBottomOffset != null) {
                        // read viewModel.bottomOffset.get()
                        viewModelBottomOffsetGet = viewModelBottomOffset.get();
                    }
            }
            // The click listener depends only on the model object and not on any field, so only a
            // new model or an invalidation rebuilds it.
            if ((dirtyFlags & 0x1800L) != 0) {

                    // read viewModel.onConnectFeatureClicked(null)
                    if (viewModel != null) {
                        // One OnClickListenerImpl is created the first time and kept for the
                        // binding's life; setValue then points it at the current model.
                        viewModelOnConnectFeatureClickedAndroidViewViewOnClickListener = ((mViewModelOnConnectFeatureClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnConnectFeatureClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnConnectFeatureClickedAndroidViewViewOnClickListener).setValue(viewModel);
                    }
            }
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // When there is no model, the listener is null here, and that clears the root's click
            // handler.
            this.root.setOnClickListener(viewModelOnConnectFeatureClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // A float offset such as 0 resets the padding; the value is read from bottomOffset in
            // the group above.
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.root, viewModelBottomOffsetGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            dk.brarono.beoplay.viewmodels.bindings.ImageViewBindings.setSrc(this.icon, viewModelItemSrcGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // Alpha is applied only on API 11 and above; older builds still get the checkbox
            // state.
            if (getBuildSdkInt() >= 11) {
                this.title.setAlpha(viewModelIsChecked10f05f);
            }
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsCheckedGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // Tint needs API 21. Converters turns the single colour int into a ColorStateList;
            // older builds keep the icon untinted.
            if(getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(viewModelSelectedTintColorGet));
            }
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // An int argument selects TextView's setText(int) overload, so featureTitle is used as
            // a string resource id.
            this.title.setText(viewModelFeatureTitleGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.recyclerView.setVisibility(viewModelHasDescriptorsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1990L) != 0) {
            // The helper receives the live list together with the adapter and the layout manager
            // read in the same group.
            dk.brarono.beoplay.viewmodels.bindings.RecyclerViewBindings.setRecyclerViewConnectDescriptorStuff(this.recyclerView, viewModelAdapterGet, viewModelLayoutManagerGet, viewModelConnectAlarmDescriptors);
        }
        if ((dirtyFlags & 0x1c20L) != 0) {
            // When both groups are dirty in one pass, the checked state from isChecked is applied
            // before this call hands the checkbox its listener and isConnectFeatureSelected.
            dk.brarono.beoplay.viewmodels.bindings.ColorCheckboxViewBindings.setOnCheckChangeListener(this.checkBox, viewModelOnCheckedChangedGet, viewModelIsConnectFeatureSelectedGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose onConnectFeatureClicked handles root clicks; it is replaced on every
         * rebind of the click group.
         */
        private dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel value) {
            this.value = value;
            // Returns null for a null model, so the binding installs no listener instead of one
            // whose onClick would call through a null value.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // The clicked view itself is handed to the model.
            this.value.onConnectFeatureClicked(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static dk.brarono.beoplay.databinding.ViewSelectFeatureItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the next overload takes a caller-supplied one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<dk.brarono.beoplay.databinding.ViewSelectFeatureItemBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_select_feature_item, root, attachToRoot, bindingComponent);
    }
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and nothing attached, then passes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_select_feature_item, null, false), bindingComponent);
    }
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static dk.brarono.beoplay.databinding.ViewSelectFeatureItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this row layout's tag is accepted; any other view throws a
        // RuntimeException naming the tag that was found.
        if (!"layout/view_select_feature_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new dk.brarono.beoplay.databinding.ViewSelectFeatureItemBinding(bindingComponent, view);
    }

    }
