/*
 * Connects a TriggerHost to one TapTrigger, built in the constructor with this controller as owner
 * and returned by createTrigger. A scan comes from TapTrigger.onScanReceived into scan, goes back
 * to TapTrigger.processScan, and its action is wrapped in a TriggerResult. The static opCounter
 * and opState are shared by all instances and stepped modulo 128.
 */
package app.ble.trigger;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;

import app.log.AndroidLoggerFactory;

import org.slf4j.Logger;

public final class TapReaderController extends TriggerHost {
    
    public static int opCounter = 1;
    public static int opState = 0;

    public final TapTrigger tapTrigger;
    public final Logger logger = AndroidLoggerFactory.getInstance().getLogger(TapReaderController.class.getSimpleName());

    public TapReaderController(Context context) {
        tapTrigger = new TapTrigger(this, context);
    }

    @Override
    public final TriggerResult scan(ScannedReader scannedReader) {
        // From the initial opState of 0 this gives 47.
        int next = opState + 48 - 1;
        opCounter = next % 128;
        boolean even = next % 2 == 0;
        OpeningTriggerAction action = tapTrigger.processScan(scannedReader.getReader());
        if (even) {
            action.action();
            throw null;
        }
        // A NONE action is reported as TriggerResult.createNoOpening below.
        if (!(action.action() == OpeningTriggerAction.OpeningAction.NONE)) {
            TriggerResult triggerResult = new TriggerResult(action);
            int counter = opCounter;
            int low = counter & 5;
            int high = counter ^ 5 | low;
            // XOR plus shifted AND is low + high; from opCounter 1 this is 1 + 5, so opState
            // becomes 6.
            int sum = (low ^ high) + ((high & low) << 1);
            opState = sum % 128;
            return triggerResult;
        }
        TriggerResult noOpening = TriggerResult.createNoOpening();
        int state = opState;
        // AND plus OR of two operands is their sum, so this is opState + 61.
        int after = (state & 0x3d) + (state | 0x3d);
        opCounter = after % 128;
        return noOpening;
    }

    public static Logger getLogger(TapReaderController controller) {
        int state = opState;
        int common = state & 0x11;
        int doubled = (state ^ 0x11 | common) << 1;
        int negated = -((state | 0x11) & ~common);
        // These steps reduce to opState + 17.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        opCounter = next % 128;
        Logger logger = controller.logger;
        if (next % 2 == 0) {
            throw null;
        }
        return logger;
    }

    @Override
    public final OpeningTrigger createTrigger() {
        int counter = opCounter;
        // Reduces to opCounter + 111; from 1 it gives 112.
        int next = ((counter | 0x6f) << 1) - ~-(~counter & 0x6f | counter & ~0x6f) - 1;
        opState = next % 128;
        if (next % 2 != 0) {
            getTapTrigger();
            throw null;
        }
        return getTapTrigger();
    }

    public final TapTrigger getTapTrigger() {
        int counter = opCounter;
        int common = counter & 3;
        int exclusive = (counter | 3) & ~common;
        int carry = -(-(common << 1));
        // Equals opCounter + 3; from 1 it gives 4.
        int sum = (exclusive ^ carry) + ((exclusive & carry) << 1);
        int state = sum % 128;
        opState = state;
        if (sum % 2 != 0) {
            throw null;
        }
        int low = state & 0xd;
        // Equals state + 13, so a state of 4 leads to 17.
        int next = ((state | 0xd) & ~low) - ~(low << 1) - 1;
        opCounter = next % 128;
        return this.tapTrigger;
    }
}
