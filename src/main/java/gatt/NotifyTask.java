/*
 * GATT task that resolves its GattOps and sends the stored payload as a notification over the
 * given connection; the payload array is kept by reference.
 */
package gatt;

import android.bluetooth.BluetoothGatt;

import app.codec.BaseGattTask;
import app.codec.GattOps;
import app.codec.GattRequest;

public final class NotifyTask extends BaseGattTask {

    public final byte[] payload;
    public final GattOps operation;

    public NotifyTask(GattOps callback, BluetoothGatt gatt, GattRequest request, byte[] payload) {
        super(gatt, request);
        operation = callback;
        this.payload = payload;
    }

    @Override
    public void dispatch(BluetoothGatt gatt) {
        GattOps.resolve(operation).sendNotify(gatt, payload);
    }
}
