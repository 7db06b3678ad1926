package dk.brarono.beoplay.bluetooth.constants;

public class TrueWirelessChannel {

    public static final int PARTY = 0;
    public static final int MASTER_LEFT = 1;
    public static final int MASTER_RIGHT = 2;

    /**
     * Any value other than 0, 1 or 2 returns "Not supported".
     */
    public static String getByState(@Setting int wirelessChannel) {
        switch (wirelessChannel) {
            case PARTY:
                return "Party";
            case MASTER_LEFT:
                return "Master (left)";
            case MASTER_RIGHT:
                return "Master (right)";
            default:
                return "Not supported";
        }
    }

    /**
     The setting determines if the earbuds connected via a TWS connection are used in party mode or with the left or right earbud as master.
     */
    public @interface Setting {

    }
}
