/*
 * Reads the cast-enabled app list from the asset cast_enabled_apps.json, marks each app as
 * installed or not on this device, and sorts installed apps first. The result is cached in the
 * single instance until clear() is called.
 */
package dk.brarono.beoplay.cast;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dk.brarono.beoplay.utils.DeviceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import unnamed.CastAppComparator;

public class CastProviders {

    private static CastProviders instance = new CastProviders();

    private static final Type castAppListType = new TypeToken<List<CastApp>>() {}.getType();

    private List<CastApp> apps;

    public static CastProviders getInstance() {
        return instance;
    }

    private CastProviders() {
    }

    public void clear(){
        apps = null;
    }

    /**
     * Returns the cached list when there is one. On an IOException the cache stays null, the
     * method returns null, and the next call tries again.
     */
    public List<CastApp> getCastEnabledApps(Context context) {
        if (apps != null) {
            return apps;
        }

        String json = "";
        try {
            InputStream inputStream = context.getAssets().open("cast_enabled_apps.json");
            // available() is taken as the whole asset size, and one read() call fills the buffer.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            apps = gson.fromJson(json, castAppListType);
            // The installed flag has to be set before sorting, because the comparator orders apps
            // by it alone.
            for (CastApp app : apps) {
                app.setInstalledAtDevice(DeviceUtils.isApplicationInstalled(context,app.getBundleIdentifier()));
            }
            Collections.sort(apps,CastAppComparator.getInstance());
        } catch (IOException ex) {
        }
        return apps;
    }

    public static int compareApps(CastApp o1, CastApp o2) {
        return compareInstalledFirst(o1, o2);
    }

    /**
     * Two installed apps compare as 0, and an installed first app gives -1. Any pair whose first
     * app is not installed gives 1, for example two uninstalled apps.
     */
    private static int compareInstalledFirst(CastApp app1, CastApp app2) {
        if (app1.isInstalledAtDevice() && app2.isInstalledAtDevice()) {
            return 0;
        } else if (app1.isInstalledAtDevice()) {
            return -1;
        }
        return 1;
    }

}
