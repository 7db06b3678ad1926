/*
 * Click handler for a user product item that calls UserProductItemViewModel.dispatchToneTouchClick
 * with the captured model and the clicked view; the model is fixed at creation, so each model
 * needs its own listener.
 */
package unnamed;

import android.view.View;

import dk.brarono.beoplay.viewmodels.UserProductItemViewModel;

public final class ProductItemThirdClickListener implements View.OnClickListener {
    private final UserProductItemViewModel model;

    private ProductItemThirdClickListener(UserProductItemViewModel model) {
        this.model = model;
    }

    public static View.OnClickListener create(UserProductItemViewModel model) {
        return new ProductItemThirdClickListener(model);
    }

    @Override
    public void onClick(View view) {
        UserProductItemViewModel.dispatchToneTouchClick(this.model, view);
    }
}
