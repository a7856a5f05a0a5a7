package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in for the mobile-keys SDK's seamless opening trigger, written from its callers in this project: it opens a
 * reader that the phone comes near (within seamless range or nearer).
 */
public abstract class SeamlessOpeningTrigger extends OpeningTrigger {

    public SeamlessOpeningTrigger() {
    }

    @Override
    public OpeningTriggerAction onScanReceived(Reader reader) {
        ReaderState state = reader.readerState();
        if (state == ReaderState.WITHIN_PROXIMITY_RANGE || state == ReaderState.WITHIN_SEAMLESS_RANGE) {
            return OpeningTriggerAction.open(OpeningType.SEAMLESS);
        }
        return OpeningTriggerAction.noOpening();
    }
}
