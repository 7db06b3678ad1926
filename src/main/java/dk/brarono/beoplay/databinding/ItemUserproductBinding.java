/*
 * Binds one user-product list item to a UserProductItemViewModel. The item is a frame holding a
 * product image, a name text and three image buttons. Each observable field of the model has one
 * bit in dirtyFlags, set under the object lock by the onFieldChange handlers or by setViewModel.
 * executeBindings takes a snapshot of those bits and clears them, then rereads and re-registers
 * only the fields whose bits are set, and pushes those values into the matching views. The static
 * inflate and bind overloads build an instance, and bind refuses any view that is not tagged as
 * this layout.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.UserProductItemViewModel;
import dk.brarono.beoplay.viewmodels.bindings.FrameLayoutBindings;
import dk.brarono.beoplay.viewmodels.bindings.ImageViewBindings;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.views.ProductImageView;
import dk.brarono.beoplay.widgets.TypefaceTextView;

import java.util.HashMap;

public class ItemUserproductBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sparseIds;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final TypefaceTextView productNameView;
    @NonNull
    private final ImageButton settingsButton;
    @NonNull
    private final ImageButton softwareUpdateButton;
    @NonNull
    private final ImageButton diagnosticsButton;
    @NonNull
    private final ProductImageView productImageView;
    /**
     * Bits 0x1 to 0x80 each mark one observable field (local ids 0 to 7), 0x100 marks the view
     * model itself and 0x200 marks a full refresh. The starting value of -1 never lasts, because
     * the constructor replaces it through invalidateAll.
     */
    private long dirtyFlags = -1;
    @Nullable
    private UserProductItemViewModel viewModel;

    static {
        includes = null;
        sparseIds = null;
    }

    public ItemUserproductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of observable slots, matching local field ids 0 to 8 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9);
        // Six views are mapped, and the casts below depend on their order in the layout: index 0
        // is the frame, 1 the image, 2 the name and 3 to 5 the buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sparseIds);
        this.frameLayout = (FrameLayout) bindings[0];
        // Each mapped view's tag is cleared, so the layout's binding tags do not stay on the
        // views.
        this.frameLayout.setTag(null);
        this.productImageView = (ProductImageView) bindings[1];
        this.productImageView.setTag(null);
        this.productNameView = (TypefaceTextView) bindings[2];
        this.productNameView.setTag(null);
        this.softwareUpdateButton = (ImageButton) bindings[3];
        this.softwareUpdateButton.setTag(null);
        this.diagnosticsButton = (ImageButton) bindings[4];
        this.diagnosticsButton.setTag(null);
        this.settingsButton = (ImageButton) bindings[5];
        this.settingsButton.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is set by no field handler, and every mask in executeBindings includes it. For
            // example, 512 & 769 = 512, so the diagnostics block runs, and the same holds for
            // every other block.
            dirtyFlags = 512;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings still has work to do.
            return dirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 3 is the only one accepted. A non-null object of another type throws
            // ClassCastException here, and any other id returns false.
            case 3:
                setViewModel((UserProductItemViewModel) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserProductItemViewModel viewModel) {
        // Puts the model in slot 8, so the model's own change notifications come back through
        // onFieldChange as local id 8.
        updateRegistration(8, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Every read mask in executeBindings includes 0x100, so a new model causes every field
            // and every listener to be read again from it.
            dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public UserProductItemViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, so each cast below depends
        // on that pairing staying the same.
        switch (localFieldId) {
            case 0:
                return onDiagnosticsEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onProductNameChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onSoftwareUpdateEnabledChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onTextColorChanged((ObservableInt) object, fieldId);
            case 4:
                return onHeightChanged((ObservableInt) object, fieldId);
            case 5:
                return onLayoutBackgroundChanged((ObservableField<Drawable>) object, fieldId);
            case 6:
                return onProductAttrChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 7:
                return onProductImageChanged((ObservableField<Bitmap>) object, fieldId);
            case 8:
                return onViewModelChanged((UserProductItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Every handler below follows this pattern: only fieldId 0 sets its bit and returns true, and
     * any other fieldId leaves the flags alone and returns false.
     */
    private boolean onDiagnosticsEnabledChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onProductNameChanged(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onSoftwareUpdateEnabledChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onTextColorChanged(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onHeightChanged(ObservableInt ObservableInt, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onLayoutBackgroundChanged(ObservableField<Drawable> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onProductAttrChanged(ObservableField<HashMap<String, Integer>> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onProductImageChanged(ObservableField<Bitmap> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * A change reported by the model itself sets the same 0x100 bit as setViewModel, which rereads
     * all fields.
     */
    private boolean onViewModelChanged(UserProductItemViewModel object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x100;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        // The bits are copied and cleared inside one lock. A change that arrives while binding is
        // in progress sets a fresh bit for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults (null, false, 0) are what reach the views when the model, or one of its
        // fields, is null.
        View.OnClickListener viewModelOnSoftwareUpdateClickListenerAndroidViewViewOnClickListener = null;
        boolean viewModelDiagnosticsEnabled = false;
        View.OnClickListener viewModelOnDiagnosticsClickListenerAndroidViewViewOnClickListener = null;
        int viewModelHeight = 0;
        View.OnClickListener viewModelOnItemClickListenerAndroidViewViewOnClickListener = null;
        ObservableBoolean viewModelSoftwareUpdateEnabled = null;
        ObservableField<String> viewModelProductName = null;
        ObservableField<Bitmap> viewModelProductImage = null;
        int viewModelTextColor = 0;
        ObservableField<Drawable> viewModelLayoutBackground = null;
        ObservableInt viewModelHeight1 = null;
        View.OnClickListener viewModelOnSettingsClickListenerAndroidViewViewOnClickListener = null;
        String productNameConvertedString = null;
        boolean viewModelSoftwareUpdateEnabled1 = false;
        HashMap<String, Integer> productAttrConvertedFrom = null;
        Bitmap viewModelProductImage1 = null;
        Drawable layoutBackgroundConvertedFrom = null;
        ObservableInt viewModelTextColor1 = null;
        ObservableBoolean viewModelDiagnosticsEnabled2 = null;
        ObservableField<HashMap<String, Integer>> viewModelProductAttr1 = null;
        UserProductItemViewModel viewModel = this.viewModel;
        // 1023 covers all ten bits, so nothing is read when no bit is set.
        if ((((dirtyFlags & 1023) != 0))) {
            // 768 is 0x200 | 0x100. The four listeners are plain fields that are not observed, so
            // they are read only on a full refresh or when the model is replaced.
            if (((dirtyFlags & 768) != 0)) {
                if (viewModel != null) {
                    viewModelOnSoftwareUpdateClickListenerAndroidViewViewOnClickListener = viewModel.onSoftwareUpdateClickListener;
                    viewModelOnDiagnosticsClickListenerAndroidViewViewOnClickListener = viewModel.onDiagnosticsClickListener;
                    viewModelOnSettingsClickListenerAndroidViewViewOnClickListener = viewModel.onSettingsClickListener;
                    viewModelOnItemClickListenerAndroidViewViewOnClickListener = viewModel.onItemClickListener;
                }
            }
            // 769 adds bit 0x1 to 768, so diagnosticsEnabled is reread when it changes on its own,
            // when the model changes or on a full refresh. The blocks below follow the same rule,
            // each with its own field bit.
            if (((dirtyFlags & 769) != 0)) {
                if (viewModel != null) {
                    viewModelDiagnosticsEnabled2 = viewModel.diagnosticsEnabled;
                }
                // The registration happens before the null check, so slot 0 always follows
                // whatever observable the current model holds, even when there is none.
                updateRegistration(0, viewModelDiagnosticsEnabled2);
                if (viewModelDiagnosticsEnabled2 != null) {
                    viewModelDiagnosticsEnabled = viewModelDiagnosticsEnabled2.get();
                }
            }
            if (((dirtyFlags & 770) != 0)) {
                if (viewModel != null) {
                    viewModelProductName = viewModel.productName;
                }
                updateRegistration(1, viewModelProductName);
                if (viewModelProductName != null) {
                    productNameConvertedString = viewModelProductName.get();
                }
            }
            if (((dirtyFlags & 772) != 0)) {
                if (viewModel != null) {
                    viewModelSoftwareUpdateEnabled = viewModel.softwareUpdateEnabled;
                }
                updateRegistration(2, viewModelSoftwareUpdateEnabled);
                if (viewModelSoftwareUpdateEnabled != null) {
                    viewModelSoftwareUpdateEnabled1 = viewModelSoftwareUpdateEnabled.get();
                }
            }
            if (((dirtyFlags & 776) != 0)) {
                if (viewModel != null) {
                    viewModelTextColor1 = viewModel.textColor;
                }
                updateRegistration(3, viewModelTextColor1);
                if (viewModelTextColor1 != null) {
                    viewModelTextColor = viewModelTextColor1.get();
                }
            }
            if (((dirtyFlags & 784) != 0)) {
                if (viewModel != null) {
                    viewModelHeight1 = viewModel.height;
                }
                updateRegistration(4, viewModelHeight1);
                if (viewModelHeight1 != null) {
                    viewModelHeight = viewModelHeight1.get();
                }
            }
            if (((dirtyFlags & 800) != 0)) {
                if (viewModel != null) {
                    viewModelLayoutBackground = viewModel.layoutBackground;
                }
                updateRegistration(5, viewModelLayoutBackground);
                if (viewModelLayoutBackground != null) {
                    layoutBackgroundConvertedFrom = viewModelLayoutBackground.get();
                }
            }
            if (((dirtyFlags & 832) != 0)) {
                if (viewModel != null) {
                    viewModelProductAttr1 = viewModel.productAttr;
                }
                updateRegistration(6, viewModelProductAttr1);
                if (viewModelProductAttr1 != null) {
                    productAttrConvertedFrom = viewModelProductAttr1.get();
                }
            }
            // 896 is 768 | 0x80, the product image bit.
            if (((dirtyFlags & 896) != 0)) {
                if (viewModel != null) {
                    viewModelProductImage = viewModel.productImage;
                }
                updateRegistration(7, viewModelProductImage);
                if (viewModelProductImage != null) {
                    viewModelProductImage1 = viewModelProductImage.get();
                }
            }
        }
        // The write phase reuses the read masks, so a view is touched only when its value was just
        // recomputed.
        if ((dirtyFlags & 800) != 0) {
            ViewBindingAdapter.setBackground(this.frameLayout, layoutBackgroundConvertedFrom);
        }
        if ((dirtyFlags & 768) != 0) {
            // The whole item frame and the three buttons get their listeners together. With no
            // model, all four are set to null.
            this.frameLayout.setOnClickListener(viewModelOnItemClickListenerAndroidViewViewOnClickListener);
            this.softwareUpdateButton.setOnClickListener(viewModelOnSoftwareUpdateClickListenerAndroidViewViewOnClickListener);
            this.diagnosticsButton.setOnClickListener(viewModelOnDiagnosticsClickListenerAndroidViewViewOnClickListener);
            this.settingsButton.setOnClickListener(viewModelOnSettingsClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 784) != 0) {
            // viewModelHeight is 0 when there is no model or no height field.
            FrameLayoutBindings.setHeight(this.frameLayout, viewModelHeight);
        }
        if ((dirtyFlags & 832) != 0) {
            ProductImageView.setAttributes(this.productImageView, productAttrConvertedFrom);
        }
        if ((dirtyFlags & 896) != 0) {
            ProductImageView.setProductSrc(this.productImageView, viewModelProductImage1);
        }
        if ((dirtyFlags & 770) != 0) {
            // The product name goes through the same TextViewBindings.setFirmwareText adapter that
            // the settings screen uses for its version text.
            TextViewBindings.setFirmwareText(this.productNameView, productNameConvertedString);
        }
        if ((dirtyFlags & 776) != 0) {
            // Without a model or textColor field, 0 is passed, which is a fully transparent ARGB
            // color.
            this.productNameView.setTextColor(viewModelTextColor);
        }
        if ((dirtyFlags & 772) != 0) {
            ImageViewBindings.setSoftwareUpdateEnabled(this.softwareUpdateButton, viewModelSoftwareUpdateEnabled1);
        }
        if ((dirtyFlags & 769) != 0) {
            ImageViewBindings.setDiagnosticsEnabled(this.diagnosticsButton, viewModelDiagnosticsEnabled);
        }
    }

    @NonNull
    public static ItemUserproductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Uses the default binding component for the four-argument overload.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserproductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_userproduct under the given parent and returns the binding
        // it creates for that layout.
        return (ItemUserproductBinding) DataBindingUtil.<ItemUserproductBinding>inflate(inflater, R.layout.item_userproduct, root, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemUserproductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserproductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.item_userproduct, null, false), bindingComponent);
    }

    @NonNull
    public static ItemUserproductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserproductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must match this layout. Otherwise a RuntimeException reports the tag that
        // was found.
        if (!"layout/item_userproduct_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserproductBinding(bindingComponent, view);
    }
}
