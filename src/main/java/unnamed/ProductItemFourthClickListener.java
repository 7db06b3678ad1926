/*
 * Click handler for a user product item that calls
 * UserProductItemViewModel.dispatchSoftwareUpdateClick with the captured model and the clicked
 * view; the model is fixed at creation, so each model needs its own listener.
 */
package unnamed;

import android.view.View;

import dk.brarono.beoplay.viewmodels.UserProductItemViewModel;

public final class ProductItemFourthClickListener implements View.OnClickListener {
    private final UserProductItemViewModel model;

    private ProductItemFourthClickListener(UserProductItemViewModel model) {
        this.model = model;
    }

    public static View.OnClickListener create(UserProductItemViewModel model) {
        return new ProductItemFourthClickListener(model);
    }

    @Override
    public void onClick(View view) {
        UserProductItemViewModel.dispatchSoftwareUpdateClick(this.model, view);
    }
}
