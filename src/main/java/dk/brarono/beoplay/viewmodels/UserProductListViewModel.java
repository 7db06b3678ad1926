/*
 * Backs the product list screen: each visit tracks the page once and fills userProducts from the
 * Realm store. The bound CustomRecyclerView reports its layout through onLayout, so the adapter
 * and layout manager are only created once the view has a height. Diagnostics are pushed into the
 * adapter's item view models by the product's position in userProducts, so both must keep the same
 * order.
 */
package dk.brarono.beoplay.viewmodels;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import dk.brarono.beoplay.activities.DiagnosticsActivity;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.viewmodels.add_device.BaseAddProductViewModel;
import dk.brarono.beoplay.widgets.CustomRecyclerView;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

import java.util.List;

public class UserProductListViewModel extends BaseAddProductViewModel implements CustomRecyclerView.Listener {

    public final ObservableField<RecyclerAdapter> adapter = new ObservableField<>();
    public final ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>();
    public final ObservableArrayList<UserProduct> userProducts = new ObservableArrayList<>();
    public final ObservableInt viewHeight = new ObservableInt();
    public final ObservableField<UserProductItemViewModel.Listener> userProductItemlistener = new ObservableField<>();
    public final ObservableField<CustomRecyclerView.Listener> layoutListener = new ObservableField<>();

    private Context context;
    /**
     * True from onNavigatedTo until onNavigatedAway, so repeated navigation callbacks neither
     * re-track the page nor reload the list.
     */
    private boolean navigated;

    public UserProductListViewModel(Context context, UserProductItemViewModel.Listener itemListener) {
        this.context = context;
        userProductItemlistener.set(itemListener);
        layoutListener.set(this);
    }

    public void setHeight( int height ) {
        // Setup runs only while viewHeight is zero or negative; a layout reporting height 0 leaves
        // it at 0, so the next layout builds a new layout manager and adapter.
        if (viewHeight.get() <= 0) {
            layoutManager.set(new LinearLayoutManager(context));
            adapter.set(new RecyclerAdapter<>());
            viewHeight.set(height);
        }
    }

    @Override
    public void onNavigatedTo() {
        if (!navigated) {
            BeoTrackingManager.getInstance().trackPage("My products");
            List<UserProduct> userProductList = RealmManager.getInstance().getUserProducts();
            // Clearing first means a later visit replaces the list instead of duplicating
            // products.
            userProducts.clear();
            userProducts.addAll(userProductList);
            navigated = true;
        }
    }

    public void updateUserProduct(UserProduct updatedProduct,
                                  DiagnosticsActivity.DiagnosticsFlag diagnosticsFlag) {
        // Membership uses UserProduct equality, and an absent product is ignored. The adapter must
        // already exist from setHeight.
        if (userProducts.contains(updatedProduct)) {
            int index = userProducts.indexOf(updatedProduct);

            Object viewModelObject = adapter.get().getItem(index).getViewModel();
            if (viewModelObject instanceof UserProductItemViewModel) {
                ((UserProductItemViewModel) viewModelObject).setDiagnostics(diagnosticsFlag);
            }
        }
    }

    /**
     * Gives the product's Wi-Fi flag only when it is in the list, so a Wi-Fi product that was
     * never loaded yields false.
     */
    public Boolean toneTouchActived(UserProduct product){
        if (userProducts.contains(product)) {
            return product.isWifiProduct();
        }
        return false;
    }

    @Override
    public void onNavigatedAway() {
        navigated = false;
    }

    @Override
    public void onLayout(RecyclerView recyclerView) {
        setHeight(recyclerView.getHeight());
    }
}
