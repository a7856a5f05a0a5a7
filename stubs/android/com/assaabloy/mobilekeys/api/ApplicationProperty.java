package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the mobile-keys SDK's application property, written from its callers in this project, which name
 * only its keys.
 */
public final class ApplicationProperty {
    private ApplicationProperty() {
    }

    public enum Key {
        PUSH_ID
    }
}
