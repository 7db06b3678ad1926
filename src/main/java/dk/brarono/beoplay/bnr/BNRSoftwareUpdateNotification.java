/*
 * Plain data holder for one software update notification: its type, state, progress and error
 * details, set through setters and mostly read back through getters.
 */
package dk.brarono.beoplay.bnr;

public class BNRSoftwareUpdateNotification {
    private String type;
    private String state;
    /**
     * An int, so it reads 0 until setProgress is called; no range is enforced, so any value passes
     * through unchanged.
     */
    private int progress;

    private String errorState;
    private String errorCode;
    private String errorText;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return this.state;
    }

    public void setProgress(int progress) {this.progress = progress;}

    public int getProgress() {
        return this.progress;
    }

    public String getErrorState() {
        return this.errorState;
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
