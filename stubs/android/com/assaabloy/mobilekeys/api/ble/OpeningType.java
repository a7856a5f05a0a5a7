package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in for the mobile-keys SDK's opening type, written from its callers in this project: what opened a reader.
 */
public enum OpeningType {
    MOTION, SEAMLESS, PROXIMITY, PROXIMITY_ENHANCED, APPLICATION_SPECIFIC
}
