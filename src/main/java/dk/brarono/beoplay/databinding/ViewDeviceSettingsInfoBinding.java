/*
 * Binds a DeviceInfoViewModel to a view with four header/text pairs of TypefaceTextView. Each of
 * the nine strings and the hasThreeInfos flag is an observable field that holds its own
 * registration slot, and the model holds slot 9. A change to slot n sets dirty bit 1<<n through
 * onFieldChange, and 0x400 marks a full refresh. executeBindings takes and clears the bits,
 * rereads only the marked fields and updates their views. hasThreeInfos decides whether the third
 * and fourth pairs are shown.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.viewmodels.settings.DeviceInfoViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;

public class ViewDeviceSettingsInfoBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // variables
    private DeviceInfoViewModel viewModel;
    // dirty bits: 0x1..0x100 observable fields, 0x200 viewModel, 0x400 invalidate all
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout frame;
    private final TypefaceTextView header1View;
    private final TypefaceTextView text1View;
    private final TypefaceTextView header2View;
    private final TypefaceTextView text2View;
    private final TypefaceTextView header3View;
    private final TypefaceTextView text3View;
    private final TypefaceTextView header4View;
    private final TypefaceTextView text4View;

    public ViewDeviceSettingsInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 to 8 hold the model's observable fields and 9 holds the model. The slot
        // order follows onFieldChange, not the order of the views.
        super(bindingComponent, root, 10);
        // Nine views come back in layout order: the frame at 0, then header1, text1, header2,
        // text2 and so on up to text4 at 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.header1View = (TypefaceTextView) bindings[1];
        this.header1View.setTag(null);
        this.text1View = (TypefaceTextView) bindings[2];
        this.text1View.setTag(null);
        this.header2View = (TypefaceTextView) bindings[3];
        this.header2View.setTag(null);
        this.text2View = (TypefaceTextView) bindings[4];
        this.text2View.setTag(null);
        this.header3View = (TypefaceTextView) bindings[5];
        this.header3View.setTag(null);
        this.text3View = (TypefaceTextView) bindings[6];
        this.text3View.setTag(null);
        this.header4View = (TypefaceTextView) bindings[7];
        this.header4View.setTag(null);
        this.text4View = (TypefaceTextView) bindings[8];
        this.text4View.setTag(null);
        setRootTag(root);
        // 0x400 is in every section mask, so the first pass fills all eight texts and sets the
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 3 :
                setViewModel((DeviceInfoViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }    return variableSet;
    }

    public void setViewModel(DeviceInfoViewModel viewModel) {
        // Slot 9 moves the model's change listener from the old instance to the new one, and a
        // null model only detaches it.
        updateRegistration(9, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Every section mask contains 0x200, so a new model makes each section reread its
            // field and re-register slots 0 to 8 on that model's observables.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public DeviceInfoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, so each case must match the slot number used with
        // updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onHeader3Changed((ObservableField<String>) object, fieldId);
            case 1 :
                return onText4Changed((ObservableField<String>) object, fieldId);
            case 2 :
                return onHeader2Changed((ObservableField<String>) object, fieldId);
            case 3 :
                return onText1Changed((ObservableField<String>) object, fieldId);
            case 4 :
                return onHasThreeInfosChanged((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onHeader1Changed((ObservableField<String>) object, fieldId);
            case 6 :
                return onText2Changed((ObservableField<String>) object, fieldId);
            case 7 :
                return onHeader4Changed((ObservableField<String>) object, fieldId);
            case 8 :
                return onText3Changed((ObservableField<String>) object, fieldId);
            case 9 :
                return onViewModelChanged((DeviceInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the whole observable changed, marks the bit and reports true. Other
     * ids return false and cause no rebind. The handlers below work the same way, each with its
     * own bit.
     */
    private boolean onHeader3Changed(ObservableField<String> ViewModelHeader3, int fieldId) {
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
    private boolean onText4Changed(ObservableField<String> ViewModelText4, int fieldId) {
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
    private boolean onHeader2Changed(ObservableField<String> ViewModelHeader2, int fieldId) {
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
    private boolean onText1Changed(ObservableField<String> ViewModelText1, int fieldId) {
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
     * Bit 0x10 drives the visibility of four views, not any text.
     */
    private boolean onHasThreeInfosChanged(ObservableField<Boolean> ViewModelHasThreeInfos, int fieldId) {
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
    private boolean onHeader1Changed(ObservableField<String> ViewModelHeader1, int fieldId) {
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
    private boolean onText2Changed(ObservableField<String> ViewModelText2, int fieldId) {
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
    private boolean onHeader4Changed(ObservableField<String> ViewModelHeader4, int fieldId) {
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
    private boolean onText3Changed(ObservableField<String> ViewModelText3, int fieldId) {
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
    private boolean onViewModelChanged(DeviceInfoViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under one lock, so a change flagged later is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> ViewModelHeader3 = null;
        java.lang.String ViewModelHeader3Value = null;
        ObservableField<String> ViewModelText4 = null;
        java.lang.String ViewModelText4Value = null;
        boolean viewModelHasThreeInfos = false;
        ObservableField<String> ViewModelHeader2 = null;
        java.lang.String ViewModelHeader2Value = null;
        int viewModelHasThreeInfosViewVISIBLEViewINVISIBLE = 0;
        ObservableField<Boolean> ViewModelHasThreeInfos = null;
        ObservableField<String> ViewModelText1 = null;
        java.lang.String ViewModelHeader1Value = null;
        ObservableField<String> ViewModelHeader1 = null;
        ObservableField<String> ViewModelText2 = null;
        java.lang.String ViewModelText2Value = null;
        java.lang.String ViewModelText1Value = null;
        ObservableField<String> ViewModelHeader4 = null;
        java.lang.String ViewModelHeader4Value = null;
        ObservableField<String> ViewModelText3 = null;
        java.lang.String ViewModelText3Value = null;
        DeviceInfoViewModel viewModel = this.viewModel;

        // 0x7ff spans bits 0 to 10, which is every field, the model and invalidate-all.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is header3's bit plus the model (0x200) and invalidate-all (0x400). Example: a
            // text2 change sets only 0x40. Since 0x40 & 0x601 is 0, this section is skipped, and
            // only the 0x640 section runs.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.header3
                        ViewModelHeader3 = viewModel.header3;
                    }
                    // Registering null when there is no model or no field detaches slot 0, so a
                    // stale observable stops triggering rebinds.
                    updateRegistration(0, ViewModelHeader3);


                    if (ViewModelHeader3 != null) {
                        // read viewModel.header3.get()
                        ViewModelHeader3Value = ViewModelHeader3.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text4
                        ViewModelText4 = viewModel.text4;
                    }
                    updateRegistration(1, ViewModelText4);


                    if (ViewModelText4 != null) {
                        // read viewModel.text4.get()
                        ViewModelText4Value = ViewModelText4.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.header2
                        ViewModelHeader2 = viewModel.header2;
                    }
                    updateRegistration(2, ViewModelHeader2);


                    if (ViewModelHeader2 != null) {
                        // read viewModel.header2.get()
                        ViewModelHeader2Value = ViewModelHeader2.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text1
                        ViewModelText1 = viewModel.text1;
                    }
                    updateRegistration(3, ViewModelText1);


                    if (ViewModelText1 != null) {
                        // read viewModel.text1.get()
                        ViewModelText1Value = ViewModelText1.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasThreeInfos
                        ViewModelHasThreeInfos = viewModel.hasThreeInfos;
                    }
                    // Slot 4 follows hasThreeInfos itself, so setting it anew on the model
                    // triggers a fresh visibility pass.
                    updateRegistration(4, ViewModelHasThreeInfos);


                        // read DynamicUtil.safeUnbox(viewModel.hasThreeInfos.get())
                        viewModelHasThreeInfos = DynamicUtil.safeUnbox(ViewModelHasThreeInfos != null ? ViewModelHasThreeInfos.get() : null);

                    if((dirtyFlags & 0x610L) != 0) {
                        if(viewModelHasThreeInfos) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                    // read DynamicUtil.safeUnbox(viewModel.hasThreeInfos.get()) ? View.VISIBLE : View.INVISIBLE
                    viewModelHasThreeInfosViewVISIBLEViewINVISIBLE = ((viewModelHasThreeInfos) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.header1
                        ViewModelHeader1 = viewModel.header1;
                    }
                    updateRegistration(5, ViewModelHeader1);


                    if (ViewModelHeader1 != null) {
                        // read viewModel.header1.get()
                        ViewModelHeader1Value = ViewModelHeader1.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text2
                        ViewModelText2 = viewModel.text2;
                    }
                    updateRegistration(6, ViewModelText2);


                    if (ViewModelText2 != null) {
                        // read viewModel.text2.get()
                        ViewModelText2Value = ViewModelText2.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.header4
                        ViewModelHeader4 = viewModel.header4;
                    }
                    updateRegistration(7, ViewModelHeader4);


                    if (ViewModelHeader4 != null) {
                        // read viewModel.header4.get()
                        ViewModelHeader4Value = ViewModelHeader4.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text3
                        ViewModelText3 = viewModel.text3;
                    }
                    updateRegistration(8, ViewModelText3);


                    if (ViewModelText3 != null) {
                        // read viewModel.text3.get()
                        ViewModelText3Value = ViewModelText3.get();
                    }
            }
        }

        // Each view has its own mask, so a single field change updates exactly one text view. The
        // order of these blocks does not matter, because none reads another's result.
        if ((dirtyFlags & 0x620L) != 0) {

            // Headers go through the same setFirmwareText adapter as the texts. A null value is
            // passed when the model or field is absent.
            TextViewBindings.setFirmwareText(this.header1View, ViewModelHeader1Value);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindings.setFirmwareText(this.text1View, ViewModelText1Value);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindings.setFirmwareText(this.header2View, ViewModelHeader2Value);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            TextViewBindings.setFirmwareText(this.text2View, ViewModelText2Value);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindings.setFirmwareText(this.header3View, ViewModelHeader3Value);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The same visibility goes to header3, text3, header4 and text4. INVISIBLE keeps the
            // hidden views' space in the layout, unlike GONE.
            this.header3View.setVisibility(viewModelHasThreeInfosViewVISIBLEViewINVISIBLE);
            this.text3View.setVisibility(viewModelHasThreeInfosViewVISIBLEViewINVISIBLE);
            this.header4View.setVisibility(viewModelHasThreeInfosViewVISIBLEViewINVISIBLE);
            this.text4View.setVisibility(viewModelHasThreeInfosViewVISIBLEViewINVISIBLE);
        }
        // text3 still receives its text while hidden, so it is already current when hasThreeInfos
        // becomes true.
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindings.setFirmwareText(this.text3View, ViewModelText3Value);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            TextViewBindings.setFirmwareText(this.header4View, ViewModelHeader4Value);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindings.setFirmwareText(this.text4View, ViewModelText4Value);
        }
    }
    /**
     * Uses the default binding component, and the four-argument overload does the actual
     * inflation.
     */
    public static ViewDeviceSettingsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceSettingsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewDeviceSettingsInfoBinding)DataBindingUtil.inflate(inflater, R.layout.view_device_settings_info, root, attachToRoot, bindingComponent);
    }
    public static ViewDeviceSettingsInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceSettingsInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds through bind, so the layout tag is checked on this
        // path too.
        return bind(inflater.inflate(R.layout.view_device_settings_info, null, false), bindingComponent);
    }
    public static ViewDeviceSettingsInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewDeviceSettingsInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag includes the file name and the configuration (layout/layout-land/etc).
        final Object viewTag = view.getTag();
        // The root of this layout carries this tag. Any other view throws here instead of having
        // its children cast to the wrong types by the constructor.
        if (!"layout/view_device_settings_info_0".equals(viewTag)) {
            throw new RuntimeException("view tag isn't correct on view:" + viewTag);
        }
        return new ViewDeviceSettingsInfoBinding(bindingComponent, view);
    }
}
