package com.selbevia.origo.api.ble;

/**
 * Stand-in for the mobile-keys SDK wrapper's Bluetooth mode, written from its callers in this project.
 */
public enum OrigoBluetoothMode {
    DUAL, PERIPHERAL
}
