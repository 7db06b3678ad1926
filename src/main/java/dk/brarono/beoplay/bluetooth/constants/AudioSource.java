/*
 * Defines four audio source ints, 0 through 3, and turns each into a display label with
 * getByState.
 */
package dk.brarono.beoplay.bluetooth.constants;

public class AudioSource {

    public static final int NO_SOURCE = 0;
    public static final int AUX_IN = 1;
    public static final int USB = 2;
    public static final int BLUETOOTH = 3;

    public @interface State {
    }

    /**
     * An int outside 0..3, such as -1 or 4, falls to the default branch and gives "nope".
     */
    public static String getByState(@State int state) {
        switch (state) {
            case NO_SOURCE:
                return  "No_source";
            case AUX_IN:
                return "AUX_IN";
            case USB:
                return "USB";
            case BLUETOOTH:
                return "Bluetooth";
            default:
                return "nope";
        }
    }
}
