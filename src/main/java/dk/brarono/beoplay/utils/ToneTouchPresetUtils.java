/*
 * Resolves display titles for tone presets, compares tone configurations, and persists
 * user-created presets per product as a JSON list in one private SharedPreferences file. Each
 * custom-preset change reads the whole list through getSavedCustomPresets, edits it in memory and
 * writes it back with storeCustomPresets. Lookups search the built-in off preset first, then the
 * product's own presets, then the saved custom ones. Two configurations count as equal when x, y
 * and z each differ by less than EPSILON.
 */
package dk.brarono.beoplay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.ToneTouchPreset;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ToneTouchPresetUtils {

    /**
     * Maps known preset ids to string resources, with "speech" and "podcast" sharing one title;
     * any other id, including custom ones, yields 0.
     */
    @StringRes
    public static int getTitle(ToneTouchPreset preset) {
        int titleResId;
        switch (preset.getId()) {
            case "off":
                titleResId = R.string.tonetouch_preset_off;
                break;
            case "lounge":
                titleResId = R.string.tonetouch_preset_lounge;
                break;
            case "party":
                titleResId = R.string.tonetouch_preset_party;
                break;
            case "ambient":
                titleResId = R.string.tonetouch_preset_ambient;
                break;
            case "speech":
            case "podcast":
                titleResId = R.string.tonetouch_preset_speech;
                break;
            case "workout":
                titleResId = R.string.tonetouch_preset_workout;
                break;
            case "commute":
                titleResId = R.string.tonetouch_preset_commute;
                break;
            case "clear":
                titleResId = R.string.tonetouch_preset_clear;
                break;
            case "favorite":
                titleResId = R.string.tonetouch_preset_favorite;
                break;
            default:
                titleResId = 0;
        }
        return titleResId;
    }

    public static String getTitleString(Context context, ToneTouchPreset preset) {
        // A result of 0 means there is no localized title, so the preset's own name is shown.
        if (getTitle(preset) != 0) {
            return context.getResources().getString(getTitle(preset));
        } else {
            return preset.getName();
        }
    }

    /**
     * Returns the first preset in list order whose configuration matches; it returns null for a
     * null configuration, a null or empty list, or no match.
     */
    @Nullable
    public static ToneTouchPreset getPresetCorrespondingToConfig(ToneTouchConfiguration conf, List<ToneTouchPreset> presets) {
        if (conf == null || presets == null || presets.isEmpty()) {
            return null;
        }
        for (ToneTouchPreset preset : presets) {
            if (isSameConfiguration(conf, preset)) {
                return preset;
            }
        }
        return null;
    }

    public static boolean isSameConfiguration(ToneTouchConfiguration conf, ToneTouchPreset preset) {
        return isSameConfiguration(conf, preset.getToneTouchConfig());
    }

    public static boolean isSameConfiguration(final ToneTouchConfiguration first, final ToneTouchConfiguration second) {
        // A NaN in any coordinate of either side makes the difference test false, so a NaN
        // configuration never matches; only the first x is checked up front. Example: (0.5, 0.5,
        // 0.0) against (0.501, 0.5, 0.0) differs by 0.001 < 0.002, so the two match.
        if (first != null && second != null &&
          !Double.isNaN(first.getX())) {
            boolean xiseq = Math.abs(first.getX() - second.getX()) < EPSILON;
            boolean yiseq = Math.abs(first.getY() - second.getY()) < EPSILON;
            boolean ziseq = Math.abs(first.getZ() - second.getZ()) < EPSILON;
            return xiseq && yiseq && ziseq;
        } else {
            return false;
        }
    }

    public static List<ToneTouchPreset> getSavedCustomPresets(Context c, Product p) {
        SharedPreferences pref = getPresetsPreferences(c);

        String value = pref.getString(getPresetsKey(p), null);
        List<ToneTouchPreset> list;
        // With nothing stored for this product the list is a new empty ArrayList, so callers can
        // add to it and store it back.
        if (value == null) {
            list = new ArrayList<>();
        } else {
            Gson gson = new GsonBuilder().create();

            Log.d("Saved presets", value);
            // The TypeToken carries the generic element type, so Gson builds ToneTouchPreset
            // objects rather than maps.
            list = gson.fromJson(value, new TypeToken<List<ToneTouchPreset>>() {
            }.getType());
        }
        return list;
    }

    public static boolean sameConfigurationExists(Context context, Product p, ToneTouchConfiguration config) {
        // The off preset is not in the product's list, so it is checked separately; an all-zero
        // configuration therefore always counts as already existing.
        if (isSameConfiguration(config, getOffPreset())) {
            return true;
        }
        for (ToneTouchPreset preset : p.getToneTouchPresets()) {
            if (isSameConfiguration(config, preset)) {
                return true;
            }
        }
        List<ToneTouchPreset> currentCustomPresets = getSavedCustomPresets(context, p);
        for (ToneTouchPreset preset : currentCustomPresets) {
            if (isSameConfiguration(config, preset)) {
                return true;
            }
        }
        return false;
    }

    public static void saveCustomPreset(Context context, Product p, ToneTouchPreset preset) {
        List<ToneTouchPreset> currentCustomPresets = getSavedCustomPresets(context, p);
        // Appends without checking for an equal id or configuration already in the list.
        currentCustomPresets.add(preset);

        storeCustomPresets(context, p, currentCustomPresets);
    }

    public static void removeCustomPreset(Context context, Product p, ToneTouchPreset preset) {
        List<ToneTouchPreset> currentCustomPresets = getSavedCustomPresets(context, p);
        ToneTouchPreset toRemove = null;
        for (ToneTouchPreset iter : currentCustomPresets) {
            // Removes only the first stored preset with a matching id; the list is written back
            // even when nothing matched.
            if (iter.getId().equals(preset.getId())) { // remove the one with same id
                toRemove = iter;
                break;
            }
        }
        if (toRemove != null) {
            currentCustomPresets.remove(toRemove);
        }
        storeCustomPresets(context, p, currentCustomPresets);
    }

    private static void storeCustomPresets(Context context, Product p, List<ToneTouchPreset> presets) {
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<ToneTouchPreset>>() {
        }.getType();
        String value = gson.toJson(presets, type);

        SharedPreferences pref = getPresetsPreferences(context);
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so an
        // immediate getSavedCustomPresets already sees the new list.
        pref.edit().putString(getPresetsKey(p), value).apply();
    }

    /**
     * The id is the name followed by the three coordinates, e.g. name "Mine" with (0.5, -0.25,
     * 0.0) gives "Mine0.5_-0.25_0.0"; the same name and values always give the same id.
     */
    public static ToneTouchPreset createCustomPreset(String name, ToneTouchConfiguration conf) {
        return new ToneTouchPreset(name,
          name + String.valueOf(conf.getX()) + "_" + String.valueOf(conf.getY()) + "_" + String.valueOf(conf.getZ()),
          conf.getX(), conf.getY(), conf.getZ());
    }

    public static ToneTouchPreset getPresetById(Context context, Product p, String id) {
        ToneTouchPreset off = getOffPreset();
        if (off.getId().equals(id)) {
            return off;
        }
        for (ToneTouchPreset preset : p.getToneTouchPresets()) {
            if (preset.getId().equals(id)) {
                return preset;
            }
        }
        List<ToneTouchPreset> currentCustomPresets = getSavedCustomPresets(context, p);
        for (ToneTouchPreset preset : currentCustomPresets) {
            if (preset.getId().equals(id)) {
                return preset;
            }
        }
        // Reached when the id is found in none of the three sources.
        return null;
    }

    public static ToneTouchPreset getOffPreset() {
        // A new instance is built on every call, so compare it by id or configuration rather than
        // by identity.
        return new ToneTouchPreset("off", "off", 0.0, 0.0, 0.0);
    }

    public static boolean isCustomPreset(Context c, Product p, ToneTouchPreset preset) {
        List<ToneTouchPreset> currentCustomPresets = getSavedCustomPresets(c, p);
        for (ToneTouchPreset preset1 : currentCustomPresets) {
            if (preset1.getId().equals(preset.getId())) {
                return true;
            }
        }
        return false;
    }

    private static String getPresetsKey(Product p) {
        // There is one key per product id, so each product keeps its own custom list inside the
        // shared file.
        return "utils.ToneTouchPresetUtils.presets." + p.getId();
    }

    private static SharedPreferences getPresetsPreferences(Context c) {
        return c.getSharedPreferences("utils.ToneTouchPresetUtils", Context.MODE_PRIVATE);
    }

    // Tolerance when comparing configuration coordinates
    private static final float EPSILON = 0.002f;
}
