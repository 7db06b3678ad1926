/*
 * Loads the product catalogue once from the bundled asset data/products.json and serves lookups
 * over it. `initialize` reads the file, takes its "products" array and deserializes it with Gson
 * into a list of Product. Until `initialize` succeeds, `products` is null and both lookups fail on
 * it. Lookups scan the list in file order and throw a RuntimeException when nothing matches.
 */
package dk.brarono.beoplay.managers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.library.basekit.lang.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataManager {
    private static DataManager instance;
    /**
     * Shared Gson that parses dates in the "yyyy-MM-dd'T'HH:mm:ssZ" form.
     */
    private static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create();

    private List<Product> products;

    public void initialize(Context context) {
        parseProductsFromAssets(context);
    }

    public List<Product> getProducts() {
        return products;
    }

    /**
     * Case-insensitive substring match on either the product name or the BLE name, returning the
     * first hit. For example, "play" matches a product named "Beoplay A1".
     */
    public Product getProductByName(String productName) {
        for (Product product : products) {
            if (product.getName().toLowerCase().contains(productName.toLowerCase()) ||
                    product.getBleName().toLowerCase().contains(productName.toLowerCase())) {
                return product;
            }
        }
        throw new RuntimeException("Could not find product for " + productName);
    }

    /**
     * Exact, case-sensitive id match.
     */
    public Product getProduct(String productId) {
        for (Product product : products) {
            if (product.getId().equals(productId)) {
                return product;
            }
        }
        throw new RuntimeException("Could not find product for " + productId);
    }

    public void parseProductsFromAssets(Context context) {
        String productJSON = null;
        InputStream inputStream = null;

        try {
            inputStream = context.getAssets().open("data/products.json");
            // The buffer is sized from `available()` and filled with a single read.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            productJSON = new String(buffer, "utf-8");
        } catch (IOException ex) {
            // ignored, no products are parsed
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }

        if (StringUtils.isNotEmpty(productJSON)) {
            try {
                JSONObject filterData = new JSONObject(productJSON);

                JSONArray jsonArray = filterData.getJSONArray("products");
                productJSON = jsonArray.toString();
            } catch (JSONException e) {
                Logger.error(DataManager.class, "Error parsing JSON" + e);
            }

            products = gson.fromJson(productJSON, new TypeToken<List<Product>>() {
            }.getType());
        }
    }

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }
}
