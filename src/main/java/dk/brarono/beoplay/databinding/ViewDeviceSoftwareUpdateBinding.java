/*
 * Binds a RelativeLayout holding a progress text and a subtitle text to a
 * SoftwareUpdateContentViewModel. Its isProgressVisible, progress and subtitle fields and the view
 * model itself occupy observed slots 0–3. Whole-object change callbacks set matching bits in
 * mDirtyFlags. executeBindings takes and clears those bits, then re-reads and re-registers only
 * the members whose output masks intersect them. Those masks are 0x19 for visibility, 0x1a for the
 * progress text and 0x1c for the subtitle, each including the view-model bit 0x8 and the
 * invalidate-all bit 0x10. Text is applied through TextViewBindings.setFirmwareText, and
 * visibility through setVisibility.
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

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;

public class ViewDeviceSoftwareUpdateBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final dk.brarono.beoplay.widgets.TypefaceTextView progressText;
    private final dk.brarono.beoplay.widgets.TypefaceTextView subtitleText;

    private SoftwareUpdateContentViewModel viewModel;

    public ViewDeviceSoftwareUpdateBinding(DataBindingComponent bindingComponent,
            View root) {
        // 4 is the number of observed local field slots, one per case in onFieldChange.
        super(bindingComponent, root, 4);

        // Three tagged views are collected: index 0 is the root layout, 1 the progress text and 2
        // the subtitle text.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each setTag(null) removes the binding tag once the view has been located.
        this.rootLayout.setTag(null);
        this.progressText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[1];
        this.progressText.setTag(null);
        this.subtitleText = (dk.brarono.beoplay.widgets.TypefaceTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit so the first pass computes every output, even with no
        // view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces earlier bits because 0x10 is included in all three output masks, so every
            // output is recomputed anyway.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 3, the view model, is accepted; other ids return false.
            case 3:
                setViewModel((SoftwareUpdateContentViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SoftwareUpdateContentViewModel viewModel) {
        // Moves the slot-3 listener onto the new view model, then marks bit 0x8, which is included
        // in every output mask.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public SoftwareUpdateContentViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration slot; each handler reacts only to fieldId 0, the
        // whole-object notification.
        switch (localFieldId) {
            case 0:
                return onProgressVisibleChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onProgressChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onViewModelChanged((SoftwareUpdateContentViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 alone triggers only the visibility output, because only mask 0x19 contains it.
     */
    private boolean onProgressVisibleChanged(ObservableField<Boolean> viewModelIsProgressVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onProgressChanged(ObservableField<String> viewModelProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> viewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onViewModelChanged(SoftwareUpdateContentViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the callbacks' lock, so a change during this pass leads
        // to another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the computed visibility; it is written to the view only under mask 0x19, which is
        // the same mask under which it is computed.
        int viewModelIsProgressVisibleParseBooleanProgressTextAndroidViewViewVISIBLEProgressTextAndroidViewViewGONE = 0;
        java.lang.String viewModelSubtitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelProgress = null;
        java.lang.String viewModelProgressGet = null;
        dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateContentViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelIsProgressVisibleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsProgressVisible = null;
        boolean viewModelIsProgressVisibleParseBoolean = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 and 0x1 combined; for example, a subtitle-only change (0x4) skips
            // this block and leaves the progress text's visibility untouched.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isProgressVisible
                    viewModelIsProgressVisible = viewModel.isProgressVisible;
                }
                // Re-registering after each read keeps the listener on the field object the view
                // model currently holds.
                updateRegistration(0, viewModelIsProgressVisible);


                // A null view model or field leaves the Boolean null, and safeUnbox turns null
                // into false, which hides the progress text.
                if (viewModelIsProgressVisible != null) {
                    // read viewModel.isProgressVisible.get()
                    viewModelIsProgressVisibleGet = viewModelIsProgressVisible.get();
                }


                // read ViewModel.isProgressVisible.get() == true
                viewModelIsProgressVisibleParseBoolean = DynamicUtil.safeUnbox(viewModelIsProgressVisibleGet);
            // Records the chosen branch in the local copy only, 0x40 for visible and 0x20 for
            // gone; mDirtyFlags is not touched.
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelIsProgressVisibleParseBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ViewModel.isProgressVisible.get() == true ? View.VISIBLE : View.GONE
                viewModelIsProgressVisibleParseBooleanProgressTextAndroidViewViewVISIBLEProgressTextAndroidViewViewGONE = ((viewModelIsProgressVisibleParseBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // 0x1a is 0x10, 0x8 and 0x2: the progress text is re-read on invalidate-all, a
                // view model change or a progress change.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progress
                            viewModelProgress = viewModel.progress;
                        }
                        updateRegistration(1, viewModelProgress);


                        if (viewModelProgress != null) {
                            // read viewModel.progress.get()
                            viewModelProgressGet = viewModelProgress.get();
                        }
                }
                // 0x1c is 0x10, 0x8 and 0x4: the subtitle is re-read on invalidate-all, a view
                // model change or a subtitle change.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.subtitle;
                        }
                        updateRegistration(2, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            // read viewModel.subtitle.get()
                            viewModelSubtitleGet = viewModelSubtitle.get();
                        }
                }
        }
        // Each write uses the same mask as its read, so an output is updated only with a freshly
        // computed value and never with a local that was left null.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindings.setFirmwareText(this.progressText, viewModelProgressGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // GONE also removes the progress text from layout, so the RelativeLayout rearranges
            // its remaining children.
            this.progressText.setVisibility(viewModelIsProgressVisibleParseBooleanProgressTextAndroidViewViewVISIBLEProgressTextAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null subtitle is passed straight to setFirmwareText, which is left to decide how
            // an empty value is shown.
            TextViewBindings.setFirmwareText(this.subtitleText, viewModelSubtitleGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ViewDeviceSoftwareUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDeviceSoftwareUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil selects this binding class from the layout id and honours root and
        // attachToRoot.
        return (ViewDeviceSoftwareUpdateBinding) DataBindingUtil.<ViewDeviceSoftwareUpdateBinding>inflate(inflater, R.layout.view_device_software_update, root, attachToRoot, bindingComponent);
    }

    public static ViewDeviceSoftwareUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDeviceSoftwareUpdateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return bind(inflater.inflate(R.layout.view_device_software_update, null, false), bindingComponent);
    }

    public static ViewDeviceSoftwareUpdateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDeviceSoftwareUpdateBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag identifies a root inflated from this layout; any other view makes construction
        // throw.
        if (!"layout/view_device_software_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDeviceSoftwareUpdateBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isProgressVisible
        flag 1 (0x2L): viewModel.progress
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.isProgressVisible is false, View.GONE
        flag 6 (0x40L): viewModel.isProgressVisible is true, View.VISIBLE
    flag mapping end*/
}
