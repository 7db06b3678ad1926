/*
 * Binds the base_error_view layout to a BaseErrorStateViewModel: the title, description, button
 * text, button click listener, button visibility and icon. The view model and each of its
 * observable fields have a bit in mDirtyFlags. Change callbacks set that bit and return true, so
 * the base class schedules a rebind. executeBindings then copies and clears the flags, re-reads
 * only the dirty values and pushes them into the views. The flag mapping comment at the end of the
 * class lists the bits.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

public class BaseErrorViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * The layout has no included layouts and no views known only by id, so both tables are null.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Pending-change bits. Bits 0 to 6 match the local field ids used by updateRegistration and
     * onFieldChange, and bit 7 means everything. Bits 8 and 9 are only ever set on a local copy in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ImageView iconImage;
    private final dk.brarono.beoplay.widgets.TypefaceTextView errorDescText;
    private final dk.brarono.beoplay.widgets.TypefaceTextView errorButton;
    public final dk.brarono.beoplay.widgets.TypefaceTextView title;
    // variables
    private dk.brarono.beoplay.viewmodels.add_device.BaseErrorStateViewModel mErrorViewModel;

    public BaseErrorViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the number of observable slots, local ids 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7);
        // Maps 5 tagged views: index 0 is the root, 1 the title, 2 the icon, 3 the description and
        // 4 the button. Each setTag(null) below clears the tag used for this lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.errorDescText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[3];
        this.errorDescText.setTag(null);
        this.errorButton = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[4];
        this.errorButton.setTag(null);
        this.title = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, and every mask tested in executeBindings includes 0x80, so a
                // full invalidation refreshes every view.
                mDirtyFlags = 0x80L;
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
            case 2 :
                setErrorViewModel((dk.brarono.beoplay.viewmodels.add_device.BaseErrorStateViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setErrorViewModel(dk.brarono.beoplay.viewmodels.add_device.BaseErrorStateViewModel ErrorViewModel) {
        // Registers the model as slot 1, so its own property changes reach
        // onErrorViewModelChanged. Flag 0x2 is in every section mask of executeBindings, so
        // setting a new model re-reads all its fields.
        updateRegistration(1, ErrorViewModel);
        this.mErrorViewModel = ErrorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public dk.brarono.beoplay.viewmodels.add_device.BaseErrorStateViewModel getErrorViewModel() {
        return mErrorViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot id given to updateRegistration: 0 is errorDesc, 1 the model, 2
        // the click listener, 3 the button text, 4 the title, 5 hasErrorButton and 6 the icon.
        switch (localFieldId) {
            case 0 :
                return onErrorDescChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onErrorViewModelChanged((dk.brarono.beoplay.viewmodels.add_device.BaseErrorStateViewModel) object, fieldId);
            case 2 :
                return onErrorButtonClickedChanged((android.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 3 :
                return onErrorButtonTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onErrorTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onHasErrorButtonChanged((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onIconChanged((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onErrorDescChanged(android.databinding.ObservableField<java.lang.String> ErrorDesc, int fieldId) {
        // Only field id 0, the id an ObservableField reports when its value is set, marks the
        // flag. The handlers below follow the same pattern, each with its own bit.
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
    private boolean onErrorViewModelChanged(dk.brarono.beoplay.viewmodels.add_device.BaseErrorStateViewModel ErrorViewModel, int fieldId) {
        // Only a whole-model change, id 0, marks 0x2. Changes to single model properties are
        // caught through the separately registered fields instead.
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
    private boolean onErrorButtonClickedChanged(android.databinding.ObservableField<android.view.View.OnClickListener> ErrorButtonClicked, int fieldId) {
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
    private boolean onErrorButtonTextChanged(android.databinding.ObservableField<java.lang.String> ErrorButtonText, int fieldId) {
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
    private boolean onErrorTitleChanged(android.databinding.ObservableField<java.lang.String> ErrorTitle, int fieldId) {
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
    private boolean onHasErrorButtonChanged(android.databinding.ObservableField<java.lang.Boolean> HasErrorButton, int fieldId) {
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
    private boolean onIconChanged(android.databinding.ObservableField<java.lang.Integer> Icon, int fieldId) {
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
        // Copying and clearing under the lock keeps any change that arrives during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> errorDesc = null;
        java.lang.Integer iconGet = null;
        android.view.View.OnClickListener errorButtonClickedGet = null;
        android.databinding.ObservableField<android.view.View.OnClickListener> errorButtonClicked = null;
        int hasErrorButtonViewVISIBLEViewGONE = 0;
        dk.brarono.beoplay.viewmodels.add_device.BaseErrorStateViewModel errorViewModel = mErrorViewModel;
        java.lang.String errorTitleGet = null;
        java.lang.String errorDescGet = null;
        java.lang.String errorButtonTextGet = null;
        android.databinding.ObservableField<java.lang.String> errorTitle = null;
        android.databinding.ObservableField<java.lang.String> errorButtonText = null;
        android.databinding.ObservableField<java.lang.Boolean> hasErrorButton = null;
        boolean hasErrorButtonGet = false;
        android.databinding.ObservableField<java.lang.Integer> icon = null;

        // 0xff covers flags 0 to 7, so nothing is read when no tracked bit is set.
        if ((dirtyFlags & 0xffL) != 0) {
                // 0x83 is errorDesc (0x1), the model (0x2) and all (0x80). Each section below
                // combines its own bit with 0x82 in the same way, for example 0x86 for the click
                // listener.
                if ((dirtyFlags & 0x83L) != 0) {
                        if (errorViewModel != null) {
                            // read errorViewModel.errorDesc
                            errorDesc = errorViewModel.errorDesc;
                        }
                        // Registering slot 0 again with the current field moves the change
                        // listener off the old model's field, and a null field unregisters the
                        // slot.
                        updateRegistration(0, errorDesc);


                        if (errorDesc != null) {
                            // read errorViewModel.errorDesc.get()
                            errorDescGet = errorDesc.get();
                        }
                }
                if ((dirtyFlags & 0x86L) != 0) {

                        if (errorViewModel != null) {
                            // read errorViewModel.onErrorButtonClicked
                            errorButtonClicked = errorViewModel.onErrorButtonClicked;
                        }
                        updateRegistration(2, errorButtonClicked);


                        if (errorButtonClicked != null) {
                            // read errorViewModel.onErrorButtonClicked.get()
                            errorButtonClickedGet = errorButtonClicked.get();
                        }
                }
                if ((dirtyFlags & 0x8aL) != 0) {

                        if (errorViewModel != null) {
                            // read errorViewModel.errorButtonText
                            errorButtonText = errorViewModel.errorButtonText;
                        }
                        updateRegistration(3, errorButtonText);


                        if (errorButtonText != null) {
                            // read errorViewModel.errorButtonText.get()
                            errorButtonTextGet = errorButtonText.get();
                        }
                }
                if ((dirtyFlags & 0x92L) != 0) {

                        if (errorViewModel != null) {
                            // read errorViewModel.errorTitle
                            errorTitle = errorViewModel.errorTitle;
                        }
                        updateRegistration(4, errorTitle);


                        if (errorTitle != null) {
                            // read errorViewModel.errorTitle.get()
                            errorTitleGet = errorTitle.get();
                        }
                }
                if ((dirtyFlags & 0xa2L) != 0) {

                        if (errorViewModel != null) {
                            // read errorViewModel.hasErrorButton
                            hasErrorButton = errorViewModel.hasErrorButton;
                        }
                        updateRegistration(5, hasErrorButton);


                        if (hasErrorButton != null) {
                            // read errorViewModel.hasErrorButton.get()
                            hasErrorButtonGet = DynamicUtil.safeUnbox(hasErrorButton.get());
                        }
                    if((dirtyFlags & 0xa2L) != 0) {
                        if(hasErrorButtonGet) {
                                dirtyFlags |= 0x200L;
                        } else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // The button is GONE whenever the field is null or holds false, because
                        // hasErrorButtonGet starts false and safeUnbox turns a null Boolean into
                        // false.
                        hasErrorButtonViewVISIBLEViewGONE = ((hasErrorButtonGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (errorViewModel != null) {
                            // read errorViewModel.icon
                            icon = errorViewModel.icon;
                        }
                        updateRegistration(6, icon);


                        if (icon != null) {
                            // read errorViewModel.icon.get()
                            iconGet = icon.get();
                        }
                }
        }
        // All views are updated after all values are read, using the same masks. With a null model
        // the values stay null, so the views get null text, a null listener and a null icon.
        if ((dirtyFlags & 0xc2L) != 0) {
            dk.brarono.beoplay.viewmodels.bindings.ImageViewBindings.setSrc(this.iconImage, iconGet);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // setFirmwareText is the adapter used for all three texts: the description, the button
            // text and the title.
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.errorDescText, errorDescGet);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            this.errorButton.setOnClickListener(errorButtonClickedGet);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.errorButton, errorButtonTextGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.errorButton.setVisibility(hasErrorButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            dk.brarono.beoplay.viewmodels.bindings.TextViewBindings.setFirmwareText(this.title, errorTitleGet);
        }
    }

    public static BaseErrorViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BaseErrorViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds the binding for the inflated root.
        return (BaseErrorViewBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, dk.brarono.beoplay.R.layout.base_error_view, root, attachToRoot, bindingComponent);
    }

    public static BaseErrorViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BaseErrorViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the root must carry the layout tag that
        // bind checks.
        return bind(inflater.inflate(dk.brarono.beoplay.R.layout.base_error_view, null, false), bindingComponent);
    }

    public static BaseErrorViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BaseErrorViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view tagged layout/base_error_view_0 is accepted. Any other view throws
        // before the constructor runs.
        if (!"layout/base_error_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseErrorViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): errorViewModel.errorDesc
        flag 1 (0x2L): errorViewModel
        flag 2 (0x4L): errorViewModel.onErrorButtonClicked
        flag 3 (0x8L): errorViewModel.errorButtonText
        flag 4 (0x10L): errorViewModel.errorTitle
        flag 5 (0x20L): errorViewModel.hasErrorButton
        flag 6 (0x40L): errorViewModel.icon
        flag 7 (0x80L): null
        flag 8 (0x100L): android.view.View.GONE
        flag 9 (0x200L): android.view.View.VISIBLE
    flag mapping end*/
}
