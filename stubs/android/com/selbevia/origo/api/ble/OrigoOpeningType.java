package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningType;

/**
 * Stand-in for the mobile-keys SDK wrapper's opening type, written from its callers in this project; it mirrors the
 * SDK's own.
 */
public enum OrigoOpeningType {
    MOTION, SEAMLESS, PROXIMITY, PROXIMITY_ENHANCED, APPLICATION_SPECIFIC;

    public static OrigoOpeningType openingType(OpeningType openingType) {
        return openingType == null ? null : valueOf(openingType.name());
    }
}
