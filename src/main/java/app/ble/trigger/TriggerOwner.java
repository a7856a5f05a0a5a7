package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;

/**
 * Lifecycle hooks are static, so all owners share sharedA and sharedB.
 */
public abstract class TriggerOwner {
    public static int sharedA;
    public static int sharedB = 1;

    public TriggerOwner() {
        // The new trigger is not stored. It keeps a reference to this owner through its owner
        // field.
        new ReaderTrigger(this);
    }

    public static void onCreate() {
        int a = sharedA;
        int next = ((a ^ 0x71 | a & 0x71) << 1) - (~a & 0x71 | a & ~0x71);
        sharedB = next % 128;
    }

    public static void onDestroy() {
        int a = sharedA;
        int common = a & 5;
        int mixed = a ^ 5 | common;
        int next = (common ^ mixed) + ((mixed & common) << 1);
        sharedB = next % 128;
        // An even value divides by zero, so onDestroy throws ArithmeticException in that case.
        if (next % 2 == 0) {
            int trap = 49 / 0;
        }
    }

    public static void onNoReadersInRangeCallback() {
        int next = sharedA + 7;
        sharedB = next % 128;
    }

    public static void onReadersInRangeCallback() {
        // Example: sharedB 1 gives 10, even, so no throw. An odd sum throws NullPointerException.
        int next = sharedB + 10 - 1;
        sharedA = next % 128;
        if (next % 2 != 0)
            throw null;
    }

    public static void onSessionFinishedCallback() {
        int a = sharedA;
        int next = (a & 0x19) + (a | 0x19);
        sharedB = next % 128;
    }

    public static void onStart() {
        int b = sharedB;
        int next = (b & 0x21) + (b | 0x21);
        sharedA = next % 128;
    }

    public static void onStop() {
        int next = sharedB + 12 - 1;
        sharedA = next % 128;
    }

    public abstract OpeningTrigger createTrigger();

    /** Resolves a scanned reader; this default never opens. */
    public TriggerResult scan(ScannedReader reader) {
        TriggerResult triggerResult = new TriggerResult(OpeningTriggerAction.noOpening());
        int b = sharedB;
        int common = b & 0x5d;
        int mixed = (b | 0x5d) & ~common;
        int carry = -(-(common << 1));
        int next = (mixed ^ carry) + ((mixed & carry) << 1);
        sharedA = next % 128;
        return triggerResult;
    }

    // The same hooks, under the names the triggers call them by.
    public static void create() {
        onCreate();
    }

    public static void destroy() {
        onDestroy();
    }

    public static void start() {
        onStart();
    }

    public static void stop() {
        onStop();
    }

    public static void readersInRange() {
        onReadersInRangeCallback();
    }

    public static void noReadersInRange() {
        onNoReadersInRangeCallback();
    }

    public static void sessionFinished() {
        onSessionFinishedCallback();
    }
}
