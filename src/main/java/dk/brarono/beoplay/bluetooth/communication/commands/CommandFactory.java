/*
 * Builds DeviceCommand objects, each tagged with an integer id and loaded with the operation list
 * that OperationsFactory returns for it. The two get overloads cover reads and subscription
 * toggles by switching on the id. The named setters wrap a caller value, and some first encode it
 * into bytes here. Callers hand the result to a DeviceCommandQueue, which runs one command at a
 * time and drops any queued command with the new command's id, except the one at the head. The id
 * therefore decides both which operations are built and which pending commands a new one replaces.
 */
package dk.brarono.beoplay.bluetooth.communication.commands;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.bluetooth.communication.operations.Operation;
import dk.brarono.beoplay.bluetooth.communication.operations.OperationsFactory;
import dk.brarono.beoplay.bluetooth.constants.PlaybackControl;
import dk.brarono.beoplay.bluetooth.constants.PowerMode;
import dk.brarono.beoplay.bluetooth.constants.TrueWirelessChannel;
import dk.brarono.beoplay.entities.Alarm;
import dk.brarono.beoplay.entities.ConnectAlarmConfig;
import dk.brarono.beoplay.entities.decoding.CustomDeviceData;

import java.util.Calendar;

/**
 * Class responsible for compiling commands to be sent to the accessory.
 *
 */
public class CommandFactory {

  /**
   * Ids are grouped in hundreds per device feature, with the plain read at the round number and
   * set or subscription variants just above it. For example, 300 reads the volume, 301 sets it and
   * 302 toggles its subscription.
   */
  public static final int COMMAND_DEVICE_ADDRESS = 0;
  public static final int COMMAND_NAME = 100;
  public static final int COMMAND_SET_NAME = 101;
  public static final int COMMAND_MODEL = 200;
  public static final int COMMAND_VOLUME = 300;
  public static final int COMMAND_SET_VOLUME = 301;
  public static final int COMMAND_VOLUME_SUBSCRIPTION = 302;
  public static final int COMMAND_BATTERY_LEVEL = 400;
  public static final int COMMAND_BATTERY_LEVEL_SUBSCRIPTION = 401;
  public static final int COMMAND_POWER_MODE = 500;
  public static final int COMMAND_SET_POWER_MODE = 501;
  public static final int COMMAND_POWER_MODE_SUBSCRIPTION = 502;
  public static final int COMMAND_AUDIO_CONTROL = 600;
  public static final int COMMAND_AUDIO_CONTROL_SUBSCRIPTION = 601;
  /**
   * setPlaybackControl adds the playback operation value to this base, so each playback operation
   * gets its own id. A value of 2 yields 702, and queuing it does not replace a pending command
   * built from a different value.
   */
  public static final int COMMAND_PLAYBACK_COMMAND = 700;
  public static final int COMMAND_FIRMWARE_REVISION = 800;
  public static final int COMMAND_SERIAL_NUMBER = 900;
  public static final int COMMAND_TONETOUCH_COEFFICIENTS = 1000;
  public static final int COMMAND_SET_TONETOUCH_COEFFICIENTS = 1001;
  public static final int COMMAND_TRUE_WIRELESS_STATUS = 1100;
  public static final int COMMAND_SET_TRUE_WIRELESS_SLAVE = 1101;
  public static final int COMMAND_TRUE_WIRELESS_STATUS_SUBSCRIPTION = 1102;
  public static final int COMMAND_TRUE_WIRELESS_MODE = 1103;
  public static final int COMMAND_TRUE_WIRELESS_DISCONNECT = 1104;
  public static final int COMMAND_CUSTOM_DATA = 1200;
  public static final int COMMAND_OTA = 1300;
  public static final int COMMAND_SET_OTA = 1301;
  public static final int COMMAND_OTA_SUBSCRIPTION = 1302;
  public static final int COMMAND_HARDWARE_REVISION = 1400;
  public static final int COMMAND_WIFI_LIST_AVAILABLE = 1500;
  public static final int COMMAND_WIFI_ENCRYPTION_PUBLIC_KEY = 1501;
  public static final int COMMAND_WIFI_CONNECT = 1502;
  public static final int COMMAND_WIFI_VERIFY_CONNECTION = 1503;
  public static final int COMMAND_CONNECTED_ALARM_TIME = 1601;
  public static final int COMMAND_CONNECTED_ALARM_ALARMS = 1602;
  public static final int COMMAND_CONNECTED_ALARM_FUNCTION_CONFIG = 1603;
  public static final int COMMAND_CONNECTED_ALARM_SETUP_FUNCTION_CONFIG = 1604;
  public static final int COMMAND_CONNECTED_ALARM_TONE_TOUCH = 1605;
  public static final int COMMAND_CONNECTED_ALARM_PAIRING_MODE = 1606;

  /**
   * Get simple command.
   *
   * @param commandType_ the command type
   * @return the device command
   */
  public static DeviceCommand get(@CommandType int commandType_) {
    // The command is created with the given id before the switch. An id with no case here, such as
    // a set id that needs a value, comes back without any operations set, so use the matching
    // setter for those.
    DeviceCommand command = new DeviceCommand(commandType_);

    switch (commandType_) {
      case COMMAND_MODEL:
        command.setOperations(OperationsFactory.getModelNumber());
        break;
      case COMMAND_NAME:
        command.setOperations(OperationsFactory.getDeviceName());
        break;
      case COMMAND_FIRMWARE_REVISION:
        command.setOperations(OperationsFactory.getFirmwareRevision());
        break;
      case COMMAND_VOLUME:
        command.setOperations(OperationsFactory.getVolume());
        break;
      case COMMAND_BATTERY_LEVEL:
        command.setOperations(OperationsFactory.getBatteryLevel());
        break;
      case COMMAND_POWER_MODE:
        command.setOperations(OperationsFactory.getPowerMode());
        break;
      case COMMAND_AUDIO_CONTROL:
        command.setOperations(OperationsFactory.getAudioControlStatus());
        break;
      case COMMAND_SERIAL_NUMBER:
        command.setOperations(OperationsFactory.getSerialNumber());
        break;
      case COMMAND_DEVICE_ADDRESS:
        command.setOperations(OperationsFactory.getHardwareDeviceAddress());
        break;
      case COMMAND_HARDWARE_REVISION:
        command.setOperations(OperationsFactory.getHardwareRevision());
        break;
      case COMMAND_TONETOUCH_COEFFICIENTS:
        command.setOperations(OperationsFactory.getToneTouchCoefficients());
        break;
      case COMMAND_TRUE_WIRELESS_STATUS:
        command.setOperations(OperationsFactory.getTrueWirelessStatus());
        break;
      case COMMAND_TRUE_WIRELESS_DISCONNECT:
        command.setOperations(OperationsFactory.getDisconnectTrueWireless());
        break;
      case COMMAND_OTA:
        command.setOperations(OperationsFactory.getOTAStatus());
        break;
      case COMMAND_CUSTOM_DATA:
        command.setOperations(OperationsFactory.getCustomData());
        break;
      case COMMAND_WIFI_VERIFY_CONNECTION:
        command.setOperations(OperationsFactory.getWifiConnectionState());
        break;
      case COMMAND_WIFI_ENCRYPTION_PUBLIC_KEY:
        command.setOperations(OperationsFactory.getEncryptionPublicKey());
        break;
      case COMMAND_CONNECTED_ALARM_ALARMS:
        command.setOperations(OperationsFactory.getDefinedAlarms());
        break;
      case COMMAND_CONNECTED_ALARM_FUNCTION_CONFIG:
        command.setOperations(OperationsFactory.getReadConnectedAlarmConfiguration());
        break;
      // The pairing-mode id is built through this parameterless getter even though its operations
      // come from setInPairingMode, because it takes no value from the caller.
      case COMMAND_CONNECTED_ALARM_PAIRING_MODE:
        command.setOperations(OperationsFactory.setInPairingMode());
        break;
      default:
        break;
    }

    return command;
  }

  /**
   * Get command that has an additional boolean parameter.
   *
   * @param commandType_ the command type
   * @param condition_ true or false
   * @return the device command
   */
  public static DeviceCommand get(@CommandType int commandType_, boolean condition_) {
    // Only the subscription ids are handled here. condition_ is passed unchanged to the matching
    // OperationsFactory subscription builder, and any other id returns a command with no
    // operations set.
    DeviceCommand command = new DeviceCommand(commandType_);

    switch (commandType_) {
      case COMMAND_VOLUME_SUBSCRIPTION:
        command.setOperations(OperationsFactory.getVolumeSubscription(condition_));
        break;
      case COMMAND_BATTERY_LEVEL_SUBSCRIPTION:
        command.setOperations(OperationsFactory.getBatteryStatusSubscription(condition_));
        break;
      case COMMAND_AUDIO_CONTROL_SUBSCRIPTION:
        command.setOperations(OperationsFactory.getAudioControlStatusSubscription(condition_));
        break;
      case COMMAND_POWER_MODE_SUBSCRIPTION:
        command.setOperations(OperationsFactory.getPowerModeSubscription(condition_));
        break;
      case COMMAND_TRUE_WIRELESS_STATUS_SUBSCRIPTION:
        command.setOperations(OperationsFactory.getTrueWirelessStatusSubscription(condition_));
        break;
      case COMMAND_OTA_SUBSCRIPTION:
        command.setOperations(OperationsFactory.getOTAStatusSubscription(condition_));
        break;
      default:
        break;
    }

    return command;
  }

  /**
   * OperationsFactory may reject the name by returning null, in which case no command is built and
   * null is returned. Callers must check the result before adding it to a queue.
   */
  public static DeviceCommand setName(String name_) {
    Operation[] ops = OperationsFactory.setDeviceName(name_);
    if (ops == null) {
      return null;
    }

    DeviceCommand command = new DeviceCommand(COMMAND_SET_NAME);
    command.setOperations(ops);
    return command;
  }

  public static DeviceCommand setVolume(int volume_) {
    DeviceCommand command = new DeviceCommand(COMMAND_SET_VOLUME);
    command.setOperations(OperationsFactory.setVolume(volume_));
    return command;
  }

  public static DeviceCommand setPlaybackControl(@PlaybackControl.Command int operation_) {
    // The id is offset by operation_, while the operations receive the bare operation_ value.
    DeviceCommand command = new DeviceCommand(COMMAND_PLAYBACK_COMMAND + operation_);
    command.setOperations(OperationsFactory.setPlaybackControl(operation_));
    return command;
  }

  public static DeviceCommand setPowerMode(@PowerMode.State int mode_) {
    DeviceCommand command = new DeviceCommand(COMMAND_SET_POWER_MODE);
    command.setOperations(OperationsFactory.setPowerMode(mode_));
    return command;
  }

  /**
   * Tags the coefficients with COMMAND_SET_TONETOUCH_COEFFICIENTS. The two-argument overload
   * builds the same operations under another id, so the queue treats the two uses as separate
   * commands that do not replace each other.
   */
  public static DeviceCommand setToneTouchCoefficients(ToneTouchConfiguration configuration_) {
    return setToneTouchCoefficients(configuration_, COMMAND_SET_TONETOUCH_COEFFICIENTS);
  }

  /**
   * Set the ToneTouch coefficients.
   *
   * @param configuration_ the device configuration
   * @param commandType_ the command type, e.g. COMMAND_SET_TONETOUCH_COEFFICIENTS or COMMAND_CONNECTED_ALARM_TONE_TOUCH
   * */
  public static DeviceCommand setToneTouchCoefficients(ToneTouchConfiguration configuration_, @CommandType int commandType_) {
    DeviceCommand command = new DeviceCommand(commandType_);
    command.setOperations(OperationsFactory.setToneTouchCoefficients(configuration_));
    return command;
  }

  public static DeviceCommand setOTAPayload(byte[] payload_) {
    DeviceCommand command = new DeviceCommand(COMMAND_SET_OTA);
    command.setOperations(OperationsFactory.setOTAPayload(payload_));
    return command;
  }

  public static DeviceCommand setTrueWirelessSlave(byte[] addressAsBytes_) {
    DeviceCommand command = new DeviceCommand(COMMAND_SET_TRUE_WIRELESS_SLAVE);
    command.setOperations(OperationsFactory.setTrueWirelessSlave(addressAsBytes_));
    return command;
  }

  public static DeviceCommand setTrueWirelessMode(@TrueWirelessChannel.Setting int mode_) {
    DeviceCommand command = new DeviceCommand(COMMAND_TRUE_WIRELESS_MODE);
    command.setOperations(OperationsFactory.setTrueWirelessMode(mode_));
    return command;
  }

  public static DeviceCommand setCustomData(CustomDeviceData data_) {
    DeviceCommand command = new DeviceCommand(COMMAND_CUSTOM_DATA);
    command.setOperations(OperationsFactory.setCustomData(data_));
    return command;
  }

  public static DeviceCommand getWifiListAvailablePart(int partIndex_) {
    // -1L is passed as the delay, which skips the wait between the offset write and the read.
    return getWifiListAvailablePart(partIndex_, -1L);
  }

  /**
   * Every part shares the COMMAND_WIFI_LIST_AVAILABLE id, so adding a part to a queue replaces any
   * other part still waiting there; only a part already at the head survives. delayMillis_ is
   * handed to OperationsFactory unchanged.
   */
  public static DeviceCommand getWifiListAvailablePart(int partIndex_, long delayMillis_) {
    DeviceCommand command = new DeviceCommand(COMMAND_WIFI_LIST_AVAILABLE);
    command.setOperations(OperationsFactory.getWifiNetworkListPart(partIndex_, delayMillis_));
    return command;
  }

  /**
   * Send encrypted Wifi credentials to accessory
   *
   * @param credentials_ encrypted data containing information about wifi network
   */
  public static DeviceCommand sendWifiCredentials(byte[] credentials_) {

    DeviceCommand command = new DeviceCommand(COMMAND_WIFI_CONNECT);
    // Asks for an MTU ten bytes above the payload length, so 100 bytes of credentials request an
    // MTU of 110. DeviceCommand.setBluetoothGatt issues that request before running, unless the
    // link already has that MTU. credentials_ must not be null, because its length is read here.
    command.setIncreasedMtuSize(credentials_.length + 10);
    command.setOperations(OperationsFactory.sendWifiCredentials(credentials_));
    return command;
  }

  /**
   * Sets the configuration
   *
   * @param config_ The configuration
   * @return The encoded command
   */
  public static DeviceCommand setConnectedAlarmConfiguration(ConnectAlarmConfig config_) {
    // Uses COMMAND_CONNECTED_ALARM_SETUP_FUNCTION_CONFIG as the id, while the overload below
    // accepts another id for the same encoded payload.
    return setConnectedAlarmConfiguration(config_, COMMAND_CONNECTED_ALARM_SETUP_FUNCTION_CONFIG);
  }

  public static DeviceCommand setConnectedAlarmConfiguration(ConnectAlarmConfig config_, @CommandType int commandType_) {
    // The payload is four bytes: two fixed 0x01 bytes, then 1 or 0 for the enabled flag, then the
    // connect mode cast to a byte, which keeps only its low eight bits.
    byte[] data = {
      (byte) 0x01,
      (byte) 0x01,
      (byte) (config_.isEnabled() ? 0x01 : 0x00),
      (byte) config_.getConnectMode()
    };

    DeviceCommand command = new DeviceCommand(commandType_);
    command.setOperations(OperationsFactory.setConnectedAlarmConfiguration(data));
    return command;
  }

  /**
   * Sets the time
   *
   * @param calendar_ The calendar containing the date and time information
   * @return The encoded command
   */
  public static DeviceCommand setCurrentTime(Calendar calendar_) {
    // Seven bytes are built in this order: second, minute, hour of day (0 to 23), weekday, day of
    // month, month and year. Calendar counts weekdays from Sunday as 1, so subtracting one sends
    // Sunday as 0 and Saturday as 6. Calendar months start at 0, so adding one sends January as 1
    // and December as 12. The year is sent as its offset from 2000 in a single byte. All fields
    // are read in the calendar's own time zone.
    byte[] currentTime = {
      (byte) calendar_.get(Calendar.SECOND),
      (byte) calendar_.get(Calendar.MINUTE),
      (byte) calendar_.get(Calendar.HOUR_OF_DAY),
      (byte) (calendar_.get(Calendar.DAY_OF_WEEK) - 1),
      (byte) calendar_.get(Calendar.DAY_OF_MONTH),
      (byte) (calendar_.get(Calendar.MONTH) + 1),
      (byte) (calendar_.get(Calendar.YEAR) - 2000)
    };

    DeviceCommand command = new DeviceCommand(COMMAND_CONNECTED_ALARM_TIME);
    command.setOperations(OperationsFactory.setCurrentTime(currentTime));
    return command;
  }

  public static DeviceCommand setAlarm(Alarm alarm_) {
    DeviceCommand command = new DeviceCommand(COMMAND_CONNECTED_ALARM_ALARMS);
    // Encoding of the alarm is left to Alarm.toRawData, so alarm_ must not be null.
    command.setOperations(OperationsFactory.setAlarm(alarm_.toRawData()));
    return command;
  }

  /**
   * Declares no values and no meta-annotations, so it only labels parameters for readers and lets
   * any int through. An unknown id reaches the default case of the get switches.
   */
  public @interface CommandType {}
}
