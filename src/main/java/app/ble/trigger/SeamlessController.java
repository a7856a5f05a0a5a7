/*
 * Hosts one SeamlessTrigger, built by a field initializer after the TriggerHost constructor has
 * run, and returns it from createTrigger. The trigger's onScanReceived calls scan here. scan calls
 * back into the trigger's scanReader, so the SDK's base scan handling produces the action, which
 * is then wrapped in a TriggerResult. Two static counters advance on each call.
 */
package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;

public final class SeamlessController extends TriggerHost {

    // Counters mixed on each call.
    public static int controllerStateE;
    public static int controllerStateF = 1;

    public final SeamlessTrigger seamlessTrigger = new SeamlessTrigger(this);

    /**
     * Returns the same SeamlessTrigger instance on every call. All four sums read
     * controllerStateF, so controllerStateE ends at F + 119.
     */
    @Override
    public final OpeningTrigger createTrigger() {
        int state = controllerStateF;
        int shifted = state + 124;
        int sum = (shifted & ~0) + (shifted | 0xffffffff);
        controllerStateE = sum % 128;
        int parity = sum % 2;
        int sum2 = state + 58 - 1;
        controllerStateE = sum2 % 128;
        int parity2 = sum2 % 2;
        int sum3 = ((state | 0x12) << 1) - (state ^ 0x12) + 0 - 1;
        controllerStateE = sum3 % 128;
        int parity3 = sum3 % 2;
        int sum4 = state + 120 - 1;
        controllerStateE = sum4 % 128;
        int parity4 = sum4 % 2;
        return seamlessTrigger;
    }

    /**
     * Uses scanReader rather than onScanReceived, because onScanReceived would call this method
     * again. A NONE action becomes TriggerResult.createNoOpening(), and any other action is
     * wrapped as it is.
     */
    @Override
    public final TriggerResult scan(ScannedReader scannedReader) {
        int state = controllerStateF;
        int common = state & 0x19;
        int sum = ((state ^ 0x19 | common) << 1) - ((state | 0x19) & ~common);
        controllerStateE = sum % 128;
        int parity = sum % 2;
        OpeningTriggerAction action = seamlessTrigger.scanReader(scannedReader.getReader());
        if (action.action() == OpeningTriggerAction.OpeningAction.NONE) {
            // On this path controllerStateF becomes E + 119 and then E + 11; the other path gives
            // E + 55. Neither path throws.
            int state2 = controllerStateE;
            int common2 = state2 & 0x77;
            int either2 = state2 ^ 0x77 | common2;
            int sum2 = (common2 ^ either2) + ((either2 & common2) << 1);
            controllerStateF = sum2 % 128;
            int parity2 = sum2 % 2;
            final TriggerResult result = TriggerResult.createNoOpening();
            int state3 = controllerStateE;
            int common3 = state3 & 0xb;
            int sum3 = ((state3 ^ 0xb | common3) << 1) - ((state3 | 0xb) & ~common3);
            controllerStateF = sum3 % 128;
            int parity3 = sum3 % 2;
            return result;
        } else {
            final TriggerResult result = new TriggerResult(action);
            int state2 = controllerStateE;
            int common2 = state2 & 0x37;
            int distinct2 = (state2 | 0x37) & ~common2;
            int carry2 = -(-(common2 << 1));
            int sum2 = ((distinct2 | carry2) << 1) - (distinct2 ^ carry2);
            controllerStateF = sum2 % 128;
            int parity2 = sum2 % 2;
            return result;
        }
    }
}
