/*
 * Fills a table indexed by ReaderState ordinal with cases 1 to 4 for the proximity, motion,
 * seamless and out-of-range states and leaves other states at 0. Each assignment sits in a
 * labelled block. A NoSuchFieldError breaks out of that block and skips its counter step, so
 * readerStateB and readerStateC depend on which constants resolved.
 */
package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.ReaderState;

public abstract class ReaderStateMap {

    public static final int[] $SwitchMap$com$assaabloy$lorvotor$api$ble$ReaderState;
    // Counters mixed while the table is filled; their parity decides the guard branch.
    public static int readerStateB;
    public static int readerStateC;

    static {
        readerStateC = 1;
        $SwitchMap$com$assaabloy$lorvotor$api$ble$ReaderState = new int[ReaderState.values().length];
        proximity: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$ReaderState[ReaderState.WITHIN_PROXIMITY_RANGE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break proximity;
            }
            // readerStateC is 1 here, so common is 1 and distinct is 0x5a, and distinct + carry
            // gives 92 for readerStateB.
            int common = 1 & 0x5b;
            int distinct = ~common & (1 | 0x5b);
            int carry = common << 1;
            int sum = ((distinct | carry) << 1) - (carry ^ distinct);
            readerStateB = sum % 128;
            int parity = sum % 2;
        }
        motion: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$ReaderState[ReaderState.WITHIN_MOTION_RANGE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break motion;
            }
            int sum = readerStateB + 63;
            readerStateC = sum % 128;
            int parity = sum % 2;
        }
        seamless: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$ReaderState[ReaderState.WITHIN_SEAMLESS_RANGE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break seamless;
            }
            int state = readerStateB;
            int common = state & 0x4f;
            int distinct = (state | 0x4f) & ~common;
            int carry = -(-(common << 1));
            int sum = (distinct & carry) + (distinct | carry);
            readerStateC = sum % 128;
            int parity = sum % 2;
        }
        outOfRange: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$ReaderState[ReaderState.OUT_OF_RANGE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break outOfRange;
            }
            // B = C + 87. With every constant present, B is 92, C becomes 27 and then 43, and 130
            // gives B = 2. readerStateC is odd on every path (1, 27, 43, 63 or 79), so this sum is
            // even and initialization finishes.
            int state = readerStateC;
            int distinct = state ^ 0x57;
            int sum = ((state & 0x57 | distinct) << 1) - ~-distinct - 1;
            readerStateB = sum % 128;
            if (sum % 2 != 0) {
                throw null;
            }
        }
    }
}
