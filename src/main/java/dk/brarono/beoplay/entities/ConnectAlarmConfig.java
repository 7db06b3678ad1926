/*
 * Holds a connect-alarm setting of an enabled flag and a connect mode, and can decode it from two
 * raw bytes.
 */
package dk.brarono.beoplay.entities;

public class ConnectAlarmConfig {
    private boolean _isEnabled;
    private int _connectMode;

    private ConnectAlarmConfig(byte isEnabled, byte connectMode) {
        // Only a byte of exactly 1 counts as enabled; 0, 2 or any other value gives false.
        this._isEnabled = (int) isEnabled == 1;
        this._connectMode = (int) connectMode;
    }

    public ConnectAlarmConfig(boolean isEnabled, int connectMode) {
        this._isEnabled = isEnabled;
        this._connectMode = connectMode;
    }

    public static ConnectAlarmConfig fromRawData(byte[] raw) {
        // Reads byte 0 as the enabled flag and byte 1 as the mode, so raw must hold at least two
        // bytes.
        return new ConnectAlarmConfig(raw[0], raw[1]);
    }

    public int getConnectMode() {
        return this._connectMode;
    }

    public boolean isEnabled() {
        return this._isEnabled;
    }

    public void setConnectMode(int connectMode) {
        this._connectMode = connectMode;
    }

    public void setEnabled(boolean isEnabled) {
        this._isEnabled = isEnabled;
    }
}
