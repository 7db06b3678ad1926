/*
 * Maps the two ANC mode ints, 0 and 1, to display text through getByState; any other int, such as
 * 2, yields "nope".
 */
package dk.brarono.beoplay.bluetooth.constants;

public class ANCMode {

    public static final int OFF = 0;
    public static final int ON = 1;

    public @interface State {
    }

    public static String getByState(@State int state) {
        switch (state) {
            case OFF:
                return "Off";
            case ON:
                return "On";
            default:
                return "nope";
        }
    }
}
