/*
 * Binds the OTA progress screen layout to an OTAViewModel. Each of seventeen ObservableFields on
 * the view model, plus the view model itself, owns one bit in a long dirty mask. onFieldChange
 * handlers set a field's bit, setViewModel sets bit 0x20000 and invalidateAll sets bit 0x40000,
 * and each then requests a rebind. executeBindings snapshots and clears the mask under the
 * object's lock, re-reads and re-registers only the fields that are due, and pushes their values
 * into the views through the app's static binding adapters. Two cached listener objects forward
 * the finish and support layout clicks to the current view model, and the static inflate and bind
 * factories create instances from the view_ota layout.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import dk.brarono.beoplay.R;

/**
 * Holds the views of the inflated layout as final fields. Only finishButtonLayout,
 * supportButtonLayout and buttons are public; the rest are written solely from executeBindings.
 */
public class ViewOtaBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null here and resolves every
     * view from this layout's own hierarchy.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that are found by id rather than by a binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.buttons goes to slot 13, which the constructor reads back as the buttons field.
        sViewsWithIds.put(R.id.buttons, 13);
    }
    // views
    public final android.widget.FrameLayout finishButtonLayout;
    // variables
    private dk.brarono.beoplay.viewmodels.ota.OTAViewModel mViewModel;
    /**
     * Reused across rebinds, so a new view model only swaps the target inside the same listener.
     * It stays null until the first rebind that has a non-null view model.
     */
    private dk.brarono.beoplay.databinding.ViewOtaBinding.OnClickListenerImpl mSupportButtonLayoutAndroidViewViewOnClickListener;
    /**
     * Same reuse rule as the support listener, but it forwards finish clicks.
     */
    private dk.brarono.beoplay.databinding.ViewOtaBinding.OnClickListenerImpl1 mFinishButtonLayoutAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Looked up only by id through sViewsWithIds; executeBindings never writes to it.
     */
    public final android.widget.RelativeLayout buttons;
    /**
     * Slot 0 of the bindings array.
     */
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Progress ring fed from the view model's progress value.
     */
    private final dk.brarono.beoplay.widgets.CircularProgressBar mboundView1;
    /**
     * Label of the support button, set from supportButtonText.
     */
    private final dk.brarono.beoplay.widgets.TypefaceTextView mboundView12;
    /**
     * Icon whose visibility follows otaCompletedIconVisible.
     */
    private final android.widget.ImageView mboundView2;
    /**
     * Icon whose visibility follows otaFailIconVisible.
     */
    private final android.widget.ImageView mboundView3;
    /**
     * Row whose visibility follows otaPercentagesVisible, set through LinearLayoutBindings.
     */
    private final android.widget.LinearLayout mboundView4;
    /**
     * Integer part of the percentage; its text and its minimum width come from two separate
     * fields.
     */
    private final dk.brarono.beoplay.widgets.TypefaceTextView mboundView5;
    /**
     * Only its visibility is bound, from decimalPointVisible.
     */
    private final dk.brarono.beoplay.widgets.TypefaceTextView mboundView6;
    /**
     * Decimal part of the percentage; its text, minimum width and visibility come from three
     * separate fields.
     */
    private final dk.brarono.beoplay.widgets.TypefaceTextView mboundView7;
    /**
     * Description text, with visibility bound independently from processDescriptionVisible.
     */
    private final dk.brarono.beoplay.widgets.TypefaceTextView mboundView8;
    /**
     * Estimation text, with visibility bound independently from processEstimationVisible.
     */
    private final dk.brarono.beoplay.widgets.TypefaceTextView mboundView9;
    /**
     * Visibility comes from supportButtonVisible, and clicks go to the support listener.
     */
    public final android.widget.FrameLayout supportButtonLayout;

    /**
     * Must be given the root of a view_ota layout; the static bind method checks the root's tag
     * before calling this.
     */
    public ViewOtaBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 is the number of observable registration slots, 0 to 17, one for each
        // updateRegistration id used in this class.
        super(bindingComponent, root, 18);
        // mapBindings walks the hierarchy and fills a 14-entry array, slots 0 to 13, using each
        // view's binding tag or the sViewsWithIds table. The casts below rely on the layout
        // placing these exact view types in these slots.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.buttons = (android.widget.RelativeLayout) bindings[13];
        this.finishButtonLayout = (android.widget.FrameLayout) bindings[10];
        // The binding tag that located this view is cleared once a reference is held.
        this.finishButtonLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (dk.brarono.beoplay.widgets.CircularProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.supportButtonLayout = (android.widget.FrameLayout) bindings[11];
        this.supportButtonLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // The field initializer starts mDirtyFlags with every bit set, and invalidateAll narrows
        // it to the full-refresh bit 0x40000. It also schedules the first executeBindings, so
        // every view is written even before a view model is set, using null-derived defaults.
        invalidateAll();
    }

    /**
     * Assigns the mask rather than OR-ing into it. Bit 0x40000 appears in every mask tested by
     * executeBindings, so it alone forces every block to run, and any narrower pending bits become
     * redundant.
     */
    @Override
    public void invalidateAll() {
        // The monitor on this object guards mDirtyFlags, which the change handlers and
        // executeBindings also touch under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit has not yet been consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point for setting variables by id. Id 3 is the only variable this layout
     * handles, and it routes to setViewModel. Any other id returns false, telling the caller the
     * variable does not belong here. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
                case 3 :
                    setViewModel((dk.brarono.beoplay.viewmodels.ota.OTAViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    public void setViewModel(dk.brarono.beoplay.viewmodels.ota.OTAViewModel ViewModel) {
        // Registering in slot 17 lets the view model's own whole-object notifications reach
        // onChangeViewModel. Registering a different object moves that listener off the previous
        // view model.
        updateRegistration(17, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20000 is part of every mask in executeBindings. A new view model therefore
            // refreshes every view and re-registers all seventeen field slots against the new
            // instance's fields.
            mDirtyFlags |= 0x20000L;
        }
        // Lets anything observing this binding learn that variable 3 changed.
        notifyPropertyChanged(3);
        // Schedules executeBindings to consume the bit set above.
        super.requestRebind();
    }
    /**
     * Returns the last value passed to setViewModel, which may be null.
     */
    public dk.brarono.beoplay.viewmodels.ota.OTAViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Dispatches a change callback from registration slot localFieldId to the handler for that
     * slot. Slot numbers match the updateRegistration calls in executeBindings and setViewModel.
     * An unknown slot returns false, which tells the framework that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is unchecked, but slot 0 is only ever registered with
                // otaCompletedIconVisible, so the type holds. The same pairing holds for every
                // case below.
                return onChangeViewModelOtaCompletedIconVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProcessDescriptionVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelProcessPercentageIntMinWidth((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelProcessPercentageDecimal((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSupportButtonVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFinishButtonVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelProgress((android.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeViewModelOtaFailIconVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelProcessPercentageDecimalMinWidth((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelProcessEstimationVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelDecimalPartVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelProcessDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelDecimalPointVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelProcessPercentageInt((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelProcessEstimation((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelOtaPercentagesVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelSupportButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                // Slot 17 is the view model itself, registered by setViewModel.
                return onChangeViewModel((dk.brarono.beoplay.viewmodels.ota.OTAViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler here reacts only to fieldId 0, the whole-object id that ObservableField uses
     * when its value is set. It ORs its own bit into mDirtyFlags and returns true to request a
     * rebind; any other field id returns false. The bit is 1 shifted left by the slot number, so
     * slot 0 uses 0x1.
     */
    private boolean onChangeViewModelOtaCompletedIconVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelOtaCompletedIconVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR keeps the bits of other fields that changed since the last pass, so
                        // several changes coalesce into one executeBindings run.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2, drives the description's visibility.
     */
    private boolean onChangeViewModelProcessDescriptionVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelProcessDescriptionVisible, int fieldId) {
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
    /**
     * Slot 2, bit 0x4, drives the minimum width of the integer percentage text.
     */
    private boolean onChangeViewModelProcessPercentageIntMinWidth(android.databinding.ObservableField<java.lang.Integer> ViewModelProcessPercentageIntMinWidth, int fieldId) {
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
    /**
     * Slot 3, bit 0x8, drives the decimal percentage text.
     */
    private boolean onChangeViewModelProcessPercentageDecimal(android.databinding.ObservableField<java.lang.String> ViewModelProcessPercentageDecimal, int fieldId) {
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
    /**
     * Slot 4, bit 0x10, drives the support layout's visibility.
     */
    private boolean onChangeViewModelSupportButtonVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelSupportButtonVisible, int fieldId) {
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
    /**
     * Slot 5, bit 0x20, drives the finish layout's visibility.
     */
    private boolean onChangeViewModelFinishButtonVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelFinishButtonVisible, int fieldId) {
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
    /**
     * Slot 6, bit 0x40, drives the progress ring.
     */
    private boolean onChangeViewModelProgress(android.databinding.ObservableField<java.lang.Float> ViewModelProgress, int fieldId) {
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
    /**
     * Slot 7, bit 0x80, drives the fail icon's visibility.
     */
    private boolean onChangeViewModelOtaFailIconVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelOtaFailIconVisible, int fieldId) {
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
    /**
     * Slot 8, bit 0x100, drives the minimum width of the decimal percentage text.
     */
    private boolean onChangeViewModelProcessPercentageDecimalMinWidth(android.databinding.ObservableField<java.lang.Integer> ViewModelProcessPercentageDecimalMinWidth, int fieldId) {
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
    /**
     * Slot 9, bit 0x200, drives the estimation's visibility.
     */
    private boolean onChangeViewModelProcessEstimationVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelProcessEstimationVisible, int fieldId) {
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
    /**
     * Slot 10, bit 0x400, drives the decimal part's visibility.
     */
    private boolean onChangeViewModelDecimalPartVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelDecimalPartVisible, int fieldId) {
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
    /**
     * Slot 11, bit 0x800, drives the description text.
     */
    private boolean onChangeViewModelProcessDescription(android.databinding.ObservableField<java.lang.String> ViewModelProcessDescription, int fieldId) {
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
    /**
     * Slot 12, bit 0x1000, drives the decimal point's visibility.
     */
    private boolean onChangeViewModelDecimalPointVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelDecimalPointVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000, drives the integer percentage text.
     */
    private boolean onChangeViewModelProcessPercentageInt(android.databinding.ObservableField<java.lang.String> ViewModelProcessPercentageInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000, drives the estimation text.
     */
    private boolean onChangeViewModelProcessEstimation(android.databinding.ObservableField<java.lang.String> ViewModelProcessEstimation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000, drives the percentages row's visibility.
     */
    private boolean onChangeViewModelOtaPercentagesVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelOtaPercentagesVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000, drives the support button label.
     */
    private boolean onChangeViewModelSupportButtonText(android.databinding.ObservableField<java.lang.String> ViewModelSupportButtonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000, is the same bit setViewModel sets. A whole-object notification from
     * the view model therefore re-reads every field and re-registers slots 0 to 16 against
     * whatever field objects the view model now holds.
     */
    private boolean onChangeViewModel(dk.brarono.beoplay.viewmodels.ota.OTAViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. First, for each due field, it reads the current
     * ObservableField and its value from the view model and re-registers that slot. Then it writes
     * each value to its view. For example, a change to processPercentageInt alone leaves
     * dirtyFlags at 0x2000, so only the 0x62000 blocks run and only mboundView5's text is set. The
     * 0x20000 bit from setViewModel matches every mask, so it refreshes everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives while views are
        // being written sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below are what views receive when the view model or a field is null: false,
        // 0, 0f or a null string.
        float viewModelProgressGet = 0f;
        android.databinding.ObservableField<java.lang.Boolean> viewModelSupportButtonVisible = null;
        dk.brarono.beoplay.databinding.ViewOtaBinding.OnClickListenerImpl viewModelOnSupportClickedListener = null;
        dk.brarono.beoplay.databinding.ViewOtaBinding.OnClickListenerImpl1 viewModelOnFinishClickedListener = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelOtaCompletedIconVisible = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelProcessDescriptionVisible = null;
        int viewModelProcessPercentageIntMinWidthGet = 0;
        android.databinding.ObservableField<java.lang.Integer> viewModelProcessPercentageIntMinWidth = null;
        boolean viewModelOtaCompletedIconVisibleGet = false;
        java.lang.String viewModelSupportButtonTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSupportButtonText = null;
        // Read once into a local, so every block in this pass sees the same view model even if
        // setViewModel runs concurrently.
        dk.brarono.beoplay.viewmodels.ota.OTAViewModel viewModel = mViewModel;
        boolean viewModelFinishButtonVisibleGet = false;
        java.lang.String viewModelProcessPercentageDecimalGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelFinishButtonVisible = null;
        android.databinding.ObservableField<java.lang.String> viewModelProcessPercentageDecimal = null;
        int viewModelProcessPercentageDecimalMinWidthGet = 0;
        android.databinding.ObservableField<java.lang.Integer> viewModelProcessPercentageDecimalMinWidth = null;
        boolean viewModelSupportButtonVisibleGet = false;
        boolean viewModelOtaPercentagesVisibleGet = false;
        boolean viewModelProcessDescriptionVisibleGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelProcessPercentageInt = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelProcessEstimationVisible = null;
        java.lang.String viewModelProcessDescriptionGet = null;
        android.databinding.ObservableField<java.lang.Float> viewModelProgress = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelOtaFailIconVisible = null;
        boolean viewModelOtaFailIconVisibleGet = false;
        boolean viewModelProcessEstimationVisibleGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelOtaPercentagesVisible = null;
        java.lang.String viewModelProcessPercentageIntGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelDecimalPartVisible = null;
        boolean viewModelDecimalPartVisibleGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelDecimalPointVisible = null;
        android.databinding.ObservableField<java.lang.String> viewModelProcessDescription = null;
        android.databinding.ObservableField<java.lang.String> viewModelProcessEstimation = null;
        boolean viewModelDecimalPointVisibleGet = false;
        java.lang.String viewModelProcessEstimationGet = null;

        // 0x7ffff covers all 19 bits: slots 0 to 16 plus the view-model and full-refresh bits.
        // With none set, the whole read phase is skipped.
        if ((dirtyFlags & 0x7ffffL) != 0) {


            // Each mask pairs one field bit with 0x60000, the view-model and full-refresh bits. A
            // field is therefore re-read when it changed itself or when everything must be
            // refreshed.
            if ((dirtyFlags & 0x60001L) != 0) {
                    // read viewModel != null ? viewModel.otaCompletedIconVisible : null
                    viewModelOtaCompletedIconVisible = ((viewModel != null) ? viewModel.otaCompletedIconVisible : null);
                    // Re-registering on every read moves the slot's listener to whichever
                    // ObservableField the view model currently holds, and unregisters the slot
                    // when that field is null.
                    updateRegistration(0, viewModelOtaCompletedIconVisible);
                    // read viewModel.otaCompletedIconVisible.get()
                    viewModelOtaCompletedIconVisibleGet = DynamicUtil.safeUnbox(viewModelOtaCompletedIconVisible != null ? viewModelOtaCompletedIconVisible.get() : null);
            }
            // Slot 1 uses bit 0x2 plus the two refresh bits.
            if ((dirtyFlags & 0x60002L) != 0) {
                    // read viewModel != null ? viewModel.processDescriptionVisible : null
                    viewModelProcessDescriptionVisible = ((viewModel != null) ? viewModel.processDescriptionVisible : null);
                    updateRegistration(1, viewModelProcessDescriptionVisible);
                    // read viewModel.processDescriptionVisible.get()
                    viewModelProcessDescriptionVisibleGet = DynamicUtil.safeUnbox(viewModelProcessDescriptionVisible != null ? viewModelProcessDescriptionVisible.get() : null);
            }
            // The listeners depend only on the view model, so this block uses the bare 0x60000
            // mask. When the view model is null, both listener locals stay null.
            if ((dirtyFlags & 0x60000L) != 0 && viewModel != null) {
                    // click listeners are cached and only created for a non-null view model
                    if (mSupportButtonLayoutAndroidViewViewOnClickListener == null) {
                        mSupportButtonLayoutAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue retargets the cached listener and returns it. It returns null only
                    // for a null argument, which the enclosing check already rules out.
                    viewModelOnSupportClickedListener = mSupportButtonLayoutAndroidViewViewOnClickListener.setValue(viewModel);
                    if (mFinishButtonLayoutAndroidViewViewOnClickListener == null) {
                        mFinishButtonLayoutAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    // The finish listener is retargeted the same way as the support listener.
                    viewModelOnFinishClickedListener = mFinishButtonLayoutAndroidViewViewOnClickListener.setValue(viewModel);
            }
            // A missing width unboxes to 0.
            if ((dirtyFlags & 0x60004L) != 0) {

                    // read viewModel != null ? viewModel.processPercentageIntMinWidth : null
                    viewModelProcessPercentageIntMinWidth = ((viewModel != null) ? viewModel.processPercentageIntMinWidth : null);
                    updateRegistration(2, viewModelProcessPercentageIntMinWidth);
                    // read viewModel.processPercentageIntMinWidth.get()
                    viewModelProcessPercentageIntMinWidthGet = DynamicUtil.safeUnbox(viewModelProcessPercentageIntMinWidth != null ? viewModelProcessPercentageIntMinWidth.get() : null);
            }
            // Strings pass through without unboxing, so a null field leaves the text value null.
            if ((dirtyFlags & 0x60008L) != 0) {

                    // read viewModel != null ? viewModel.processPercentageDecimal : null
                    viewModelProcessPercentageDecimal = ((viewModel != null) ? viewModel.processPercentageDecimal : null);
                    updateRegistration(3, viewModelProcessPercentageDecimal);
                    // read viewModel.processPercentageDecimal.get()
                    viewModelProcessPercentageDecimalGet = viewModelProcessPercentageDecimal != null ? viewModelProcessPercentageDecimal.get() : null;
            }
            if ((dirtyFlags & 0x60010L) != 0) {

                    // read viewModel != null ? viewModel.supportButtonVisible : null
                    viewModelSupportButtonVisible = ((viewModel != null) ? viewModel.supportButtonVisible : null);
                    updateRegistration(4, viewModelSupportButtonVisible);
                    // read viewModel.supportButtonVisible.get()
                    viewModelSupportButtonVisibleGet = DynamicUtil.safeUnbox(viewModelSupportButtonVisible != null ? viewModelSupportButtonVisible.get() : null);
            }
            if ((dirtyFlags & 0x60020L) != 0) {

                    // read viewModel != null ? viewModel.finishButtonVisible : null
                    viewModelFinishButtonVisible = ((viewModel != null) ? viewModel.finishButtonVisible : null);
                    updateRegistration(5, viewModelFinishButtonVisible);
                    // read viewModel.finishButtonVisible.get()
                    viewModelFinishButtonVisibleGet = DynamicUtil.safeUnbox(viewModelFinishButtonVisible != null ? viewModelFinishButtonVisible.get() : null);
            }
            // A null progress value unboxes to 0f.
            if ((dirtyFlags & 0x60040L) != 0) {

                    // read viewModel != null ? viewModel.progress : null
                    viewModelProgress = ((viewModel != null) ? viewModel.progress : null);
                    updateRegistration(6, viewModelProgress);
                    // read viewModel.progress.get()
                    viewModelProgressGet = DynamicUtil.safeUnbox(viewModelProgress != null ? viewModelProgress.get() : null);
            }
            if ((dirtyFlags & 0x60080L) != 0) {

                    // read viewModel != null ? viewModel.otaFailIconVisible : null
                    viewModelOtaFailIconVisible = ((viewModel != null) ? viewModel.otaFailIconVisible : null);
                    updateRegistration(7, viewModelOtaFailIconVisible);
                    // read viewModel.otaFailIconVisible.get()
                    viewModelOtaFailIconVisibleGet = DynamicUtil.safeUnbox(viewModelOtaFailIconVisible != null ? viewModelOtaFailIconVisible.get() : null);
            }
            if ((dirtyFlags & 0x60100L) != 0) {

                    // read viewModel != null ? viewModel.processPercentageDecimalMinWidth : null
                    viewModelProcessPercentageDecimalMinWidth = ((viewModel != null) ? viewModel.processPercentageDecimalMinWidth : null);
                    updateRegistration(8, viewModelProcessPercentageDecimalMinWidth);
                    // read viewModel.processPercentageDecimalMinWidth.get()
                    viewModelProcessPercentageDecimalMinWidthGet = DynamicUtil.safeUnbox(viewModelProcessPercentageDecimalMinWidth != null ? viewModelProcessPercentageDecimalMinWidth.get() : null);
            }
            if ((dirtyFlags & 0x60200L) != 0) {

                    // read viewModel != null ? viewModel.processEstimationVisible : null
                    viewModelProcessEstimationVisible = ((viewModel != null) ? viewModel.processEstimationVisible : null);
                    updateRegistration(9, viewModelProcessEstimationVisible);
                    // read viewModel.processEstimationVisible.get()
                    viewModelProcessEstimationVisibleGet = DynamicUtil.safeUnbox(viewModelProcessEstimationVisible != null ? viewModelProcessEstimationVisible.get() : null);
            }
            if ((dirtyFlags & 0x60400L) != 0) {

                    // read viewModel != null ? viewModel.decimalPartVisible : null
                    viewModelDecimalPartVisible = ((viewModel != null) ? viewModel.decimalPartVisible : null);
                    updateRegistration(10, viewModelDecimalPartVisible);
                    // read viewModel.decimalPartVisible.get()
                    viewModelDecimalPartVisibleGet = DynamicUtil.safeUnbox(viewModelDecimalPartVisible != null ? viewModelDecimalPartVisible.get() : null);
            }
            if ((dirtyFlags & 0x60800L) != 0) {

                    // read viewModel != null ? viewModel.processDescription : null
                    viewModelProcessDescription = ((viewModel != null) ? viewModel.processDescription : null);
                    updateRegistration(11, viewModelProcessDescription);
                    // read viewModel.processDescription.get()
                    viewModelProcessDescriptionGet = viewModelProcessDescription != null ? viewModelProcessDescription.get() : null;
            }
            if ((dirtyFlags & 0x61000L) != 0) {

                    // read viewModel != null ? viewModel.decimalPointVisible : null
                    viewModelDecimalPointVisible = ((viewModel != null) ? viewModel.decimalPointVisible : null);
                    updateRegistration(12, viewModelDecimalPointVisible);
                    // read viewModel.decimalPointVisible.get()
                    viewModelDecimalPointVisibleGet = DynamicUtil.safeUnbox(viewModelDecimalPointVisible != null ? viewModelDecimalPointVisible.get() : null);
            }
            if ((dirtyFlags & 0x62000L) != 0) {

                    // read viewModel != null ? viewModel.processPercentageInt : null
                    viewModelProcessPercentageInt = ((viewModel != null) ? viewModel.processPercentageInt : null);
                    updateRegistration(13, viewModelProcessPercentageInt);
                    // read viewModel.processPercentageInt.get()
                    viewModelProcessPercentageIntGet = viewModelProcessPercentageInt != null ? viewModelProcessPercentageInt.get() : null;
            }
            if ((dirtyFlags & 0x64000L) != 0) {

                    // read viewModel != null ? viewModel.processEstimation : null
                    viewModelProcessEstimation = ((viewModel != null) ? viewModel.processEstimation : null);
                    updateRegistration(14, viewModelProcessEstimation);
                    // read viewModel.processEstimation.get()
                    viewModelProcessEstimationGet = viewModelProcessEstimation != null ? viewModelProcessEstimation.get() : null;
            }
            if ((dirtyFlags & 0x68000L) != 0) {

                    // read viewModel != null ? viewModel.otaPercentagesVisible : null
                    viewModelOtaPercentagesVisible = ((viewModel != null) ? viewModel.otaPercentagesVisible : null);
                    updateRegistration(15, viewModelOtaPercentagesVisible);
                    // read viewModel.otaPercentagesVisible.get()
                    viewModelOtaPercentagesVisibleGet = DynamicUtil.safeUnbox(viewModelOtaPercentagesVisible != null ? viewModelOtaPercentagesVisible.get() : null);
            }
            // 0x70000 is bit 16 for supportButtonText plus the two refresh bits.
            if ((dirtyFlags & 0x70000L) != 0) {

                    // read viewModel != null ? viewModel.supportButtonText : null
                    viewModelSupportButtonText = ((viewModel != null) ? viewModel.supportButtonText : null);
                    updateRegistration(16, viewModelSupportButtonText);
                    // read viewModel.supportButtonText.get()
                    viewModelSupportButtonTextGet = viewModelSupportButtonText != null ? viewModelSupportButtonText.get() : null;
            }
        }
        // Write phase: each block uses the same mask as the read block that produced its value, so
        // a view is written only when its source was re-read in this pass.
        if ((dirtyFlags & 0x60040L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.CircularProgressBarBindings.setProgress(this.mboundView1, viewModelProgressGet);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            // The description view gets its visibility here and its text in a separate block, so
            // either one can update alone.
            dk.brarono.beoplay.viewmodels.bindings.ViewBindings.setVisibility(this.mboundView8, viewModelProcessDescriptionVisibleGet);
        }
        if ((dirtyFlags & 0x62000L) != 0) {

            // Sets the integer part of the percentage from processPercentageInt.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.mboundView5, viewModelProcessPercentageIntGet);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            // mboundView7 is written by three independent blocks: its visibility here, its minimum
            // width from slot 8 and its text from slot 3.
            dk.brarono.beoplay.viewmodels.bindings.ViewBindings.setVisibility(this.mboundView7, viewModelDecimalPartVisibleGet);
        }
        if ((dirtyFlags & 0x60010L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.ViewBindings.setVisibility(this.supportButtonLayout, viewModelSupportButtonVisibleGet);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            // Shows the completed icon from slot 0.
            dk.brarono.beoplay.viewmodels.bindings.ViewBindings.setVisibility(this.mboundView2, viewModelOtaCompletedIconVisibleGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.mboundView9, viewModelProcessEstimationGet);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            // Shows the fail icon from slot 7.
            dk.brarono.beoplay.viewmodels.bindings.ViewBindings.setVisibility(this.mboundView3, viewModelOtaFailIconVisibleGet);
        }
        if ((dirtyFlags & 0x60100L) != 0) {

            // Sets the decimal part's minimum width from slot 8.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setMinWidth(this.mboundView7, viewModelProcessPercentageDecimalMinWidthGet);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.ViewBindings.setVisibility(this.finishButtonLayout, viewModelFinishButtonVisibleGet);
        }
        if ((dirtyFlags & 0x70000L) != 0) {

            // Sets the support button label from slot 16.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.mboundView12, viewModelSupportButtonTextGet);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.mboundView8, viewModelProcessDescriptionGet);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

            // The percentages row uses the LinearLayout adapter rather than
            // ViewBindings.setVisibility.
            dk.brarono.beoplay.viewmodels.bindings.LinearLayoutBindings.setVisible(this.mboundView4, viewModelOtaPercentagesVisibleGet);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.ViewBindings.setVisibility(this.mboundView9, viewModelProcessEstimationVisibleGet);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            // Only the decimal point's visibility is bound; its text comes from the layout.
            dk.brarono.beoplay.viewmodels.bindings.ViewBindings.setVisibility(this.mboundView6, viewModelDecimalPointVisibleGet);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            // Sets the integer part's minimum width from slot 2.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setMinWidth(this.mboundView5, viewModelProcessPercentageIntMinWidthGet);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.mboundView7, viewModelProcessPercentageDecimalGet);
        }
        // Runs for a view-model change or a full refresh. When the view model is null, both locals
        // are null, so any click listeners installed earlier are removed.
        if ((dirtyFlags & 0x60000L) != 0) {

            this.finishButtonLayout.setOnClickListener(viewModelOnFinishClickedListener);
            this.supportButtonLayout.setOnClickListener(viewModelOnSupportClickedListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are sent to; setValue replaces it on each rebind that has a
         * non-null view model.
         */
        private dk.brarono.beoplay.viewmodels.ota.OTAViewModel value;
        public OnClickListenerImpl setValue(dk.brarono.beoplay.viewmodels.ota.OTAViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller install no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's support handler.
            this.value.onSupportClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The view model that finish clicks are sent to; setValue replaces it on each rebind that
         * has a non-null view model.
         */
        private dk.brarono.beoplay.viewmodels.ota.OTAViewModel value;
        public OnClickListenerImpl1 setValue(dk.brarono.beoplay.viewmodels.ota.OTAViewModel value) {
            this.value = value;
            // Same null rule as the support listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's finish handler.
            this.value.onFinishClicked(arg0); 
        }
    }
    /**
     * Uses the default binding component; root and attachToRoot follow the usual LayoutInflater
     * meaning.
     */
    public static ViewOtaBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewOtaBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the view_ota layout and creates this binding for it.
        return android.databinding.DataBindingUtil.<ViewOtaBinding>inflate(inflater, dk.brarono.beoplay.R.layout.view_ota, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default binding component.
     */
    public static ViewOtaBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewOtaBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root, so no
        // layout params from a parent are applied.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.view_ota, null, false), bindingComponent);
    }
    /**
     * Binds an existing view using the default binding component.
     */
    public static ViewOtaBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewOtaBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check runs before any cast, so a view that is not the root of this layout fails
        // with a message naming the tag that was found.
        if (!"layout/view_ota_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first full refresh.
        return new ViewOtaBinding(bindingComponent, view);
    }
}
