/*
 * Realm-persisted record of a BeoColor linked to a product. It holds an id, a name, a base colour,
 * gradient start and end colours, and primary and secondary text colours as strings, plus two
 * float alphas for the text colours. The fields are private and are reached only through the
 * accessors below.
 */
package dk.brarono.beoplay.entities;

import io.realm.RealmObject;

/**
 * The UserBeoColor class is the stored copy of a BeoColor that a product is linked to. Colours
 * are kept with the '#' prefix, as BeoColorDTO copies them from BeoColor's getters.
 *
 */

public class UserBeoColor extends RealmObject
{
    private String id;
    private String name;
    private String baseColor;
    private String gradientStartColor;
    private String gradientEndColor;
    private String primaryTextColor;
    private String secondaryTextColor;
    /**
     * On a new object both alphas are 0 and the string fields are null until their setters run.
     */
    private float primaryTextAlpha;
    private float secondaryTextAlpha;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBaseColor(String baseColor) {
        this.baseColor = baseColor;
    }

    public String getGradientStartColor() {
        return gradientStartColor;
    }

    public void setGradientStartColor(String gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
    }

    public String getGradientEndColor() {
        return gradientEndColor;
    }

    public void setGradientEndColor(String gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
    }

    public String getPrimaryTextColor() {
        return primaryTextColor;
    }

    public void setPrimaryTextColor(String primaryTextColor) {
        this.primaryTextColor = primaryTextColor;
    }

    public void setSecondaryTextColor(String secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;
    }

    public void setPrimaryTextAlpha(float primaryTextAlpha) {
        this.primaryTextAlpha = primaryTextAlpha;
    }

    public void setSecondaryTextAlpha(float secondaryTextAlpha) {
        this.secondaryTextAlpha = secondaryTextAlpha;
    }
}
