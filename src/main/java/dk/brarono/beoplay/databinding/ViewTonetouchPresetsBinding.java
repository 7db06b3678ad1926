/*
 * Binds the tonetouch presets screen to a TonetouchPresetsViewModel. The screen is a ScrollView, a
 * LinearLayout, two TypefaceTextView titles and two PresetsList views, one for saved presets and
 * one for default presets. Seven observables on the view model are watched in slots 0 to 6, each
 * with its own dirty bit. One more bit marks a new view model and another marks a full refresh.
 * executeBindings rereads only the observables whose bits are set, or all of them when either
 * shared bit is set. It pushes the values through LinearLayoutBindings, ViewBindings and
 * PresetsListBinding.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.bindings.LinearLayoutBindings;
import dk.brarono.beoplay.viewmodels.bindings.PresetsListBinding;
import dk.brarono.beoplay.viewmodels.bindings.ViewBindings;
import dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetViewModel;
import dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetsViewModel;
import dk.brarono.beoplay.widgets.PresetsList;
import dk.brarono.beoplay.widgets.TypefaceTextView;

public class ViewTonetouchPresetsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final TypefaceTextView mboundView2;
    /**
     * mboundView3 shows savedPresets and mboundView5 shows defaultPresets. mboundView2 and
     * mboundView4 are text views whose visibility follows savedPresetsTitleVisibility and
     * beoPresetsTitleVisibility.
     */
    private final PresetsList mboundView3;
    private final TypefaceTextView mboundView4;
    private final PresetsList mboundView5;
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    // variables
    private TonetouchPresetsViewModel mViewModel;

    /**
     * Bits 0x1 to 0x40 follow slots 0 to 6: saved animate, saved title visibility, saved list,
     * default list, transition type, default animate and beo title visibility. 0x80 marks a new
     * view model and 0x100 a full refresh, so 0x1ff covers all. The starting -1 is replaced by
     * 0x100 in the constructor.
     */
    private long mDirtyFlags = -1L;
    public ViewTonetouchPresetsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven observable slots are declared, but only six views, indices 0 to 5, are mapped.
        // Each view's tag is cleared after the cast.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (PresetsList) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (PresetsList) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so this single bit rereads and
                // reapplies all seven values.
                mDirtyFlags = 0x100L;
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
            case 3 :
                setViewModel((TonetouchPresetsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x80, which is also part of every mask, so a new view model refreshes every view.
     * The view model object is not registered itself, so only its seven observables report later
     * changes.
     */
    public void setViewModel(TonetouchPresetsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public TonetouchPresetsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one handler. For change id 0 the handler ORs in that slot's bit, 1 <<
        // n for slot n (slot 4 gives 0x10), and returns true. Other ids and unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onSavedPresetsAnimateChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSavedPresetsTitleVisibilityChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onSavedPresetsChanged((ObservableArrayList<TonetouchPresetViewModel>) object, fieldId);
            case 3 :
                return onDefaultPresetsChanged((ObservableArrayList<TonetouchPresetViewModel>) object, fieldId);
            case 4 :
                return onTransitionTypeChanged((ObservableInt) object, fieldId);
            case 5 :
                return onDefaultPresetsAnimateChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onBeoPresetsTitleVisibilityChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onSavedPresetsAnimateChanged(ObservableBoolean SavedPresetsAnimate, int fieldId) {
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
    private boolean onSavedPresetsTitleVisibilityChanged(ObservableField<Boolean> SavedPresetsTitleVisibility, int fieldId) {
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
    private boolean onSavedPresetsChanged(ObservableArrayList<TonetouchPresetViewModel> SavedPresets, int fieldId) {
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
    private boolean onDefaultPresetsChanged(ObservableArrayList<TonetouchPresetViewModel> DefaultPresets, int fieldId) {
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
    private boolean onTransitionTypeChanged(ObservableInt TransitionType, int fieldId) {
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
    private boolean onDefaultPresetsAnimateChanged(ObservableBoolean DefaultPresetsAnimate, int fieldId) {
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
    private boolean onBeoPresetsTitleVisibilityChanged(ObservableField<Boolean> BeoPresetsTitleVisibility, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change during binding sets a fresh bit
        // and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or one of its fields is
        // null. Flags and visibility get false, the transition type gets 0 and both lists get
        // null.
        ObservableBoolean savedPresetsAnimateObservable = null;
        Boolean savedPresetsTitleVisibilityGet = null;
        int transitionTypeGet = 0;
        ObservableArrayList<TonetouchPresetViewModel> savedPresets = null;
        boolean savedPresetsAnimateGet = false;
        boolean defaultPresetsAnimateGet = false;
        ObservableBoolean defaultPresetsAnimateObservable = null;
        boolean savedPresetsTitleVisibilityGetBoolean = false;
        TonetouchPresetsViewModel viewModel = mViewModel;
        ObservableField<Boolean> savedPresetsTitleVisibility = null;
        Boolean beoPresetsTitleVisibilityGet = null;
        ObservableArrayList<TonetouchPresetViewModel> defaultPresets = null;
        ObservableInt transitionType = null;
        ObservableField<Boolean> beoPresetsTitleVisibility = null;
        boolean beoPresetsTitleVisibilityGetBoolean1 = false;

        // 0x1ff covers every bit, so this outer test passes whenever anything is pending. The
        // inner blocks then narrow the work to each value.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // Each inner mask is 0x180 plus one slot bit, so 0x181 means saved animate
                // changed, a new view model or a full refresh. The observable is registered in its
                // slot before its value is read, so a later set calls back into onFieldChange.
                if ((dirtyFlags & 0x181L) != 0) {
                        // read viewModel.savedPresetsAnimate
                        savedPresetsAnimateObservable = null;
                        if (viewModel != null) {
                            savedPresetsAnimateObservable = viewModel.savedPresetsAnimate;
                        }
                        updateRegistration(0, savedPresetsAnimateObservable);


                        if (savedPresetsAnimateObservable != null) {
                            // ObservableBoolean.get returns a primitive, so no unboxing step is
                            // needed here, unlike the two Boolean fields.
                            savedPresetsAnimateGet = savedPresetsAnimateObservable.get();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        // read viewModel.savedPresetsTitleVisibility
                        savedPresetsTitleVisibility = null;
                        if (viewModel != null) {
                            savedPresetsTitleVisibility = viewModel.savedPresetsTitleVisibility;
                        }
                        updateRegistration(1, savedPresetsTitleVisibility);


                        if (savedPresetsTitleVisibility != null) {
                            // read viewModel.savedPresetsTitleVisibility.get()
                            savedPresetsTitleVisibilityGet = savedPresetsTitleVisibility.get();
                        }


                        // safeUnbox yields false for a null Boolean. An ObservableField holding no
                        // value therefore gives false instead of failing on unboxing.
                        savedPresetsTitleVisibilityGetBoolean = DynamicUtil.safeUnbox(savedPresetsTitleVisibilityGet);
                }
                if ((dirtyFlags & 0x184L) != 0) {
                        // read viewModel.savedPresets
                        savedPresets = null;
                        if (viewModel != null) {
                            savedPresets = viewModel.savedPresets;
                        }
                        // Lists are registered but not unwrapped: the list object itself goes to
                        // PresetsListBinding.setPresets. Its slot, 2 here or 3 below, lets list
                        // changes set bit 0x4 or 0x8.
                        updateRegistration(2, savedPresets);
                }
                if ((dirtyFlags & 0x188L) != 0) {
                        // read viewModel.defaultPresets
                        defaultPresets = null;
                        if (viewModel != null) {
                            defaultPresets = viewModel.defaultPresets;
                        }
                        updateRegistration(3, defaultPresets);
                }
                // For example, a set on transitionType sets only 0x10. Of the inner masks only
                // 0x190 shares that bit, so just this block runs and only the LinearLayout
                // receives the new value.
                if ((dirtyFlags & 0x190L) != 0) {
                        // read viewModel.transitionType
                        transitionType = null;
                        if (viewModel != null) {
                            transitionType = viewModel.transitionType;
                        }
                        updateRegistration(4, transitionType);


                        if (transitionType != null) {
                            transitionTypeGet = transitionType.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                        // read viewModel.defaultPresetsAnimate
                        defaultPresetsAnimateObservable = null;
                        if (viewModel != null) {
                            defaultPresetsAnimateObservable = viewModel.defaultPresetsAnimate;
                        }
                        updateRegistration(5, defaultPresetsAnimateObservable);


                        if (defaultPresetsAnimateObservable != null) {
                            defaultPresetsAnimateGet = defaultPresetsAnimateObservable.get();
                        }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                        // read viewModel.beoPresetsTitleVisibility
                        beoPresetsTitleVisibility = null;
                        if (viewModel != null) {
                            beoPresetsTitleVisibility = viewModel.beoPresetsTitleVisibility;
                        }
                        updateRegistration(6, beoPresetsTitleVisibility);


                        if (beoPresetsTitleVisibility != null) {
                            // read viewModel.beoPresetsTitleVisibility.get()
                            beoPresetsTitleVisibilityGet = beoPresetsTitleVisibility.get();
                        }


                        beoPresetsTitleVisibilityGetBoolean1 = DynamicUtil.safeUnbox(beoPresetsTitleVisibilityGet);
                }
        }
        // The apply steps reuse the inner masks, so a value is pushed only when it was read on
        // this pass. Otherwise its local still holds the default and goes unused.
        if ((dirtyFlags & 0x190L) != 0) {
            LinearLayoutBindings.setTransitionType(this.mboundView1, transitionTypeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindings.setVisibility(this.mboundView2, savedPresetsTitleVisibilityGetBoolean);
        }
        // On the saved list the animate flag is applied before the presets, so when both are dirty
        // the PresetsList gets the flag first. The default list, mboundView5, follows the same
        // order below.
        if ((dirtyFlags & 0x181L) != 0) {
            PresetsListBinding.setAnimate(this.mboundView3, savedPresetsAnimateGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // savedPresets is null here when the view model is null, and that null is passed on.
            PresetsListBinding.setPresets(this.mboundView3, savedPresets);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // mboundView4's visibility comes from beoPresetsTitleVisibility, which has its own
            // slot 6 and bit 0x40.
            ViewBindings.setVisibility(this.mboundView4, beoPresetsTitleVisibilityGetBoolean1);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            PresetsListBinding.setAnimate(this.mboundView5, defaultPresetsAnimateGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            PresetsListBinding.setPresets(this.mboundView5, defaultPresets);
        }
    }

    public static ViewTonetouchPresetsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTonetouchPresetsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewTonetouchPresetsBinding)DataBindingUtil.<ViewTonetouchPresetsBinding>inflate(inflater, R.layout.view_tonetouch_presets, root, attachToRoot, bindingComponent);
    }
    public static ViewTonetouchPresetsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTonetouchPresetsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.view_tonetouch_presets, null, false), bindingComponent);
    }
    public static ViewTonetouchPresetsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTonetouchPresetsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag is refused with a RuntimeException naming the tag
        // it has.
        if (!"layout/view_tonetouch_presets_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTonetouchPresetsBinding(bindingComponent, view);
    }
}
