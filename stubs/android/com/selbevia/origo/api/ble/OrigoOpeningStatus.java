package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;

/**
 * Stand-in for the mobile-keys SDK wrapper's opening status, written from its callers in this project; it mirrors
 * the SDK's own.
 */
public enum OrigoOpeningStatus {
    BUSY, SUCCESS, REJECTED, TIMED_OUT, OUT_OF_RANGE, READER_FAILURE, TAP_NOT_SUPPORTED, MOTION_NOT_SUPPORTED,
    READER_ANTI_PASSBACK, BLUETOOTH_COMMUNICATION_FAILED, OPENING_TYPE_NOT_SUPPORTED;

    public static OrigoOpeningStatus openingStatus(OpeningStatus openingStatus) {
        return openingStatus == null ? null : valueOf(openingStatus.name());
    }
}
