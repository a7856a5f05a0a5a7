/*
 * Builds a table indexed by OrigoBluetoothMode ordinal that gives DUAL case 1 and PERIPHERAL case
 * 2 and leaves other modes at 0. A mode that is absent at runtime is skipped by catching
 * NoSuchFieldError.
 */
package app.ble.trigger;

import com.selbevia.origo.api.ble.OrigoBluetoothMode;

public abstract class OrigoBluetoothModeMap {

    public static final int[] $SwitchMap$com$hid$origo$api$ble$OrigoBluetoothMode = new int[OrigoBluetoothMode.values().length];

    static {
        try {
            $SwitchMap$com$hid$origo$api$ble$OrigoBluetoothMode[OrigoBluetoothMode.DUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hid$origo$api$ble$OrigoBluetoothMode[OrigoBluetoothMode.PERIPHERAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
