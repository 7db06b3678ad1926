package dk.brarono.beoplay.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The ToneTouchLimiting class defines the limits for a tone touch unit
 *
 */

public class ToneTouchLimiting
{
    /**
     * The minimum x value is the x position of the POI at the left side of the Flash.
     */
    @SerializedName("x_min")
    private double _minX;

    /**
     * The maximum x value is the x position of the POI at the right side of the Flash.
     */
    @SerializedName("x_max")
    private double _maxX;

    /**
     * The minimum y value is the y position of the POI at the bottom side of the Flash.
     */
    @SerializedName("y_min")
    private double _minY;

    /**
     * The maximum y value is the y position of the POI at the top side of the Flash.
     */
    @SerializedName("y_max")
    private double _maxY;

    /**
     * The current smallest increment of the ToneTouch slider the Flash can communicate.
     */
    @SerializedName("z")
    private double _z;

    /**
     * Get the left-most position of the ToneTouch Flash
     * @return left-most position of the ToneTouch Flash
     */
    public double getMinimumX()
    {
        // There is no constructor, so these fields are only set by Gson from the keys x_min,
        // x_max, y_min, y_max and z. A key missing from the JSON leaves its field at 0.0.
        return this._minX;
    }

    /**
     * Get the right-most position of the ToneTouch Flash
     * @return right-most position of the ToneTouch Flash
     */
    public double getMaximumX()
    {
        return this._maxX;
    }

    /**
     * Get the lowest position of the ToneTouch Flash
     * @return lowest position of the ToneTouch Flash
     */
    public double getMinimumY()
    {
        return this._minY;
    }

    /**
     * Get the highest position of the ToneTouch Flash
     * @return highest position of the ToneTouch Flash
     */
    public double getMaximumY()
    {
        return this._maxY;
    }

    /**
     * Get the smallest increment the ToneTouch Flash can communicate
     * @return smallest increment the ToneTouch Flash can communicate
     */
    public double getZ()
    {
        // This shares the JSON key z with ToneTouchPreset, but here it holds the step size of the
        // slider, not a position.
        return this._z;
    }
}
