/*
 * Binds the views of a device settings screen to a DeviceSettingsViewModel through Android data
 * binding. Each observable the view model exposes is registered in a numbered slot. When one
 * changes, onFieldChange sets the matching bit in dirtyFlags, and the base class later calls
 * executeBindings, which reads and applies only the values whose bits are set. Setting the view
 * model or calling invalidateAll marks every block dirty, because every block mask contains those
 * bits. The action button's click handler is one of three small listener classes, chosen from the
 * flow the view model reports.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.BeoColor;
import dk.brarono.beoplay.entities.UserBeoColor;
import dk.brarono.beoplay.viewmodels.add_device.DeviceSettingsViewModel;
import dk.brarono.beoplay.viewmodels.add_device.WifiSetupViewModel;
import dk.brarono.beoplay.viewmodels.bindings.ColorCheckboxViewBindings;
import dk.brarono.beoplay.viewmodels.bindings.EditTextBindings;
import dk.brarono.beoplay.viewmodels.bindings.ImageViewBindings;
import dk.brarono.beoplay.viewmodels.bindings.LinearLayoutBindings;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.widgets.ColorCheckboxView;
import dk.brarono.beoplay.widgets.TypefaceEditText;
import dk.brarono.beoplay.widgets.TypefaceTextView;

/**
 * In dirtyFlags, bits 0 to 12 stand for observable slots 0 to 12, bit 13 (0x2000) for the view
 * model itself and bit 14 (0x4000) for a full refresh. Higher bits are set only inside
 * executeBindings, to record which branch of a flow choice was taken.
 */
public class ViewDeviceSettingsBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression; only headerContainer, which lands at
     * bindings index 10.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout headerContainer;
    private DeviceSettingsViewModel viewModel;
    /**
     * These listener objects are created lazily in executeBindings and then reused; only the view
     * model they forward to changes.
     */
    private OnClickListenerImpl nextListener;
    private OnClickListenerImpl1 removeDeviceListener;
    private OnClickListenerImpl2 finishListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4000.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final LinearLayout revealContainer;
    private final ImageView deviceIcon;
    private final TypefaceTextView headerLabel;
    private final TypefaceEditText nameEdit;
    private final LinearLayout buttonBar;
    private final TypefaceTextView subtitle;
    private final ColorCheckboxView colorCheckboxes;
    private final TypefaceTextView actionButton;
    public final TypefaceTextView title;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerContainer, 10);
    }

    public ViewDeviceSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the number of observable slots, matching the local field ids 0 to 13 handled in
        // onFieldChange.
        super(bindingComponent, root, 14);
        // 11 is the number of views collected: indices 0 to 9 are views tagged for binding, and
        // index 10 comes from sViewsWithIds.
        final Object[] bindings = ViewDeviceSettingsBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.headerContainer = (LinearLayout) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag that was used to find this view during mapBindings.
        this.rootLayout.setTag(null);
        this.revealContainer = (LinearLayout) bindings[1];
        this.revealContainer.setTag(null);
        this.deviceIcon = (ImageView) bindings[3];
        this.deviceIcon.setTag(null);
        this.headerLabel = (TypefaceTextView) bindings[4];
        this.headerLabel.setTag(null);
        this.nameEdit = (TypefaceEditText) bindings[5];
        this.nameEdit.setTag(null);
        this.buttonBar = (LinearLayout) bindings[6];
        this.buttonBar.setTag(null);
        this.subtitle = (TypefaceTextView) bindings[7];
        this.subtitle.setTag(null);
        this.colorCheckboxes = (ColorCheckboxView) bindings[8];
        this.colorCheckboxes.setTag(null);
        this.actionButton = (TypefaceTextView) bindings[9];
        this.actionButton.setTag(null);
        this.title = (TypefaceTextView) bindings[2];
        this.title.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even while no view
        // model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Since 0x4000 is in every block mask (all of them contain
            // 0x6000), any earlier bits are covered anyway.
            this.dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the full-refresh bit 0x4000.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the viewModel variable's id, the same one passed to notifyPropertyChanged in
        // setViewModel. Any other id returns false because it is not bound here.
        switch (variableId) {
            case 3: {
                this.setViewModel((DeviceSettingsViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(DeviceSettingsViewModel ViewModel) {
        // Slot 13 routes whole-object changes of the view model to onViewModelChanged, and
        // replaces any registration held for the previous view model.
        updateRegistration(13, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2000 is in every mask used by executeBindings, so a new view model causes all
            // of its observables to be re-read and re-registered.
            this.dirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding that variable 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public DeviceSettingsViewModel getViewModel() {
        return this.viewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Each handler sets the bit 1
        // shifted left by that number; for example slot 9 (textColor) sets 0x200. A true return
        // asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return onTextColorButtonChanged((ObservableInt) object, fieldId);
            }
            case 1: {
                return onPointOfOriginChanged((ObservableField<Point>) object, fieldId);
            }
            case 2: {
                return onButtonStateChanged((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onProductNameChanged((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onBeoColorsChanged((ObservableArrayList<BeoColor>) object, fieldId);
            }
            case 5: {
                return onSelectedBeoColorChanged((ObservableField<UserBeoColor>) object, fieldId);
            }
            case 6: {
                return onEditModeChanged((ObservableBoolean) object, fieldId);
            }
            case 7: {
                return onButtonBackgroundChanged((ObservableField<Drawable>) object, fieldId);
            }
            case 8: {
                return onListenerChanged((ObservableField<ColorCheckboxView.Listener>) object, fieldId);
            }
            case 9: {
                return onTextColorChanged((ObservableInt) object, fieldId);
            }
            case 10: {
                return onDeviceIconChanged((ObservableInt) object, fieldId);
            }
            case 11: {
                return onNameWatcherChanged((ObservableField<TextWatcher>) object, fieldId);
            }
            case 12: {
                return onLayoutBackgroundChanged((ObservableField<Drawable>) object, fieldId);
            }
            case 13: {
                return onViewModelChanged((DeviceSettingsViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onTextColorButtonChanged(ObservableInt TextColorButton, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the slot dirty. Other ids return
        // false and schedule nothing; every handler below follows this same pattern.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * pointOfOrigin (0x2) and layoutBackground (0x1000) both feed the reveal animation, so a
     * change to either one re-runs it.
     */
    private boolean onPointOfOriginChanged(ObservableField<Point> PointOfOrigin, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onButtonStateChanged(ObservableField<String> ButtonState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onProductNameChanged(ObservableField<String> ProductName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A notification with fieldId 0 sets bit 0x10. That bit shares the 0x6030 block with the
     * selected color, so the checkboxes are rebuilt.
     */
    private boolean onBeoColorsChanged(ObservableArrayList<BeoColor> BeoColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSelectedBeoColorChanged(ObservableField<UserBeoColor> SelectedBeoColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 only affects the title's visibility.
     */
    private boolean onEditModeChanged(ObservableBoolean EditMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onButtonBackgroundChanged(ObservableField<Drawable> ButtonBackground, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onListenerChanged(ObservableField<ColorCheckboxView.Listener> Listener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTextColorChanged(ObservableInt TextColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 maps to bit 0x400, which drives only the device icon image.
     */
    private boolean onDeviceIconChanged(ObservableInt DeviceIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onNameWatcherChanged(ObservableField<TextWatcher> NameWatcher, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLayoutBackgroundChanged(ObservableField<Drawable> LayoutBackground, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * This is the same bit setViewModel sets, so a change of the view model object refreshes every
     * block.
     */
    private boolean onViewModelChanged(DeviceSettingsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every read below uses this one snapshot of the view model.
        DeviceSettingsViewModel viewModel = this.viewModel;
        // These defaults apply when the view model or an observable is null: 0 for ints, false for
        // booleans, null otherwise. They then reach the views as they are.
        int textColorButtonGet = 0;
        Point pointOfOriginGet = null;
        Drawable layoutBackgroundGet = null;
        String buttonStateGet = null;
        String productNameGet = null;
        ObservableArrayList<BeoColor> beoColors = null;
        UserBeoColor selectedBeoColorGet = null;
        int titleVisibility = 0;
        Drawable buttonBackgroundGet = null;
        ColorCheckboxView.Listener listenerGet = null;
        boolean isSettingsFlow = false;
        int textColorGet = 0;
        int deviceIconGet = 0;
        TextWatcher nameWatcherGet = null;
        boolean isTrueWirelessFlow = false;
        View.OnClickListener removeDeviceClickListener = null;
        View.OnClickListener nextClickListener = null;
        View.OnClickListener finishClickListener = null;
        View.OnClickListener actionButtonClickListener = null;

        // 0x7fff covers bits 0 to 14, meaning every slot plus the full-refresh bit. The derived
        // bits above it are handled after this block.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each block runs when its own slot bit or 0x6000 (new view model or full refresh) is
            // set. For example, a textColorButton change sets 0x1; 0x1 & 0x6001 is nonzero, so
            // only this block and its matching view update run.
            if ((dirtyFlags & 0x6001L) != 0) {
                ObservableInt textColorButton = null;
                if (viewModel != null) {
                    textColorButton = viewModel.textColorButton;
                }
                // Re-registering moves the watch to the current view model's observable; a null
                // observable clears the slot.
                updateRegistration(0, textColorButton);
                if (textColorButton != null) {
                    textColorButtonGet = textColorButton.get();
                }
            }
            // pointOfOrigin and layoutBackground share the mask 0x7002 because one reveal call
            // applies them together.
            if ((dirtyFlags & 0x7002L) != 0) {
                ObservableField<Point> pointOfOrigin = null;
                ObservableField<Drawable> layoutBackground = null;
                if (viewModel != null) {
                    pointOfOrigin = viewModel.pointOfOrigin;
                    layoutBackground = viewModel.layoutBackground;
                }
                updateRegistration(1, pointOfOrigin);
                updateRegistration(12, layoutBackground);
                if (pointOfOrigin != null) {
                    pointOfOriginGet = pointOfOrigin.get();
                }
                if (layoutBackground != null) {
                    layoutBackgroundGet = layoutBackground.get();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                ObservableField<String> buttonState = null;
                if (viewModel != null) {
                    buttonState = viewModel.buttonState;
                }
                updateRegistration(2, buttonState);
                if (buttonState != null) {
                    buttonStateGet = buttonState.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                ObservableField<String> productName = null;
                if (viewModel != null) {
                    productName = viewModel.productName;
                }
                updateRegistration(3, productName);
                if (productName != null) {
                    productNameGet = productName.get();
                }
            }
            // beoColors is passed on as the list itself, not as a value read from it. The selected
            // color travels with it so the checkboxes are rebuilt with the current choice.
            if ((dirtyFlags & 0x6030L) != 0) {
                ObservableField<UserBeoColor> selectedBeoColor = null;
                if (viewModel != null) {
                    beoColors = viewModel.beoColors;
                    selectedBeoColor = viewModel.selectedBeoColor;
                }
                updateRegistration(4, beoColors);
                updateRegistration(5, selectedBeoColor);
                if (selectedBeoColor != null) {
                    selectedBeoColorGet = selectedBeoColor.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                ObservableBoolean isEditMode = null;
                if (viewModel != null) {
                    isEditMode = viewModel.isEditMode;
                }
                updateRegistration(6, isEditMode);
                boolean isEditModeGet = false;
                if (isEditMode != null) {
                    isEditModeGet = isEditMode.get();
                }
                if ((dirtyFlags & 0x6040L) != 0) {
                    if (isEditModeGet) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // the title is hidden (INVISIBLE) while editing
                titleVisibility = isEditModeGet ? 4 : 0;
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                ObservableField<Drawable> buttonBackground = null;
                if (viewModel != null) {
                    buttonBackground = viewModel.buttonBackground;
                }
                updateRegistration(7, buttonBackground);
                if (buttonBackground != null) {
                    buttonBackgroundGet = buttonBackground.get();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                ObservableField<ColorCheckboxView.Listener> listener = null;
                if (viewModel != null) {
                    listener = viewModel.listener;
                }
                updateRegistration(8, listener);
                if (listener != null) {
                    listenerGet = listener.get();
                }
            }
            // isSettingsFlow is a plain method, not an observable. It is queried again only when
            // the view model is replaced or all bindings are invalidated.
            if ((dirtyFlags & 0x6000L) != 0) {
                if (viewModel != null) {
                    isSettingsFlow = viewModel.isSettingsFlow();
                }
                // The result is recorded as bit 0x10000 (settings) or 0x8000 (not settings), and
                // the later listener steps branch on those bits.
                if ((dirtyFlags & 0x6000L) != 0) {
                    if (isSettingsFlow) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                ObservableInt textColor = null;
                if (viewModel != null) {
                    textColor = viewModel.textColor;
                }
                updateRegistration(9, textColor);
                if (textColor != null) {
                    textColorGet = textColor.get();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                ObservableInt viewModelDeviceIcon = null;
                if (viewModel != null) {
                    viewModelDeviceIcon = viewModel.deviceIcon;
                }
                updateRegistration(10, viewModelDeviceIcon);
                if (viewModelDeviceIcon != null) {
                    deviceIconGet = viewModelDeviceIcon.get();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                ObservableField<TextWatcher> nameWatcher = null;
                if (viewModel != null) {
                    nameWatcher = viewModel.nameWatcher;
                }
                updateRegistration(11, nameWatcher);
                if (nameWatcher != null) {
                    nameWatcherGet = nameWatcher.get();
                }
            }
        }

        // Example: if the settings flow is false, 0x8000 is set, so isTrueWirelessFlow is asked;
        // if that is true, 0x40000 is set and the next listener is built. In the settings flow
        // only 0x10000 is set, and isTrueWirelessFlow is never queried.
        if ((dirtyFlags & 0x18000L) != 0) {
            if ((dirtyFlags & 0x8000L) != 0) {
                if (viewModel != null) {
                    isTrueWirelessFlow = viewModel.isTrueWirelessFlow();
                }
                if ((dirtyFlags & 0x8000L) != 0) {
                    if (isTrueWirelessFlow) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (viewModel != null) {
                    // Created on first need and kept; setValue only swaps the view model it
                    // forwards to.
                    if (removeDeviceListener == null) {
                        removeDeviceListener = new OnClickListenerImpl1();
                    }
                    removeDeviceClickListener = removeDeviceListener.setValue(viewModel);
                }
            }
        }
        // Bits 0x40000 and 0x20000 were set earlier in this same pass, so these two blocks see the
        // choice just made.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (viewModel != null) {
                if (nextListener == null) {
                    nextListener = new OnClickListenerImpl();
                }
                nextClickListener = nextListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                if (finishListener == null) {
                    finishListener = new OnClickListenerImpl2();
                }
                finishClickListener = finishListener.setValue(viewModel);
            }
        }

        // settings flow removes the device; otherwise true wireless goes next and the rest finishes
        if ((dirtyFlags & 0x8000L) != 0) {
            if (isTrueWirelessFlow) {
                actionButtonClickListener = nextClickListener;
            } else {
                actionButtonClickListener = finishClickListener;
            }
        }
        // Outside a view model change or full refresh, the click listener is not reapplied below,
        // so the null assigned here never reaches the button.
        if ((dirtyFlags & 0x6000L) != 0) {
            // This step runs after the 0x8000 step and so decides in the settings flow. 0x8000 and
            // 0x10000 come from one if/else, so they are never both set in a pass.
            if (isSettingsFlow) {
                actionButtonClickListener = removeDeviceClickListener;
            }
        } else {
            actionButtonClickListener = null;
        }

        // Runs the reveal with the current origin and background; both values are null when no
        // view model is set.
        if ((dirtyFlags & 0x7002L) != 0) {
            LinearLayoutBindings.doAnimationReveal(this.revealContainer, pointOfOriginGet, layoutBackgroundGet);
        }
        // Receives 0 when no view model or icon observable is present.
        if ((dirtyFlags & 0x6400L) != 0) {
            ImageViewBindings.setSrc(this.deviceIcon, deviceIconGet);
        }
        // One text color drives the labels, the name field and its hint, and the button bar
        // background, which is converted from the color int to a drawable.
        if ((dirtyFlags & 0x6200L) != 0) {
            this.headerLabel.setTextColor(textColorGet);
            this.nameEdit.setTextColor(textColorGet);
            this.nameEdit.setHintTextColor(textColorGet);
            ViewBindingAdapter.setBackground(this.buttonBar, Converters.convertColorToDrawable(textColorGet));
            this.subtitle.setTextColor(textColorGet);
            this.title.setTextColor(textColorGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            // The product name is written into the name field through a static helper on
            // WifiSetupViewModel.
            WifiSetupViewModel.setText(this.nameEdit, productNameGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // The watcher has its own block (0x6800). A name change alone does not re-attach it,
            // and a watcher change alone does not rewrite the text.
            EditTextBindings.onTextChanged(this.nameEdit, nameWatcherGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            ColorCheckboxViewBindings.setListener(this.colorCheckboxes, listenerGet);
        }
        if ((dirtyFlags & 0x6030L) != 0) {
            // Rebuilt when either the list (0x10) or the selection (0x20) changes.
            ColorCheckboxViewBindings.addCheckboxesToLayout(this.colorCheckboxes, beoColors, selectedBeoColorGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            ViewBindingAdapter.setBackground(this.actionButton, buttonBackgroundGet);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // May receive null, for instance when no view model is set, which leaves the button
            // without a click handler.
            this.actionButton.setOnClickListener(actionButtonClickListener);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            // The button's label comes from buttonState through setFirmwareText.
            TextViewBindings.setFirmwareText(this.actionButton, buttonStateGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // The action button has its own text color slot, separate from the shared textColor
            // applied above.
            this.actionButton.setTextColor(textColorButtonGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.title.setVisibility(titleVisibility);
        }
    }

    /**
     * The overloads that take no binding component all pass DataBindingUtil's default component.
     */
    public static ViewDeviceSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDeviceSettingsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDeviceSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it.
        return DataBindingUtil.<ViewDeviceSettingsBinding>inflate(inflater, R.layout.view_device_settings, root, attachToRoot, bindingComponent);
    }

    public static ViewDeviceSettingsBinding inflate(LayoutInflater inflater) {
        return ViewDeviceSettingsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDeviceSettingsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks and binds the resulting root
        // through bind.
        return ViewDeviceSettingsBinding.bind(inflater.inflate(R.layout.view_device_settings, null, false), bindingComponent);
    }

    public static ViewDeviceSettingsBinding bind(android.view.View view) {
        return ViewDeviceSettingsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDeviceSettingsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The view's tag must be the layout tag for view_device_settings; any other tag throws.
        if (!"layout/view_device_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDeviceSettingsBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to onFinishClicked on the view model last given to setValue; used when
     * neither the settings flow nor the true wireless flow applies.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private DeviceSettingsViewModel viewModel;

        public OnClickListenerImpl2 setValue(DeviceSettingsViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model means the caller assigns no listener. Otherwise
            // the same instance is returned for reuse.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view on to the view model.
            this.viewModel.onFinishClicked(arg0);
        }
    }

    /**
     * Forwards clicks to onRemoveDeviceClicked; the action button uses it in the settings flow.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private DeviceSettingsViewModel viewModel;

        public OnClickListenerImpl1 setValue(DeviceSettingsViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onRemoveDeviceClicked(arg0);
        }
    }

    /**
     * Forwards clicks to onNextClicked; used when the flow is not settings but is true wireless.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private DeviceSettingsViewModel viewModel;

        public OnClickListenerImpl setValue(DeviceSettingsViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onNextClicked(arg0);
        }
    }
}
