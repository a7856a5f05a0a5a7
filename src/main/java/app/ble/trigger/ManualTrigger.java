/*
 * Connects the reader connection controller's trigger callbacks to TwistAndGoBase. Lifecycle,
 * range and session-finished events are passed on to static TriggerOwner methods. Each scan is
 * wrapped in a ScannedReader and handed to the owner's scan, and the action in that result goes
 * back to the controller. Start-up hooks call the superclass before TriggerOwner, and shutdown
 * hooks call TriggerOwner before the superclass, so the two run in mirror order. Each callback
 * also steps the static flowState and flowCheck counters, which are kept modulo 128.
 */
package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.ManualOpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.selbevia.origo.api.ble.OrigoOpeningStatus;
import com.selbevia.origo.api.ble.OrigoOpeningType;

public final class ManualTrigger extends ManualOpeningTrigger {
    public static int flowCheck;
    public static int flowState = 1;
    /**
     * Set once by the constructor; onScanReceived dereferences it, so it must be non-null before
     * any scan arrives.
     */
    public final TwistAndGoBase owner;

    public ManualTrigger(TwistAndGoBase owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onCreate() {
        int value = flowCheck;
        int i1 = (value & ~0x69 | ~value & 0x69) - ~-(-((value & 0x69) << 1)) - 1;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        // Superclass setup runs first, then TriggerOwner.create; onDestroy undoes these in reverse
        // order.
        super.onCreate();
        TriggerOwner.create();
        int state = flowState;
        int i3 = (state & 0x68) + (state | 0x68) - 1;
        flowCheck = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void onDestroy() {
        int value = flowCheck;
        int i1 = value & 0x7b;
        int i2 = -(-(value ^ 0x7b | i1));
        int i3 = (i1 & i2) + (i2 | i1);
        flowState = i3 % 128;
        int i4 = i3 % 2;
        // TriggerOwner.destroy runs before super.onDestroy, the reverse of the order in onCreate.
        TriggerOwner.destroy();
        super.onDestroy();
        int current = flowCheck;
        int i5 = current & 0x2d;
        int i6 = current | 0x2d;
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        flowState = i7 % 128;
        int i8 = i7 % 2;
    }

    @Override
    public final void onNoReadersInRange() {
        int value = flowCheck;
        int i1 = (value & ~9 | ~value & 9) + ((value & 9) << 1);
        flowState = i1 % 128;
        int i2 = i1 % 2;
        TriggerOwner.noReadersInRange();
        int state = flowState;
        int i3 = (state ^ 0x15 | state & 0x15) << 1;
        int i4 = -(~state & 0x15 | state & ~0x15);
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        flowCheck = i5 % 128;
        int i6 = i5 % 2;
    }

    @Override
    public final void onReadersInRange() {
        int value = flowCheck;
        int i1 = ((value | 0x2f) << 1) - (value ^ 0x2f);
        flowState = i1 % 128;
        int i2 = i1 % 2;
        TriggerOwner.readersInRange();
        int i3 = flowState + 15 - 1 - 0 - 1;
        flowCheck = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 0) {
            int i4 = 84 / 0;
        }
    }

    @Override
    public final OpeningTriggerAction onScanReceived(Reader reader) {
        // The controller's Reader is wrapped in the project's own reader type for the owner. The
        // owner's TriggerResult is reduced to its OpeningTriggerAction, which tells the controller
        // whether to open this reader.
        ScannedReader scannedReader = new ScannedReader(reader);
        OpeningTriggerAction action = this.owner.scan(scannedReader).getAction();
        int i1 = flowState + 79;
        flowCheck = i1 % 128;
        int i2 = i1 % 2;
        return action;
    }

    @Override
    public final void onSessionFinished(String identifier, OpeningStatus status, OpeningType type) {
        int state = flowState;
        int expected = 1;
        int i1 = (state ^ 0x2b) - ~-(-((state & 0x2b) << 1)) - 1;
        flowCheck = i1 % 128;
        int i2 = i1 % 2 != 0 ? 70 : 89;
        // Status and type go through their conversion helpers, but the results are not kept;
        // TriggerOwner.sessionFinished takes none of the three arguments.
        OrigoOpeningStatus.openingStatus(status);
        OrigoOpeningType.openingType(type);
        TriggerOwner.sessionFinished();
        if (i2 != 89) {
            throw null;
        }
        int value = flowCheck;
        int i3 = value | 0x2b;
        int i4 = i3 << 1;
        int i5 = -(~(value & 0x2b) & i3);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        flowState = i6 % 128;
        if ((i6 % 2 == 0 ? 0 : expected) == 0) {
            throw null;
        }
    }

    @Override
    public final void onStart() {
        int i1 = flowCheck + 100 - 1;
        flowState = i1 % 128;
        int i2 = i1 % 2 == 0 ? 0 : 1;
        // Superclass start runs before TriggerOwner.start.
        super.onStart();
        TriggerOwner.start();
        if (i2 == 0) {
            int i3 = 7 / 0;
        }
        int state = flowState;
        int i3 = state & 0x17;
        int i4 = i3 + (state ^ 0x17 | i3);
        flowCheck = i4 % 128;
        if ((i4 % 2 != 0 ? 35 : 14) == 35) {
            throw null;
        }
    }

    @Override
    public final void onStop() {
        int value = flowCheck;
        int i1 = value & 0x71;
        int i2 = ((value | 0x71) & ~i1) - ~(i1 << 1) - 1;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        // TriggerOwner.stop runs before super.onStop, mirroring the order in onStart.
        TriggerOwner.stop();
        super.onStop();
        int state = flowState;
        int i4 = ((state | 0x78) << 1) - (state ^ 0x78);
        int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
        flowCheck = i5 % 128;
        if ((i5 % 2 == 0 ? 0 : 1) != 0) {
            int i6 = 60 / 0;
        }
    }
}
