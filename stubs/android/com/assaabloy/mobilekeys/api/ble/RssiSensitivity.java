package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in for the mobile-keys SDK's signal sensitivity, written from its callers in this project.
 */
public enum RssiSensitivity {
    LOW, NORMAL, HIGH
}
