/*
 * Holds a decoded true-wireless status and channel setting as ints, each annotated with its
 * constants type; both are set once in the constructor and are only read back afterwards.
 */
package dk.brarono.beoplay.entities.decoding;

import dk.brarono.beoplay.bluetooth.constants.TrueWireless;
import dk.brarono.beoplay.bluetooth.constants.TrueWirelessChannel;

public class TrueWirelessStatus {

    @TrueWireless.State
    private int _status;

    @TrueWirelessChannel.Setting
    private int _channelSetting;

    public TrueWirelessStatus(int status, int channelSetting) {
        _status = status;
        _channelSetting = channelSetting;
    }

    @TrueWireless.State
    public int getStatus() {
        return _status;
    }

    @TrueWirelessChannel.Setting
    public int getChannelSetting() {
        return _channelSetting;
    }
}
