/*
 * Handles the sign-up action on a setup screen that has no product entry, starting the newsletter
 * intent ProductUtils builds from the held context. It does not extend BaseSetupViewModel, so it
 * has no support-page action.
 */
package dk.brarono.beoplay.viewmodels.setup_guides;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import dk.brarono.beoplay.utils.ProductUtils;

public class SetupOtherViewModel extends BaseObservable {


    private final Context context;

    public SetupOtherViewModel(Context context) {
        this.context = context;
    }

    public void onSignUpClicked(View view) {
        context.startActivity(ProductUtils.getSignUpToNewsletterIntent(context));
    }
}
