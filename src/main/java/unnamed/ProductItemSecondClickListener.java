/*
 * Click handler for a user product item that calls UserProductItemViewModel.dispatchSettingsClick
 * with the captured model and the clicked view; the model is fixed at creation, so each model
 * needs its own listener.
 */
package unnamed;

import android.view.View;

import dk.brarono.beoplay.viewmodels.UserProductItemViewModel;

public final class ProductItemSecondClickListener implements View.OnClickListener {
    private final UserProductItemViewModel model;

    private ProductItemSecondClickListener(UserProductItemViewModel model) {
        this.model = model;
    }

    public static View.OnClickListener create(UserProductItemViewModel model) {
        return new ProductItemSecondClickListener(model);
    }

    @Override
    public void onClick(View view) {
        UserProductItemViewModel.dispatchSettingsClick(this.model, view);
    }
}
