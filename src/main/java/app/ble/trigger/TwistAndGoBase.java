/*
 * Base owner that creates a ManualTrigger bound to itself during construction. It answers that
 * trigger's scans by delegating to TriggerOwner's scan, stepping its flow counters in between.
 */
package app.ble.trigger;

import app.log.AndroidLoggerFactory;
import org.slf4j.Logger;

/**
 * Owner for ManualTrigger; scan results come from TriggerOwner.
 */
public abstract class TwistAndGoBase extends TriggerOwner {
    public static int flowState = 1;
    public static int flowCheck;
    public final Logger logger = AndroidLoggerFactory.getInstance().getLogger(TwistAndGoBase.class.getSimpleName());

    public TwistAndGoBase() {
        // The trigger keeps this reference in its owner field; the trigger object itself is not
        // stored here.
        new ManualTrigger(this);
    }

    @Override
    public final TriggerResult scan(ScannedReader scannedReader) {
        int i1 = flowState + 105;
        flowCheck = i1 % 128;
        if ((i1 % 2 != 0 ? 85 : 12) != 12) {
            super.scan(scannedReader);
            throw null;
        }
        return super.scan(scannedReader);
    }

    /** Counters that TwistAndGoTrigger steps; they guard nothing. */
    public static int baseState;
    public static int baseCounter;
}
