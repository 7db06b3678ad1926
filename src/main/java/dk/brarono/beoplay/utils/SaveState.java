/*
 * Keeps a set of product ids in a private SharedPreferences file named by the package name plus
 * the subclass's getStateName, stored under the key from getKey. Subclasses supply only those two
 * names, while adding, removing and lookup are shared. Each write is committed synchronously.
 */
package dk.brarono.beoplay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public abstract class SaveState {

    private final Context context;

    /**
     * The context is held for the object's lifetime and used on every preferences access.
     */
    public SaveState(Context context) {
        this.context = context;
    }

    protected SharedPreferences getSharedPreferences() {
        return get(context, getStateName());
    }

    public void removeProduct(String productId) {
        Set<String> products = getSharedPreferences().getStringSet(getKey(), new HashSet<String>());
        // Sets returned by getStringSet must not be modified, so the edit works on a copy;
        // removing an absent id still writes the unchanged set.
        Set<String> productsCopy = new HashSet<>(products);
        productsCopy.remove(productId);
        getSharedPreferences().edit().putStringSet(getKey(), productsCopy).commit();
    }

    public boolean hasProduct(String productId) {
        Set<String> products = getSharedPreferences().getStringSet(getKey(), new HashSet<String>());
        return products.contains(productId);
    }

    public void putProduct(String productId) {
        Set<String> products = getSharedPreferences().getStringSet(getKey(), new HashSet<String>());
        Set<String> productsCopy = new HashSet<>(products);
        productsCopy.add(productId);
        getSharedPreferences().edit().putStringSet(getKey(), productsCopy).commit();
    }

    public abstract String getKey();

    /**
     * @return name appended to the package name to form the preferences file name
     */
    public abstract String getStateName();

    public static SharedPreferences get(Context context, String stateName) {
        return context.getSharedPreferences(context.getPackageName() + stateName, Context.MODE_PRIVATE);
    }
}
