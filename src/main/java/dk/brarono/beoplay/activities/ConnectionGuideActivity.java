package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.databinding.ViewSetupGuideA9Binding;
import dk.brarono.beoplay.databinding.ViewSetupGuideCa6Binding;
import dk.brarono.beoplay.databinding.ViewSetupGuideGenericBinding;
import dk.brarono.beoplay.databinding.ViewSetupGuideOtherBinding;
import dk.brarono.beoplay.databinding.ViewSetupGuideOverviewBinding;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.ProductEntry;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.viewmodels.setup_guides.SetupA9ViewModel;
import dk.brarono.beoplay.viewmodels.setup_guides.SetupCA6ViewModel;
import dk.brarono.beoplay.viewmodels.setup_guides.SetupGenericViewModel;
import dk.brarono.beoplay.viewmodels.setup_guides.SetupOtherViewModel;
import dk.brarono.beoplay.viewmodels.setup_guides.SetupOverviewViewModel;
import dk.brarono.beoplay.widgets.TypefaceTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Setup assistant with an overview list of products and one guide page per product. Back from a
 * guide returns to the overview.
 */
public class ConnectionGuideActivity extends BaseActivity implements SetupOverviewViewModel.Listener {

    @Bind(R.id.contentFrame) FrameLayout contentFrame;
    @Bind(R.id.title) TypefaceTextView title;

    private List<ProductEntry> productEntries;
    /**
     * True while the overview list is shown. onBackPressed uses it to choose between returning to
     * the overview and closing.
     */
    private boolean showingOverview;

    /**
     * Created once and reused each time the overview is shown again.
     */
    private SetupOverviewViewModel overviewModel;

    // Product IDs excluded from the setup guide list
    private static final List<String> excludedProductIds = new ArrayList<String>() {{
        // Matched against Product.getId(). Listed ids never appear in the overview.
        add("ca9mk2");
        add("ca17");
    }};

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_connection_guide;
    }

    @Override
    protected int getTitleResource() {
        return R.string.toolbar_setup_assist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText(getTitleResource());
        setHomeIcon(R.drawable.close_button_icon);
        loadProductEntries();
    }

    /**
     * Loads the product entries and shows the overview.
     */
    private void loadProductEntries() {
        productEntries = getProductList();
        showOverview();
    }

    /**
     * Gets the list of products, constructed from the DataManager.
     * An Other entry is also added to it in order to prompt the user with generic setup steps
     *
     * @return List of all supported products
     */
    public List<ProductEntry> getProductList() {
        List<ProductEntry> entries = new ArrayList<>();

        List<Product> products = filterSupportedProducts(DataManager.getInstance().getProducts());

        for (Product product : products) {
            entries.add(new ProductEntry(product.getId(), product.getName(), product.getSupportUrl()));
        }

        // Always appended last, so the list is never empty even when there are no products. Its id
        // comes from a string resource that onSetupGuideClicked compares against.
        entries.add(new ProductEntry(getString(R.string.setup_guide_other_id), getString(R.string.setup_guide_other_name),
                getString(R.string.setup_guide_other_support_url)));

        return entries;
    }

    /**
     * Filters out excluded products from the full product list
     *
     * @param products The whole product list
     * @return the filtered product list
     */
    private List<Product> filterSupportedProducts(List<Product> products) {
        // Works on a copy, so the list from DataManager stays unchanged.
        List<Product> filteredProducts = new ArrayList<>(products);

        // Walking backwards keeps the indices of unvisited entries stable when one is removed.
        for (int i = filteredProducts.size() - 1; i >= 0; i--) {
            if (!isSupportedProduct(filteredProducts.get(i))) {
                filteredProducts.remove(filteredProducts.get(i));
            }
        }

        return filteredProducts;
    }

    /**
     * Checks if the given Product's ID is not in the exclusion list.
     *
     * @param product The product
     * @return True if product is not in exclusion list. False otherwise.
     */
    private boolean isSupportedProduct(Product product) {
        return !excludedProductIds.contains(product.getId());
    }

    @Override
    public void onSetupGuideClicked(ProductEntry clickedEntry) {
        // Show the "Other" guide
        if (clickedEntry.getId().contentEquals(getString(R.string.setup_guide_other_id))) {
            showOtherGuide();
        }
        // Show product details
        else {
            showProductDetails(clickedEntry);
        }
    }

    /**
     * Shows the product overview
     */
    private void showOverview() {
        // Hide content
        contentFrame.removeAllViews();

        // Show overview
        if (overviewModel == null)
            overviewModel = new SetupOverviewViewModel(productEntries, this);

        // Inflated anew each time, because removeAllViews dropped the previous binding.
        ViewSetupGuideOverviewBinding overviewBinding = ViewSetupGuideOverviewBinding.inflate(LayoutInflater.from(this), contentFrame, true);
        overviewBinding.setViewModel(overviewModel);

        // Set back and forth states
        title.setText(getTitleResource());
        setHomeIcon(R.drawable.close_button_icon);

        showingOverview = true;
    }

    /**
     * Shows the setup guide for the given product.
     *
     * @param clickedEntry The selected product entry
     */
    private void showProductDetails(ProductEntry clickedEntry) {
        // We have other views now, so showingOverview is false
        contentFrame.removeAllViews();
        showingOverview = false;

        // Tracked for every product entry, including ids with no matching guide. The "Other" guide
        // is not tracked.
        BeoTrackingManager.getInstance().trackEvent("Setup assist product details");

        // Ids not listed here leave contentFrame empty, while the title and back icon still
        // change.
        switch (clickedEntry.getId()) {
            case "ca6":
                SetupCA6ViewModel ca6ViewModel = new SetupCA6ViewModel(this, clickedEntry);

                ViewSetupGuideCa6Binding ca6Binding = ViewSetupGuideCa6Binding.inflate(LayoutInflater.from(this), contentFrame, true);
                ca6Binding.setViewModel(ca6ViewModel);
                break;
            case "a9mk2":
                SetupA9ViewModel a9ViewModel = new SetupA9ViewModel(this, clickedEntry);

                ViewSetupGuideA9Binding a9Binding = ViewSetupGuideA9Binding.inflate(LayoutInflater.from(this), contentFrame, true);
                a9Binding.setViewModel(a9ViewModel);
                break;

            case "ca16":
            case "hp15":
            case "ca9":
            case "ca18":
            case "ca10":
            case "ca10mk2":
            case "ca19":
            case "hp2":
            case "hp6":
            case "hp9":
            case "hp11":
            case "hp10":
            case "hp12":
            case "hp14":
            case "ca20":
            case "db1":
            case "de2":
            case "sp1":
                ViewSetupGuideGenericBinding genericBinding = ViewSetupGuideGenericBinding.inflate(LayoutInflater.from(this), contentFrame, true);
                SetupGenericViewModel genericViewModel = new SetupGenericViewModel(this, clickedEntry);

                // Only ids that reach this case are checked against the list. They pick between
                // the "always supported" and the generic text.
                List<String> productIdsAlwaysSupported = Arrays.asList(
                        "ca18",
                        "hp9",
                        "ca16",
                        "hp15",
                        "ca10mk2",
                        "ca19",
                        "ca19b",
                        "ca20",
                        "db1",
                        "de2"
                );

                boolean alwaysSupported = productIdsAlwaysSupported.contains(clickedEntry.getId());

                int textRes = alwaysSupported ? R.string.setup_guide_text_always_supported : R.string.setup_guide_text_generic;
                genericViewModel.productText.set(getString(textRes));
                genericBinding.setViewModel(genericViewModel);
                break;

        }

        // Set back and forth states
        title.setText(clickedEntry.getName());
        // The back icon shows that back returns to the overview instead of closing.
        setHomeIcon(R.drawable.back_button);
    }

    /**
     * Shows the generic guide for the "Other" entry
     */
    private void showOtherGuide() {
        // We have other views now, so showingOverview is false
        contentFrame.removeAllViews();
        showingOverview = false;

        ViewSetupGuideOtherBinding otherBinding = ViewSetupGuideOtherBinding.inflate(LayoutInflater.from(this), contentFrame, true);
        SetupOtherViewModel otherViewModel = new SetupOtherViewModel(this);
        otherBinding.setViewModel(otherViewModel);

        // Set back and forth states
        title.setText(R.string.setup_guide_other_name);
        setHomeIcon(R.drawable.back_button);
    }

    @Override
    public void onBackPressed() {
        // If we aren't showing the overview, return to it.
        // Otherwise, exit activity
        if (!showingOverview)
            showOverview();
        else
            super.onBackPressed();
    }

    /**
     * Built with the basekit Intent and returned as android.content.Intent.
     */
    public static Intent getActivityIntent(Context context) {
        return new dk.brarono.library.basekit.content.Intent(context, ConnectionGuideActivity.class);
    }
}
