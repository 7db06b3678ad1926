/*
 * Binds a TransparencyItemViewModel to a row made of a clickable LinearLayout root, a title, a
 * level RecyclerView and a CheckBox. Twelve observed slots each own one dirty bit: slots 0–10 are
 * the view model's members and slot 11 is the view model itself. Bit 0x800 marks a new view model
 * and 0x1000 marks invalidateAll. executeBindings runs one block per group of bits, and each
 * block's mask holds its member bits plus 0x1800. A member change therefore rereads and reapplies
 * only its own views, while a new view model or a full invalidate redoes everything. Clicks on the
 * root go through the reused OnClickListenerImpl to the view model's onTransparencyClicked.
 */
package dk.brarono.beoplay.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewSelectTransparencyItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings collects only the four
     * tagged views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final dk.brarono.beoplay.widgets.TypefaceTextView titleView;
    @NonNull
    private final dk.brarono.beoplay.widgets.CustomRecyclerView levelList;
    @NonNull
    private final android.widget.CheckBox checkBox;
    // variables
    private dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnTransparencyClickedAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * 12 is the number of observable slots (ids 0–11 in onFieldChange). 4 views are collected, in
     * the order root, title, level list, check box.
     */
    public ViewSelectTransparencyItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 12);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's layout tag is cleared after mapping, and setRootTag then attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        this.titleView = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[1];
        this.titleView.setTag(null);
        this.levelList = (dk.brarono.beoplay.widgets.CustomRecyclerView) bindings[2];
        this.levelList.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[3];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the invalidate-all bit and is in every block mask in executeBindings.
                // The first pass, and any later invalidateAll, therefore reads and applies all
                // members.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the initial -1 until invalidateAll
            // replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 (viewModel) belongs to this layout; any other id returns false.
        switch (variableId) {
            case 3 : // viewModel
                setViewModel((dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel viewModel) {
        // Slot 11 now listens to the new view model; passing null unregisters it.
        updateRegistration(11, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x800 is part of every block mask, so the next pass rereads all members of the new
            // view model and re-registers their slots.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids map to members: 0 hasDescriptors, 1 isChecked, 2 adapter, 3
        // transparencyLevelDescriptors, 4 levelTitle, 5 onCheckedChanged, 6 layoutManager, 7
        // isActive, 8 isLevelSelected, 9 bottomOffset, 10 isLevelOff, 11 viewModel. Slot n sets
        // dirty bit 1<<n in its handler.
        switch (localFieldId) {
            case 0 :
                return onHasDescriptorsChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onIsCheckedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onAdapterChanged((android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter>) object, fieldId);
            case 3 :
                return onTransparencyLevelDescriptorsChanged((android.databinding.ObservableList<java.lang.String>) object, fieldId);
            case 4 :
                return onLevelTitleChanged((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onCheckedChangeListenerChanged((android.databinding.ObservableField<android.widget.CompoundButton.OnCheckedChangeListener>) object, fieldId);
            case 6 :
                return onLayoutManagerChanged((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 7 :
                return onIsActiveChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onIsLevelSelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onBottomOffsetChanged((android.databinding.ObservableFloat) object, fieldId);
            case 10 :
                return onIsLevelOffChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onViewModelChanged((dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onHasDescriptorsChanged(android.databinding.ObservableBoolean hasDescriptors, int fieldId) {
        // As in every handler here, only the whole-object fieldId 0 marks dirty and returns true,
        // so the base class schedules a rebind. Any other id is ignored.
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
    private boolean onIsCheckedChanged(android.databinding.ObservableBoolean isChecked, int fieldId) {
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
    private boolean onAdapterChanged(android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> adapter, int fieldId) {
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
    private boolean onTransparencyLevelDescriptorsChanged(android.databinding.ObservableList<java.lang.String> transparencyLevelDescriptors, int fieldId) {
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
    private boolean onLevelTitleChanged(android.databinding.ObservableInt levelTitle, int fieldId) {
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
    private boolean onCheckedChangeListenerChanged(android.databinding.ObservableField<android.widget.CompoundButton.OnCheckedChangeListener> CheckedChangeListener, int fieldId) {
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
    private boolean onLayoutManagerChanged(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> layoutManager, int fieldId) {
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
    private boolean onIsActiveChanged(android.databinding.ObservableBoolean isActive, int fieldId) {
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
    private boolean onIsLevelSelectedChanged(android.databinding.ObservableBoolean isLevelSelected, int fieldId) {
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
    private boolean onBottomOffsetChanged(android.databinding.ObservableFloat bottomOffset, int fieldId) {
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
    private boolean onIsLevelOffChanged(android.databinding.ObservableBoolean isLevelOff, int fieldId) {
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
    private boolean onViewModelChanged(dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel viewModel, int fieldId) {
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
        synchronized(this) {
            // Swap-and-clear under the lock. Changes that land while the views are being updated
            // set new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean hasDescriptors = null;
        boolean hasDescriptorsGet = false;
        int levelListVisibility = 0;
        boolean isCheckedGet = false;
        android.support.v7.widget.RecyclerView.LayoutManager layoutManagerViewModelLayoutManagerGet = null;
        float bottomOffsetViewModelBottomOffsetGet = 0f;
        android.databinding.ObservableFloat bottomOffset = null;
        boolean isActiveGet = false;
        boolean viewModelIsLevelOffGet = false;
        android.databinding.ObservableBoolean isLevelOff = null;
        int viewModelLevelTitleGet = 0;
        dk.brarono.library.collections.adapters.RecyclerAdapter viewModelAdapterGet = null;
        android.databinding.ObservableList<java.lang.String> transparencyLevelDescriptors = null;
        boolean viewModelIsLevelSelectedGet = false;
        android.databinding.ObservableBoolean isChecked = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> layoutManager = null;
        android.databinding.ObservableInt levelTitle = null;
        dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnTransparencyClickedAndroidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean isLevelSelected = null;
        float titleAlpha = 0f;
        android.databinding.ObservableField<android.widget.CompoundButton.OnCheckedChangeListener> onCheckedChanged = null;
        android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListenerGet = null;
        android.databinding.ObservableBoolean isActive = null;
        int checkBoxVisibility = 0;
        android.databinding.ObservableField<dk.brarono.library.collections.adapters.RecyclerAdapter> adapter = null;

        // 0x1fff covers bits 0x1 to 0x1000. With none set, all reads are skipped, and the apply
        // blocks below, whose masks lie inside it, do nothing.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // 0x1801 is hasDescriptors (0x1) plus new view model (0x800) plus invalidate-all
            // (0x1000). If only hasDescriptors fires, flags are 0x1: this block and the levelList
            // visibility update run, and every other block is skipped.
            if ((dirtyFlags & 0x1801L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasDescriptors
                    hasDescriptors = viewModel.hasDescriptors;
                }
                // Re-registering inside the block keeps slot 0 on whatever hasDescriptors object
                // the current view model holds. With a null view model the slot is cleared and
                // hasDescriptorsGet stays false, which hides the list.
                updateRegistration(0, hasDescriptors);


                if (hasDescriptors != null) {
                    // read viewModel.hasDescriptors.get()
                    hasDescriptorsGet = hasDescriptors.get();
                }
                if((dirtyFlags & 0x1801L) != 0) {
                    if(hasDescriptorsGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // the level list is only shown when there are descriptors
                levelListVisibility = ((hasDescriptorsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1802 holds isChecked (0x2). It drives both the title alpha and the check box
            // state, so both are applied together under the same mask below.
            if ((dirtyFlags & 0x1802L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isChecked
                    isChecked = viewModel.isChecked;
                }
                updateRegistration(1, isChecked);


                if (isChecked != null) {
                    // read viewModel.isChecked.get()
                    isCheckedGet = isChecked.get();
                }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(isCheckedGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // unchecked items have a dimmed title
                titleAlpha = ((isCheckedGet) ? (1.0f) : (0.5f));
            }
            // Recomputed only when the view model itself changes or everything is invalidated. One
            // OnClickListenerImpl is created lazily and reused, pointed at the current view model.
            // With a null view model the local stays null and the root's click listener is
            // cleared.
            if ((dirtyFlags & 0x1800L) != 0 && viewModel != null) {
                // read viewModel.onTransparencyClicked(android.view.View)
                viewModelOnTransparencyClickedAndroidViewViewOnClickListener = (((mViewModelOnTransparencyClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnTransparencyClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnTransparencyClickedAndroidViewViewOnClickListener).setValue(viewModel));
            }
            // 0x184c joins adapter (0x4), descriptor list (0x8) and layout manager (0x40) with
            // 0x1800, because all three go to the level list in one adapter call. A change to any
            // one of them rereads and resends all three.
            if ((dirtyFlags & 0x184cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapter
                    adapter = viewModel.adapter;
                    // read viewModel.transparencyLevelDescriptors
                    transparencyLevelDescriptors = viewModel.transparencyLevelDescriptors;
                    // read viewModel.layoutManager
                    layoutManager = viewModel.layoutManager;
                }
                updateRegistration(2, adapter);
                updateRegistration(3, transparencyLevelDescriptors);
                updateRegistration(6, layoutManager);


                // A null holder leaves the adapter or layout manager null in the adapter call
                // below.
                if (adapter != null) {
                    // read viewModel.adapter.get()
                    viewModelAdapterGet = adapter.get();
                }
                if (layoutManager != null) {
                    // read viewModel.layoutManager.get()
                    layoutManagerViewModelLayoutManagerGet = layoutManager.get();
                }
            }
            // 0x1810 holds levelTitle (0x10). Its int value goes to TextView.setText(int), so it
            // is used as a string resource id.
            if ((dirtyFlags & 0x1810L) != 0) {


                if (viewModel != null) {
                    // read viewModel.levelTitle
                    levelTitle = viewModel.levelTitle;
                }
                updateRegistration(4, levelTitle);


                if (levelTitle != null) {
                    // read viewModel.levelTitle.get()
                    viewModelLevelTitleGet = levelTitle.get();
                }
            }
            // 0x1920 holds onCheckedChanged (0x20) and isLevelSelected (0x100). They are read and
            // registered together because both go to
            // ColorCheckboxViewBindings.setOnCheckChangeListener in one call.
            if ((dirtyFlags & 0x1920L) != 0) {


                if (viewModel != null) {
                    // read viewModel.onCheckedChanged
                    onCheckedChanged = viewModel.onCheckedChanged;
                    // read viewModel.isLevelSelected
                    isLevelSelected = viewModel.isLevelSelected;
                }
                updateRegistration(5, onCheckedChanged);
                updateRegistration(8, isLevelSelected);


                if (onCheckedChanged != null) {
                    // read viewModel.onCheckedChanged.get()
                    checkedChangeListenerGet = onCheckedChanged.get();
                }
                if (isLevelSelected != null) {
                    // read viewModel.isLevelSelected.get()
                    viewModelIsLevelSelectedGet = isLevelSelected.get();
                }
            }
            // 0x1880 holds isActive (0x80), which enables the check box. A missing holder leaves
            // it false, which disables the check box.
            if ((dirtyFlags & 0x1880L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isActive
                    isActive = viewModel.isActive;
                }
                updateRegistration(7, isActive);


                if (isActive != null) {
                    // read viewModel.isActive.get()
                    isActiveGet = isActive.get();
                }
            }
            // 0x1a00 holds bottomOffset (0x200), which becomes the root's bottom padding. A
            // missing holder gives 0f.
            if ((dirtyFlags & 0x1a00L) != 0) {


                if (viewModel != null) {
                    // read viewModel.bottomOffset
                    bottomOffset = viewModel.bottomOffset;
                }
                updateRegistration(9, bottomOffset);


                if (bottomOffset != null) {
                    // read viewModel.bottomOffset.get()
                    bottomOffsetViewModelBottomOffsetGet = bottomOffset.get();
                }
            }
            // 0x1c00 holds isLevelOff (0x400), which is used only for the check box visibility.
            if ((dirtyFlags & 0x1c00L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLevelOff
                    isLevelOff = viewModel.isLevelOff;
                }
                updateRegistration(10, isLevelOff);


                if (isLevelOff != null) {
                    // read viewModel.isLevelOff.get()
                    viewModelIsLevelOffGet = isLevelOff.get();
                }
                if((dirtyFlags & 0x1c00L) != 0) {
                    if(viewModelIsLevelOffGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // the check box is hidden for the "off" level
                checkBoxVisibility = ((viewModelIsLevelOffGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Each view update is guarded by the same mask as the block that computed its value, so a
        // skipped block never pushes its default locals onto a view.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.rootLayout.setOnClickListener(viewModelOnTransparencyClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, bottomOffsetViewModelBottomOffsetGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.titleView.setText(viewModelLevelTitleGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // View.setAlpha needs API 11, so older builds skip the dimming while the check state
            // is still set.
            if(getBuildSdkInt() >= 11) {
                this.titleView.setAlpha(titleAlpha);
            }
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, isCheckedGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.levelList.setVisibility(levelListVisibility);
        }
        if ((dirtyFlags & 0x184cL) != 0) {

            // The descriptor list is passed as the ObservableList itself, not a value read from
            // it.
            dk.brarono.beoplay.viewmodels.bindings.RecyclerViewBindings.setRecyclerViewTransparencyDescriptorStuff(this.levelList, viewModelAdapterGet, layoutManagerViewModelLayoutManagerGet, transparencyLevelDescriptors);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.checkBox.setEnabled(isActiveGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.checkBox.setVisibility(checkBoxVisibility);
        }
        if ((dirtyFlags & 0x1920L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.ColorCheckboxViewBindings.setOnCheckChangeListener(this.checkBox, checkedChangeListenerGet, viewModelIsLevelSelectedGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to. It is replaced on each rebind that
         * recomputes the listener.
         */
        private dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller install no click listener
            // instead of one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onTransparencyClicked(view); 
        }
    }

    @NonNull
    public static dk.brarono.beoplay.databinding.ViewSelectTransparencyItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, as the other overloads without a component
        // argument also do.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static dk.brarono.beoplay.databinding.ViewSelectTransparencyItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (dk.brarono.beoplay.databinding.ViewSelectTransparencyItemBinding)android.databinding.DataBindingUtil.<ViewSelectTransparencyItemBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_select_transparency_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static dk.brarono.beoplay.databinding.ViewSelectTransparencyItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static dk.brarono.beoplay.databinding.ViewSelectTransparencyItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller adds the returned root. The view
        // then goes through bind's tag check.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_select_transparency_item, null, false), bindingComponent);
    }
    @NonNull
    public static dk.brarono.beoplay.databinding.ViewSelectTransparencyItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static dk.brarono.beoplay.databinding.ViewSelectTransparencyItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's tag. This includes a root this class has
        // already bound, since the constructor clears that tag to null.
        if (!"layout/view_select_transparency_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new dk.brarono.beoplay.databinding.ViewSelectTransparencyItemBinding(bindingComponent, view);
    }
}
