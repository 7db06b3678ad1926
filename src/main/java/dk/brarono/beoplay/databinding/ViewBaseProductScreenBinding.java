/*
 * Binds a BaseProductViewModel's observable fields onto the views of the product screen layout,
 * and redraws only the views whose inputs changed. Each observable the view model exposes is
 * registered under a local field id from 0 to 18, and the view model itself under 19. A change
 * notification goes through onFieldChange to a handler that sets the matching bit in mDirtyFlags
 * and schedules a rebind. executeBindings then takes and clears those bits, rereads and
 * re-registers only the affected fields, and pushes the values into the views. Instances come from
 * inflate or bind, and nothing is shown until setViewModel supplies a model.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.BaseProductViewModel;
import dk.brarono.beoplay.viewmodels.bindings.ButtonBindings;
import dk.brarono.beoplay.viewmodels.bindings.FrameLayoutBindings;
import dk.brarono.beoplay.viewmodels.bindings.ImageViewBindings;
import dk.brarono.beoplay.viewmodels.bindings.LinearLayoutBindings;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.widgets.TypefaceTextView;

/**
 * Holds the eleven views found by tag in the layout, the current view model, and one reusable
 * click listener for the title. All view writes happen in executeBindings, which the base class
 * runs after requestRebind.
 */
public class ViewBaseProductScreenBinding extends ViewDataBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views bound only by
     * id, so mapBindings finds views solely through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final MaskableFrameLayout frmMaskAnimated;
    /**
     * headerContainer and title are public so callers can reach them directly; their height, text,
     * color, visibility and alpha are still overwritten on each matching rebind.
     */
    public final LinearLayout headerContainer;
    /**
     * Root view at binding index 0; executeBindings never writes to it, and only its binding tag
     * is cleared.
     */
    private final RelativeLayout mboundView0;
    /**
     * Receives bottom padding from viewModel.bottomOffset.
     */
    private final FrameLayout mboundView1;
    /**
     * Driven by five inputs: onClicked, buttonState, shouldBeVisible, tintColor and
     * broadcastFullHeight, each gated by its own flag.
     */
    private final TypefaceTextView restoreButton;
    /**
     * Target of doAnimationReveal, fed by pointOfOrigin and layoutBackground together.
     */
    private final LinearLayout revealLayout;
    /**
     * Shown exactly when the mask frame is hidden; also aligned by inTheBottom and inTheCenter,
     * and given its image from modification.
     */
    private final ImageView startIcon;
    /**
     * Only receives the icon image; its visibility is never set here.
     */
    private final ImageView startIcon2;
    /**
     * Gets the same alignment and image as startIcon, but its visibility is not tied to hasMask.
     */
    private final ImageView startIcon3;
    /**
     * FrameLayout whose content is replaced by viewModel.child through
     * FrameLayoutBindings.setChild.
     */
    private final FrameLayout startIcon4;
    public final TypefaceTextView title;
    // variables
    private BaseProductViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnTitleClickedAndroidViewViewOnClickListener;

    /**
     * The constructor passes 20 to the base class, one slot for each local field id 0 to 19 used
     * by updateRegistration. mapBindings walks root and returns the 11 tagged views in an array
     * indexed by their tag number.
     */
    public ViewBaseProductScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 20);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Array positions follow the layout's tag numbers, not field order: index 7 is the mask
        // frame and index 4 is the title.
        this.frmMaskAnimated = (MaskableFrameLayout) bindings[7];
        // Clearing each binding tag after capture leaves the view tags free for other uses.
        this.frmMaskAnimated.setTag(null);
        this.headerContainer = (LinearLayout) bindings[3];
        this.headerContainer.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.restoreButton = (TypefaceTextView) bindings[10];
        this.restoreButton.setTag(null);
        this.revealLayout = (LinearLayout) bindings[2];
        this.revealLayout.setTag(null);
        this.startIcon = (ImageView) bindings[5];
        this.startIcon.setTag(null);
        this.startIcon2 = (ImageView) bindings[6];
        this.startIcon2.setTag(null);
        this.startIcon3 = (ImageView) bindings[8];
        this.startIcon3.setTag(null);
        this.startIcon4 = (FrameLayout) bindings[9];
        this.startIcon4.setTag(null);
        this.title = (TypefaceTextView) bindings[4];
        this.title.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full binding. Until it runs, the views show only what the layout
        // itself sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only flag 20 set. Every section mask in
                // executeBindings includes 0x100000 (for example 0x180001 or 0x1c0000), so this
                // one bit forces every field to be reread and every view to be written.
                mDirtyFlags = 0x100000L;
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
        // No nested bindings exist, so there is nothing else to check.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((BaseProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration under slot 19 moves the change listener from the previous view model to
     * this one; passing null only unregisters it. Setting flag 0x80000 is enough to refresh
     * everything, because every section mask also contains that bit. With a null model every read
     * falls back to null, false or 0, and every field slot is unregistered on the next pass.
     */
    public void setViewModel(BaseProductViewModel ViewModel) {
        updateRegistration(19, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Id 3 is the viewModel variable id, as in setVariable; this informs anyone observing this
        // binding object.
        notifyPropertyChanged(3);
        // The rebind is only requested here. The views update later, when executeBindings runs.
        super.requestRebind();
    }

    public BaseProductViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInTheCenter((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelHasMask((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOnClicked((ObservableField<View.OnClickListener>) object, fieldId);
            case 4 :
                return onChangeViewModelPointOfOrigin((ObservableField<Point>) object, fieldId);
            case 5 :
                return onChangeViewModelIcon((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelButtonState((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelBroadcastFullHeight((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelShouldBeVisible((ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelIconMask((ObservableField<Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelChild((ObservableField<View>) object, fieldId);
            case 11 :
                return onChangeViewModelInTheBottom((ObservableField<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelTintColor((ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelBottomOffset((ObservableFloat) object, fieldId);
            case 14 :
                return onChangeViewModelAlpha((ObservableFloat) object, fieldId);
            case 15 :
                return onChangeViewModelLayoutBackground((ObservableField<Drawable>) object, fieldId);
            case 16 :
                return onChangeViewModelFixedHeight((ObservableField<Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelEditMark((ObservableField<Drawable>) object, fieldId);
            case 18 :
                return onChangeViewModelModification((ObservableField<Integer>) object, fieldId);
            case 19 :
                return onChangeViewModel((BaseProductViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 means that all properties of the observable changed
    private boolean onChangeViewModelInTheCenter(ObservableField<Boolean> ViewModelInTheCenter, int fieldId) {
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
    /**
     * Sets flag 1 (0x2), which gates both the read of title and the call to setFirmwareText on the
     * title view.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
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
     * Sets flag 2 (0x4); one change here updates both frmMaskAnimated and startIcon, because the
     * two visibilities come from the same boolean.
     */
    private boolean onChangeViewModelHasMask(ObservableField<Boolean> ViewModelHasMask, int fieldId) {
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
    private boolean onChangeViewModelOnClicked(ObservableField<View.OnClickListener> ViewModelOnClicked, int fieldId) {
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
    private boolean onChangeViewModelPointOfOrigin(ObservableField<Point> ViewModelPointOfOrigin, int fieldId) {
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
    private boolean onChangeViewModelIcon(ObservableField<Integer> ViewModelIcon, int fieldId) {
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
    private boolean onChangeViewModelButtonState(ObservableField<String> ViewModelButtonState, int fieldId) {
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
    private boolean onChangeViewModelBroadcastFullHeight(ObservableField<Boolean> ViewModelBroadcastFullHeight, int fieldId) {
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
    private boolean onChangeViewModelShouldBeVisible(ObservableField<Boolean> ViewModelShouldBeVisible, int fieldId) {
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
    private boolean onChangeViewModelIconMask(ObservableField<Integer> ViewModelIconMask, int fieldId) {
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
    private boolean onChangeViewModelChild(ObservableField<View> ViewModelChild, int fieldId) {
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
    private boolean onChangeViewModelInTheBottom(ObservableField<Boolean> ViewModelInTheBottom, int fieldId) {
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
     * ObservableInt and ObservableFloat also report whole-value changes with id 0, so these
     * handlers behave like the ObservableField ones.
     */
    private boolean onChangeViewModelTintColor(ObservableInt ViewModelTintColor, int fieldId) {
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
    private boolean onChangeViewModelBottomOffset(ObservableFloat ViewModelBottomOffset, int fieldId) {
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
    private boolean onChangeViewModelAlpha(ObservableFloat ViewModelAlpha, int fieldId) {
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
     * Sets flag 15 (0x8000). That bit shares the reveal section with pointOfOrigin, so a new
     * background reruns the reveal animation as well.
     */
    private boolean onChangeViewModelLayoutBackground(ObservableField<Drawable> ViewModelLayoutBackground, int fieldId) {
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
    private boolean onChangeViewModelFixedHeight(ObservableField<Boolean> ViewModelFixedHeight, int fieldId) {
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
    private boolean onChangeViewModelEditMark(ObservableField<Drawable> ViewModelEditMark, int fieldId) {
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
    private boolean onChangeViewModelModification(ObservableField<Integer> ViewModelModification, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only a whole-object notification (id 0) marks flag 19. A notification for one specific
     * property id returns false, so the title listener, text color and hasTitle values computed
     * from the view model are not refreshed by it.
     */
    private boolean onChangeViewModel(BaseProductViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them under the lock means any change that arrives while
        // views are being written sets new bits and causes another pass, rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelInTheCenter = null;
        String viewModelTitle = null;
        int viewModelHasMaskVisibility = 0;
        int viewModelStartIconVisibility = 0;
        OnClickListenerImpl viewModelOnTitleClickedListener = null;
        int viewModelTitleColor = 0;
        int viewModelTitleVisibility = 0;
        View.OnClickListener viewModelOnClicked = null;
        Point viewModelPointOfOrigin = null;
        Drawable viewModelLayoutBackground = null;
        Integer viewModelIcon = null;
        String viewModelButtonState = null;
        Boolean viewModelBroadcastFullHeight = null;
        int viewModelShouldBeVisibleVisibility = 0;
        int viewModelIconMask = 0;
        View viewModelChild = null;
        Boolean viewModelInTheBottom = null;
        int viewModelTintColor = 0;
        float viewModelBottomOffset = 0f;
        float viewModelAlpha = 0f;
        Boolean viewModelFixedHeight = null;
        Drawable viewModelEditMark = null;
        Integer viewModelModification = null;
        // A local copy keeps every read in this pass on one view model, even if setViewModel swaps
        // it meanwhile.
        BaseProductViewModel viewModel = mViewModel;

        // 0x1fffff covers flags 0 to 20, which are all the bits that can trigger a reread.
        if ((dirtyFlags & 0x1fffffL) != 0) {

            // Each section reads its field only when its own bit, the view-model bit or the
            // full-refresh bit is set. A section that is skipped leaves its local at null or 0,
            // and that local is never applied.
            if ((dirtyFlags & 0x180001L) != 0) {
                    ObservableField<Boolean> inTheCenterField = null;
                    if (viewModel != null) {
                        // read viewModel.inTheCenter
                        inTheCenterField = viewModel.inTheCenter;
                    }
                    // Re-registering on every read keeps the listener attached to the field object
                    // the model holds now. If the model or the field is null, the old listener is
                    // removed.
                    updateRegistration(0, inTheCenterField);

                    if (inTheCenterField != null) {
                        // read viewModel.inTheCenter.get()
                        viewModelInTheCenter = inTheCenterField.get();
                    }
            }
            // Trace: if only title changed, dirtyFlags is 0x2. 0x2 & 0x180002 is nonzero, so title
            // is reread; 0x2 & 0x180001 is 0, so inTheCenter is skipped, and its apply step at the
            // end is skipped too.
            if ((dirtyFlags & 0x180002L) != 0) {
                    ObservableField<String> titleField = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        titleField = viewModel.title;
                    }
                    updateRegistration(1, titleField);

                    if (titleField != null) {
                        // read viewModel.title.get()
                        viewModelTitle = titleField.get();
                    }
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                    ObservableField<Boolean> hasMaskField = null;
                    if (viewModel != null) {
                        // read viewModel.hasMask
                        hasMaskField = viewModel.hasMask;
                    }
                    updateRegistration(2, hasMaskField);

                    // read viewModel.hasMask.get().booleanValue()
                    boolean viewModelHasMask = DynamicUtil.safeUnbox(hasMaskField != null ? hasMaskField.get() : null);
                if((dirtyFlags & 0x180004L) != 0) {
                    if(viewModelHasMask) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }

                    // read viewModelHasMask ? View.VISIBLE : View.GONE
                    viewModelHasMaskVisibility = ((viewModelHasMask) ? (View.VISIBLE) : (View.GONE));
                    // read viewModelHasMask ? View.GONE : View.VISIBLE
                    viewModelStartIconVisibility = ((viewModelHasMask) ? (View.GONE) : (View.VISIBLE));
            }
            // The mask 0x180000 holds only flags 19 and 20. The title click listener, text color
            // and title visibility are therefore recomputed only for a new view model, a
            // whole-object change, or invalidateAll, never for a single field change.
            if ((dirtyFlags & 0x180000L) != 0) {
                    boolean viewModelHasTitle = false;
                    // Without a model, hasTitle stays false, the color stays 0 and the listener
                    // stays null.
                    if (viewModel != null) {
                        // read viewModel::onTitleClicked
                        viewModelOnTitleClickedListener = ((mViewModelOnTitleClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnTitleClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnTitleClickedAndroidViewViewOnClickListener).setValue(viewModel);
                        // read viewModel.textColor
                        viewModelTitleColor = viewModel.getTextColor();
                        // read viewModel.hasTitle()
                        viewModelHasTitle = viewModel.hasTitle();
                    }
                if((dirtyFlags & 0x180000L) != 0) {
                    if(viewModelHasTitle) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                    // read viewModelHasTitle ? View.VISIBLE : View.INVISIBLE
                    viewModelTitleVisibility = ((viewModelHasTitle) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // The listener object is taken as is. A null value clears the restore button's click
            // handler when it is applied.
            if ((dirtyFlags & 0x180008L) != 0) {
                    ObservableField<View.OnClickListener> onClickedField = null;
                    if (viewModel != null) {
                        // read viewModel.onClicked
                        onClickedField = viewModel.onClicked;
                    }
                    updateRegistration(3, onClickedField);

                    if (onClickedField != null) {
                        // read viewModel.onClicked.get()
                        viewModelOnClicked = onClickedField.get();
                    }
            }
            // pointOfOrigin and layoutBackground share one section (mask 0x188010 is flags 4, 15,
            // 19 and 20). A change to either rereads both and reruns the reveal with both values.
            if ((dirtyFlags & 0x188010L) != 0) {
                    ObservableField<Point> pointOfOriginField = null;
                    ObservableField<Drawable> layoutBackgroundField = null;
                    if (viewModel != null) {
                        // read viewModel.pointOfOrigin
                        pointOfOriginField = viewModel.pointOfOrigin;
                        // read viewModel.layoutBackground
                        layoutBackgroundField = viewModel.layoutBackground;
                    }
                    updateRegistration(4, pointOfOriginField);
                    updateRegistration(15, layoutBackgroundField);

                    if (pointOfOriginField != null) {
                        // read viewModel.pointOfOrigin.get()
                        viewModelPointOfOrigin = pointOfOriginField.get();
                    }
                    if (layoutBackgroundField != null) {
                        // read viewModel.layoutBackground.get()
                        viewModelLayoutBackground = layoutBackgroundField.get();
                    }
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                    ObservableField<Integer> iconField = null;
                    if (viewModel != null) {
                        // read viewModel.icon
                        iconField = viewModel.icon;
                    }
                    updateRegistration(5, iconField);

                    if (iconField != null) {
                        // read viewModel.icon.get()
                        viewModelIcon = iconField.get();
                    }
            }
            // buttonState is a string and goes through the same setFirmwareText path that the
            // title uses.
            if ((dirtyFlags & 0x180040L) != 0) {
                    ObservableField<String> buttonStateField = null;
                    if (viewModel != null) {
                        // read viewModel.buttonState
                        buttonStateField = viewModel.buttonState;
                    }
                    updateRegistration(6, buttonStateField);

                    if (buttonStateField != null) {
                        // read viewModel.buttonState.get()
                        viewModelButtonState = buttonStateField.get();
                    }
            }
            if ((dirtyFlags & 0x180080L) != 0) {
                    ObservableField<Boolean> broadcastFullHeightField = null;
                    if (viewModel != null) {
                        // read viewModel.broadcastFullHeight
                        broadcastFullHeightField = viewModel.broadcastFullHeight;
                    }
                    updateRegistration(7, broadcastFullHeightField);

                    if (broadcastFullHeightField != null) {
                        // read viewModel.broadcastFullHeight.get()
                        viewModelBroadcastFullHeight = broadcastFullHeightField.get();
                    }
            }
            // Like hasMask, a null field or value unboxes to false, so the restore button is GONE
            // by default.
            if ((dirtyFlags & 0x180100L) != 0) {
                    ObservableField<Boolean> shouldBeVisibleField = null;
                    if (viewModel != null) {
                        // read viewModel.shouldBeVisible
                        shouldBeVisibleField = viewModel.shouldBeVisible;
                    }
                    updateRegistration(8, shouldBeVisibleField);

                    // read viewModel.shouldBeVisible.get().booleanValue()
                    boolean viewModelShouldBeVisible = DynamicUtil.safeUnbox(shouldBeVisibleField != null ? shouldBeVisibleField.get() : null);
                if((dirtyFlags & 0x180100L) != 0) {
                    if(viewModelShouldBeVisible) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                    // read viewModelShouldBeVisible ? View.VISIBLE : View.GONE
                    viewModelShouldBeVisibleVisibility = ((viewModelShouldBeVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // safeUnbox turns a null Integer into 0, so the mask frame gets setMask(0) when no
            // mask is given.
            if ((dirtyFlags & 0x180200L) != 0) {
                    ObservableField<Integer> iconMaskField = null;
                    if (viewModel != null) {
                        // read viewModel.iconMask
                        iconMaskField = viewModel.iconMask;
                    }
                    updateRegistration(9, iconMaskField);

                    // read viewModel.iconMask.get().intValue()
                    viewModelIconMask = DynamicUtil.safeUnbox(iconMaskField != null ? iconMaskField.get() : null);
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                    ObservableField<View> childField = null;
                    if (viewModel != null) {
                        // read viewModel.child
                        childField = viewModel.child;
                    }
                    updateRegistration(10, childField);

                    if (childField != null) {
                        // read viewModel.child.get()
                        viewModelChild = childField.get();
                    }
            }
            // inTheBottom stays a possibly null Boolean; it is passed on unboxed, so
            // setLayoutAlignParentBottom receives the null.
            if ((dirtyFlags & 0x180800L) != 0) {
                    ObservableField<Boolean> inTheBottomField = null;
                    if (viewModel != null) {
                        // read viewModel.inTheBottom
                        inTheBottomField = viewModel.inTheBottom;
                    }
                    updateRegistration(11, inTheBottomField);

                    if (inTheBottomField != null) {
                        // read viewModel.inTheBottom.get()
                        viewModelInTheBottom = inTheBottomField.get();
                    }
            }
            // ObservableInt.get returns a primitive, so no unboxing is needed. tintColor falls
            // back to 0 only when the model or the field is null.
            if ((dirtyFlags & 0x181000L) != 0) {
                    ObservableInt tintColorField = null;
                    if (viewModel != null) {
                        // read viewModel.tintColor
                        tintColorField = viewModel.tintColor;
                    }
                    updateRegistration(12, tintColorField);

                    if (tintColorField != null) {
                        // read viewModel.tintColor.get()
                        viewModelTintColor = tintColorField.get();
                    }
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                    ObservableFloat bottomOffsetField = null;
                    if (viewModel != null) {
                        // read viewModel.bottomOffset
                        bottomOffsetField = viewModel.bottomOffset;
                    }
                    updateRegistration(13, bottomOffsetField);

                    if (bottomOffsetField != null) {
                        // read viewModel.bottomOffset.get()
                        viewModelBottomOffset = bottomOffsetField.get();
                    }
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                    ObservableFloat alphaField = null;
                    if (viewModel != null) {
                        // read viewModel.alpha
                        alphaField = viewModel.alpha;
                    }
                    updateRegistration(14, alphaField);

                    if (alphaField != null) {
                        // read viewModel.alpha.get()
                        viewModelAlpha = alphaField.get();
                    }
            }
            // fixedHeight is passed to setLayoutHeight still boxed, so null reaches that method
            // when the field is unset.
            if ((dirtyFlags & 0x190000L) != 0) {
                    ObservableField<Boolean> fixedHeightField = null;
                    if (viewModel != null) {
                        // read viewModel.fixedHeight
                        fixedHeightField = viewModel.fixedHeight;
                    }
                    updateRegistration(16, fixedHeightField);

                    if (fixedHeightField != null) {
                        // read viewModel.fixedHeight.get()
                        viewModelFixedHeight = fixedHeightField.get();
                    }
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {
                    ObservableField<Drawable> editMarkField = null;
                    if (viewModel != null) {
                        // read viewModel.editMark
                        editMarkField = viewModel.editMark;
                    }
                    updateRegistration(17, editMarkField);

                    if (editMarkField != null) {
                        // read viewModel.editMark.get()
                        viewModelEditMark = editMarkField.get();
                    }
            }
            // modification feeds two image views, startIcon and startIcon3, in the apply phase.
            if ((dirtyFlags & 0x1c0000L) != 0) {
                    ObservableField<Integer> modificationField = null;
                    if (viewModel != null) {
                        // read viewModel.modification
                        modificationField = viewModel.modification;
                    }
                    updateRegistration(18, modificationField);

                    if (modificationField != null) {
                        // read viewModel.modification.get()
                        viewModelModification = modificationField.get();
                    }
            }
        }
        // Each view write uses the same mask as the read that produced its value, so a view is
        // touched only when its input was reread in this pass.
        if ((dirtyFlags & 0x180004L) != 0) {
            this.frmMaskAnimated.setVisibility(viewModelHasMaskVisibility);
            this.startIcon.setVisibility(viewModelStartIconVisibility);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            this.frmMaskAnimated.setMask(viewModelIconMask);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            // headerContainer's height is controlled by fixedHeight through a static method on the
            // view model class.
            BaseProductViewModel.setLayoutHeight(this.headerContainer, viewModelFixedHeight);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            // bottomOffset becomes the bottom padding of the frame at binding index 1.
            ViewBindingAdapter.setPaddingBottom(this.mboundView1, viewModelBottomOffset);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            this.restoreButton.setOnClickListener(viewModelOnClicked);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            TextViewBindings.setFirmwareText(this.restoreButton, viewModelButtonState);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            // shouldBeVisible is applied after the text and click listener, and independently of
            // them.
            this.restoreButton.setVisibility(viewModelShouldBeVisibleVisibility);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            TextViewBindings.setTintColor(this.restoreButton, viewModelTintColor);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            // broadcastFullHeight arrives as a Boolean that may be null.
            ButtonBindings.setBroadcastFullHeight(this.restoreButton, viewModelBroadcastFullHeight);
        }
        if ((dirtyFlags & 0x188010L) != 0) {
            // Runs whenever either input changes, and also on every new view model or full
            // refresh, because flags 19 and 20 are in its mask.
            LinearLayoutBindings.doAnimationReveal(this.revealLayout, viewModelPointOfOrigin, viewModelLayoutBackground);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            // startIcon and startIcon3 always receive the same alignment values.
            BaseProductViewModel.setLayoutAlignParentBottom(this.startIcon, viewModelInTheBottom);
            BaseProductViewModel.setLayoutAlignParentBottom(this.startIcon3, viewModelInTheBottom);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            BaseProductViewModel.setLayoutCenterVertical(this.startIcon, viewModelInTheCenter);
            BaseProductViewModel.setLayoutCenterVertical(this.startIcon3, viewModelInTheCenter);
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {
            // startIcon and startIcon3 share the modification drawable, while startIcon2 takes the
            // separate icon field.
            ImageViewBindings.setSrc(this.startIcon, viewModelModification);
            ImageViewBindings.setSrc(this.startIcon3, viewModelModification);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            ImageViewBindings.setSrc(this.startIcon2, viewModelIcon);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            // Replaces the content of startIcon4 with the view model's child view.
            FrameLayoutBindings.setChild(this.startIcon4, viewModelChild);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.title, viewModelEditMark);
        }
        if ((dirtyFlags & 0x180000L) != 0) {
            // The listener is null when no model is set, because setValue returns null for a null
            // model.
            this.title.setOnClickListener(viewModelOnTitleClickedListener);
            this.title.setTextColor(viewModelTitleColor);
            this.title.setVisibility(viewModelTitleVisibility);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            TextViewBindings.setFirmwareText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            // View.setAlpha exists from API level 11, so on older builds the title's alpha is left
            // unchanged.
            if (getBuildSdkInt() >= 11) {
                this.title.setAlpha(viewModelAlpha);
            }
        }
    }

    /**
     * Uses the default binding component; the overload below does the actual inflation.
     */
    public static ViewBaseProductScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewBaseProductScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Inflates the layout into root and returns the binding instance created for that layout.
        return (ViewBaseProductScreenBinding) DataBindingUtil.inflate(inflater, R.layout.view_base_product_screen,
                root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root view gets no layout params from a container.
     */
    public static ViewBaseProductScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewBaseProductScreenBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the tag and binds through bind.
        return bind(inflater.inflate(R.layout.view_base_product_screen, null, false), bindingComponent);
    }

    /**
     * Binds an existing, already inflated view using the default component.
     */
    public static ViewBaseProductScreenBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewBaseProductScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout's binding tag. Any other tag, including null, throws a
        // RuntimeException that names the tag found.
        if (!"layout/view_base_product_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views, clears their tags and starts the first full rebind.
        return new ViewBaseProductScreenBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on each rebind that passes
         * the 0x180000 mask.
         */
        private BaseProductViewModel value;
        /**
         * Returns null for a null model so the title gets no listener at all. The same instance is
         * reused and retargeted on later passes.
         */
        public OnClickListenerImpl setValue(BaseProductViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to onTitleClicked. The instance is attached only after
            // setValue received a non-null model.
            this.value.onTitleClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inTheCenter
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.hasMask
        flag 3 (0x8L): viewModel.onClicked
        flag 4 (0x10L): viewModel.pointOfOrigin
        flag 5 (0x20L): viewModel.icon
        flag 6 (0x40L): viewModel.buttonState
        flag 7 (0x80L): viewModel.broadcastFullHeight
        flag 8 (0x100L): viewModel.shouldBeVisible
        flag 9 (0x200L): viewModel.iconMask
        flag 10 (0x400L): viewModel.child
        flag 11 (0x800L): viewModel.inTheBottom
        flag 12 (0x1000L): viewModel.tintColor
        flag 13 (0x2000L): viewModel.bottomOffset
        flag 14 (0x4000L): viewModel.alpha
        flag 15 (0x8000L): viewModel.layoutBackground
        flag 16 (0x10000L): viewModel.fixedHeight
        flag 17 (0x20000L): viewModel.editMark
        flag 18 (0x40000L): viewModel.modification
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): null
        flag 21 (0x200000L): hasMask ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): hasMask ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): hasTitle() ? View.VISIBLE : View.INVISIBLE
        flag 24 (0x1000000L): hasTitle() ? View.VISIBLE : View.INVISIBLE
        flag 25 (0x2000000L): hasMask ? View.GONE : View.VISIBLE
        flag 26 (0x4000000L): hasMask ? View.GONE : View.VISIBLE
        flag 27 (0x8000000L): shouldBeVisible ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): shouldBeVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
