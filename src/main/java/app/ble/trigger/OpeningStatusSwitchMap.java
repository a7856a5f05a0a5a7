package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;

/** Switch table for {@link OpeningStatus} ordinals, interleaved with counter updates. */
public abstract class OpeningStatusSwitchMap {
    /**
     * Lookup from OpeningStatus ordinal to a 1-based case number. Slots for constants missing at
     * runtime stay 0.
     */
    public static final int[] $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus;
    /**
     * Counters that each table write updates. stateHigh and stateLow feed each other in turn, and
     * each stored value is reduced with % 128.
     */
    public static int stateHigh;
    public static int stateLow;

    static {
        // Seeds the chain. The REJECTED step and later steps read values derived from this 1.
        stateLow = 1;
        // Sized from values() at runtime, so an enum with more constants still gives every ordinal
        // a slot.
        $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus = new int[OpeningStatus.values().length];
        // Each entry has its own try block. A constant missing at runtime raises NoSuchFieldError,
        // which skips only that entry and its counter update.
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus[OpeningStatus.BUSY.ordinal()] = 1;
            // ((1|0x37)<<1) - 0x36 = 110 - 54 = 56, so stateHigh becomes 56.
            int next = ((1 | 0x37) << 1) - (0x37 & ~1 | 1 & ~0x37);
            stateHigh = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus[OpeningStatus.SUCCESS.ordinal()] = 2;
            int low = stateLow;
            int next = ((low | 0x6f) << 1) - (low ^ 0x6f);
            stateHigh = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus[OpeningStatus.REJECTED.ordinal()] = 3;
            int high = stateHigh;
            int mixed = high ^ 0x79;
            int carry = -(-((high & 0x79) << 1));
            int next = ((mixed | carry) << 1) - (carry ^ mixed);
            // Only a REJECTED-step write reaches stateLow here. If that constant is missing,
            // stateLow keeps its seed of 1.
            stateLow = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus[OpeningStatus.TIMED_OUT.ordinal()] = 4;
            int low = stateLow;
            int next = (low ^ 0x2b) + ((low & 0x2b) << 1);
            stateHigh = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus[OpeningStatus.OUT_OF_RANGE.ordinal()] = 5;
            int high = stateHigh;
            int sum = (high & 0x74) + (high | 0x74);
            int next = ~sum + ((sum & ~0) << 1);
            stateLow = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus[OpeningStatus.READER_FAILURE.ordinal()] = 6;
            int low = stateLow;
            int common = low & 0x57;
            int next = common + (low ^ 0x57 | common);
            stateHigh = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus[OpeningStatus.TAP_NOT_SUPPORTED.ordinal()] = 7;
            int high = stateHigh;
            int next = (high ^ 0x2c) + ((high & 0x2c) << 1) - 1;
            stateLow = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus[OpeningStatus.MOTION_NOT_SUPPORTED.ordinal()] = 8;
            int low = stateLow;
            int common = low & 0x77;
            int next = common + (low ^ 0x77 | common);
            stateHigh = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus[OpeningStatus.READER_ANTI_PASSBACK.ordinal()] = 9;
            int high = stateHigh;
            int common = high & 0x1b;
            int mixed = high ^ 0x1b | common;
            int next = ((common | mixed) << 1) - (mixed ^ common);
            stateLow = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus[OpeningStatus.BLUETOOTH_COMMUNICATION_FAILED.ordinal()] = 10;
            int low = stateLow;
            int next = (low ^ 0x33) + ((low & 0x33) << 1);
            stateHigh = next % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningStatus[OpeningStatus.OPENING_TYPE_NOT_SUPPORTED.ordinal()] = 11;
            int low = stateLow;
            int doubled = (low ^ 0x61 | low & 0x61) << 1;
            int negated = -(~low & 0x61 | low & ~0x61);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            stateHigh = next % 128;
            // An odd result throws NullPointerException out of the static initializer, which fails
            // loading of this class. NoSuchFieldError is the only error caught here.
            if (next % 2 != 0)
                throw null;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
