package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;

/**
 * Stand-in for the mobile-keys SDK's tap opening trigger, written from its callers in this project: it opens a
 * reader that the phone is held at (within proximity range).
 */
public abstract class TapOpeningTrigger extends OpeningTrigger {

    public TapOpeningTrigger(Context context) {
    }

    @Override
    public OpeningTriggerAction onScanReceived(Reader reader) {
        if (reader.readerState() == ReaderState.WITHIN_PROXIMITY_RANGE) {
            return OpeningTriggerAction.open(OpeningType.PROXIMITY);
        }
        return OpeningTriggerAction.noOpening();
    }
}
