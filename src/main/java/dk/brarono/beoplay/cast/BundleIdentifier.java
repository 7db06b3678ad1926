/*
 * Gson model for an app's android entry: the package name under the JSON key bundleIdentifier and
 * a drawable resource name under the key icon.
 */
package dk.brarono.beoplay.cast;

import com.google.gson.annotations.SerializedName;

public class BundleIdentifier {

    @SerializedName("bundleIdentifier")
    protected String _bundleIdentifier;

    @SerializedName("icon")
    protected String _icon;

    public String getBundleIdentifier() {
        return _bundleIdentifier;
    }

    public String getIcon() {
        return _icon;
    }
}
