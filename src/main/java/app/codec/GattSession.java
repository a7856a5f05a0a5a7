package app.codec;

import android.bluetooth.BluetoothGatt;

/**
 * A GATT connection of the SDK's BLE tasks to a reader.
 */
public class GattSession {
    private BluetoothGatt gatt;

    public GattSession(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    /**
     * Disconnects but keeps the gatt, so destroy can still close it later.
     */
    public void close() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void destroy() {
        if (gatt != null) {
            // Set to null after closing, so a repeated destroy or close does nothing.
            gatt.close();
            gatt = null;
        }
    }
}
