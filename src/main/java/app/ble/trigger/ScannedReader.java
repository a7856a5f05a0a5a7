/*
 * Wraps an SDK Reader and exposes the reader, its address and its RSSI; a new wrapper is made for
 * each scan callback. Each getter advances two static counters that all instances share.
 * getAddress and getRssi throw after querying the reader when the new value has a certain parity.
 */
package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.Reader;

public final class ScannedReader {

    public final Reader reader;
    // Counters mixed on each call; their parity decides the guard branches.
    public static int scanStateB;
    public static int scanStateC = 1;

    public ScannedReader(Reader reader) {
        this.reader = reader;
    }

    /**
     * C + 55 is odd when scanStateC is even, and that case throws ArithmeticException after
     * address(). From C = 1, B becomes 56 and then C becomes (56 + 21) % 128 = 77.
     */
    public final String getAddress() {
        int state = scanStateC;
        int common = state & 0x37;
        int either = state | 0x37;
        int sum = ((common | either) << 1) - (either ^ common);
        scanStateB = sum % 128;
        int even = sum % 2 != 0 ? 0 : 1;
        final String address = reader.address();
        if (even != 1) {
            int trap = 2 / 0;
        }
        int state2 = scanStateB;
        int shifted = ((state2 | 0x16) << 1) - (state2 ^ 0x16);
        int sum2 = (shifted & ~0) + (shifted | 0xffffffff);
        scanStateC = sum2 % 128;
        int parity = sum2 % 2;
        return address;
    }

    /**
     * Cannot throw. scanStateB ends at (C + 41) % 128, which overwrites the C + 55 step.
     */
    public final Reader getReader() {
        int state = scanStateC;
        int common = state & 0x37;
        int sum = common - ~(state ^ 0x37 | common) - 1;
        scanStateB = sum % 128;
        int parity = sum % 2;
        int sum2 = (state ^ 0x2a) + ((state & 0x2a) << 1) - 1;
        scanStateB = sum2 % 128;
        int parity2 = sum2 % 2;
        return reader;
    }

    /**
     * C becomes B + 107 and then B + 27. An odd scanStateB makes B + 27 even, which throws
     * NullPointerException instead of returning the RSSI.
     */
    public final int getRssi() {
        int state = scanStateB;
        int sum = (state & 0x6b) + (state | 0x6b);
        scanStateC = sum % 128;
        int parity = sum % 2;
        final int rssi = reader.rssi();
        int state2 = scanStateB;
        int distinct = state2 & ~0x1b | ~state2 & 0x1b;
        int carry = (state2 & 0x1b) << 1;
        int sum2 = (distinct & carry) + (carry | distinct);
        scanStateC = sum2 % 128;
        if (sum2 % 2 == 0) {
            throw null;
        }
        return rssi;
    }
}
