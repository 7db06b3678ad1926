/*
 * Binds a layout holding one WebView to a WebViewModel, so that the view's URL follows the model's
 * webUrl observable field. setViewModel and the field-change callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-registers the listener
 * on webUrl and passes the current string to WebViewBindings.setUrl. The static inflate and bind
 * methods create instances for the main_webview layout.
 */
package dk.brarono.beoplay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import dk.brarono.beoplay.viewmodels.bindings.WebViewBindings;
import dk.brarono.beoplay.viewmodels.main.WebViewModel;

public class MainWebviewBinding extends ViewDataBinding  {
private static final ViewDataBinding.IncludedLayouts sIncludes;
private static final SparseIntArray sViewsWithIds;
static {
sIncludes = null;
sViewsWithIds = null;
}

// views
private final WebView webView;


/**
 * Bit meanings: 0x1 means webUrl changed, 0x2 means the view model changed, and 0x4 means a full
 * invalidation. The field starts with every bit set until the constructor's invalidateAll narrows
 * it to 0x4.
 */
private long mDirtyFlags = -1;
private WebViewModel viewModel;

/**
 * The 2 passed to super reserves listener slots 0 (webUrl) and 1 (view model). mapBindings returns
 * the layout's single bound view at index 0, and invalidateAll then schedules the first bind.
 */
public MainWebviewBinding(DataBindingComponent bindingComponent, View root) {
super(bindingComponent, root, 2);
final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
this.webView = (android.webkit.WebView) bindings[0];
this.webView.setTag(null);
setRootTag(root);
invalidateAll();
}

public void invalidateAll() {
synchronized(this) {
    mDirtyFlags = 0x4L;
}
requestRebind();
}

public boolean hasPendingBindings() {
synchronized(this) {
    if (mDirtyFlags != 0) {
        return true;
    }
}
return false;
}

/**
 * Only variable id 3 is accepted; any other id returns false and the value is ignored.
 */
public boolean setVariable(int variableId, Object variable) {
boolean variableSet = false;
    switch(variableId) {
        case 3 :
            setViewModel((WebViewModel) variable);
        return true;
    }
return variableSet;
}

/**
 * The listener in slot 1 moves to the new model before the model is stored. Bit 0x2 falls inside
 * executeBindings' mask 0x7, so the next pass re-reads webUrl; with a null model, setUrl receives
 * null.
 */
public void setViewModel(WebViewModel viewModel) {
updateRegistration(1, viewModel);
this.viewModel = viewModel;
synchronized(this) {
    mDirtyFlags |= 0x2L;
}
notifyPropertyChanged(3);
super.requestRebind();
}
public WebViewModel getViewModel() {
return viewModel;
}

/**
 * Routes a change by listener slot: 0 is the webUrl field and 1 the view model. A true result asks
 * for a rebind, and only property id 0 counts.
 */
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
switch (localFieldId) {
case 0 :
return onWebUrlChanged((ObservableField<String>) object, fieldId);
case 1 :
return onViewModelChanged((WebViewModel) object, fieldId);
}
return false;
}
private boolean onWebUrlChanged(ObservableField<String> webUrl, int fieldId) {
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
private boolean onViewModelChanged(WebViewModel viewModel, int fieldId) {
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
 * The flags are copied and cleared under the lock, so a change arriving during the view update
 * sets fresh bits and triggers another pass instead of being lost.
 */
@Override
protected void executeBindings() {
long dirtyFlags = 0;
synchronized(this) {
    dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
}
java.lang.String viewModelWebUrl = null;
android.databinding.ObservableField<java.lang.String> viewModelWebUrl_get = null;
dk.brarono.beoplay.viewmodels.main.WebViewModel viewModel = this.viewModel;

if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
            // read viewModel.webUrl
            viewModelWebUrl_get = viewModel.webUrl;
        }
        // Points slot 0 at the current model's webUrl field, or at null when there is no model, so
        // later changes to that field reach onWebUrlChanged.
        updateRegistration(0, viewModelWebUrl_get);


        if (viewModelWebUrl_get != null) {
            // read viewModel.webUrl.get()
            viewModelWebUrl = viewModelWebUrl_get.get();
        }
}
if ((dirtyFlags & 0x7L) != 0) {

    WebViewBindings.setUrl(this.webView, viewModelWebUrl);
}
}


public static dk.brarono.beoplay.databinding.MainWebviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
}
public static dk.brarono.beoplay.databinding.MainWebviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<dk.brarono.beoplay.databinding.MainWebviewBinding>inflate(inflater, dk.brarono.beoplay.R.layout.main_webview, root, attachToRoot, bindingComponent);
}
public static dk.brarono.beoplay.databinding.MainWebviewBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
}
public static dk.brarono.beoplay.databinding.MainWebviewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(dk.brarono.beoplay.R.layout.main_webview, null, false), bindingComponent);
}
public static dk.brarono.beoplay.databinding.MainWebviewBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
}
/**
 * A view whose tag differs from the main_webview root tag, including an untagged view, is rejected
 * with RuntimeException.
 */
public static dk.brarono.beoplay.databinding.MainWebviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/main_webview_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new dk.brarono.beoplay.databinding.MainWebviewBinding(bindingComponent, view);


}

}
