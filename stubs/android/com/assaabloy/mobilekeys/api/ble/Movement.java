package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in for the mobile-keys SDK's movement relative to a reader, written from its callers in this project.
 */
public enum Movement {
    TOWARDS, AWAY, STATIC
}
