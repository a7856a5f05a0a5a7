package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

/**
 * Stand-in for the mobile-keys SDK's signal filter factory, written from its callers in this project.
 */
public interface SignalFilterCreator {
    SignalFilter createFilter(String filterKey);
}
