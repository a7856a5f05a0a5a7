package app.codec;

import android.bluetooth.BluetoothGatt;

/**
 * The GATT operations that the queued gatt tasks run when dispatched.
 */
public interface GattOps {
    /** The operation a task runs (the one it was built with). */
    static GattOps resolve(GattOps ops) {
        // Identity: a task runs exactly the ops object it was built with.
        return ops;
    }

    void perform(BluetoothGatt gatt, int characteristic, int length);

    void execute(BluetoothGatt gatt);

    void sendNotify(BluetoothGatt gatt, byte[] payload);
}
