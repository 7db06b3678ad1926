/*
 * Gson model of one DSP filter: an id, a display name and an active flag that callers may toggle.
 * It can map its id to a placement icon drawable.
 */
package dk.brarono.beoplay.entities;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class DspFilter {

    @SerializedName("id")
    protected String _id;

    @SerializedName("friendlyName")
    protected String _friendlyName;

    @SerializedName("active")
    protected boolean _active;

    public String getId() {
        return _id;
    }

    public String getFriendlyName() {
        return _friendlyName;
    }

    public boolean isActive() {
        return _active;
    }

    public void setActive(boolean active)
    {
        _active = active;
    }

    public DspFilter(String id, String friendlyName, boolean active) {
        this._id = id;
        this._friendlyName = friendlyName;
        this._active = active;
    }

    /**
     * No-argument constructor used when Gson builds instances from JSON.
     */
    public DspFilter() {
    }

    /**
     * Only ids "1", "2" and "3" have icons; any other id returns 0. The color is appended to the
     * base name, so id "2" with color "white" looks up the drawable "place_wall_white".
     * getIdentifier also gives 0 if no such drawable exists. _id must be non-null, since a switch
     * on a null String throws NullPointerException.
     */
    public int getModificationIcon(Context context, String color) {

        String iconName = "";
        switch (_id) {

            case "1":
                iconName = "place_free";
                break;
            case "2":
                iconName = "place_wall";
                break;
            case "3":
                iconName = "place_corner";
                break;
        }

        return TextUtils.isEmpty(iconName) ? 0 : context.getResources().getIdentifier(iconName + "_" + color, "drawable", context.getPackageName());
    }

}
