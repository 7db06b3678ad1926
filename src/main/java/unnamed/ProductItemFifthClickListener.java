/*
 * Click handler for a user product item that calls
 * UserProductItemViewModel.dispatchDiagnosticsClick with the captured model and the clicked view;
 * the model is fixed at creation, so each model needs its own listener.
 */
package unnamed;

import android.view.View;

import dk.brarono.beoplay.viewmodels.UserProductItemViewModel;

public final class ProductItemFifthClickListener implements View.OnClickListener {
    private final UserProductItemViewModel model;

    private ProductItemFifthClickListener(UserProductItemViewModel model) {
        this.model = model;
    }

    public static View.OnClickListener create(UserProductItemViewModel model) {
        return new ProductItemFifthClickListener(model);
    }

    @Override
    public void onClick(View view) {
        UserProductItemViewModel.dispatchDiagnosticsClick(this.model, view);
    }
}
