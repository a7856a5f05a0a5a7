package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in for the mobile-keys SDK's reader state, written from its callers in this project: how near the phone
 * is to a reader, from its signal strength.
 */
public enum ReaderState {
    WITHIN_PROXIMITY_RANGE, WITHIN_SEAMLESS_RANGE, WITHIN_MOTION_RANGE, OUT_OF_RANGE;

    /** Signal strengths (dBm) at or above which a reader is within tap, seamless and twist-and-go range. */
    public static final int PROXIMITY_RSSI = -50;
    public static final int SEAMLESS_RSSI = -65;
    public static final int MOTION_RSSI = -80;

    public static ReaderState of(int rssi) {
        if (rssi >= PROXIMITY_RSSI) {
            return WITHIN_PROXIMITY_RANGE;
        }
        if (rssi >= SEAMLESS_RSSI) {
            return WITHIN_SEAMLESS_RANGE;
        }
        return rssi >= MOTION_RSSI ? WITHIN_MOTION_RANGE : OUT_OF_RANGE;
    }
}
