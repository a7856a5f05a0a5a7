package com.assaabloy.mobilekeys.api.ble.filter;

/**
 * Stand-in for the mobile-keys SDK's reader signal filter, written from its callers in this project: a filter made
 * for one key.
 */
public class SignalFilter {
    private final String key;

    public SignalFilter(String key) {
        this.key = key;
    }
}
