/*
 * Base for setup-guide screens. It keeps the context and product entry, and opens the entry's
 * support page by starting the intent ProductUtils builds. Subclasses use the protected context to
 * launch other activities.
 */
package dk.brarono.beoplay.viewmodels.setup_guides;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import dk.brarono.beoplay.entities.ProductEntry;
import dk.brarono.beoplay.utils.ProductUtils;

public class BaseSetupViewModel extends BaseObservable {

    private final ProductEntry entry;
    protected final Context _context;

    public BaseSetupViewModel(Context context, ProductEntry entry) {
        _context = context;
        this.entry = entry;
    }

    public void onSupportPageClicked(View view) {
        _context.startActivity(ProductUtils.getProductSupportIntent(entry));
    }
}
