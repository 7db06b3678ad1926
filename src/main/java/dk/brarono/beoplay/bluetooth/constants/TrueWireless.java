/*
 * Defines the seven true wireless link state codes, 0x00 to 0x06, and returns a readable label for
 * a state code.
 */
package dk.brarono.beoplay.bluetooth.constants;

public class TrueWireless {

    /**
     * Pairing and connected states come in master and slave pairs; MASTER_MAC_ADDRESS_PAIRING is a
     * separate pairing state with its own code.
     */
    public static final int DISCONNECTED = 0x00;
    public static final int RECONNECTING = 0x01;
    public static final int MASTER_PAIRING = 0x02;
    public static final int SLAVE_PAIRING = 0x03;
    public static final int CONNECTED_MASTER = 0x04;
    public static final int CONNECTED_SLAVE = 0x05;
    public static final int MASTER_MAC_ADDRESS_PAIRING = 0x06;

    /* Returns a readable name for the true wireless state */
    public static String getByState(@State int state) {
        switch (state) {
            case DISCONNECTED:
                return "Disconnected";
            case RECONNECTING:
                return "Reconnecting";
            case MASTER_PAIRING:
                return "Master_pairing";
            case SLAVE_PAIRING:
                return "Slave_pairing";
            case CONNECTED_MASTER:
                return "Connected (master)";
            case CONNECTED_SLAVE:
                return "Connected (slave)";
            case MASTER_MAC_ADDRESS_PAIRING:
                return "Master MAC address pairing";
            // Any code above 0x06 or below zero ends up here and is reported as "Not supported".
            default:
                return "Not supported";
        }
    }

    public @interface State {

    }
}
