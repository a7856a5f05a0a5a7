package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's statistics parameters set by the app, written from its callers in this project.
 */
public class EventParameters {
    private final String customEventValue;

    public EventParameters(String customEventValue) {
        this.customEventValue = customEventValue;
    }

    public String customEventValue() {
        return customEventValue;
    }
}
