/*
 * A seamless opening trigger whose scan callback defers to SeamlessController.scan, while
 * scanReader gives the controller the SDK's base scan handling. A scan flows from onScanReceived
 * to controller.scan, then to scanReader and the base onScanReceived, and back. Each callback
 * advances two static counters that all instances share by a constant modulo 128. Most callbacks
 * then throw NullPointerException or ArithmeticException on a given parity, always after the owner
 * or base class has been called.
 */
package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.SeamlessOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoOpeningStatus;
import com.selbevia.origo.api.ble.OrigoOpeningType;

/**
 * Seamless trigger whose lifecycle callbacks are forwarded to a SeamlessController.
 */
public final class SeamlessTrigger extends SeamlessOpeningTrigger {

    // Counters mixed on each call; their parity decides the guard branches.
    public static int seamlessStateB;
    public static int seamlessStateC = 1;

    public final SeamlessController owner;

    public SeamlessTrigger(SeamlessController owner) {
        super();
        this.owner = owner;
    }

    /**
     * Calls the base SeamlessOpeningTrigger.onScanReceived and skips this class's override. C = B
     * + 97 and B = C + 39, so an even C throws. From B = 0, C is 97 and 136 is even, so B becomes
     * 8 and the action is returned.
     */
    public final OpeningTriggerAction scanReader(Reader reader) {
        int sum = seamlessStateB + 97;
        seamlessStateC = sum % 128;
        int parity = sum % 2;
        OpeningTriggerAction action = super.onScanReceived(reader);
        int state = seamlessStateC;
        int sum2 = (state & 0x27) + (state | 0x27);
        seamlessStateB = sum2 % 128;
        if (sum2 % 2 != 0) {
            throw null;
        }
        return action;
    }

    /**
     * The base onCreate runs before owner.create(). C becomes B + 41 and then B + 5, because 2(s |
     * k) - (s ^ k) equals s + k.
     */
    @Override
    public final void onCreate() {
        int state = seamlessStateB;
        int distinct = state ^ 0x29;
        int doubled = (state & 0x29 | distinct) << 1;
        int negated = -distinct;
        int sum = (doubled & negated) + (doubled | negated);
        seamlessStateC = sum % 128;
        int parity = sum % 2;
        super.onCreate();
        owner.create();
        int state2 = seamlessStateB;
        int doubled2 = (state2 ^ 5 | state2 & 5) << 1;
        int negated2 = -(~state2 & 5 | state2 & ~5);
        int sum2 = (doubled2 ^ negated2) + ((negated2 & doubled2) << 1);
        seamlessStateC = sum2 % 128;
        int parity2 = sum2 % 2;
    }

    /**
     * owner.destroy() runs before the base onDestroy. B = C + 65, so an even seamlessStateC throws
     * NullPointerException after both calls.
     */
    @Override
    public final void onDestroy() {
        int state = seamlessStateC;
        int common = state & 0x41;
        int sum = common - ~(state ^ 0x41 | common) - 1;
        seamlessStateB = sum % 128;
        int even = sum % 2 != 0 ? 0 : 1;
        owner.destroy();
        super.onDestroy();
        if (even != 1) {
            throw null;
        }
    }

    /**
     * B = C + 111, so an even seamlessStateC divides by zero after the owner is notified.
     */
    @Override
    public final void onNoReadersInRange() {
        int sum = seamlessStateC + 111;
        seamlessStateB = sum % 128;
        int odd = sum % 2 != 0 ? 1 : 0;
        owner.noReadersInRange();
        if (odd == 1) {
            int trap = 20 / 0;
        }
    }

    /**
     * Notifies the owner between two updates of seamlessStateC, to B + 123 and then B + 121.
     * Cannot throw.
     */
    @Override
    public final void onReadersInRange() {
        int state = seamlessStateB;
        int common = state & 0x7b;
        int doubled = (state ^ 0x7b | common) << 1;
        int negated = -((state | 0x7b) & ~common);
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        seamlessStateC = sum % 128;
        int parity = sum % 2;
        owner.readersInRange();
        int state2 = seamlessStateB;
        int either = state2 | 0x79;
        int doubled2 = either << 1;
        int negated2 = -(~(state2 & 0x79) & either);
        int sum2 = (doubled2 ^ negated2) + ((negated2 & doubled2) << 1);
        seamlessStateC = sum2 % 128;
        int parity2 = sum2 % 2;
    }

    /**
     * The owner's scan re-enters scanReader, which changes both counters before C is read here.
     * From B = 0, scanReader leaves C = 97, and 97 + 107 = 204 is even, so B becomes 76 and the
     * action is returned. An odd sum divides by zero.
     */
    @Override
    public final OpeningTriggerAction onScanReceived(Reader reader) {
        ScannedReader scannedReader = new ScannedReader(reader);
        TriggerResult result = owner.scan(scannedReader);
        OpeningTriggerAction action = result.getAction();
        int state = seamlessStateC;
        int sum = (state & 0x6b) + (state | 0x6b);
        seamlessStateB = sum % 128;
        if (sum % 2 != 0) {
            int trap = 49 / 0;
        }
        return action;
    }

    /**
     * Both B updates read seamlessStateC, giving C + 97 and then C + 67. After
     * owner.sessionFinished(), an even seamlessStateC throws NullPointerException.
     */
    @Override
    public final void onSessionFinished(String deviceIdentifier, OpeningStatus status, OpeningType type) {
        int state = seamlessStateC;
        int sum = ((state | 0x61) << 1) - ~-(~state & 0x61 | state & ~0x61) - 1;
        seamlessStateB = sum % 128;
        int parity = sum % 2;
        OrigoOpeningStatus.openingStatus(status);
        OrigoOpeningType.openingType(type);
        owner.sessionFinished();
        int state2 = seamlessStateC;
        int sum2 = (state2 ^ 0x43) + ((state2 & 0x43) << 1);
        seamlessStateB = sum2 % 128;
        if (sum2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * The base onStart runs before owner.start(). B = C + 85, so an even C divides by zero after
     * both calls. Otherwise C is odd, so C + 123 is even and the second guard passes.
     */
    @Override
    public final void onStart() {
        int state = seamlessStateC;
        int sum = ((state | 0x55) << 1) - (state ^ 0x55);
        seamlessStateB = sum % 128;
        int odd = sum % 2 != 0 ? 1 : 0;
        super.onStart();
        owner.start();
        if (odd == 1) {
            int trap = 65 / 0;
        }
        int shifted = seamlessStateC + 124;
        int sum2 = ~shifted + ((shifted & ~0) << 1);
        seamlessStateB = sum2 % 128;
        if (sum2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * owner.stop() runs before the base onStop. C becomes B + 3 and then B + 41, so an odd
     * seamlessStateB divides by zero after both calls.
     */
    @Override
    public final void onStop() {
        int state = seamlessStateB;
        int common = state & 3;
        int either = state ^ 3 | common;
        int sum = (common & either) + (either | common);
        seamlessStateC = sum % 128;
        int parity = sum % 2;
        owner.stop();
        super.onStop();
        int shifted = seamlessStateB + 42;
        int sum2 = ~shifted + ((shifted & ~0) << 1);
        seamlessStateC = sum2 % 128;
        if (sum2 % 2 == 0) {
            int trap = 41 / 0;
        }
    }
}
