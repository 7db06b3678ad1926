/*
 * Wraps one Product for a grid cell: the constructor copies its name into the bound productName,
 * and a click hands that product to the grid listener's onProductTypeClicked.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.view.View;

import dk.brarono.beoplay.entities.Product;

public class AddProductViewModel extends BaseObservable
{
    public final ObservableField<String> productName = new ObservableField<>();

    private ProductGridViewModel.Listener listener;
    private Product product;

    public AddProductViewModel(ProductGridViewModel.Listener listener, Product product)
    {
        this.listener = listener;
        this.product = product;
        this.setContent(product);
    }

    public void setContent(Product product)
    {
        productName.set(product.getName());
    }

    /**
     * setContent changes only the shown name, so a click still reports the product passed to the
     * constructor.
     */
    public void onProductClicked(View v)
    {
        listener.onProductTypeClicked(product);
    }
}
