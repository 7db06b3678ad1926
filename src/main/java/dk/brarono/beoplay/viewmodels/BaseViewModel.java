package dk.brarono.beoplay.viewmodels;

import android.databinding.BaseObservable;

/**
 * Lifecycle hooks do nothing by default, so subclasses override only the ones they need.
 */
public abstract class BaseViewModel extends BaseObservable {

    public void onNavigatedTo() {
        // Can be overridden by derived classes
    }

    @SuppressWarnings("unusedDeclaration")
    public void onNavigatedAway() {
        // Can be overridden by derived classes
    }

    @SuppressWarnings("unusedDeclaration")
    public boolean onBackPressed() {
        // Can be overridden by derived classes
        return false;
    }

}
