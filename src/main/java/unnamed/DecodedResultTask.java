/*
 * Defers delivery of one CharacteristicsDecoder.Result. The Runnable carries the result with its
 * BluetoothDeviceWrapper$1 owner and, when run, passes both to
 * BluetoothDeviceWrapper$1.dispatchChanged.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.BluetoothDeviceWrapper$1;
import dk.brarono.beoplay.bluetooth.communication.operations.CharacteristicsDecoder;


public final class DecodedResultTask implements Runnable {
    private final BluetoothDeviceWrapper$1 owner;
    private final CharacteristicsDecoder.Result result;

    private DecodedResultTask(BluetoothDeviceWrapper$1 bluetoothDeviceWrapper$1, CharacteristicsDecoder.Result result) {
        this.owner = bluetoothDeviceWrapper$1;
        this.result = result;
    }

    public static Runnable create(BluetoothDeviceWrapper$1 bluetoothDeviceWrapper$1, CharacteristicsDecoder.Result result) {
        return new DecodedResultTask(bluetoothDeviceWrapper$1, result);
    }

    @Override
    public void run() {
        BluetoothDeviceWrapper$1.dispatchChanged(this.owner, this.result);
    }
}
