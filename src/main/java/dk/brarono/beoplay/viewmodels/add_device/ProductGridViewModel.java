/*
 * Fills a two-column grid with one AddProductViewModel per product that DataManager returns,
 * synchronously from the constructor. It then shows the grid and hides the progress and empty
 * views.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

public class ProductGridViewModel extends BaseAddProductViewModel {

    public final ObservableField<RecyclerAdapter> gridAdapter = new ObservableField<>();
    public final ObservableField<RecyclerView.LayoutManager> gridLayoutManager = new ObservableField<>();
    /**
     * The progress view starts visible and the grid hidden until setContent swaps them.
     */
    public final ObservableInt progressVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt recyclerVisibility = new ObservableInt(View.GONE);
    public final ObservableInt noContentVisibility = new ObservableInt(View.GONE);
    private Listener productListener;

    public ProductGridViewModel(Context context, Listener productListener) {
        this.productListener = productListener;
        setContent(context);
    }

    /**
     * Each call builds a fresh adapter and layout manager, so calling it again replaces the items
     * instead of adding to them.
     */
    public void setContent(Context context) {
        gridLayoutManager.set(new GridLayoutManager(context, 2));
        gridAdapter.set(new RecyclerAdapter<>());
        for (Product p : DataManager.getInstance().getProducts()) {
            AddProductViewModel viewModel = new AddProductViewModel(productListener, p);
            gridAdapter.get().add(viewModel, R.layout.item_add_product);
        }
        gridAdapter.get().notifyDataSetChanged();
        recyclerVisibility.set(View.VISIBLE);
        progressVisibility.set(View.GONE);
        // The empty view stays hidden even when DataManager returns no products.
        noContentVisibility.set(View.GONE);
    }

    @Override
    public void onNavigatedTo() {

    }

    @Override
    public void onNavigatedAway() {

    }

    public interface Listener {
        void onProductTypeClicked(Product product);
    }


}
