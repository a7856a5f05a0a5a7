package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.OpeningType;

/** Switch table for {@link OpeningType} ordinals, interleaved with counter updates. */
public abstract class OpeningTypeSwitchMap {
    /**
     * Maps OpeningType ordinals to case numbers 1 to 5. Slots for constants missing at runtime
     * stay 0.
     */
    public static final int[] $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningType;
    public static int stateHigh;
    public static int stateLow;

    static {
        // Seeds the chain. The MOTION step ignores it and uses the literal 1 instead.
        stateLow = 1;
        $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningType = new int[OpeningType.values().length];
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningType[OpeningType.MOTION.ordinal()] = 1;
            // (0x5f<<1) - 0x5e = 190 - 94 = 96, so stateHigh becomes 96.
            int next = ((1 | 0x5f) << 1) - (1 ^ 0x5f);
            stateHigh = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningType[OpeningType.SEAMLESS.ordinal()] = 2;
            int high = stateHigh;
            int next = (high ^ 0x3d) + ((high & 0x3d) << 1);
            // Example: stateHigh 96 gives 96 + 61 = 157, and 157 % 128 = 29.
            stateLow = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningType[OpeningType.PROXIMITY.ordinal()] = 3;
            int low = stateLow;
            int common = low & 0x4f;
            int mixed = low ^ 0x4f | common;
            int next = (common ^ mixed) + ((mixed & common) << 1);
            stateHigh = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningType[OpeningType.PROXIMITY_ENHANCED.ordinal()] = 4;
            int low = stateLow;
            int next = (low ^ 0x63) + ((low & 0x63) << 1);
            stateHigh = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningType[OpeningType.APPLICATION_SPECIFIC.ordinal()] = 5;
            int high = stateHigh;
            // An even result throws ArithmeticException from the static initializer, so this class
            // fails to load. NoSuchFieldError is the only error caught here.
            int next = (high & ~1 | ~high & 1) - ~-(-((high & 1) << 1)) - 1;
            stateLow = next % 128;
            if (next % 2 == 0) {
                int trap = 92 / 0;
            }
        } catch (NoSuchFieldError ignored) {
        }
    }
}
