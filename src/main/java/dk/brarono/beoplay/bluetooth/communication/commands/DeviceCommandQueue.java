package dk.brarono.beoplay.bluetooth.communication.commands;

import dk.brarono.beoplay.bluetooth.BluetoothDeviceWrapper;
import dk.brarono.beoplay.bluetooth.communication.operations.CharacteristicsDecoder;
import dk.brarono.beoplay.entities.BluetoothGattError;
import dk.brarono.beoplay.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Device command queue.
 *
 */
public class DeviceCommandQueue implements DeviceCommand.ResultListener {

  private BluetoothDeviceWrapper deviceWrapper;
  private final List<DeviceCommand> pendingCommands = new ArrayList<>();
  private boolean executing = false;
  private boolean connected = false;
  private Listener listener;

  /**
   * Instantiates a new Device command queue.
   *
   * @param wrapper_ the wrapper
   * @param listener_ the listener
   */
  public DeviceCommandQueue(BluetoothDeviceWrapper wrapper_, Listener listener_) {
    this.deviceWrapper = wrapper_;
    this.listener = listener_;
  }

  /**
   * Adds a command to the queue, replacing queued commands with the same id.
   *
   * @param command_ the command
   */
  public void add(DeviceCommand command_) {
    // The queue receives every command's results, completion and errors.
    command_.setCommandResultListener(this);

    synchronized (pendingCommands) {
      // Remove existing commands with the same id, except the one at the head which may be running
      for (int i = pendingCommands.size() - 1; i > 0; i--) {
        if (pendingCommands.get(i).getId() == command_.getId()) {
          pendingCommands.remove(i);
        }
      }

      pendingCommands.add(command_);
    }

    startIfIdle();
  }

  public void clear() {
    synchronized (pendingCommands) {
      pendingCommands.clear();
    }
  }

  /**
   * Sets the connection state and starts executing queued commands when connected.
   *
   * @param connected_ whether the device is connected
   */
  public void setConnected(boolean connected_) {
    Logger.debug(DeviceCommandQueue.class, "[setConnected] - connected:" + connected_);
    this.connected = connected_;
    if (this.connected) {
      startIfIdle();
    } else {
      // The head command stays queued and runs again from its first operation after reconnecting.
      executing = false;
    }
  }

  private void startIfIdle() {
    if (!executing) {
      executing = true;
      executeNext();
    }
  }

  /**
   * Executes next.
   */
  public void executeNext() {
    // An empty queue, a disconnected link or a missing GATT leaves the queue idle until the next
    // add() or setConnected(true).
    if (pendingCommands.isEmpty() || !connected || deviceWrapper.getBluetoothGatt() == null) {
      executing = false;
      return;
    }

    DeviceCommand command = pendingCommands.get(0);
    // The wrapper's increased MTU size is passed as the current MTU.
    command.setBluetoothGatt(deviceWrapper.getBluetoothGatt(), deviceWrapper.getIncreasedMtuSize(),
      successful -> attachAndRun(command, successful));
  }

  private void attachAndRun(DeviceCommand deviceCommand_, boolean mtuSuccessful_) {
    // We now set the IO transport listener so this command can listen for the incoming values that it requested
    if (mtuSuccessful_) {
      deviceWrapper.setIOTransportListener(deviceCommand_);

      // Alright, now that we have successfully set the transport listener, it is time to execute the command
      deviceCommand_.run();
    } else {
      // The command stays at the head and the queue goes idle until the next add() or setConnected(true).
      executing = false;
    }
  }

  @Override
  public void onResult(CharacteristicsDecoder.Result result_) {
    listener.onCommandResult(result_);
  }

  @Override
  public void onCompleted(DeviceCommand command_) {
    synchronized (pendingCommands) {
      // Only the head is ever run, but clear() may have removed it before it completed.
      if (!pendingCommands.isEmpty() && pendingCommands.get(0) == command_) {
        pendingCommands.remove(0);
      }
    }

    listener.onCompleted(command_);
    executeNext();
  }

  @Override
  public void onError(BluetoothGattError error_) {
    // Errors leave the failed command at the head and do not start the next one.
    listener.onError(error_);
  }

  /**
   * The interface Listener.
   */
  public interface Listener {

    /**
     * On command result.
     *
     * @param result_ the result
     */
    void onCommandResult(CharacteristicsDecoder.Result result_);

    /**
     * On completed.
     *
     * @param command_ the command for which the result is coming from
     */
    void onCompleted(DeviceCommand command_);

    /**
     * On error.
     *
     * @param error_ the error
     */
    void onError(BluetoothGattError error_);
  }
}
