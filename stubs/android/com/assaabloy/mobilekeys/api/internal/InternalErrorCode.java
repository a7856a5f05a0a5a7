package com.assaabloy.mobilekeys.api.internal;

/**
 * Stand-in for the mobile-keys SDK's internal error codes, written from their callers in this project.
 */
public enum InternalErrorCode {
    API_SESSION_CLOSED,
    DATA_STORAGE_ENCRYPTION_FAILED,
    DATA_STORAGE_DECRYPTION_FAILED,
    INTERNAL_ERROR,
    UNKNOWN_ERROR
}
