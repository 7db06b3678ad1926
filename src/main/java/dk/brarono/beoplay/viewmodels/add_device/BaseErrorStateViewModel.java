/*
 * Holds the bound state of an add-product error screen: title, description, an optional button
 * with its text and click handler, and an icon. Each string setter has a resource-id overload that
 * resolves the text through the stored context and then delegates to the String version.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

public class BaseErrorStateViewModel extends BaseAddProductViewModel
{
    /**
     * Starts false, so the button stays hidden until setHasErrorButton(true) is called.
     */
    public final ObservableField<Boolean> hasErrorButton = new ObservableField<>(false);
    public final ObservableField<String> errorTitle = new ObservableField<>();
    public final ObservableField<String> errorDesc = new ObservableField<>();
    public final ObservableField<String> errorButtonText = new ObservableField<>();
    public final ObservableField<View.OnClickListener> onErrorButtonClicked = new ObservableField<>();
    public ObservableField<Integer> icon = new ObservableField<>();

    protected final Context _context;

    public BaseErrorStateViewModel(Context _context) {
        this._context = _context;
    }

    public void setErrorTitle(@StringRes int errorTitle) {
        setErrorTitle(_context.getString(errorTitle));
    }

    public void setErrorTitle(String errorTitle) {
        // ObservableField.set notifies only when the new value is a different reference, so
        // notifyChange forces a refresh even when the same value is set again; every setter here
        // follows this pattern.
        this.errorTitle.set(errorTitle);
        this.errorTitle.notifyChange();
    }

    public void setErrorDescription(@StringRes int errorDesc) {
        setErrorDescription(_context.getString(errorDesc));
    }

    public void setErrorDescription(String errorDesc) {
        this.errorDesc.set(errorDesc);
        this.errorDesc.notifyChange();
    }

    public void setHasErrorButton(boolean val) {
        hasErrorButton.set(val);
        hasErrorButton.notifyChange();
    }

    public void setErrorButtonState(@StringRes int errorButtonTitle, View.OnClickListener listener) {
        setErrorButtonState(_context.getString(errorButtonTitle), listener);
    }

    public void setErrorButtonState(String errorButtonTitle, View.OnClickListener listener) {
        this.errorButtonText.set(errorButtonTitle);
        this.errorButtonText.notifyChange();
        this.onErrorButtonClicked.set(listener);
        this.onErrorButtonClicked.notifyChange();
    }

    public void setIcon(@DrawableRes int icon) {
        this.icon.set(icon);
        this.icon.notifyChange();
    }
}
