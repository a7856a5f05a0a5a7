/*
 * GATT task that resolves its GattOps and runs execute on the target connection.
 */
package gatt;

import android.bluetooth.BluetoothGatt;

import app.codec.BaseGattTask;
import app.codec.GattOps;
import app.codec.GattRequest;

public final class ConnectTask extends BaseGattTask {

    public final int mode;
    public final GattOps operation;

    public ConnectTask(GattOps callback, BluetoothGatt gatt, GattRequest request, int mode) {
        super(gatt, request);
        this.mode = mode;
        this.operation = callback;
    }

    @Override
    public void dispatch(BluetoothGatt target) {
        GattOps ops = GattOps.resolve(operation);
        // Case 0 and the default both call execute on the target, so the value of mode does not
        // change what runs.
        switch (mode) {
        case 0:
            ops.execute(target);
            break;

        default:
            ops.execute(target);
        }
    }
}
