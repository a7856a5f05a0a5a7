/*
 * GATT task that resolves its GattOps and calls perform with the stored characteristic and length
 * on the given connection.
 */
package gatt;

import android.bluetooth.BluetoothGatt;

import app.codec.BaseGattTask;
import app.codec.GattOps;
import app.codec.GattRequest;

public final class WriteTask extends BaseGattTask {

    public final int characteristic;
    public final int length;
    public final GattOps operation;

    public WriteTask(GattOps callback, BluetoothGatt gatt, GattRequest request, int characteristic, int length) {
        super(gatt, request);
        this.operation = callback;
        this.characteristic = characteristic;
        this.length = length;
    }

    @Override
    public void dispatch(BluetoothGatt gatt) {
        // Both numbers are passed through unchanged; this task does no range checks on them.
        GattOps.resolve(operation).perform(gatt, characteristic, length);
    }
}
