/*
 * Runs one command's operations against a BluetoothGatt strictly one at a time, moving on only
 * when the current step finishes. Once setBluetoothGatt reports through its callback that the MTU
 * is ready, run starts at the first operation. A write resumes on onCharacteristicsWrite, and a
 * read resumes on onCharacteristicsRead after decoding. A subscription or skipped delay moves on
 * at once, and a timed delay moves on after a Handler post. The shared operationIndex marks the
 * current step, and passing the last one calls onCompleted on the ResultListener, while missing
 * GATT entries and failed transfers go to onError and stop the sequence.
 */
package dk.brarono.beoplay.bluetooth.communication.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.util.Log;

import dk.brarono.beoplay.bluetooth.BluetoothDeviceWrapper;
import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.bluetooth.communication.operations.CharacteristicsDecoder;
import dk.brarono.beoplay.bluetooth.communication.operations.DelayOperation;
import dk.brarono.beoplay.bluetooth.communication.operations.Operation;
import dk.brarono.beoplay.bluetooth.communication.operations.ReadOperation;
import dk.brarono.beoplay.bluetooth.communication.operations.SubscribeOperation;
import dk.brarono.beoplay.bluetooth.communication.operations.WriteOperation;
import dk.brarono.beoplay.bluetooth.constants.Gattributes;
import dk.brarono.beoplay.entities.BluetoothGattError;
import dk.brarono.beoplay.entities.decoding.DecodingFailure;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.ByteUtils;
import dk.brarono.beoplay.utils.Logger;

/**
 * Base command class for reading and setting values on the accessory.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class DeviceCommand implements BluetoothDeviceWrapper.IOTransportListener {

  // Set from a CommandFactory constant; DeviceCommandQueue compares it to drop pending duplicates.
  private final int commandId;
  // Counts decoding retries for the whole command rather than per operation. run() does not reset
  // it, so at most three retries happen over the object's lifetime.
  private int failureCount;
  private BluetoothGatt gatt;
  private CharacteristicsDecoder characteristicsDecoder;
  private Operation[] operations;
  // -1 means before the first operation; advance() increments before indexing, so run() starts at
  // index 0.
  private int operationIndex = -1;

  // Must be set before run(), because advance, reportError and handleResult call it without a null
  // check. DeviceCommandQueue.add sets it.
  private ResultListener resultListener;

  // If set to anything else other than -1, the device command will try to increase the MTU size on THIS device.
  private int increasedMtuSize = -1;

  /**
   * Instantiates a new Device command.
   *
   * @param id_ the id of the command, one of the command constants in CommandFactory
   */
  public DeviceCommand(int id_) {
    this.commandId = id_;
    this.characteristicsDecoder = new CharacteristicsDecoder();
  }

  /**
   * Sets the GATT to use and, if needed, requests an increased MTU before signalling readiness through the callback.
   */
  public void setBluetoothGatt(BluetoothGatt gatt_, int currentMtu_, final MTUReadyCallbackBlock callback_) {
    gatt = gatt_;
    // With no increase requested, or with the MTU already at the requested size, the callback
    // fires synchronously with true.
    if (increasedMtuSize == -1 || increasedMtuSize == currentMtu_) {
      callback_.completed(true);
    } else {
      // requestMtu only reports whether the request was started, so the value passed on later is
      // that flag and not the negotiated MTU. The no-argument Handler binds to the calling
      // thread's Looper, so this method must run on a thread that has one.
      boolean mtuResult = gatt.requestMtu(increasedMtuSize);

      // Wait 500 ms to give the MTU change time to take effect before reporting back
      new Handler().postDelayed(() -> callback_.completed(mtuResult), 500L);
    }
  }

  public void setCommandResultListener(final ResultListener listener_) {
    this.resultListener = listener_;
  }

  public void setIncreasedMtuSize(int increasedMtuSize_) {
    this.increasedMtuSize = increasedMtuSize_;
  }

  public void setOperations(Operation[] operations_) {
    this.operations = operations_;
  }

  // Restarts from the first operation on every call. setOperations must have been given a non-null
  // array first, and an empty array completes at once without touching GATT.
  public void run() {
    operationIndex = -1;
    advance();
  }

  private void advance() {
    operationIndex++;
    if (operationIndex >= operations.length) {
      resultListener.onCompleted(this);
    } else {
      executeCurrentOperation();
    }
  }

  private void executeCurrentOperation() {
    Operation op = operations[operationIndex];
    // A delay of -1 is skipped by advancing straight away. Any other value posts advance() on a
    // Handler for the calling thread's Looper.
    if (op instanceof DelayOperation) {
      // It is a delay!!!
      DelayOperation delay = (DelayOperation) op;
      if (delay.getDelayMillis() == -1L) {
        advance();
      } else {
        Logger.debug(DeviceCommand.class, "[DELAY] for " + delay.getDelayMillis() + " milliseconds");
        Log.d("DATA >>>", "[DELAY] for " + delay.getDelayMillis() + " milliseconds");
        new Handler().postDelayed(() -> advance(), delay.getDelayMillis());
      }
    } else {
      // On a missing service or characteristic the error is reported and the method returns
      // without advancing, so neither onCompleted nor a later operation follows for this command.
      BluetoothGattService service = gatt.getService(op.getServiceUUID());
      if (service == null) {
        Logger.error(DeviceCommand.class, "[NULL SERVICE] [" + Gattributes.UUID_NAME_MAPPING.get(op.getServiceUUID()) + "]");
        reportError(new BluetoothGattError(op.getServiceUUID()));
        return;
      }

      BluetoothGattCharacteristic characteristics = service.getCharacteristic(op.getCharacteristicsUUID());

      if (characteristics == null) {
        Logger.error(DeviceCommand.class, "[NULL CHARACTERISTIC] [" + Gattributes.UUID_NAME_MAPPING.get(op.getCharacteristicsUUID()) +
          "] - in service [" + Gattributes.UUID_NAME_MAPPING.get(op.getServiceUUID()) + "]");

        reportError(new BluetoothGattError(service, op.getCharacteristicsUUID()));
        return;
      }

      // Builds only the log text; the switch below chooses how much of the payload to show for
      // each characteristic, and OTA payloads are not shown at all.
      String characteristicAction = "";

      if (op instanceof WriteOperation) {
        WriteOperation wo = (WriteOperation) op;

        switch (Gattributes.UUID_MAPPING.get(wo.getCharacteristicsUUID())) {
          case Gattributes.ID_CHARAC_BATTERY_LEVEL:
          case Gattributes.ID_CHARAC_POWER_MANAGEMENT:
          case Gattributes.ID_CHARAC_VOLUME:
          case Gattributes.ID_CHARAC_DEVICE_AUDIO_CONTROL_AND_STATUS:
            characteristicAction = "[WRITE] " + wo.getBytesToWrite()[0];
            break;

          case Gattributes.ID_CHARAC_TONETOUCH_COEFFICIENTS:
            characteristicAction = "[WRITE] " + ToneTouchConfiguration.readableToneTouchConfiguration(wo.getBytesToWrite());
            break;

          case Gattributes.ID_CHARAC_TRUE_WIRELESS_STATUS:
            characteristicAction = "[WRITE] " + "byte size [" + wo.getBytesToWrite().length + "]";
            break;

          case Gattributes.ID_CHARAC_DEVICE_INFORMATION_EXTENSION:
            // Payloads longer than one byte are shown as a decoded string, while a single byte is
            // shown as its number.
            if (wo.getBytesToWrite().length > 1) {
              characteristicAction = "[WRITE] \"" + ByteUtils.decodeAsString(wo.getBytesToWrite()) + "\"";
            } else {
              characteristicAction = "[WRITE] " + wo.getBytesToWrite()[0];
            }
            break;

          case Gattributes.ID_CHARAC_OTA:
            characteristicAction = "[WRITE] ";
            break;

          default:
            characteristicAction = "[WRITE] \"" + ByteUtils.decodeAsString(wo.getBytesToWrite()) + "\"";
            break;

        }

        // The value is set on the characteristic object before the write is issued; the next step
        // waits for onCharacteristicsWrite.
        characteristics.setValue(wo.getBytesToWrite());
        gatt.writeCharacteristic(characteristics);
      } else if (op instanceof ReadOperation) {
        characteristicAction = "[READ] ";
        // The next step waits for onCharacteristicsRead, which decodes the value before advancing.
        gatt.readCharacteristic(characteristics);
      } else if (op instanceof SubscribeOperation) {
        characteristicAction = "[SUBSCRIBE] ";
        // Toggling notification gives no transport callback, so the next operation starts here.
        // That operation's log lines therefore print before this subscription's log lines below.
        gatt.setCharacteristicNotification(characteristics, ((SubscribeOperation) op).enableSubscription());
        advance();
      }

      Logger.debug(DeviceCommand.class, characteristicAction + " ["
        + gatt.getDevice().getName() + "] "
        + Gattributes.UUID_NAME_MAPPING.get(op.getServiceUUID())
        + " - " + Gattributes.UUID_NAME_MAPPING.get(op.getCharacteristicsUUID()));

      Log.d("DATA >>>", characteristicAction + " ["
        + gatt.getDevice().getName() + "] "
        + Gattributes.UUID_NAME_MAPPING.get(op.getServiceUUID())
        + " - " + Gattributes.UUID_NAME_MAPPING.get(op.getCharacteristicsUUID()));
    }
  }

  // The listener is told first, then the error message is sent to BeoTrackingManager.
  private void reportError(BluetoothGattError error) {
    resultListener.onError(error);
    BeoTrackingManager.getInstance().trackError(error.getErrorMessage());
  }

  @Override
  public void onCharacteristicsRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    Logger.debug(DeviceCommand.class, "Result - [READ] [" + this.gatt.getDevice().getName() + "] " + Gattributes.UUID_NAME_MAPPING.get(characteristic.getUuid()));
    handleResult(characteristicsDecoder.decode(characteristic));
  }

  @Override
  public void onCharacteristicsWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    Logger.debug(DeviceCommand.class, "Result - [WRITE] [" + this.gatt.getDevice().getName() + "] " + Gattributes.UUID_NAME_MAPPING.get(characteristic.getUuid()));
    advance();
  }

  @Override
  public void onCharacteristicsFailed(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    // Maps the status code to a readable entry when one exists and otherwise logs the raw number.
    // The status then reaches the listener inside the error.
    Object result = Gattributes.GATT_STATUS_CODES.get(status);
    Logger.error(DeviceCommand.class, "CharacteristicsFailed - [" + gatt.getDevice().getName() + "] "
      + Gattributes.UUID_NAME_MAPPING.get(characteristic.getUuid()) + "[" + (result == null ? status : result) + "]");

    reportError(new BluetoothGattError(null, characteristic, status));
  }

  private void handleResult(CharacteristicsDecoder.Result result) {
    // Decoding failures with cause CAUSE_INVALID_PACKET_SIZE re-issue the same operation up to
    // three times. Other causes stop the command with no result and no advance. Once three retries
    // are used, the failure is passed on as an ordinary result and the command advances.
    if (result.getResult() instanceof DecodingFailure && failureCount < 3) {
      Logger.error(DeviceCommand.class, "Result - [DECODING FAILURE] [" + gatt.getDevice().getName() + "] "
        + Gattributes.UUID_NAME_MAPPING.get(result.getUuid()) + " - FailureCount = " + failureCount);
      BeoTrackingManager.getInstance()
        .trackError("Decoding failure for characteristic " + Gattributes.UUID_NAME_MAPPING.get(result.getUuid()));

      switch (((DecodingFailure) result.getResult()).getCause()) {
        case DecodingFailure.CAUSE_INVALID_PACKET_SIZE:
          // Retry the current operation
          failureCount++;
          executeCurrentOperation();
          break;

        default:
          return;
      }
    } else {
      // The listener gets the result before advance() starts the next operation or calls
      // onCompleted, so results always arrive before completion.
      resultListener.onResult(result);
      advance();
    }
  }

  public int getId() {
    return commandId;
  }

  /**
   * The interface Result listener.
   */
  public interface ResultListener {

    /**
     * On result.
     *
     * @param result_ the result
     */
    void onResult(CharacteristicsDecoder.Result result_);

    /**
     * On completed.
     *
     * @param command_ the command
     */
    void onCompleted(DeviceCommand command_);

    /**
     * On error.
     *
     * @param error_ the result
     */
    void onError(BluetoothGattError error_);
  }

  // completed(true) comes synchronously when no MTU change is needed; otherwise the requestMtu
  // flag arrives after 500 ms. DeviceCommandQueue runs the command only when the value is true.
  public interface MTUReadyCallbackBlock {
    void completed(boolean successful);
  }
}
