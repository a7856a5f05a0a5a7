/*
 * A proximity opening trigger that hands each lifecycle callback and each scan to its TriggerHost
 * owner, and the owner decides the action for a scanned reader. Each callback also advances two
 * static counters that all instances share, adding a fixed constant modulo 128. Several callbacks
 * then throw NullPointerException or ArithmeticException when the new value has a given parity.
 * Because the counters are static, the order of callbacks across instances decides whether a later
 * guard throws. isInRange also advances TriggerHost.hostStateC.
 */
package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.RangeBasedOpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.selbevia.origo.api.ble.OrigoOpeningStatus;
import com.selbevia.origo.api.ble.OrigoOpeningType;

public final class ProximityTrigger extends RangeBasedOpeningTrigger {

    // Counters mixed on each call; their parity decides the guard branches.
    public static int proximityStateB;
    public static int proximityStateC = 1;

    public final TriggerHost owner;

    /**
     * Passes 10000L and the PROXIMITY opening type to RangeBasedOpeningTrigger. owner must be
     * non-null, because every forwarding callback dereferences it.
     */
    public ProximityTrigger(TriggerHost owner) {
        super(10000L, OpeningType.PROXIMITY);
        this.owner = owner;
    }

    /**
     * Returns true for every reader. The host step computes (h & 0x17) + (h | 0x17), which equals
     * h + 23, so the initial hostStateC of 1 gives 24, and then 24 + 71 = 95 is stored.
     */
    @Override
    public final boolean isInRange(Reader reader) {
        int seed = proximityStateB + 23 - 1 - 1;
        int next = proximityStateC = seed % 128;
        int parity = seed % 2;
        int hostState = TriggerHost.hostStateC;
        int common = hostState & 0x17;
        int mixed = -(-(hostState ^ 0x17 | common));
        int sum = (common & mixed) + (mixed | common);
        int hostNext = sum % 128;
        int sumParity = sum % 2;
        int hostSeed = hostNext + 71;
        TriggerHost.hostStateC = hostSeed % 128;
        int hostParity = hostSeed % 2;
        int tail = next + 91;
        proximityStateB = tail % 128;
        int tailParity = tail % 2;
        return true;
    }

    /**
     * The base onCreate runs before owner.create(). The guard sum is (C ^ 0x47) + ((C & 0x47) <<
     * 1), which equals C + 71, so an even proximityStateC throws NullPointerException. The initial
     * 1 gives 72, which is even, so the call returns.
     */
    @Override
    public final void onCreate() {
        int state = proximityStateC;
        int common = state & 0x3b;
        int distinct = (state | 0x3b) & ~common;
        int carry = common << 1;
        int sum = ((distinct | carry) << 1) - (distinct ^ carry);
        proximityStateB = sum % 128;
        int parity = sum % 2;
        super.onCreate();
        owner.create();
        int state2 = proximityStateC;
        int sum2 = (state2 & ~0x47 | ~state2 & 0x47) + ((state2 & 0x47) << 1);
        proximityStateB = sum2 % 128;
        if (sum2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * owner.destroy() runs before the base onDestroy, the reverse of onCreate. B becomes C + 69
     * and then C + 25, because ((t | -1) << 1) - ~t reduces to t - 1.
     */
    @Override
    public final void onDestroy() {
        int state = proximityStateB;
        int common = state & 0x45;
        int sum = common - ~(state ^ 0x45 | common) - 1;
        proximityStateC = sum % 128;
        int parity = sum % 2;
        owner.destroy();
        super.onDestroy();
        int state2 = proximityStateC;
        int total = (state2 & 0x1a) + (state2 | 0x1a);
        int sum2 = ((total | 0xffffffff) << 1) - ~total;
        proximityStateB = sum2 % 128;
        int parity2 = sum2 % 2;
    }

    /**
     * C becomes B + 103 and then B + 3. B is not changed in this method, so an odd proximityStateB
     * throws NullPointerException after the owner is notified. The initial 0 gives 3, so there is
     * no throw.
     */
    @Override
    public final void onNoReadersInRange() {
        int state = proximityStateB;
        int sum = (state & ~0x67 | ~state & 0x67) - ~-(-((state & 0x67) << 1)) - 1;
        proximityStateC = sum % 128;
        int parity = sum % 2;
        owner.noReadersInRange();
        int shifted = proximityStateB + 4;
        int sum2 = ~shifted + ((shifted & ~0) << 1);
        proximityStateC = sum2 % 128;
        if (sum2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * B becomes C + 125, and then C becomes B + 9, because 2(s | 9) - (s ^ 9) equals s + 9. An
     * even result divides by zero. From C = 1, B is 126 and 135 is odd, so the call returns.
     */
    @Override
    public final void onReadersInRange() {
        int sum = proximityStateC + 126 - 1;
        proximityStateB = sum % 128;
        int parity = sum % 2;
        owner.readersInRange();
        int state = proximityStateB;
        int doubled = (state ^ 9 | state & 9) << 1;
        int negated = -(~state & 9 | state & ~9);
        int sum2 = (doubled ^ negated) + ((negated & doubled) << 1);
        proximityStateC = sum2 % 128;
        if (sum2 % 2 != 0) {
            return;
        }
        int trap = 63 / 0;
    }

    /**
     * Returns the owner's action unchanged. The counter step that follows, B = C + 55, cannot
     * throw.
     */
    @Override
    public final OpeningTriggerAction onScanReceived(Reader reader) {
        ScannedReader scannedReader = new ScannedReader(reader);
        TriggerResult result = owner.scan(scannedReader);
        OpeningTriggerAction action = result.getAction();
        int state = proximityStateC;
        int sum = ((state | 0x37) << 1) - (state ^ 0x37);
        proximityStateB = sum % 128;
        int parity = sum % 2;
        return action;
    }

    /**
     * The guard runs after owner.sessionFinished(). The sum is B + 77, so an odd proximityStateB
     * throws NullPointerException and skips the final step, B = C + 5.
     */
    @Override
    public final void onSessionFinished(String deviceIdentifier, OpeningStatus status, OpeningType type) {
        int shifted = proximityStateB + 78;
        int sum = ((shifted | 0xffffffff) << 1) - ~shifted;
        proximityStateC = sum % 128;
        int odd = sum % 2 == 0 ? 0 : 1;
        OrigoOpeningStatus.openingStatus(status);
        OrigoOpeningType.openingType(type);
        owner.sessionFinished();
        if (odd != 1) {
            throw null;
        }
        int state = proximityStateC;
        int common = state & 5;
        int mixed = -(-(state ^ 5 | common));
        int sum2 = (common & mixed) + (mixed | common);
        proximityStateB = sum2 % 128;
        int parity = sum2 % 2;
    }

    /**
     * The base onStart runs before owner.start(). C becomes B + 13 and then B + 15, and nothing
     * here can throw.
     */
    @Override
    public final void onStart() {
        int shifted = proximityStateB + 14;
        int sum = ((shifted | 0xffffffff) << 1) - ~shifted;
        proximityStateC = sum % 128;
        int parity = sum % 2;
        super.onStart();
        owner.start();
        int state = proximityStateB;
        int common = state & 0xf;
        int sum2 = ((state | 0xf) & ~common) + (common << 1);
        proximityStateC = sum2 % 128;
        int parity2 = sum2 % 2;
    }

    /**
     * owner.stop() runs before the base onStop. The sum is B + 101, so an odd proximityStateB
     * divides by zero after both stop calls.
     */
    @Override
    public final void onStop() {
        int state = proximityStateB;
        int common = state & 0x65;
        int either = state | 0x65;
        int sum = (common ^ either) + ((either & common) << 1);
        proximityStateC = sum % 128;
        int even = sum % 2 != 0 ? 0 : 1;
        owner.stop();
        super.onStop();
        if (even != 0) {
            int trap = 62 / 0;
        }
    }
}
