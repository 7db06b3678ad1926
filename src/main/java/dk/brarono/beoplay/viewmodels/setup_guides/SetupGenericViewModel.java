/*
 * Exposes the product entry to layouts as an observable field, on top of the base support action.
 * productText starts as null and is not set in this class.
 */
package dk.brarono.beoplay.viewmodels.setup_guides;

import android.content.Context;
import android.databinding.ObservableField;

import dk.brarono.beoplay.entities.ProductEntry;

public class SetupGenericViewModel extends BaseSetupViewModel {

    public ObservableField<ProductEntry> productEntry = new ObservableField<>();
    public ObservableField<String> productText = new ObservableField<>();

    public SetupGenericViewModel(Context context, ProductEntry entry) {
        super(context, entry);
        productEntry.set(entry);
    }
}
