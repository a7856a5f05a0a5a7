package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;

/** Switch table for {@link OpeningTriggerAction.OpeningAction} ordinals. */
public abstract class OpeningActionSwitchMap {
    /**
     * Maps OpeningAction ordinals to case numbers 1 and 2. A missing constant leaves its slot at
     * 0.
     */
    public static final int[] $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningTriggerAction$OpeningAction;
    public static int stateValue;

    static {
        stateValue = 1;
        $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningTriggerAction$OpeningAction = new int[OpeningTriggerAction.OpeningAction.values().length];
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningTriggerAction$OpeningAction[OpeningTriggerAction.OpeningAction.OPEN.ordinal()] = 1;
            // If OPEN exists, 41 + 67 = 108 below, which is even. If it is missing, 1 + 67 = 68,
            // also even. With the unchanged starting values the trap is not reached.
            stateValue = 41;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$assaabloy$lorvotor$api$ble$OpeningTriggerAction$OpeningAction[OpeningTriggerAction.OpeningAction.NONE.ordinal()] = 2;
            int next = stateValue + 68 - 1;
            // An odd sum divides by zero, which fails loading of this class with
            // ArithmeticException.
            if (next % 2 != 0) {
                int trap = 50 / 0;
            }
        } catch (NoSuchFieldError ignored) {
        }
    }
}
