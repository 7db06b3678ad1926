/*
 * Holds a color theme read through Gson from JSON keys such as color_id and base_color. The color
 * getters return the stored hex text with a leading # added.
 */
package dk.brarono.beoplay.entities;

import com.google.gson.annotations.SerializedName;

public class BeoColor {

    @SerializedName("color_id")
    private String _id;

    @SerializedName("name")
    private String _name;

    @SerializedName("base_color")
    private String _baseColor;

    @SerializedName("gradient_start_color")
    private String _gradientStartColor;

    @SerializedName("gradient_end_color")
    private String _gradientEndColor;

    @SerializedName("primary_text_color")
    private String _primaryTextColor;

    /**
     * The alphas are kept as plain floats, exactly as found in the JSON.
     */
    @SerializedName("primary_text_alpha")
    private float _primaryTextAlpha;

    @SerializedName("secondary_text_alpha")
    private float _secondaryTextAlpha;


    public String getId()
    {
        return _id;
    }

    public String getName()
    {
        return _name;
    }

    public String getBaseColor()
    {
        // The stored value has no #, so it is added here. A missing field gives the text #null.
        return "#" + _baseColor;
    }

    public String getGradientStartColor()
    {
        return "#" + _gradientStartColor;
    }

    public String getGradientEndColor()
    {
        return "#" + _gradientEndColor;
    }

    public String getPrimaryTextColor()
    {
        return "#" + _primaryTextColor;
    }

    public String getSecondaryTextColor()
    {
        return "#" + _gradientEndColor;
    }

    public float getPrimaryTextAlpha()
    {
        return _primaryTextAlpha;
    }

    public float getSecondaryTextAlpha()
    {
        return _secondaryTextAlpha;
    }
}
