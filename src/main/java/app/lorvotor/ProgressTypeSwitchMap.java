/*
 * Builds, at class initialization, a table from each ProgressType ordinal to a case number from 1
 * to 7, for int-based switches elsewhere. A missing enum constant raises NoSuchFieldError, which
 * the guarded block catches; the slot stays 0 and the arithmetic after it is skipped. The blocks
 * update stateIndex and stateCounter modulo 128 in sequence, and several blocks overwrite a value
 * that an earlier block set.
 */
package app.lorvotor;

import com.assaabloy.mobilekeys.api.ProgressType;

public abstract class ProgressTypeSwitchMap {
    public static final int[] $SwitchMap$com$assaabloy$lorvotor$api$ProgressType;
    public static int stateIndex;
    public static int stateCounter;

    static {
        stateCounter = 1;
        $SwitchMap$com$assaabloy$lorvotor$api$ProgressType = new int[ProgressType.values().length];
        l1: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ProgressType[ProgressType.ENDPOINT_SETUP.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break l1;
            }
            // x - ~y - 1 equals x + y, so this is 1 + 105 = 106, stored in stateIndex.
            int i = (1 ^ 0x69) - ~((1 & 0x69) << 1) - 1;
            stateIndex = i % 128;
            int i1 = i % 2;
        }
        l2: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ProgressType[ProgressType.ENDPOINT_TEARDOWN.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break l2;
            }
            // 106 + 85 = 191, so stateCounter is 63.
            int i = stateIndex + 86 - 1;
            stateCounter = i % 128;
            int i1 = i % 2;
        }
        l3: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ProgressType[ProgressType.ENDPOINT_UPDATE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break l3;
            }
            int index = stateIndex;
            // i1 is twice (index | 0x55) and i2 is minus (index ^ 0x55), so their sum is index +
            // 85; from 106 this again gives 63.
            int i = index & 0x55;
            int i1 = (index ^ 0x55 | i) << 1;
            int i2 = -((index | 0x55) & ~i);
            int i3 = (i1 & i2) + (i2 | i1);
            stateCounter = i3 % 128;
            int i4 = i3 % 2;
        }
        l4: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ProgressType[ProgressType.MOBILE_KEY_UPDATE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break l4;
            }
            int index = stateIndex;
            // This is index + 79, which is 185 from 106, so stateCounter becomes 57.
            int i = (index ^ 0x50) + ((index & 0x50) << 1) - 1;
            stateCounter = i % 128;
            int i1 = i % 2;
        }
        l5: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ProgressType[ProgressType.MOBILE_KEY_ISSUE.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
                break l5;
            }
            int index = stateIndex;
            // (index & 0x67) + (index | 0x67) is index + 103; from 106 this is 209, so
            // stateCounter is 81.
            int i = (index & 0x67) + (index | 0x67);
            stateCounter = i % 128;
            int i1 = i % 2;
        }
        l6: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ProgressType[ProgressType.MOBILE_KEY_REVOKE.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
                break l6;
            }
            int i = stateCounter + 7 - 1;
            // (i | -1) is -1, so i1 = -2 + i + 1 = i - 1, which is stateCounter + 5; from 81 this
            // gives stateIndex 86.
            int i1 = ((i | 0xffffffff) << 1) - ~i;
            stateIndex = i1 % 128;
            int i2 = i1 % 2;
        }
        l7: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ProgressType[ProgressType.UNKNOWN.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
                break l7;
            }
            int index = stateIndex;
            // Twice the OR minus the XOR is index + 39; from 86 this gives stateCounter 125.
            int i = ((index | 0x27) << 1) - (~index & 0x27 | index & ~0x27);
            stateCounter = i % 128;
            int i1 = i % 2;
        }
    }
}
