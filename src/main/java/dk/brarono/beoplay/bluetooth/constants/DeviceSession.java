/*
 * Lists seven device session states, numbered 0 through 6, covering discovery, connecting, service
 * discovery, disconnecting and failure, and converts each to a display string with getByState.
 */
package dk.brarono.beoplay.bluetooth.constants;

public class DeviceSession {

    public static final int CONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int DISCONNECTED = 2;
    public static final int DISCONNECTING = 3;
    public static final int DISCOVERED = 4;
    public static final int DISCOVERING_SERVICES = 5;
    public static final int FAILED = 6;

    /**
     * Has no members and only tags the int parameter; the compiler does not limit which ints are
     * passed.
     */
    public @interface State {
    }

    /**
     * Any value outside 0..6, such as 7 or -1, reaches the default branch and returns "nope".
     */
    public static String getByState(@State int state) {
        switch (state) {
            case CONNECTED:
                return "Connected";
            case CONNECTING:
                return "Connecting";
            case DISCONNECTED:
                return "Disconnected";
            case DISCONNECTING:
                return "Disconnecting";
            case DISCOVERED:
                return "Discovered";
            case DISCOVERING_SERVICES:
                return "Discovering services";
            case FAILED:
                return "Failed";
            default:
                return "nope";
        }
    }
}
