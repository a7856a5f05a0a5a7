package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.selbevia.origo.api.ble.OrigoOpeningStatus;
import com.selbevia.origo.api.ble.OrigoOpeningType;

/**
 * Forwards each OpeningTrigger lifecycle callback to the static hooks on TriggerOwner. Around each
 * call it steps lastHigh and lastLow, each reduced with % 128.
 */
public final class ReaderTrigger extends OpeningTrigger {
    public static int lastHigh;
    public static int lastLow = 1;
    /**
     * Only onScanReceived reads this. The other callbacks go to TriggerOwner statics.
     */
    public final TriggerOwner owner;

    /** @param owner receives the trigger callbacks and resolves scanned readers */
    public ReaderTrigger(TriggerOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onCreate() {
        int low = lastLow;
        int common = low & 0x33;
        int either = -(-(low | 0x33));
        int next = (common ^ either) + ((either & common) << 1);
        lastHigh = next % 128;
        // Parity is taken before the super and owner calls, but acted on after them. An odd value
        // throws only once both calls have run.
        boolean odd = next % 2 != 0;
        super.onCreate();
        TriggerOwner.onCreate();
        if (odd)
            throw null;
    }

    @Override
    public final void onDestroy() {
        int high = lastHigh;
        int common = high & 0x33;
        int doubled = (high ^ 0x33 | common) << 1;
        int negated = -((high | 0x33) & ~common);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        // This interim value is overwritten after super.onDestroy(), so callers only ever see the
        // value derived from lastHigh.
        lastLow = next % 128;
        TriggerOwner.onDestroy();
        super.onDestroy();
        int highAfter = lastHigh;
        int after = (highAfter ^ 0x73) + ((highAfter & 0x73) << 1);
        lastLow = after % 128;
    }

    @Override
    public final void onNoReadersInRange() {
        int high = lastHigh;
        int doubled = (high ^ 0x35 | high & 0x35) << 1;
        int negated = -(~high & 0x35 | high & ~0x35);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        lastLow = next % 128;
        TriggerOwner.onNoReadersInRangeCallback();
        int low = lastLow;
        int after = (low ^ 0x33) + ((low & 0x33) << 1);
        lastHigh = after % 128;
        // An odd result divides by zero and throws ArithmeticException after the owner callback
        // has already run.
        if (after % 2 != 0) {
            int trap = 60 / 0;
        }
    }

    @Override
    public final void onReadersInRange() {
        int high = lastHigh;
        int common = high & 0x3d;
        int mixed = high ^ 0x3d | common;
        int next = (common ^ mixed) + ((mixed & common) << 1);
        lastLow = next % 128;
        TriggerOwner.onReadersInRangeCallback();
        int low = lastLow;
        int lowCommon = low & 0x69;
        int lowMixed = -(-(low ^ 0x69 | lowCommon));
        int after = ((lowCommon | lowMixed) << 1) - (lowMixed ^ lowCommon);
        lastHigh = after % 128;
    }

    @Override
    public final OpeningTriggerAction onScanReceived(Reader reader) {
        // owner.scan must return non-null. getAction() is called on the result without a null
        // check.
        TriggerResult result = owner.scan(new ScannedReader(reader));
        OpeningTriggerAction action = result.getAction();
        int high = lastHigh;
        int sum = (high & 0xc) + (high | 0xc);
        int next = ~sum + ((sum & ~0) << 1);
        lastLow = next % 128;
        // Here an even value throws, the reverse of most other checks. The action is returned only
        // when the value is odd.
        if (next % 2 == 0)
            throw null;
        return action;
    }

    @Override
    public final void onSessionFinished(String openingId, OpeningStatus status, OpeningType openingType) {
        int low = lastLow;
        int common = low & 0x33;
        int mixed = low ^ 0x33 | common;
        int next = ((common | mixed) << 1) - (mixed ^ common);
        lastHigh = next % 128;
        // The converted status and type are not kept. Only the owner callback runs with side
        // effects.
        OrigoOpeningStatus.openingStatus(status);
        OrigoOpeningType.openingType(openingType);
        TriggerOwner.onSessionFinishedCallback();
        int high = lastHigh;
        int sum = ((high | 0x5e) << 1) - (high ^ 0x5e);
        int after = ~sum + ((sum & ~0) << 1);
        lastLow = after % 128;
    }

    @Override
    public final void onStart() {
        int high = lastHigh;
        int common = high & 0x65;
        int mixed = high ^ 0x65 | common;
        int next = ((common | mixed) << 1) - (mixed ^ common);
        lastLow = next % 128;
        // Parity is captured before super.onStart(). An even value throws after both start calls
        // have run.
        boolean even = next % 2 == 0;
        super.onStart();
        TriggerOwner.onStart();
        if (even)
            throw null;
    }

    @Override
    public final void onStop() {
        // Example: lastLow 1 gives 110, so lastHigh becomes 110.
        int next = lastLow + 109;
        lastHigh = next % 128;
        boolean odd = next % 2 != 0;
        TriggerOwner.onStop();
        super.onStop();
        // If this throws, the second lastHigh update below is skipped. Both stop calls have
        // already run.
        if (odd)
            throw null;
        int low = lastLow;
        int after = (low & 0x35) + (low | 0x35);
        lastHigh = after % 128;
    }
}
