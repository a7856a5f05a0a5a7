package com.assaabloy.mobilekeys.api.ble;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mobile-keys SDK's range-based opening trigger, written from its callers in this project: it opens
 * a reader with its opening type when the subclass finds it in range, at most once per back-off for each reader.
 */
public abstract class RangeBasedOpeningTrigger extends OpeningTrigger {
    private final long backOffMillis;
    private final OpeningType openingType;
    private final Map<String, Long> lastOpened = new HashMap<>();

    public RangeBasedOpeningTrigger(long backOffMillis, OpeningType openingType) {
        this.backOffMillis = backOffMillis;
        this.openingType = openingType;
    }

    public abstract boolean isInRange(Reader reader);

    @Override
    public OpeningTriggerAction onScanReceived(Reader reader) {
        if (!isInRange(reader)) {
            return OpeningTriggerAction.noOpening();
        }
        long now = System.currentTimeMillis();
        Long last = lastOpened.get(reader.address());
        if (last != null && now - last < backOffMillis) {
            return OpeningTriggerAction.noOpening();
        }
        lastOpened.put(reader.address(), now);
        return OpeningTriggerAction.open(openingType);
    }
}
