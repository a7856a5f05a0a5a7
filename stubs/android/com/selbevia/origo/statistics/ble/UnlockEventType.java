package com.selbevia.origo.statistics.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningType;

/**
 * Stand-in for the mobile-keys SDK wrapper's unlock event type, written from its callers in this project: the
 * opening type that an unlock statistics event records.
 */
public enum UnlockEventType {
    MOTION, SEAMLESS, PROXIMITY, PROXIMITY_ENHANCED, APPLICATION_SPECIFIC;

    public static UnlockEventType fromOpeningType(OpeningType openingType) {
        return openingType == null ? null : valueOf(openingType.name());
    }
}
