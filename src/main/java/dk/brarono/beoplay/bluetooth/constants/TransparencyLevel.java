/*
 * Lists six transparency level codes and maps each one to a "Level n" label.
 */
package dk.brarono.beoplay.bluetooth.constants;

public class TransparencyLevel {

    /**
     * Levels start at 0x2, so level n has code n + 2. These values differ from the 0x06 to 0x0B
     * transparency commands in PlaybackControl.
     */
    public static final int LEVEL_0 = 0x2;
    public static final int LEVEL_1 = 0x3;
    public static final int LEVEL_2 = 0x4;
    public static final int LEVEL_3 = 0x5;
    public static final int LEVEL_4 = 0x6;
    public static final int LEVEL_5 = 0x7;

    /* Returns a readable name for the transparency level */
    public static String getByString(@Level int transparency_level) {
        switch (transparency_level) {
            case LEVEL_0:
                return "Level 0";
            case LEVEL_1:
                return "Level 1";
            case LEVEL_2:
                return "Level 2";
            case LEVEL_3:
                return "Level 3";
            case LEVEL_4:
                return "Level 4";
            case LEVEL_5:
                return "Level 5";
            // Codes outside 0x2 to 0x7, including 0 and 1, give "Level none".
            default:
                return "Level none";

        }
    }

    public @interface Level {

    }

}
