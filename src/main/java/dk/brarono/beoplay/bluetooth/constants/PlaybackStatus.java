package dk.brarono.beoplay.bluetooth.constants;

public class PlaybackStatus {

    public static final int PLAYING = 0x00;
    public static final int PAUSE = 0x01;
    public static final int STOPPED = 0x02;

    /* Attempts to get the transport status from int */
    public static String getByState(@State int state) {
        // Unknown values return an empty string, not a placeholder label.
        switch (state) {
            case PLAYING:
                return "Playing";
            case PAUSE:
                return "Pause";
            case STOPPED:
                return "Stopped";
            default:
                return "";
        }
    }

    /**
     * Only 0 ("Plugged") and 2 ("Unplugged") have labels. A value of 1 returns an empty string.
     */
    public static String getAuxByState(@State int state) {
        switch (state) {
            case 0:
                return "Plugged";
            case 2:
                return "Unplugged";
            default:
                return "";
        }
    }

    public static String getByState(@State int state, @AudioSource.State int audioSourceState){

        // Audio source BLUETOOTH selects the transport labels. Any other source state selects the
        // aux labels for the same value.
        return  (audioSourceState == AudioSource.BLUETOOTH) ? getByState(state) : getAuxByState(state);
    }

    public @interface State {

    }
}
