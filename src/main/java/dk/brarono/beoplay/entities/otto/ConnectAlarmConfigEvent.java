/*
 * Event carrying an alarm configuration; the no-argument constructor leaves it null, so receivers
 * must handle a missing configuration.
 */
package dk.brarono.beoplay.entities.otto;

import dk.brarono.beoplay.entities.ConnectAlarmConfig;

public class ConnectAlarmConfigEvent {

    private ConnectAlarmConfig _connectAlarmConfig;

    public ConnectAlarmConfigEvent(ConnectAlarmConfig connectAlarmConfig) {
        _connectAlarmConfig = connectAlarmConfig;
    }

    public ConnectAlarmConfigEvent() {
    }

    public ConnectAlarmConfig getConnectAlarmConfig() {
        return _connectAlarmConfig;
    }
}
