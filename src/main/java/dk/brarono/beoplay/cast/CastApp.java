/*
 * Gson model of a cast-capable app: its name, its android entry and an installed flag that
 * CastProviders sets after parsing. An icon comes from the installed app itself, otherwise from
 * the drawable named in the JSON, otherwise from a placeholder.
 */
package dk.brarono.beoplay.cast;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dk.brarono.beoplay.R;

public class CastApp {

    @SerializedName("android")
    protected BundleIdentifier _bundleIdentifier;

    @SerializedName("name")
    protected String _name;

    @Expose(serialize = false, deserialize = false)
    private boolean installed;

    /**
     * An entry without an android object is not cast-enabled, and getBundleIdentifier then returns
     * null.
     */
    public boolean isCastEnabled() {
        return _bundleIdentifier != null;
    }

    public String getBundleIdentifier() {
        return isCastEnabled() ? _bundleIdentifier.getBundleIdentifier() : null;
    }

    public Drawable getIcon(Context context) {
        if (installed) {
            try {
                // Uses the icon of the installed package. If the package lookup fails, it drops
                // through to the resource lookup below.
                return context.getPackageManager().getApplicationIcon(getBundleIdentifier());
            } catch (PackageManager.NameNotFoundException e) {
                //If app is not installed, we try to get an icon from resources
            }
        }

        // getIdentifier returns 0 when no drawable has that name. getDrawable(0) then throws
        // NotFoundException, which falls back to app_placeholder.
        int resId = context.getResources().getIdentifier(_bundleIdentifier.getIcon(),
                "drawable", context.getPackageName());
        Drawable icon;
        try {
            icon = context.getResources().getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            icon = context.getResources().getDrawable(R.drawable.app_placeholder);
        }

        return icon;
    }

    public String getName() {
        return _name;
    }

    protected void setInstalledAtDevice(boolean isInstalled) {
        installed = isInstalled;
    }

    public boolean isInstalledAtDevice() {
        return installed;
    }

}
