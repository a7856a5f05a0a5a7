package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's error codes, written from its callers in this project.
 */
public enum MobileKeysApiErrorCode {
    INTERNAL_ERROR, INVALID_INVITATION_CODE, DEVICE_SETUP_FAILED, SERVER_UNREACHABLE, SDK_INCOMPATIBLE, SDK_BUSY,
    DEVICE_NOT_ELIGIBLE, ENDPOINT_NOT_SETUP, VAULT_CORRUPT
}
