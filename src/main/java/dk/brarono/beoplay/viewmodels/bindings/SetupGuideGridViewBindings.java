/*
 * Hands a listener and a product list to a SetupGuideGridView together.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;

import dk.brarono.beoplay.entities.ProductEntry;
import dk.brarono.beoplay.widgets.SetupGuideGridView;

import java.util.List;

public class SetupGuideGridViewBindings {

    @BindingAdapter( value = {"listener", "products"} )
    public static void setListener(SetupGuideGridView setupGuideGridView, SetupGuideGridView.Listener listener, List<ProductEntry> products) {
        // The listener is set before the items, so it is already in place when the grid receives
        // its data.
        setupGuideGridView.setListener(listener);
        setupGuideGridView.setItemData(products);
    }
}
