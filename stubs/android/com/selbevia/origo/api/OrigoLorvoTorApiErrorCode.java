package com.selbevia.origo.api;

/**
 * Stand-in for the mobile-keys SDK wrapper's error codes, written from its callers in this project; they mirror the
 * SDK's own.
 */
public enum OrigoLorvoTorApiErrorCode {
    INTERNAL_ERROR, INVALID_INVITATION_CODE, DEVICE_SETUP_FAILED, SERVER_UNREACHABLE, SDK_INCOMPATIBLE, SDK_BUSY,
    DEVICE_NOT_ELIGIBLE, ENDPOINT_NOT_SETUP, VAULT_CORRUPT
}
