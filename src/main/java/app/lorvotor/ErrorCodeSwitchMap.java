/*
 * Builds, once at class initialization, a table from each MobileKeysApiErrorCode ordinal to a case
 * number from 1 to 9, so a switch elsewhere can branch on an error code with a plain int lookup.
 * Each assignment sits in its own labeled block guarded by a NoSuchFieldError catch. If a constant
 * is missing from the loaded enum, its slot keeps the default 0 and the counter arithmetic after
 * it is skipped. Between assignments the static fields stateCounter and stateIndex are recomputed
 * from each other modulo 128, so their final values depend on which constants were present.
 */
package app.lorvotor;

import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode;

public abstract class ErrorCodeSwitchMap {
    /**
     * Indexed by ordinal() and sized from values().length, so every constant has a slot; any slot
     * not assigned below reads 0.
     */
    public static final int[] $SwitchMap$com$assaabloy$lorvotor$api$MobileKeysApiErrorCode;
    /**
     * Read and written only inside the blocks below, alternating with stateIndex; each write is
     * taken modulo 128.
     */
    public static int stateCounter;
    public static int stateIndex;

    static {
        stateCounter = 1;
        $SwitchMap$com$assaabloy$lorvotor$api$MobileKeysApiErrorCode = new int[MobileKeysApiErrorCode.values().length];
        int i = 1;
        l1: {
            try {
                // On NoSuchFieldError the break leaves this block at once, so stateCounter keeps
                // its initial value 1.
                $SwitchMap$com$assaabloy$lorvotor$api$MobileKeysApiErrorCode[MobileKeysApiErrorCode.INTERNAL_ERROR.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break l1;
            }
            // i1 is 0 and i2 is 0x5d (93); i4 = (93 << 1) - 93 = 93, so stateCounter becomes 93.
            int i1 = 0 & 0x5d;
            int i2 = ~i1 & (0 | 0x5d);
            int i3 = -(-(i1 << 1));
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            stateCounter = i4 % 128;
            int i5 = i4 % 2;
        }
        l2: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$MobileKeysApiErrorCode[MobileKeysApiErrorCode.INVALID_INVITATION_CODE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break l2;
            }
            int counter = stateCounter;
            // i1 is counter XOR 0x21 and i2 is the shared bits doubled, and (i1 & i2) + (i1 | i2)
            // equals i1 + i2, so i3 is counter + 33; from 93 this gives stateIndex 126.
            int i1 = counter & ~0x21 | ~counter & 0x21;
            int i2 = (counter & 0x21) << 1;
            int i3 = (i1 & i2) + (i2 | i1);
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
        }
        l3: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$MobileKeysApiErrorCode[MobileKeysApiErrorCode.DEVICE_SETUP_FAILED.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break l3;
            }
            int counter = stateCounter;
            // i1 is counter + 22 and ~i1 + 2 * i1 is i1 - 1, so stateIndex becomes counter + 21,
            // which is 114 from 93.
            int i1 = (counter ^ 0x16) + ((counter & 0x16) << 1);
            int i2 = ~i1 + ((i1 & ~0) << 1);
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
        }
        l4: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$MobileKeysApiErrorCode[MobileKeysApiErrorCode.SERVER_UNREACHABLE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break l4;
            }
            int counter = stateCounter;
            // i2 equals counter | 0x21, and the XOR plus doubled AND sums i1 and i2, giving
            // counter + 33 again, which is 126 from 93.
            int i1 = counter & 0x21;
            int i2 = 0x21 ^ counter | i1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
        }
        l5: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$MobileKeysApiErrorCode[MobileKeysApiErrorCode.SDK_INCOMPATIBLE.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
                break l5;
            }
            // 93 + 105 = 198, so stateIndex becomes 70.
            int i1 = stateCounter + 105;
            stateIndex = i1 % 128;
            int i2 = i1 % 2;
        }
        l6: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$MobileKeysApiErrorCode[MobileKeysApiErrorCode.SDK_BUSY.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
                break l6;
            }
            // Reads stateIndex instead of stateCounter: 70 + 39 = 109 becomes the new
            // stateCounter.
            int i1 = stateIndex + 39;
            stateCounter = i1 % 128;
            int i2 = i1 % 2;
        }
        l7: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$MobileKeysApiErrorCode[MobileKeysApiErrorCode.DEVICE_NOT_ELIGIBLE.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
                break l7;
            }
            int counter = stateCounter;
            // i2 is counter | 0x77 and i3 is i1 + i2, which is counter + 119; from 109 this is
            // 228, so stateIndex is 100.
            int i1 = counter & 0x77;
            int i2 = -(-(counter ^ 0x77 | i1));
            int i3 = (i1 & i2) + (i2 | i1);
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
        }
        l8: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$MobileKeysApiErrorCode[MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
                break l8;
            }
            int index = stateIndex;
            // The negations cancel and subtracting ~x then 1 adds x, so this is index + 111; from
            // 100 this is 211, so stateCounter is 83.
            int i1 = (index ^ 0x6f) - ~-(-((index & 0x6f) << 1)) - 1;
            stateCounter = i1 % 128;
            int i2 = i1 % 2;
        }
        l9: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$MobileKeysApiErrorCode[MobileKeysApiErrorCode.VAULT_CORRUPT.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
                break l9;
            }
            int index = stateIndex;
            // (index & 0x3e) + (index | 0x3e) is index + 62, so i1 is index + 61; from 100 this is
            // 161, so stateCounter is 33.
            int i1 = (index & 0x3e) + (index | 0x3e) - 0 - 1;
            stateCounter = i1 % 128;
            if ((i1 % 2 == 0 ? 0 : i) == 0) {
                int i2 = 23 / 0;
            }
        }
    }
}
