/*
 * Lists the four power mode codes, 0x00 to 0x03, and maps each to a readable label; any other code
 * gives "nope".
 */
package dk.brarono.beoplay.bluetooth.constants;

public class PowerMode {

    public static final int OFF = 0x00;
    public static final int ON = 0x01;
    public static final int STANDBY_LOW = 0x02;
    public static final int STANDBY_HIGH = 0x03;

    /* Returns a readable name for the power mode */
    public static String getByState(@State int state) {
        switch (state) {
            case OFF:
                return "Off";
            case ON:
                return "On";
            case STANDBY_LOW:
                return "Standby (low)";
            case STANDBY_HIGH:
                return "Standby (high)";
            default:
                return "nope";
        }
    }

    /**
     * Empty marker annotation; it restricts no values.
     */
    public @interface State {

    }
}
