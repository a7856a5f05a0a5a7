package app.codec;

import android.bluetooth.BluetoothGatt;

/**
 * A queued GATT task: when run it dispatches its operation on its connection and marks its request done.
 */
public abstract class BaseGattTask implements Runnable {
    private final BluetoothGatt gatt;
    private final GattRequest request;

    protected BaseGattTask(BluetoothGatt gatt, GattRequest request) {
        this.gatt = gatt;
        this.request = request;
    }

    public abstract void dispatch(BluetoothGatt gatt);

    @Override
    public void run() {
        // The request is marked done as soon as dispatch returns, not when a GATT callback
        // arrives. If dispatch throws, it is never marked.
        dispatch(gatt);
        request.markDone();
    }

    public GattRequest getRequest() {
        return request;
    }
}
