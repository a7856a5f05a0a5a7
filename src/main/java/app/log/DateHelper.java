/*
 * Supplies a per-thread Date, taken when a thread first asks for its value. Each call also steps
 * two static counters, sequenceA and sequenceB, each rewritten from the other modulo 128.
 */
package app.log;

import java.util.Date;

public final class DateHelper extends ThreadLocal {
    public static int sequenceA;
    public static int sequenceB = 1;

    public static Date today() {
        Date date = new Date();
        int current = sequenceB;
        int next = (current ^ 0x7c) + ((current & 0x7c) << 1) - 1;
        sequenceA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return date;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        int current = sequenceA;
        int masked = current & 0x5b;
        int combined = -(-(current ^ 0x5b | masked));
        int next = ((masked | combined) << 1) - (combined ^ masked);
        sequenceB = next % 128;
        if (next % 2 == 0) {
            today();
            throw null;
        }
        // The Date is created inside this call, so each thread keeps the time of its first get and
        // not the current time.
        Date today = today();
        int latest = sequenceA;
        int low = latest & 0x35;
        int updated = ((latest | 0x35) & ~low) - ~(low << 1) - 1;
        sequenceB = updated % 128;
        return today;
    }
}
