/*
 * Ties the new-preset layout, a ScrollView whose one bound child is a TypefaceEditText, to a
 * TonetouchPresetNewViewModel. Two ObservableFields on the view model, nameEditorActionListener
 * and nameWatcher, are watched in slots 0 and 1. A set on either field, a new view model or a full
 * refresh sets a bit in mDirtyFlags. executeBindings then rereads only the fields those bits touch
 * and hands the listeners to EditTextBindings for the edit text. Instances come from the static
 * inflate and bind methods.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.bindings.EditTextBindings;
import dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetNewViewModel;
import dk.brarono.beoplay.widgets.TypefaceEditText;

public class ViewTonetouchPresetNewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ScrollView mboundView0;
    private final TypefaceEditText mboundView1;
    // variables
    private TonetouchPresetNewViewModel mViewModel;

    /**
     * The bits mean the following: 0x1 is the editor action listener field changing, 0x2 is the
     * text watcher field changing, 0x4 is a new view model and 0x8 is a full refresh. The starting
     * -1 is replaced by 0x8 in the constructor.
     */
    private long mDirtyFlags = -1L;
    public ViewTonetouchPresetNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TypefaceEditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
                setViewModel((TonetouchPresetNewViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The view model itself is not registered here. A rebind follows only a call to this method or
     * a set on one of the two ObservableFields registered in executeBindings.
     */
    public void setViewModel(TonetouchPresetNewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public TonetouchPresetNewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is the editor
        // action listener field and 1 is the text watcher field. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onEditorActionChanged((ObservableField<TextView.OnEditorActionListener>) object, fieldId);
            case 1 :
                return onWatcherChanged((ObservableField<TextWatcher>) object, fieldId);
        }
        return false;
    }
    /**
     * Change id 0 sets bit 0x1 and reports the change. Other ids are ignored.
     */
    private boolean onEditorActionChanged(ObservableField<TextView.OnEditorActionListener> NameEditorActionListener, int fieldId) {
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
    private boolean onWatcherChanged(ObservableField<TextWatcher> NameWatcher, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared under the lock, so a change made during binding is kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextView.OnEditorActionListener nameEditorActionListener = null;
        TextWatcher nameWatcher = null;
        TonetouchPresetNewViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1|0x4|0x8 and 0xe is 0x2|0x4|0x8. A new view model or a full refresh
                // therefore rereads both fields, while a field change rereads only its own. For
                // example, a watcher change sets 0x2: 0x2 & 0xd is 0 and 0x2 & 0xe is 2, so only
                // the watcher is read and applied.
                if ((dirtyFlags & 0xdL) != 0) {
                        // read ViewModel.nameEditorActionListener
                        ObservableField<TextView.OnEditorActionListener> nameEditorActionListener_javaLangObjectNull = null;
                        if (viewModel != null) {
                            nameEditorActionListener_javaLangObjectNull = viewModel.nameEditorActionListener;
                        }
                        // The field is registered in slot 0 before its value is read, so a later
                        // set on it calls back into onEditorActionChanged.
                        updateRegistration(0, nameEditorActionListener_javaLangObjectNull);


                        // With no view model or no field object, the listener stays null, and that
                        // null is what reaches EditTextBindings.
                        if (nameEditorActionListener_javaLangObjectNull != null) {
                            nameEditorActionListener = nameEditorActionListener_javaLangObjectNull.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        // read ViewModel.nameWatcher
                        ObservableField<TextWatcher> nameWatcher_javaLangObjectNull = null;
                        if (viewModel != null) {
                            nameWatcher_javaLangObjectNull = viewModel.nameWatcher;
                        }
                        updateRegistration(1, nameWatcher_javaLangObjectNull);


                        if (nameWatcher_javaLangObjectNull != null) {
                            nameWatcher = nameWatcher_javaLangObjectNull.get();
                        }
                }
        }
        // Each setter runs only when its own mask matched above, so an unchanged listener is not
        // reapplied. The watcher is applied before the editor action listener.
        if ((dirtyFlags & 0xeL) != 0) {
            EditTextBindings.onTextChanged(this.mboundView1, nameWatcher);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            EditTextBindings.onSetEditorActionListener(this.mboundView1, nameEditorActionListener);
        }
    }

    public static ViewTonetouchPresetNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTonetouchPresetNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewTonetouchPresetNewBinding)DataBindingUtil.<ViewTonetouchPresetNewBinding>inflate(inflater, R.layout.view_tonetouch_preset_new, root, attachToRoot, bindingComponent);
    }
    public static ViewTonetouchPresetNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTonetouchPresetNewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the view through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.view_tonetouch_preset_new, null, false), bindingComponent);
    }
    public static ViewTonetouchPresetNewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewTonetouchPresetNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted. Otherwise a RuntimeException names
        // the tag that was found.
        if (!"layout/view_tonetouch_preset_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTonetouchPresetNewBinding(bindingComponent, view);
    }
}
