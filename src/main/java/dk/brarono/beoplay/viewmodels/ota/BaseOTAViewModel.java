/*
 * Base for bindable update-screen models that are told when their screen is shown or left.
 */
package dk.brarono.beoplay.viewmodels.ota;

import android.databinding.BaseObservable;

public abstract class BaseOTAViewModel extends BaseObservable {

    public abstract void onNavigatedTo();

    public abstract void onNavigatedAway();

}
