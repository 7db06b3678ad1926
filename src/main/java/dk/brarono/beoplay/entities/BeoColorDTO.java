/*
 * Copies every value of a BeoColor into an existing UserBeoColor and overwrites its id, name,
 * colors and alphas.
 */
package dk.brarono.beoplay.entities;

public class BeoColorDTO {

    public static void toUserBeoColor(UserBeoColor userBeoColor, BeoColor beoColor)
    {
        userBeoColor.setId(beoColor.getId());
        userBeoColor.setName(beoColor.getName());

        // The color values copied here already carry the # that BeoColor's getters add.
        userBeoColor.setBaseColor(beoColor.getBaseColor());

        userBeoColor.setGradientStartColor(beoColor.getGradientStartColor());
        userBeoColor.setGradientEndColor(beoColor.getGradientEndColor());

        userBeoColor.setPrimaryTextColor(beoColor.getPrimaryTextColor());
        userBeoColor.setSecondaryTextColor(beoColor.getSecondaryTextColor());

        userBeoColor.setPrimaryTextAlpha(beoColor.getPrimaryTextAlpha());
        userBeoColor.setSecondaryTextAlpha(beoColor.getSecondaryTextAlpha());
    }
}
