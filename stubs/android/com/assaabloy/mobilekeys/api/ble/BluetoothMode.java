package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in for the mobile-keys SDK's Bluetooth mode, written from its callers in this project.
 */
public enum BluetoothMode {
    CENTRAL, DUAL, PERIPHERAL
}
