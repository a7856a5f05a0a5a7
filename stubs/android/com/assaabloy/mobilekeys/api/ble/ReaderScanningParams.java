package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

/**
 * Stand-in for the mobile-keys SDK's reader scanning parameters, written from its callers in this project: it makes
 * the signal filter named by a key.
 */
public final class ReaderScanningParams {
    private ReaderScanningParams() {
    }

    public static SignalFilter a(String filterKey) {
        return new SignalFilter(filterKey);
    }
}
