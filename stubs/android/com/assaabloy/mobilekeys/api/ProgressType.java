package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's transaction progress type, written from its callers in this project.
 */
public enum ProgressType {
    ENDPOINT_SETUP, ENDPOINT_TEARDOWN, ENDPOINT_UPDATE, MOBILE_KEY_UPDATE, MOBILE_KEY_ISSUE, MOBILE_KEY_REVOKE, UNKNOWN
}
