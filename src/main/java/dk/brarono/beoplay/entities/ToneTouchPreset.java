package dk.brarono.beoplay.entities;

import com.google.gson.annotations.SerializedName;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;

/**
 * The ToneTouchPreset contains information about a specific preset configuration for the ToneTouch device
 *
 */

public class ToneTouchPreset
{
    /**
     * The preset name
     */
    @SerializedName("name")
    private String _name;

    /**
     * The preset ID
     */
    @SerializedName("preset_id")
    private String _id;

    /**
     * The current X-coordinate of the ToneTouch poi
     */
    @SerializedName("x")
    private double _x;

    /**
     * The current Y-coordinate of the ToneTouch poi
     */
    @SerializedName("y")
    private double _y;

    /**
     * The current Z-coordinate of the ToneTouch poi
     */
    @SerializedName("z")
    private double _z;

    /**
     * The full constructor
     * @param name name of preset
     * @param id id of preset
     * @param x x coordinate of preset
     * @param y y coordinate of preset
     * @param z z coordinate of preset
     */
    public ToneTouchPreset(String name, String id, double x, double y, double z)
    {
        this._name = name;
        this._id = id;
        this._x = x;
        this._y = y;
        this._z = z;
    }

    /**
     * The empty constructor
     */
    public ToneTouchPreset()
    {
        // The default preset has the id "off", which getToneTouchConfig turns into a disabled
        // configuration. Gson uses this no-argument constructor, so keys missing from the JSON
        // keep these values.
        this._name = "off";
        this._id = "off";
        this._x = 0;
        this._y = 0;
        this._z = 0;
    }

    /**
     *
     * @return preset name
     */
    public String getName()
    {
        return this._name;
    }

    /**
     *
     * @return preset id
     */
    public String getId()
    {
        return this._id;
    }

    /**
     *
     * @return current x-coordinate of the ToneTouch poi
     */
    public double getX()
    {
        return this._x;
    }

    /**
     *
     * @return current y-coordinate of the ToneTouch poi
     */
    public double getY()
    {
        return this._y;
    }

    /**
     *
     * @return current z-coordinate of the ToneTouch poi
     */
    public double getZ()
    {
        return this._z;
    }

    /**
     * Get the ToneTouchConfiguration equivalent of this ToneTouchPreset
     * @return the ToneTouchConfiguration equivalent of this ToneTouchPreset
     */
    public ToneTouchConfiguration getToneTouchConfig()
    {
        // The flag is false only when the id is exactly "off". contentEquals is case-sensitive, so
        // "OFF" counts as enabled. A null id, possible through the full constructor, throws
        // NullPointerException.
        return new ToneTouchConfiguration(this._x, this._y, this._z, !this._id.contentEquals("off"));
    }

}
