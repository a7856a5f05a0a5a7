package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;

/** Wraps an {@link OpeningTriggerAction}. */
public final class TriggerResult {
    /**
     * Shared by all instances. getAction() rewrites it on every call.
     */
    public static int sharedState = 1;
    public final OpeningTriggerAction action;

    public TriggerResult(OpeningTriggerAction action) {
        this.action = action;
    }

    /** @return a result wrapping {@link OpeningTriggerAction#noOpening()}, or null if none is available */
    public static TriggerResult createNoOpening() {
        OpeningTriggerAction noOpening = OpeningTriggerAction.noOpening();
        // Reads and rewrites a counter owned by another class. Its value decides whether this
        // method throws.
        int counter = kotlinx.coroutines.o_2.a;
        int flags = (counter & ~0x15 | ~counter & 0x15) - ~-(-((counter & 0x15) << 1)) - 1;
        int reduced = flags % 128;
        // An even value throws ArithmeticException before noOpening()'s result is used.
        if (flags % 2 == 0) {
            int trap = 38 / 0;
        }
        TriggerResult result;
        // Before returning null, the counter is written. If that written value is odd, a
        // NullPointerException is thrown instead.
        if (noOpening == null) {
            reduced += 48;
            int next = (reduced & ~0) + (reduced | 0xffffffff);
            kotlinx.coroutines.o_2.a = next % 128;
            if (next % 2 != 0)
                throw null;
            result = null;
        } else {
            result = new TriggerResult(noOpening);
            int mixed = reduced ^ 0x35;
            int doubled = (reduced & 0x35 | mixed) << 1;
            int negated = -mixed;
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            kotlinx.coroutines.o_2.a = next % 128;
        }
        int state = sharedState;
        int common = state & 0x41;
        int either = state | 0x41;
        int sum = (common ^ either) + ((either & common) << 1);
        // An odd sum throws ArithmeticException even after result is built.
        if (sum % 2 != 0) {
            int trap = 62 / 0;
        }
        return result;
    }

    public OpeningTriggerAction getAction() {
        int state = sharedState;
        // The value is reduced with % 128 twice. The action returned does not depend on it.
        int first = ((state | 0x6a) << 1) - (state ^ 0x6a) - 1;
        int reduced = first % 128;
        int second = ((reduced | 0x2c) << 1) - (reduced ^ 0x2c);
        int next = ((second | 0xffffffff) << 1) - ~second;
        sharedState = next % 128;
        return action;
    }

    @Override
    public String toString() {
        // Throws NullPointerException if the wrapped action is null.
        return action.toString();
    }
}
