/*
 * Holds the products shown in the setup-guide grid and relays grid clicks to its own listener. The
 * entries are added to an observable list once, at construction, so later changes to the passed
 * list do not appear in the grid.
 */
package dk.brarono.beoplay.viewmodels.setup_guides;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;

import dk.brarono.beoplay.entities.ProductEntry;
import dk.brarono.beoplay.widgets.SetupGuideGridView;

import java.util.List;

public class SetupOverviewViewModel extends BaseObservable implements SetupGuideGridView.Listener {

    public ObservableArrayList<ProductEntry> products = new ObservableArrayList<>();
    private Listener listener;

    public SetupOverviewViewModel(List<ProductEntry> productEntries, Listener listener) {
        this.listener = listener;
        products.addAll(productEntries);
    }

    @Override
    public void onProductClicked(ProductEntry entry) {
        // The grid's click is passed on unchanged; the choice of what to open belongs to the
        // listener.
        listener.onSetupGuideClicked(entry);
    }

    public interface Listener {

        void onSetupGuideClicked(ProductEntry product);
    }

}
