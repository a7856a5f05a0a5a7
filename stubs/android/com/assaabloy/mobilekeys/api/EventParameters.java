package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's event parameters, written from its callers in this project.
 */
public interface EventParameters {
    String customEventValue();
}
