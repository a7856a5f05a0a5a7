/*
 * Builds a table, once at class load, indexed by BluetoothMode ordinal: CENTRAL holds 1, DUAL
 * holds 2 and PERIPHERAL holds 3, and any other slot keeps the int default 0. Each assignment sits
 * in its own labeled block, so a constant missing at run time skips only its own entry and the
 * later ones still run.
 */
package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.BluetoothMode;

// Switch lookup table for BluetoothMode; the arithmetic only updates the flow counters.
public abstract class BluetoothModeMap {
    public static final int[] $SwitchMap$com$assaabloy$lorvotor$api$ble$BluetoothMode;
    public static int flowState;
    public static int flowCheck;

    static {
        flowState = 1;
        // Sized from values(), so each ordinal read below falls inside the array, including
        // ordinals of constants that get no entry.
        $SwitchMap$com$assaabloy$lorvotor$api$ble$BluetoothMode = new int[BluetoothMode.values().length];
        int i = 1;
        mapCentral: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$BluetoothMode[BluetoothMode.CENTRAL.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break mapCentral;
            }
            int i1 = (0 & 0x7d) + (0 | 0x7d);
            flowState = i1 % 128;
            int i2 = i1 % 2;
        }
        mapDual: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$BluetoothMode[BluetoothMode.DUAL.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break mapDual;
            }
            int i1 = BluetoothModeMap.flowCheck + 123;
            flowState = i1 % 128;
            int i2 = i1 % 2;
        }
        mapPeripheral: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$BluetoothMode[BluetoothMode.PERIPHERAL.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break mapPeripheral;
            }
            int state = flowState;
            int i1 = ((state ^ 0x53 | state & 0x53) << 1) - ~-(~state & 0x53 | state & ~0x53) - 1;
            flowCheck = i1 % 128;
            if ((i1 % 2 != 0 ? 0 : i) == 0) {
                throw null;
            }
        }
    }
}
