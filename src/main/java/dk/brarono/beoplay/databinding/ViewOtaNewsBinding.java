/*
 * Binds an OTANewsViewModel to the OTA news layout: one text view filled from the model's
 * updateNews field and a proceed frame whose clicks go to the model. Slot 0 observes updateNews
 * (bit 0x1), slot 1 observes the model (bit 0x2), and bit 0x4 marks a full rebind. Change
 * callbacks set these bits under a lock. executeBindings snapshots and clears them, then refreshes
 * the text and the listener. The binding is created through inflate or bind, which check the
 * layout's root tag.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.bindings.TextViewBindings;
import dk.brarono.beoplay.viewmodels.ota.OTANewsViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;

/**
 * Unlike the other bindings, the news text has no mask of its own: any pending bit re-reads
 * updateNews and resets newsText.
 */
public class ViewOtaNewsBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final FrameLayout proceedButtonLayout;
    private final RelativeLayout rootLayout;
    private final TypefaceTextView newsText;

    // variables
    private OTANewsViewModel viewModel;

    // listeners
    private OnClickListenerImpl proceedClickListener;

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /**
     * There are two observed slots, and mapBindings returns three views: 0 root, 1 news text and 2
     * proceed frame.
     */
    public ViewOtaNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.proceedButtonLayout = (FrameLayout) bindings[2];
        // Each view's layout tag is cleared after mapBindings has used it to find the view.
        this.proceedButtonLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newsText = (TypefaceTextView) bindings[1];
        this.newsText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks in executeBindings, so the text and the listener are
                // both refreshed.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 3 is accepted; a value of the wrong type throws ClassCastException,
            // and any other id returns false.
            case 3 :
                setViewModel((OTANewsViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OTANewsViewModel viewModel) {
        // Moves slot 1's listener to the new model; with null, the slot is left unobserved.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 re-reads updateNews and rebuilds the click listener on the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public OTANewsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUpdateNewsChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onViewModelChanged((OTANewsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, which ObservableField reports on set, marks bit 0x1; other ids return
     * false.
     */
    private boolean onUpdateNewsChanged(ObservableField<String> UpdateNews, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A whole-model notification sets 0x2, the same bit setViewModel uses.
     */
    private boolean onViewModelChanged(OTANewsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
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
            // The flags are taken and cleared under the lock, so changes during the update set new
            // bits and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelUpdateNews = null;
        OTANewsViewModel viewModel = this.viewModel;
        ObservableField<java.lang.String> viewModelUpdateNewsGet = null;
        View.OnClickListener viewModelOnProceedFromNewsClickedAndroidViewView = null;

        // 0x7 covers every bit, so updateNews is read on every pass that has any work. For
        // example, flags 0x1 skip the 0x6 listener group but still refresh the text.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // A null model leaves the listener null, which clears the proceed frame's click
                // handler.
                if (viewModel != null) {
                    // read viewModel::onProceedFromNewsClicked
                    viewModelOnProceedFromNewsClickedAndroidViewView = (((proceedClickListener == null) ? (proceedClickListener = new OnClickListenerImpl()) : proceedClickListener).setValue(viewModel));
                }
            }

            if (viewModel != null) {
                // read viewModel.updateNews
                viewModelUpdateNewsGet = viewModel.updateNews;
            }
            // Re-registering slot 0 each pass follows the model's current updateNews field, or
            // stops observing when it is null.
            updateRegistration(0, viewModelUpdateNewsGet);
            if (viewModelUpdateNewsGet != null) {
                // read viewModel.updateNews.get()
                viewModelUpdateNews = viewModelUpdateNewsGet.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // The text is set with the null value too, so a missing model or field reaches
                // setFirmwareText as null.
                TextViewBindings.setFirmwareText(this.newsText, viewModelUpdateNews);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.proceedButtonLayout.setOnClickListener(viewModelOnProceedFromNewsClickedAndroidViewView);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OTANewsViewModel value;
        public OnClickListenerImpl setValue(OTANewsViewModel value) {
            // Returning null for a null model removes the click listener instead of keeping one
            // that holds null.
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards to the model stored by the latest setValue.
            this.value.onProceedFromNewsClicked(view);
        }
    }

    public static ViewOtaNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewOtaNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and creates the binding from its tag.
        return (ViewOtaNewsBinding)DataBindingUtil.inflate(inflater, R.layout.view_ota_news, root, attachToRoot, bindingComponent);
    }
    public static ViewOtaNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewOtaNewsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and passes the view through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.view_ota_news, null, false), bindingComponent);
    }
    public static ViewOtaNewsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewOtaNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root view carries this layout's tag, so a view from another layout is
        // refused.
        if (!"layout/view_ota_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewOtaNewsBinding(bindingComponent, view);
    }

}
