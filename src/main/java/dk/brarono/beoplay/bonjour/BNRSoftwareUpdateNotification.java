package dk.brarono.beoplay.bonjour;

/**
 * Holds one software update notification. State and error state are kept as plain strings, so
 * values outside BNRDeviceSoftwareUpdateStates are stored as they are. Error code and error text
 * can only be set, not read back.
 */
public class BNRSoftwareUpdateNotification {

    private String type;
    private String state;             // current software update state, see BNRDeviceSoftwareUpdateStates
    private int progress;             // the progress of an ongoing download or install
    private String errorState;        // the software update state where the failure occurred
    private String errorCode;         // the error code in case of failure
    private String errorText;         // the error message in case of failure

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public String getErrorState() {
        return errorState;
    }

    public void setErrorState(String errorState) {
        this.errorState = errorState;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
