/*
 * Defines the integer command codes for playback, noise cancellation and transparency levels, and
 * turns a code back into a readable label.
 */
package dk.brarono.beoplay.bluetooth.constants;

public class PlaybackControl {

    public static final int PAUSE = 0x00;
    public static final int PLAY = 0x01;
    public static final int PREVIOUS_TRACK = 0x02;
    public static final int NEXT_TRACK = 0x03;
    /**
     * ANC and transparency commands share one code space with the transport commands. Transparency
     * levels 0 to 5 use codes 0x06 to 0x0B in order.
     */
    public static final int ANC_OFF = 0x04;
    public static final int ANC_ON = 0x05;
    public static final int TRANSPARENCY_LEVEL_0 = 0x06;
    public static final int TRANSPARENCY_LEVEL_1 = 0x07;
    public static final int TRANSPARENCY_LEVEL_2 = 0x08;
    public static final int TRANSPARENCY_LEVEL_3 = 0x09;
    public static final int TRANSPARENCY_LEVEL_4 = 0x0A;
    public static final int TRANSPARENCY_LEVEL_5 = 0x0B;


    /* Returns a readable name for the playback command */
    public static String getByState(@Command int state) {
        // Each constant has its own label; any code outside 0x00 to 0x0B returns "nope" instead of
        // throwing.
        switch (state) {
            case PAUSE:
                return "Pause";
            case PLAY:
                return "Play";
            case PREVIOUS_TRACK:
                return "Previous_track";
            case NEXT_TRACK:
                return "Next_track";
            case ANC_OFF:
                return "ANC_off";
            case ANC_ON:
                return "ANC_on";
            case TRANSPARENCY_LEVEL_0:
                return "Transparency_level_0";
            case TRANSPARENCY_LEVEL_1:
                return "Transparency_level_1";
            case TRANSPARENCY_LEVEL_2:
                return "Transparency_level_2";
            case TRANSPARENCY_LEVEL_3:
                return "Transparency_level_3";
            case TRANSPARENCY_LEVEL_4:
                return "Transparency_level_4";
            case TRANSPARENCY_LEVEL_5:
                return "Transparency_level_5";
            default:
                return "nope";
        }
    }

    /**
     * Marker annotation with no members. Placing it on a parameter documents which codes are
     * expected, but it does not restrict which int values compile.
     */
    public @interface Command {

    }
}
