/*
 * Click handler for a user product item that calls UserProductItemViewModel.dispatchItemClick with
 * the captured model and the clicked view; the model is fixed at creation, so each model needs its
 * own listener.
 */
package unnamed;

import android.view.View;

import dk.brarono.beoplay.viewmodels.UserProductItemViewModel;

public final class ProductItemFirstClickListener implements View.OnClickListener {
    private final UserProductItemViewModel model;

    private ProductItemFirstClickListener(UserProductItemViewModel model) {
        this.model = model;
    }

    public static View.OnClickListener create(UserProductItemViewModel model) {
        return new ProductItemFirstClickListener(model);
    }

    @Override
    public void onClick(View view) {
        UserProductItemViewModel.dispatchItemClick(this.model, view);
    }
}
