/*
 * Keeps a persisted set of product IDs in a separate SharedPreferences store, so later checks can
 * tell whether an ID was recorded. Each operation fetches the store through SaveState using the
 * name ".G4CASetup". putProduct adds an ID to the set, hasProduct looks an ID up, and restart
 * empties the store.
 */
package dk.brarono.beoplay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class G4CAUtils {

    private final static String SEPARATOR = ".";
    private final static String SETUP_SEPARATOR = "G4CASetup";
    private static final String KEY_G4CA_PRODUCTS = "KEY_G4CA_PRODUCTS";

    private final Context context;
    /**
     * Created with the first Context passed to getInstance. Contexts passed on later calls are
     * ignored.
     */
    private static G4CAUtils instance = null;

    public static G4CAUtils getInstance(Context context) {
        if (null == instance) {
            instance = new G4CAUtils(context);
        }
        return instance;
    }

    private G4CAUtils(Context context) {
        this.context = context;
    }

    // Save the product ID in the stored set of G4CA products
    public void putProduct(String productId) {
        SharedPreferences sharedPreferences = SaveState.get(context, SEPARATOR + SETUP_SEPARATOR);
        Set<String> g4caProducts = sharedPreferences.getStringSet(KEY_G4CA_PRODUCTS, new HashSet<String>());
        // The set from getStringSet must not be modified in place, so a copy is changed and
        // written back instead.
        Set<String> newSet = new HashSet<>(g4caProducts);
        newSet.add(productId);
        // apply writes the change asynchronously, but a hasProduct call right afterwards already
        // sees the new ID through the same store.
        sharedPreferences.edit().putStringSet(KEY_G4CA_PRODUCTS, newSet).apply();
    }

    // Determine if the product is G4CA from the ID
    public boolean hasProduct(String productID) {
        SharedPreferences sharedPreferences = SaveState.get(context, SEPARATOR + SETUP_SEPARATOR);
        Set<String> g4caProducts = sharedPreferences.getStringSet(KEY_G4CA_PRODUCTS, new HashSet<String>());
        // If no products were ever saved, the empty default set is used, so the result is false.
        return g4caProducts.contains(productID);
    }

    public void restart() {
        // clear removes every key in this store, not only the product set.
        SaveState.get(context, SEPARATOR + SETUP_SEPARATOR).edit().clear().apply();
    }
}
