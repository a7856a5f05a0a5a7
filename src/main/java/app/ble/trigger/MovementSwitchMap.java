/*
 * Fills a table, once at class load, indexed by Movement ordinal: TOWARDS maps to 1, AWAY to 2 and
 * STATIC to 3, and every other slot keeps the int default 0. Each assignment has its own labeled
 * block whose NoSuchFieldError handler skips only that constant, so the remaining entries are
 * still written.
 */
package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.Movement;

// Switch lookup table for Movement; the arithmetic only updates the flow counters.
public abstract class MovementSwitchMap {
    public static final int[] $SwitchMap$com$assaabloy$lorvotor$api$ble$Movement;
    public static int flowCheck;
    public static int flowState;

    static {
        flowState = 1;
        // Has one slot per constant present at run time, so each ordinal() below indexes inside
        // the array.
        $SwitchMap$com$assaabloy$lorvotor$api$ble$Movement = new int[Movement.values().length];
        int i = 1;
        mapTowards: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$Movement[Movement.TOWARDS.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break mapTowards;
            }
            int i1 = 1 & 0x37;
            int i2 = ((1 ^ 0x37 | i1) << 1) - ~-(~i1 & (1 | 0x37)) - 1;
            flowCheck = i2 % 128;
            int i3 = i2 % 2;
        }
        mapAway: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$Movement[Movement.AWAY.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break mapAway;
            }
            // Reads the flowCheck value set by the TOWARDS block; if that block was skipped, the
            // field still holds 0.
            int value = flowCheck;
            int i1 = value & 0x41;
            int i2 = (value | 0x41) & ~i1;
            int i3 = -(-(i1 << 1));
            int i4 = (i2 & i3) + (i2 | i3);
            flowState = i4 % 128;
            int i5 = i4 % 2;
        }
        mapStatic: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$Movement[Movement.STATIC.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break mapStatic;
            }
            int state = flowState;
            int i1 = state & 0x71;
            int i2 = ((state ^ 0x71 | i1) << 1) - ((state | 0x71) & ~i1);
            flowCheck = i2 % 128;
            if ((i2 % 2 == 0 ? 56 : i) != 56) {
                int i3 = 82 / 0;
            }
        }
    }
}
