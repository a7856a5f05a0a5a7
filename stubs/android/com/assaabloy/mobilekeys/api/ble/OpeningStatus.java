package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in for the mobile-keys SDK's opening status, written from its callers in this project: how an opening ended.
 */
public enum OpeningStatus {
    BUSY, SUCCESS, REJECTED, TIMED_OUT, OUT_OF_RANGE, READER_FAILURE, TAP_NOT_SUPPORTED, MOTION_NOT_SUPPORTED,
    READER_ANTI_PASSBACK, BLUETOOTH_COMMUNICATION_FAILED, OPENING_TYPE_NOT_SUPPORTED
}
