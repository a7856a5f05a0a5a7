package com.selbevia.origo.statistics.ble;

/**
 * Stand-in for the mobile-keys SDK wrapper's failed-unlock statistics event, written from its callers in this
 * project, which name only its status.
 */
public final class UnlockFailedTimedEvent {
    private UnlockFailedTimedEvent() {
    }

    /** How a failed opening ended; it mirrors the SDK's opening status. */
    public enum Status {
        BUSY, SUCCESS, REJECTED, TIMED_OUT, OUT_OF_RANGE, READER_FAILURE, TAP_NOT_SUPPORTED, MOTION_NOT_SUPPORTED,
        READER_ANTI_PASSBACK, BLUETOOTH_COMMUNICATION_FAILED, OPENING_TYPE_NOT_SUPPORTED
    }
}
