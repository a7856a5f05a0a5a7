/*
 * Owns one TwistAndGoTrigger, built with this controller and a class-named logger, and hands it
 * out through createTrigger via getTwistAndGoTrigger; both step the shared static opState and
 * opCounter modulo 128.
 */
package app.ble.trigger;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;

import app.log.AndroidLoggerFactory;

import org.slf4j.Logger;

public final class TwistAndGoController extends TwistAndGoBase {
    public static int opState;
    public static int opCounter = 1;
    public final TwistAndGoTrigger trigger;
    public final Logger logger;

    public TwistAndGoController(Context context) {
        logger = AndroidLoggerFactory.getInstance().getLogger(TwistAndGoController.class.getSimpleName());
        trigger = new TwistAndGoTrigger(this, context);
    }

    @Override
    public final OpeningTrigger createTrigger() {
        int next = opState + 57;
        opCounter = next % 128;
        if (next % 2 == 0) {
            getTwistAndGoTrigger();
            throw null;
        }
        return getTwistAndGoTrigger();
    }

    public final TwistAndGoTrigger getTwistAndGoTrigger() {
        int counter = opCounter;
        // AND plus OR equals the sum, so this is opCounter + 29.
        int sum = (counter & 0x1d) + (counter | 0x1d);
        int state = sum % 128;
        opState = state;
        // XOR plus shifted AND gives state + 7.
        int next = (state ^ 7) + ((state & 7) << 1);
        opCounter = next % 128;
        return trigger;
    }
}
